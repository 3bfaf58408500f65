package com.vallalin.fdwork

import androidx.compose.ui.test.assertHasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A fresh install opens on the login screen: the account and password fields and the login button. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    private val api = FirmApi()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(compose)

    @Test
    fun freshInstallShowsLogin() {
        // The texts come from the language files, which the application loads in the background
        compose.waitForText("Account")
        // This is a substring match, so a label that holds more than the word still matches.
        compose.onNodeWithText("Account", substring = true, useUnmergedTree = true).assertExists()
        compose.onNodeWithText("Password", substring = true, useUnmergedTree = true).assertExists()
        // Matches only if the OK node carries a click action.
        compose.onNodeWithText("OK").assertHasClickAction()
    }
}
