package com.vallalin.fdwork

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home screen after login: the dashboard filled from the server, its empty state, and the bottom tabs (J06, J07). */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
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
        assertShown("2", "\u5206\u914d", "1", "\u6848\u4ef6\u5217\u8868", "\u5de5\u65f6\u5217\u8868", "Welcome")
        // Today's time sheets by status, below them
        compose.onAllNodes(hasScrollToIndexAction(), useUnmergedTree = true)[0].performScrollToIndex(2)
        compose.waitForText("Submitted")
    }

    @Test
    fun emptyDashboardSaysSo() {
        // Nothing awaits the assistant's confirmation
        compose.waitForText("Waiting for my confirmation")
        compose.waitForText("CurrentNoData")
    }

    @Test
    fun bottomTabsOpenTheirPages() {
        compose.waitForText("Cases")
        compose.onNodeWithText("Cases", useUnmergedTree = true).performClick()
        compose.waitForText("MyCases")
        compose.onNodeWithText("WorkingHours2", useUnmergedTree = true).performClick()
        // The lawyer's time sheets
        compose.waitForText("Drafting and review")
        compose.onNodeWithText("Finance", useUnmergedTree = true).performClick()
        compose.waitForText("FinancialBilling")
        compose.waitForText("BL-2026-002")
        compose.onNodeWithText("Home", useUnmergedTree = true).performClick()
        compose.waitForText("Waiting for my confirmation")
    }
}
