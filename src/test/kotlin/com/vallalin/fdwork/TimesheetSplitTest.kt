package com.vallalin.fdwork

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Time sheets (J24): an incomplete entry's Split opens the split form, which divides its hours in two parts
 * (half rounded up to a tenth, and the rest); the parts stored, the entry keeps the first and the second is a new
 * entry. Parts not adding up to the entry are refused.
 */
@RunWith(RobolectricTestRunner::class)
class TimesheetSplitTest {
    private val api = FirmApi { "lawyer" }
    private val compose = createAndroidComposeRule<MainActivity>()

    // The incomplete entry holds 2.5 h before the app starts, so that no list shows it with other hours
    private val seed = object : ExternalResource() {
        // Runs before the activity starts, so no list is first drawn with the old hours.
        override fun before() {
            incomplete()["hoursWorked"] = 2.5
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(seed).around(compose)

    /**
     * A snapshot list of the stub's entries.
     */
    private fun entries() = api.stub.records["timesheet"]!!.toList()

    /**
     * This is the stub's own map, so changes made through it are what the app fetches.
     */
    private fun incomplete() = entries().first { it["status"] == "Incomplete" }

    private fun openWorkingHours() {
        compose.waitForText("\u8d26\u5355")
        compose.openTab("Working hours")
        compose.waitForText("Drafting and review")
        Thread.sleep(1000)
        compose.waitForIdle()
    }

    private fun list() = compose.pageList()

    /** Opens the split form of the incomplete entry and waits for its two parts */
    private fun openSplit(first: String, second: String) {
        openWorkingHours()
        // The Split action shows only once the incomplete entry has scrolled into view.
        list().performScrollToNode(hasText("Incomplete"))
        compose.waitUntil(20_000) { compose.shown("Split") }
        list().performScrollToNode(hasText("Split"))
        // A semantics click, since the action may lie under other content.
        compose.onNodeWithText("Split").performSemanticsAction(SemanticsActions.OnClick)
        // Both parts must show, so the form has computed its split.
        compose.waitUntil(20_000) {
            compose.onAllNodes(hasSetTextAction() and hasText(first), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodes(hasSetTextAction() and hasText(second), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun splitGivesTwoPartsOfTheEntrysHours() {
        val entry = incomplete()
        // 2.5 h: the first part is half rounded up to a tenth, the second the rest
        openSplit("1.3", "1.2")
        // the form's card shows the entry being split
        compose.waitForText("Acme Ltd. contract dispute")
        compose.onNodeWithText("Submit", useUnmergedTree = true).performClick()
        // 3 seeded entries + the new second part = 4.
        compose.waitUntil(20_000) { entries().size == 4 }
        // The entry itself is changed to the first part.
        assertEquals(1.3, entry["hoursWorked"])
        // last() is the new entry. It keeps the status and work date of the one split.
        assertEquals(listOf(1.2, "Incomplete", entry["workDate"]), entries().last().let {
            listOf(it["hoursWorked"], it["status"], it["workDate"])
        })
    }

    @Test
    fun anEntryWhoseNarrativeHoldsQuotesIsSplitToo() {
        // the Split's params carry the narrative as JSON text
        incomplete()["narrative"] = "Call with \"Acme\" counsel"
        // The test passes if the form opens with both parts.
        openSplit("1.3", "1.2")
    }

    @Test
    fun partsFallingShortOfTheEntryOfferAPartOfTheRest() {
        openSplit("1.3", "1.2")
        // While the parts add up, no row can be added.
        assertFalse(compose.shown("Add row"))
        // The second part cut to 0.5 h: the parts fall 0.7 h short of the entry, and the button adds a part of them
        val id = compose.onNode(hasSetTextAction() and hasText("1.2"), useUnmergedTree = true).fetchSemanticsNode().id
        val second = compose.onNode(SemanticsMatcher("the second part's hours") { it.id == id }, useUnmergedTree = true)
        second.performTextClearance()
        second.performTextInput("0.5")
        compose.waitForText("Add row")
        // (by its click action: on this small screen the form's Submit bar lies over it)
        compose.onNode(hasText("Add row") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        // 2.5 − 1.3 − 0.5 = 0.7, so the added part takes the whole shortfall.
        compose.waitUntil(20_000) { compose.onAllNodes(hasSetTextAction() and hasText("0.7"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        // Once the parts add up again, the button goes away.
        compose.waitUntil(20_000) { !compose.shown("Add row") }
    }

    @Test
    fun partsNotAddingUpToTheEntryAreRefused() {
        val entry = incomplete()
        openSplit("1.3", "1.2")
        // Meanwhile the entry was changed to 4 h: the parts no longer add up to it
        entry["hoursWorked"] = 4.0
        compose.onNodeWithText("Submit", useUnmergedTree = true).performClick()
        compose.waitForText("The parts' hours (2.5) are not the entry's 4.0")
        // Nothing is stored: still 3 entries, and the entry keeps 4.0 h.
        assertEquals(listOf(3, 4.0), listOf(entries().size, entry["hoursWorked"]))
    }
}
