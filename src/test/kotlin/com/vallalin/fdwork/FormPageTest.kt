package com.vallalin.fdwork

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The config-JSON form pages: a new record's form, its inputs and submit. */
@RunWith(RobolectricTestRunner::class)
class FormPageTest {
    private val api = FirmApi { "lawyer" }
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(compose)

    private fun openCreateForm() {
        compose.waitForText("\u8d26\u5355")
        compose.openTab("Cases")
        compose.waitForText("Harbour Bank loan review")
        compose.onNodeWithContentDescription("Create", useUnmergedTree = true).performClick()
        // Submit is enabled once the form has loaded
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Submit") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun createFormRefusesAnEmptyRequiredFieldThenSubmitsAndTheListShowsTheRecord() {
        openCreateForm()
        // The case name is required: an empty form is refused with the app's message, and nothing is sent
        compose.onNodeWithText("Submit", useUnmergedTree = true).performClick()
        compose.waitForText("Please enter Case name")
        // The three seeded records: an unchanged count means nothing was sent.
        assertEquals(3, api.stub.records["casematter"]!!.size)
        // Inputs in order: case name, client name, lawyer name, as the stored record shows below.
        val inputs = compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)
        inputs[0].performTextInput("Delta shipping claim")
        inputs[1].performTextInput("Delta Co.")
        inputs[2].performTextInput("Li Lei")
        compose.onNodeWithText("Submit", useUnmergedTree = true).performClick()
        // Back on the list (its drafts offer Submit too), which fetches again: the new case is the newest
        compose.waitUntil(20_000) { compose.backOnTheList() }
        // let the list's fetch on showing again run
        Thread.sleep(1000)
        compose.waitForIdle()
        compose.waitForText("Delta shipping claim")
        val stored = api.stub.records["casematter"]!!.last()
        // A new record is stored as Draft.
        assertEquals(listOf("Delta shipping claim", "Delta Co.", "Li Lei", "Draft"),
            listOf(stored["caseName"], stored["clientName"], stored["inchargeLawyerName"], stored["flowState"]))
    }

    @Test
    fun tableRowsAreAddedAndDeletedBeforeSubmitting() {
        openCreateForm()
        val inputs = compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)
        inputs[0].performTextInput("Delta shipping claim")
        // The parties table starts with one row; add a second
        compose.onNodeWithText("Add row", useUnmergedTree = true).performScrollTo().performClick()
        // Three form inputs plus one per table row: five means the second row has been added.
        compose.waitUntil(20_000) { inputs.fetchSemanticsNodes().size == 5 }
        inputs[3].performTextInput("Acme Shipping")
        inputs[4].performTextInput("Blue Sea Ltd.")
        // Deleting the first row asks first
        compose.onAllNodesWithText("Delete", useUnmergedTree = true)[0].performScrollTo().performClick()
        compose.onNodeWithText("Confirm", useUnmergedTree = true).performClick()
        // The row left shows its own text
        compose.waitUntil(20_000) { !compose.shown("Acme Shipping") && compose.shown("Blue Sea Ltd.") }
        compose.onNodeWithText("Submit", useUnmergedTree = true).performClick()
        compose.waitUntil(20_000) { compose.backOnTheList() }
        // Only the second row's party is stored.
        assertEquals(listOf(mapOf("name" to "Blue Sea Ltd.")), api.stub.records["casematter"]!!.last()["parties"])
    }
}
