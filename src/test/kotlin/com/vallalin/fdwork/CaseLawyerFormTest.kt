package com.vallalin.fdwork

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Case lawyers in the New case form: each role's lawyers picked from the firm's, stored on the new case. */
@RunWith(RobolectricTestRunner::class)
class CaseLawyerFormTest {
    private val api = FirmApi { "lawyer" }
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The api rule is outer, so it is up before the activity starts and stops after it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(compose)

    /** Picks the lawyer [name] with the add chip of the role shown [role]-th (0: InCharge, 1: CoWork). */
    private fun addLawyer(role: Int, name: String) {
        // [role] picks the n-th "Add" chip in screen order, so the roles' order on the form
        // matters.
        compose.onAllNodesWithText("Add", useUnmergedTree = true)[role].performScrollTo().performClick()
        // the selector lists the firm's lawyers, each row its record
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("name=$name", substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        // (through its click action: the sheet's button bar lies over the last row)
        compose.onNode(hasText("name=$name", substring = true), useUnmergedTree = true).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForText("OK")
        compose.onNodeWithText("OK", useUnmergedTree = true).performClick()
        // the sheet closes, the lawyer shows under the role
        compose.waitUntil(20_000) { !compose.shown("OK") }
        compose.waitForText(name)
    }

    @Test
    fun lawyersPickedPerRoleAreStoredOnTheNewCaseAndShowInItsDetail() {
        compose.waitForText("\u8d26\u5355")
        compose.openTab("Cases")
        compose.waitForText("Harbour Bank loan review")
        compose.onNodeWithContentDescription("Create", useUnmergedTree = true).performClick()
        // The form is filled only once Submit shows enabled.
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Submit") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        // The first text field is the case name, as the stored caseName below confirms.
        compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)[0].performTextInput("Delta shipping claim")
        // the group's roles
        compose.waitForText("Lawyer in charge")
        compose.waitForText("Co-working lawyers")
        addLawyer(0, "Chen Jie")
        addLawyer(1, "Wang Fang")
        // a second pick joins the first; deleting takes one out
        addLawyer(1, "Zhou Lan")
        // Index 2 is the third delete button, which is Zhou Lan's, the third lawyer added.
        compose.onAllNodesWithContentDescription("deleteCaseLawyer", useUnmergedTree = true)[2].performScrollTo().performClick()
        compose.waitUntil(20_000) { !compose.shown("Zhou Lan") }
        compose.onNodeWithText("Submit", useUnmergedTree = true).performClick()
        compose.waitUntil(20_000) { compose.backOnTheList() }
        // The new case is the last record stored.
        val stored = api.stub.records["casematter"]!!.last()
        assertEquals("Delta shipping claim", stored["caseName"])
        // Zhou Lan, deleted above, must be absent. The userIds come from the stub's lawyers.
        assertEquals(listOf(listOf("3", "Chen Jie", "InCharge"), listOf("2", "Wang Fang", "CoWork")),
            (stored["caseLawyers"] as List<*>).map { (it as Map<*, *>).let { l -> listOf(l["userId"], l["lawyerName"], l["lawyerRole"]) } })
        // the new case's detail shows its team
        Thread.sleep(1000)
        compose.waitForIdle()
        compose.waitForText("Delta shipping claim")
        compose.onNodeWithText("Delta shipping claim", useUnmergedTree = true).performClick()
        compose.waitForText("Creation time")
        compose.waitUntil(20_000) {
            // performScrollToNode throws until the node exists, so this retries for up to 20
            // seconds.
            runCatching { compose.pageList().performScrollToNode(hasText("Case lawyers")) }.isSuccess
        }
        compose.waitForText("Chen Jie")
        // Chen Jie shows on the first role's page. The co-working lawyers need their tab tapped.
        compose.onNodeWithText("Co-working lawyers", useUnmergedTree = true).performClick()
        compose.waitForText("Wang Fang")
    }
}
