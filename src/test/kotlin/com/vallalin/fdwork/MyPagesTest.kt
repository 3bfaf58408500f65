/*
 * Opens each of the drawer's pages from the loaded dashboard through openFromDrawer, which also
 * checks that the drawer shows the user's name and position before clicking the item. The privacy
 * test finds the page's WebView by walking the activity's view tree with webViews, then reads the
 * URL that Robolectric's shadow says was last loaded. The language test picks Chinese, recreates
 * the activity, and switches back to English. The permission test grants CAMERA through the
 * application's shadow before opening the page.
 */
package com.vallalin.fdwork

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drawer's pages: About, the privacy policy, the language and the system permissions. */
@RunWith(RobolectricTestRunner::class)
class MyPagesTest {
    private val api = FirmApi { "lawyer" }
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(compose)

    private fun openFromDrawer(item: String) {
        compose.waitForText("\u8d26\u5355")
        compose.onNode(hasContentDescription("drawer"), useUnmergedTree = true).performClick()
        compose.waitForText(item)
        // The logged-in user's name and position, from the server
        compose.onNodeWithText("Li Ming", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("Partner", useUnmergedTree = true).assertExists()
        compose.onNodeWithText(item, useUnmergedTree = true).performClick()
    }

    /**
     * Depth-first walk: a WebView is returned as it is without looking inside it, a ViewGroup
     * yields the WebViews of all its children in child order, and any other view yields none.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun drawerShowsTheUserAboutShowsTheVersionAndThePrivacyPolicyOpensInTheUsersLanguage() {
        openFromDrawer("About")
        compose.waitForText("1.0.179")
        // Back closes About, so the dashboard's drawer can be opened again for the next page.
        compose.activity.onBackPressedDispatcher.onBackPressed()
        openFromDrawer("Privacy policy")
        // Polls until the page has added its WebView; single() below fails if there are none or
        // several.
        compose.waitUntil(20_000) { webViews(compose.activity.window.decorView).isNotEmpty() }
        compose.waitForIdle()
        assertEquals("file:///android_asset/h5/privacy/privacy_en.html",
            shadowOf(webViews(compose.activity.window.decorView).single()).lastLoadedUrl)
    }

    @Test
    fun chosenLanguageChangesTheTextsAndSurvivesARestart() {
        openFromDrawer("Language settings")
        compose.waitForText("English")
        compose.onNodeWithText("\u7b80\u4f53\u4e2d\u6587", useUnmergedTree = true).performClick()
        // "Privacy policy" and "Home" in Chinese
        compose.waitForText("\u9690\u79c1\u653f\u7b56")
        // The Chinese home label must come back after recreation, which shows that the chosen
        // language outlives the activity.
        compose.activityRule.scenario.recreate()
        compose.waitForText("\u9996\u9875")
        // Back to English ("Language settings" in Chinese); the activity sets its language into the shared configuration
        compose.onNode(hasContentDescription("drawer"), useUnmergedTree = true).performClick()
        compose.waitForText("\u8bed\u8a00\u8bbe\u7f6e")
        compose.onNodeWithText("\u8bed\u8a00\u8bbe\u7f6e", useUnmergedTree = true).performClick()
        compose.waitForText("English")
        compose.onNodeWithText("English", useUnmergedTree = true).performClick()
        compose.waitForText("Privacy policy")
    }

    @Test
    fun permissionPageShowsEachPermissionsGrantedState() {
        // Granted before the page opens, so the page reads the state at load; CAMERA is the only
        // permission granted here.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.CAMERA)
        openFromDrawer("System permission management")
        compose.waitForText("CAMERA")
        // This counts every "Granted" node, so exactly one must show while the other permissions
        // read "Not granted".
        assertEquals(1, compose.onAllNodes(androidx.compose.ui.test.hasText("Granted"), useUnmergedTree = true).fetchSemanticsNodes().size)
        compose.waitForText("Not granted")
    }
}
