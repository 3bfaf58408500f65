package com.vallalin.fdwork

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The function pages, opened as the program's start route by MainActivity's `composeRoute` extra: the catalogue
 * and its search, and the settings of the common functions.
 */
@RunWith(RobolectricTestRunner::class)
class FunctionPagesTest {
    private val api = FirmApi { "lawyer" }
    /**
     * An empty rule, because each test launches its own activity through ActivityScenario with the
     * composeRoute extra.
     */
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(compose)

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /**
     * With a null route no extra is set, and the app opens on its default page.
     */
    private fun start(route: String? = null): ActivityScenario<MainActivity> = ActivityScenario.launch(
        Intent(context, MainActivity::class.java).apply { route?.let { putExtra("composeRoute", it) } }
    )

    /**
     * The locally cached common functions, stored as codes joined by commas.
     */
    private fun cachedCodes() = context.getSharedPreferences("homepage_function", Context.MODE_PRIVATE).getString("common_use", null)

    /** Waits until both the stand-in and the cached codes hold [codes]. */
    private fun waitForSaved(vararg codes: String) = compose.waitUntil(20_000) {
        // The server's list and the cache must both hold the codes in the same order.
        api.stub.commonFunctions["lawyer"] == codes.toList() && cachedCodes() == codes.joinToString(",")
    }

    @Test
    fun catalogueSearchNarrowsItAndANameMatchingNothingShowsTheEmptyState() = start("page/function").use {
        // 案件列表 and 工时列表 (Case list, Time sheet list), in their groups of the first tab
        compose.waitForText("Case list")
        compose.waitForText("Time sheet list")
        val search = compose.onNode(hasSetTextAction(), useUnmergedTree = true)
        // 工时
        search.performTextReplacement("\u5de5\u65f6")
        // Only names containing the search text stay listed.
        compose.waitUntil(20_000) { !compose.shown("Case list") }
        compose.waitForText("Time sheet list")
        // 工时zzqq
        search.performTextReplacement("\u5de5\u65f6zzqq")
        compose.waitForText("No data yet")
        assertFalse(compose.shown("Time sheet list"))
    }

    @Test
    fun settingsSaveTheCommonFunctionsWhichTheNextStartsDashboardShows() {
        // use closes the scenario, so the later start creates a fresh activity.
        start("page/function/settings").use {
            compose.waitUntil(20_000) {
                // The add buttons appear only once the function list has loaded.
                compose.onAllNodesWithContentDescription("add CaseApproval", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithContentDescription("add CaseApproval", useUnmergedTree = true).performClick()
            waitForSaved("CaseApproval")
            // The page moves it to the common functions
            compose.onNodeWithContentDescription("remove CaseApproval", useUnmergedTree = true).assertExists()
            compose.onNodeWithContentDescription("add CaseApproval", useUnmergedTree = true).assertDoesNotExist()
            // The last of the other functions, below the screen's end
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasContentDescription("add FinanceList"))
            compose.onNodeWithContentDescription("add FinanceList", useUnmergedTree = true).performClick()
            waitForSaved("CaseApproval", "FinanceList")
            compose.onNodeWithContentDescription("remove CaseApproval", useUnmergedTree = true).performClick()
            // Removal keeps the order of the rest: "FinanceList" alone is saved.
            waitForSaved("FinanceList")
            compose.onNodeWithContentDescription("add CaseApproval", useUnmergedTree = true).assertExists()
        }
        // The next start opens on the dashboard, whose common functions are the ones saved, not the lawyer's seeded ones
        start().use {
            // Finance list shows, and the seeded lawyer's functions do not.
            compose.waitForText("Finance list")
            assertFalse(compose.shown("Case list") || compose.shown("Time sheet list"))
        }
    }
}
