package com.vallalin.fdwork

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home screen after login: the dashboard filled from the server, its empty state, the bottom tabs and the
 * quick-create sheet of the bottom bar's "+".
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Methods named "empty…" log in as "assistant", who has nothing awaiting confirmation; the
     * others log in as "lawyer".
     */
    private val api = FirmApi { method -> if (method.startsWith("empty")) "assistant" else "lawyer" }
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(compose)

    private fun assertShown(vararg texts: String) = texts.forEach {
        compose.onNodeWithText(it, useUnmergedTree = true).assertExists()
    }

    @Test
    fun dashboardShowsTheUsersItemsAndFunctions() {
        // Two bills and one allocation await the lawyer's confirmation; the common functions come from the server
        compose.waitForText("\u8d26\u5355")
        // The counts 2 and 1 are shown beside their item labels.
        assertShown("2", "\u5206\u914d", "1", "Case list", "Time sheet list", "Welcome")
        // Today's time sheets by status, below them
        compose.pageList().performScrollToIndex(2)
        compose.waitForText("Submitted")
    }

    @Test
    fun emptyDashboardSaysSo() {
        // Nothing awaits the assistant's confirmation
        compose.waitForText("Waiting for my confirmation")
        compose.waitForText("No data yet")
    }

    @Test
    fun bottomTabsOpenTheirPages() {
        compose.waitForText("Cases")
        compose.openTab("Cases")
        compose.waitForText("My cases")
        compose.openTab("Working hours")
        // The lawyer's time sheets
        compose.waitForText("Drafting and review")
        compose.openTab("Finance")
        compose.waitForText("Bills")
        // A bill number from the server's data, proving the list has fetched.
        compose.waitForText("BL-2026-002")
        compose.onNodeWithText("Home", useUnmergedTree = true).performClick()
        compose.waitForText("Waiting for my confirmation")
    }

    @Test
    fun quickCreateSheetOpensAFunctionsPage() {
        compose.waitForText("\u8d26\u5355")
        // The "+" in the middle of the bottom bar (its third item) opens the sheet of the function catalogue
        compose.onAllNodes(hasContentDescription("home_menu"), useUnmergedTree = true)[2].performClick()
        compose.waitForText("Finance list")
        compose.onNodeWithText("Finance list", useUnmergedTree = true).performClick()
        // The finance list, on a page of its own
        compose.waitForText("BL-2026-002")
        // The function page replaces the home screen, so the Home tab label is gone.
        compose.waitUntil(20_000) { !compose.shown("Home") }
    }
}
