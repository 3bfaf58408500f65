package com.vallalin.fdwork

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Case lawyers: a case's detail shows its team, one page per role of the page's lawyer groups. */
@RunWith(RobolectricTestRunner::class)
class CaseLawyersTest {
    private val api = FirmApi { "lawyer" }
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(compose)

    /** Opens the case named [name] and scrolls its detail to [section]. */
    private fun openDetailAt(name: String, section: String) {
        compose.waitForText("\u8d26\u5355")
        compose.openTab("Cases")
        // the case's card, scrolled to in the list (it can come after the first screen)
        compose.waitUntil(20_000) {
            // Scrolling throws until the card is loaded, so it is retried until it succeeds.
            runCatching { compose.pageList().performScrollToNode(hasText(name)) }.isSuccess
        }
        compose.onNodeWithText(name, useUnmergedTree = true).performClick()
        compose.waitForText("Creation time")
        compose.waitUntil(20_000) {
            runCatching { compose.pageList().performScrollToNode(hasText(section)) }.isSuccess
        }
    }

    /**
     * Taps a role's tab and waits until the page has changed before any check.
     */
    private fun page(role: String) {
        compose.onNodeWithText(role, useUnmergedTree = true).performClick()
        compose.waitForIdle()
    }

    @Test
    fun aCasesLawyersShowByRole() {
        openDetailAt("Harbour Bank loan review", "Case lawyers")
        compose.waitForText("Li Ming")
        page("Co-working lawyers")
        compose.waitForText("Chen Jie")
        compose.waitForText("Wang Fang")
        page("Client manager")
        // Chen Jie shows under two roles, so one lawyer can hold several.
        compose.waitForText("Chen Jie")
    }

    @Test
    fun aLawyerWhoseRoleHasNoGroupIsNotShownAndARoleWithoutLawyersSaysSo() {
        openDetailAt("Harbour Bank loan review", "Case lawyers")
        compose.waitForText("Li Ming")
        for (role in listOf("Co-working lawyers", "Client manager", "Billing manager")) {
            page(role)
            // Zhou Lan must show on no role page.
            assertFalse(compose.shown("Zhou Lan"))
        }
        // the case has no billing lawyer
        compose.waitForText("No data")
    }

    @Test
    fun aRolesSharesAreSpreadToTotal100() {
        // the co-working lawyers hold 50 and 30
        openDetailAt("Harbour Bank loan review", "Lawyer allocation")
        page("Co-working")
        compose.waitUntil(20_000) { compose.onAllNodesWithText("50%", useUnmergedTree = true).fetchSemanticsNodes().size == 2 }
        assertFalse(compose.shown("30%"))
    }
}
