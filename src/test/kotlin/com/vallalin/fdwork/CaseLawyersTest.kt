package com.vallalin.fdwork

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Case lawyers (J20): a case's detail shows its team, one page per role of the page's lawyer groups. */
@RunWith(RobolectricTestRunner::class)
class CaseLawyersTest {
    private val api = FirmApi { "lawyer" }
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(compose)

    /** Opens the case named [name] and scrolls its detail to the lawyers. */
    private fun openLawyersOf(name: String) {
        compose.waitForText("\u8d26\u5355")
        compose.onNodeWithText("Cases", useUnmergedTree = true).performClick()
        compose.waitForText(name)
        compose.onNodeWithText(name, useUnmergedTree = true).performClick()
        compose.waitForText("CreationTime")
        compose.waitUntil(20_000) {
            runCatching { compose.onNode(hasScrollToIndexAction(), useUnmergedTree = true).performScrollToNode(hasText("CaseLawyers")) }.isSuccess
        }
    }

    private fun page(role: String) {
        compose.onNodeWithText(role, useUnmergedTree = true).performClick()
        compose.waitForIdle()
    }

    @Test
    fun aCasesLawyersShowByRole() {
        openLawyersOf("Acme Ltd. contract dispute")
        compose.waitForText("Li Ming")
        page("Partner")
        compose.waitForText("Chen Jie")
        page("Associate")
        compose.waitForText("Wang Fang")
    }

    @Test
    fun aLawyerWhoseRoleHasNoGroupIsNotShownAndARoleWithoutLawyersSaysSo() {
        // The partner leaves the case; its trainee's role has no group on the case page
        val case = api.stub.records["casematter"]!!.first { it["caseName"] == "Acme Ltd. contract dispute" }
        @Suppress("UNCHECKED_CAST")
        case["caseLawyers"] = (case["caseLawyers"] as List<Map<String, Any?>>).filter { it["lawyerRole"] != "Partner" }
        openLawyersOf("Acme Ltd. contract dispute")
        compose.waitForText("Li Ming")
        assertFalse(compose.shown("Zhou Lan"))
        page("Associate")
        compose.waitForText("Wang Fang")
        assertFalse(compose.shown("Zhou Lan"))
        page("Partner")
        compose.waitForText("NoData")
        assertFalse(compose.shown("Chen Jie"))
    }
}
