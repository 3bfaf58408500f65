package com.vallalin.fdwork

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Time sheets (J24): the form's hours, kept within a day, stored with the entry, which then shows in Working hours;
 * on the list, each entry's timer (start, count, stop), its hours and its narrative, saved as they are edited.
 */
@RunWith(RobolectricTestRunner::class)
class TimesheetTest {
    private val api = FirmApi { "lawyer" }
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(compose)

    @Test
    fun aNewEntrysHoursAreCutToADayAndItCountsOnItsPickedDayUnderItsEmployee() {
        compose.waitForText("\u8d26\u5355")
        compose.openTab("Working hours")
        compose.waitForText("Drafting and review")
        compose.onNodeWithContentDescription("Create", useUnmergedTree = true).performClick()
        // The hours start at the least unit of the user's time-sheet preferences (6 minutes)
        compose.waitForText("0.1")
        val inputs = compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)
        // Field order: case, hours, narrative.
        inputs[0].performTextInput("Harbour Bank loan review")
        // Clicking focuses the field, so leaving it later triggers the hours rules.
        inputs[1].performClick()
        inputs[1].performTextClearance()
        inputs[1].performTextInput("30")
        // Leaving the field applies the hours' rules: at most 23.9
        inputs[2].performClick()
        compose.waitForText("23.9")
        inputs[2].performTextInput("Hearing")
        // Without its work date the form is refused with a message naming the field, and nothing is stored
        val count = entries().size
        compose.onNodeWithText("Submit", useUnmergedTree = true).performClick()
        compose.waitForText("Please select Work date")
        assertEquals(count, entries().size)
        // The work date, picked in the date picker: today
        val today = LocalDate.now()
        // (by its click action: on this small screen the form's Submit bar lies over it)
        compose.onNode(hasText("Please select") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        // The picker's day items carry the full US date in their text, so the match is a
        // substring.
        compose.onNode(hasText(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US).format(today), substring = true) and hasClickAction())
            .performSemanticsAction(SemanticsActions.OnClick)
        compose.onNode(hasText("Confirm") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        // The form shows the date as LocalDate.toString() gives it, in yyyy-MM-dd form.
        compose.waitForText(today.toString())
        compose.onNodeWithText("Submit", useUnmergedTree = true).performClick()
        // Back on the list; the entry is stored under the user who sent it
        compose.waitUntil(20_000) { compose.backOnTheList() && api.stub.records["timesheet"]!!.last()["narrative"] == "Hearing" }
        val stored = api.stub.records["timesheet"]!!.last()
        assertEquals(listOf("Harbour Bank loan review", 23.9, "Hearing", today.toString(), "Li Ming"),
            listOf(stored["caseName"], stored["hoursWorked"], stored["narrative"], stored["workDate"], stored["employeeName"]))
        // Ready to submit, it counts on today's statistics of the dashboard's week strip, which had none ready
        compose.openTab("Home")
        compose.waitForText("\u8d26\u5355")
        // Brings the week strip, the third item, into the composed range.
        compose.pageList().performScrollToIndex(2)
        // Both texts must belong to one merged node: the day's "Ready" count of 1.
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Ready") and hasText("1")).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun openWorkingHours() {
        compose.waitForText("\u8d26\u5355")
        compose.openTab("Working hours")
        compose.waitForText("Drafting and review")
    }

    private fun entries() = api.stub.records["timesheet"]!!.toList()

    private fun boxButtons() = compose.onAllNodesWithContentDescription("boxButton", useUnmergedTree = true)
        .fetchSemanticsNodes().map { it.boundsInRoot }

    /** Clicks the box button (✓) that shows beside the field [field], to its right (on this small screen, under the Create button). */
    private fun clickBoxButtonBeside(field: androidx.compose.ui.test.SemanticsNodeInteraction) {
        // A box button counts as beside the field when its vertical centre falls within the
        // field's height and it starts at or to the right of the field's right edge, with 1 px of
        // slack.
        fun beside(): Rect? {
            val bounds = field.fetchSemanticsNode().boundsInRoot
            return boxButtons().firstOrNull { it.center.y in bounds.top..bounds.bottom && it.left >= bounds.right - 1 }
        }
        compose.waitUntil(10_000) { beside() != null }
        // Lets the layout settle so the bounds found next still match.
        compose.waitForIdle()
        val bounds = beside()!!
        // The node is matched by bounds and by having a content description. The click action sits
        // on its parent.
        compose.onNode(SemanticsMatcher("the box button beside") {
            it.boundsInRoot == bounds && it.config.contains(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription)
        }, useUnmergedTree = true).onParent().performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
    }

    /** The node [node] stands for, found again by its id whatever its text becomes. */
    private fun byId(node: androidx.compose.ui.test.SemanticsNodeInteraction) = node.fetchSemanticsNode().id.let { id ->
        compose.onNode(SemanticsMatcher("node $id") { it.id == id }, useUnmergedTree = true)
    }

    /**
     * Formats as hh:mm:ss. For example, 9,000,000 ms is 9,000 s, which gives "02:30:00".
     */
    private fun timerText(millis: Long) = (millis / 1000).let { String.format("%02d:%02d:%02d", it / 3600, it / 60 % 60, it % 60) }

    @Test
    fun theTimerCountsAndStoppedStoresItsHours() {
        openWorkingHours()
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("timer", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        // The first timer's button.
        compose.onAllNodesWithContentDescription("timer")[0].performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        // The test reads timerState 0 as running and 1 as stopped.
        compose.waitUntil(20_000) { entries().any { it["timerState"] == 0 } }
        val entry = entries().first { it["timerState"] == 0 }
        // It counts on from the entry's hours, a second a tick
        val from = ((entry["hoursWorked"] as Number).toDouble() * 3_600_000).toLong()
        compose.waitUntil(20_000) {
            // Moving the test clock forward lets the timer tick without real time passing.
            compose.mainClock.advanceTimeBy(500)
            // (a loaded machine may show a tick or two late)
            (2..4).any { compose.shown(timerText(from + it * 1000L)) }
        }
        compose.onAllNodesWithContentDescription("timer")[0].performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        compose.waitUntil(20_000) { entry["timerState"] == 1 }
        // Stopped, the time it ran is added, and its hours are stored up to the next tenth
        val counted = (entry["accumulatedTime"] as Number).toLong()
        assertTrue(counted > from)
        // 360,000 ms is a tenth of an hour. For example, 9,003,000 ms gives 25.0083 tenths, which
        // rounds up to 26, so 2.6 h.
        assertEquals(Math.ceil(counted / 360_000.0) / 10, entry["hoursWorked"])
        // The entry's card shows the hours stored (its Hours line, not the timer's field)
        compose.waitUntil(20_000) {
            // Excludes the editable field, so only the card's Hours line matches.
            compose.onAllNodes(hasText(entry["hoursWorked"].toString()) and !hasSetTextAction(), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
    }

    /** Types [text] as the hours of the 2.5 h entry in Working hours and confirms them; gives that entry. */
    private fun editHoursOfTheEntryOf2point5(text: String): Map<String, Any?> {
        openWorkingHours()
        // The entry is taken before editing, by its hours of 2.5.
        val entry = entries().first { it["hoursWorked"] == 2.5 }
        // The node is found by id, as its text changes from "2.5" while it is typed over.
        val hours = byId(compose.onNode(hasSetTextAction() and hasText("2.5"), useUnmergedTree = true))
        hours.performClick()
        hours.performTextClearance()
        hours.performTextInput(text)
        // The box button confirms the edit. The value is applied only then.
        clickBoxButtonBeside(hours)
        return entry
    }

    @Test
    fun editedHoursAreKeptWithinADayAndStored() {
        val entry = editHoursOfTheEntryOf2point5("30")
        // 30 is cut to 23.9.
        compose.waitUntil(20_000) { entry["hoursWorked"] == 23.9 }
        compose.waitUntil(20_000) { compose.onAllNodes(hasSetTextAction() and hasText("23.9"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun editedHoursAreRoundedToATenthHalfUp() {
        // 1.15 rounds half up to 1.2.
        val entry = editHoursOfTheEntryOf2point5("1.15")
        compose.waitUntil(20_000) { entry["hoursWorked"] != 2.5 }
        assertEquals(1.2, entry["hoursWorked"])
    }

    @Test
    fun anEditedNarrativeIsSaved() {
        openWorkingHours()
        // [0] takes the first entry's narrative field.
        val narrative = byId(compose.onAllNodes(hasSetTextAction() and hasText("Drafting and review"), useUnmergedTree = true)[0])
        narrative.performTextClearance()
        narrative.performTextInput("Court filing")
        clickBoxButtonBeside(narrative)
        // Exactly one entry holds the new narrative, so no other entry was changed.
        compose.waitUntil(20_000) { entries().count { it["narrative"] == "Court filing" } == 1 }
    }
}
