package com.vallalin.fdwork

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The workflow actions on the listed records, as their state offers them. */
@RunWith(RobolectricTestRunner::class)
class FlowActionsTest {
    private val api = FirmApi { "lawyer" }
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(compose)

    private fun click(text: String) = compose.onNodeWithText(text, useUnmergedTree = true).performClick()

    /**
     * Null once the record has been deleted.
     */
    private fun case(name: String) = api.stub.records["casematter"]!!.firstOrNull { it["caseName"] == name }

    /** Taps the action [name] of a record: its card can be taller than the small test screen, so by its click action */
    private fun action(name: String) {
        compose.pageList().performScrollToNode(hasText(name))
        // The OnClick semantics action clicks without a touch, so it works even when the node's
        // centre lies off screen.
        compose.onNodeWithText(name).performSemanticsAction(SemanticsActions.OnClick)
    }

    /** The Cases tab, its list shown from its [newest] record */
    private fun openCases(newest: String = "Harbour Bank loan review") {
        compose.waitForText("\u8d26\u5355")
        click("Cases")
        compose.waitForText(newest)
        // The list fetches again shortly after showing. The pause and idle let that finish before
        // actions are looked up, or a node could vanish mid-tap.
        Thread.sleep(1000)
        compose.waitForIdle()
    }

    @Test
    fun passAfterConfirmationChangesTheRecordsStateAndCancelChangesNothing() {
        openCases()
        // Only the submitted case offers Pass
        action("Pass")
        compose.waitForText("Cancel")
        click("Cancel")
        // The dialog must be closed before the state is checked, or a late confirm could still
        // change it.
        compose.waitUntil(5_000) { !compose.shown("Cancel") }
        assertEquals("Submitted", case("Acme Ltd. contract dispute")!!["flowState"])
        action("Pass")
        compose.waitForText("Confirm")
        click("Confirm")
        // The dialog closes and the list fetches again: no case is left to pass
        compose.waitUntil(20_000) { !compose.shown("Pass") }
        assertEquals("Approved", case("Acme Ltd. contract dispute")!!["flowState"])
    }

    /** A draft case of the lawyer, the newest */
    private fun addDraft(name: String) = api.stub.records["casematter"]!!.add(hashMapOf("id" to "draft-1", "inchargeLawyer" to "lawyer",
        "caseName" to name, "clientName" to "Delta Co.", "flowState" to "Draft", "flowStateName" to "Draft",
        "creationTime" to "2026-12-09 09:00:00"))

    @Test
    fun deleteAfterConfirmationRemovesTheRecord() {
        addDraft("Delta shipping claim")
        openCases("Delta shipping claim")
        action("Delete")
        compose.waitForText("Confirm")
        click("Confirm")
        compose.waitUntil(20_000) { !compose.shown("Delta shipping claim") }
        assertEquals(null, case("Delta shipping claim"))
    }

    @Test
    fun anActionTheServerRefusesShowsItsMessageAndChangesNothing() {
        openCases()
        action("Pass")
        compose.waitForText("Confirm")
        // Meanwhile the case went back to draft: it can no longer be passed
        case("Acme Ltd. contract dispute")!!["flowState"] = "Draft"
        click("Confirm")
        compose.waitForText("Cannot pass: Acme Ltd. contract dispute is Draft")
        assertEquals("Draft", case("Acme Ltd. contract dispute")!!["flowState"])
    }

    @Test
    fun editOpensTheRecordsFormAndSubmitChangesIt() {
        addDraft("Delta shipping claim")
        openCases("Delta shipping claim")
        action("Edit")
        // The form shows the record; the name changed and submitted changes the record, no new one
        val name = compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)[0]
        compose.waitUntil(20_000) {
            // runCatching: while the form loads, the node may be missing or lack EditableText. The
            // wait ends once the stored name is shown.
            runCatching { name.fetchSemanticsNode().config[SemanticsProperties.EditableText].text }.getOrNull() == "Delta shipping claim"
        }
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Submit") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        name.performTextClearance()
        name.performTextInput("Delta charter claim")
        compose.onNode(hasText("Submit") and isEnabled()).performClick()
        // Back on the list, which fetches again
        compose.waitUntil(20_000) { compose.onAllNodes(hasSetTextAction() and hasText("Delta charter claim")).fetchSemanticsNodes().isEmpty() }
        Thread.sleep(1000)
        compose.waitForIdle()
        compose.waitForText("Delta charter claim")
        // Four records: the three seeded plus the draft. Editing changes the draft in place
        // instead of adding one.
        assertEquals(listOf("Delta charter claim", "Delta Co.", 4), listOf(case("Delta charter claim")!!["caseName"],
            case("Delta charter claim")!!["clientName"], api.stub.records["casematter"]!!.size))
    }

    @Test
    fun aBatchActionChangesEverySelectedRecord() {
        // A second submitted case, listed first as the newest.
        api.stub.records["casematter"]!!.add(hashMapOf("id" to "submitted-2", "inchargeLawyer" to "lawyer",
            "caseName" to "Delta shipping claim", "flowState" to "Submitted", "flowStateName" to "Submitted",
            "creationTime" to "2026-12-09 09:00:00"))
        openCases("Delta shipping claim")
        val list = compose.pageList()
        // the two submitted cases: the newest and the oldest
        compose.selectRows(list, listOf(0, 2))
        // The bar counts the selection and offers the action the selected records share
        compose.onNodeWithText("2").performClick()
        // The cards carry a "Pass" text too; the Button role picks the bar's action.
        compose.onNode(hasText("Pass") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        compose.waitForText("Confirm")
        click("Confirm")
        compose.waitUntil(20_000) { !compose.shown("Confirm") }
        assertEquals(listOf("Approved", "Approved"), listOf(case("Delta shipping claim")!!["flowState"],
            case("Acme Ltd. contract dispute")!!["flowState"]))
        // The list fetches its first page again: its cards show the new state, and the selection is cleared
        compose.waitUntil(20_000) { !compose.shown("Submitted") && compose.selectionCounted(0) }
    }
}
