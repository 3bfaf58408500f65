package com.vallalin.fdwork

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The conflict pre-check: names become keyword chips, whose words search the cases' parties for conflicts. */
@RunWith(RobolectricTestRunner::class)
class PreCheckTest {
    private val api = FirmApi { "lawyer" }
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(compose)

    /** Opens the pre-check from the function catalogue of the bottom bar's "+". */
    private fun openPreCheck() {
        compose.waitForText("\u8d26\u5355")
        // The third "home_menu" node is the bottom bar's "+". This depends on the order of the
        // bar's items.
        compose.onAllNodes(hasContentDescription("home_menu"), useUnmergedTree = true)[2].performClick()
        compose.waitForText("Conflict pre-check")
        compose.onNodeWithText("Conflict pre-check", useUnmergedTree = true).performClick()
        // With no keyword yet, the pre-check list is empty.
        compose.waitForText("No data")
    }

    private fun enter(name: String) {
        // The first text field is the keyword input.
        compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)[0].performTextInput(name)
        compose.onNodeWithContentDescription("addSearch", useUnmergedTree = true).performClick()
        // The name shows again, now as a chip.
        compose.waitForText(name)
    }

    @Test
    fun aNameFindsTheCasesOfItsPartyAndSplitsIntoWords() {
        openPreCheck()
        enter("Harbour Bank")
        compose.waitForText("Harbour Bank loan review")
        // Checked at once, after Harbour Bank's case has shown, so the list has loaded.
        assertFalse(compose.shown("Acme Ltd. contract dispute"))
        // Word segmentation: the server splits the name into word chips
        compose.onNodeWithText("Whole words", useUnmergedTree = true).performClick()
        compose.waitUntil(20_000) { compose.shown("Harbour") && compose.shown("Bank") }
    }

    @Test
    fun removingAChipDropsItsConflictsAndAnUnknownNameFindsNone() {
        openPreCheck()
        enter("Acme")
        compose.waitForText("Acme Ltd. contract dispute")
        // Removing a chip asks first, in the user's language; without any keyword the list is empty
        compose.onNode(hasClickAction() and hasAnySibling(hasText("Acme")), useUnmergedTree = true).performClick()
        compose.waitForText("Are you sure?")
        compose.onNodeWithText("Confirm", useUnmergedTree = true).performClick()
        // All three together: the chip is gone, its conflicts are gone, and the list is empty
        // again.
        compose.waitUntil(20_000) { !compose.shown("Acme") && !compose.shown("Acme Ltd. contract dispute") && compose.shown("No data") }
        // A name no party holds finds nothing
        enter("Nobody")
        // An absence cannot be waited for, so the test waits a fixed 2 s before checking nothing
        // was found.
        Thread.sleep(2000)
        compose.waitForIdle()
        assertFalse(compose.shown("Acme Ltd. contract dispute") || compose.shown("Harbour Bank loan review"))
    }
}
