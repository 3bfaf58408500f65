package com.vallalin.fdwork

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The time-sheet form's hours (J24): kept within a day, stored with the entry, which then shows in Working hours. */
@RunWith(RobolectricTestRunner::class)
class TimesheetTest {
    private val api = FirmApi { "lawyer" }
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(compose)

    @Test
    fun hoursAboveADayAreCutToItsMostAndStored() {
        compose.waitForText("\u8d26\u5355")
        compose.onNodeWithText("WorkingHours2", useUnmergedTree = true).performClick()
        compose.waitForText("Drafting and review")
        compose.onNodeWithContentDescription("Create", useUnmergedTree = true).performClick()
        // The hours start at the least unit of the user's time-sheet preferences (6 minutes)
        compose.waitForText("0.1")
        val inputs = compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)
        inputs[0].performTextInput("Harbour Bank loan review")
        inputs[1].performClick()
        inputs[1].performTextClearance()
        inputs[1].performTextInput("30")
        // Leaving the field applies the hours' rules: at most 23.9
        inputs[2].performClick()
        compose.waitForText("23.9")
        inputs[2].performTextInput("Hearing")
        compose.onNodeWithText("Submit", useUnmergedTree = true).performClick()
        // Back on the list, which shows the new entry
        compose.waitUntil(20_000) { compose.shown("Hearing") && compose.backOnTheList() }
        val stored = api.stub.records["timesheet"]!!.last()
        assertEquals(listOf("Harbour Bank loan review", 23.9, "Hearing"), listOf(stored["caseName"], stored["hours"], stored["description"]))
    }
}
