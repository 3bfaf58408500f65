package com.vallalin.fdwork

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The README's start command: the stand-in API, MainActivity under Robolectric, and what its screen shows. */
@RunWith(RobolectricTestRunner::class)
class StartProgram {
    private val api = FirmApi()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(compose)

    @Test
    fun start() {
        // The texts come from the language files, which the application loads in the background
        runCatching {
            // A timeout is swallowed so the tree is printed even when the login screen never
            // shows.
            compose.waitUntil(20_000) { compose.onAllNodesWithText("OK").fetchSemanticsNodes().isNotEmpty() }
        }
        compose.waitForIdle()
        // The unmerged tree lists every text and content description, so the output shows what a
        // test can match.
        println(compose.onRoot(useUnmergedTree = true).printToString())
    }
}
