package com.vallalin.fdwork

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Time sheets: two incomplete entries selected in Working hours are merged into the first, their hours summed. */
@RunWith(RobolectricTestRunner::class)
class TimesheetMergeTest {
    private val api = FirmApi { "lawyer" }
    private val compose = createAndroidComposeRule<MainActivity>()

    // A second incomplete entry, of 1.5 h, on the day of the seeded one (3.0 h)
    private val seed = object : ExternalResource() {
        // Runs between the API rule and the activity, so the entry exists before the app's first
        // fetch.
        override fun before() {
            val first = api.stub.records["timesheet"]!!.first { it["status"] == "Incomplete" }
            // A copy of the first incomplete entry keeps its case, status and work date. Only the
            // fields in the map below differ.
            val sheet = HashMap(first).apply {
                putAll(mapOf("id" to "ts-call", "hoursWorked" to 1.5, "narrative" to "Client call", "creationTime" to "${first["workDate"]} 19:00:00"))
            }
            api.stub.records["timesheet"]!!.add(sheet)
            // Added to both stub collections, as the app's lists read from both.
            api.stub.timesheets.add(sheet)
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(seed).around(compose)

    /**
     * A snapshot list, so later changes to the stub do not alter a list already taken.
     */
    private fun entries() = api.stub.records["timesheet"]!!.toList()

    @Test
    fun mergeSumsTheSelectedEntriesIntoOne() {
        // This is the stub's own map. The assertions after the merge read the values stored into
        // it.
        val first = entries().first { it["status"] == "Incomplete" }
        compose.waitForText("\u8d26\u5355")
        compose.openTab("Working hours")
        compose.waitForText("Drafting and review")
        Thread.sleep(1000)
        compose.waitForIdle()
        val list = compose.pageList()
        // the two incomplete entries, after today's two
        compose.selectRows(list, listOf(2, 3))
        // The bar offers Merge, which both entries' state allows
        compose.onNodeWithText("2").performClick()
        // The Button role picks the bar's Merge and not some other "Merge" text. The semantics
        // click works even where the button is covered.
        compose.onNode(hasText("Merge") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
            .performSemanticsAction(SemanticsActions.OnClick)
        // The merge form: the first entry, and the merged entry with the hours summed and the narratives joined
        compose.waitUntil(20_000) { compose.onAllNodes(hasSetTextAction() and hasText("4.5")).fetchSemanticsNodes().isNotEmpty() }
        compose.waitForText("Drafting and review;Client call")
        compose.onNodeWithText("Submit", useUnmergedTree = true).performClick()
        // 3 seeded + 1 added = 4, and the merge removes one, leaving 3.
        compose.waitUntil(20_000) { entries().size == 3 }
        assertEquals(listOf(4.5, "Drafting and review;Client call"), listOf(first["hoursWorked"], first["narrative"]))
        // The second entry is deleted, not just emptied.
        assertFalse(entries().any { it["id"] == "ts-call" })
        // Back on the list, which fetches its first page again: the selection is cleared, with its actions
        compose.waitUntil(20_000) { compose.backOnTheList() && compose.selectionCounted(0) }
    }
}
