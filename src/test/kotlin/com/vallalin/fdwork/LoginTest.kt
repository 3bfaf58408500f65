/*
 * Drives the login screen of MainActivity under Robolectric, with the api rule chained outside the
 * compose rule so it is set up before the activity starts and torn down after it. logIn types into
 * the first two text fields and presses OK. token reads the saved session from the "login"
 * preferences. Each test then checks api.stub.tokens and those preferences: an empty password asks
 * for no token, a wrong one saves none, and a right one saves "Bearer " plus the issued token
 * until logout clears it.
 */
package com.vallalin.fdwork

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Logging in from the login screen against the stand-in API, and logging out again. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val api = FirmApi()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(compose)

    /**
     * An empty argument leaves its field untouched, so a test can submit with that field blank;
     * fields[0] is the account field and fields[1] the password field, in screen order.
     */
    private fun logIn(account: String, password: String) {
        compose.waitForText("Account")
        val fields = compose.onAllNodes(hasSetTextAction())
        if (account.isNotEmpty()) fields[0].performTextInput(account)
        if (password.isNotEmpty()) fields[1].performTextInput(password)
        compose.onNodeWithText("OK").performClick()
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; null means no token is saved.
     */
    private fun token() = compose.activity.getSharedPreferences("login", 0).getString("token", null)

    @Test
    fun emptyPasswordIsRefusedBeforeAnyRequest() {
        logIn("lawyer", "")
        compose.waitForText("Please enter")
        assertTrue("no token was asked for", api.stub.tokens.isEmpty())
    }

    @Test
    fun wrongPasswordShowsTheServersRefusal() {
        logIn("lawyer", "wrong")
        compose.waitForText("Incorrect account or password")
        assertEquals(null, token())
    }

    @Test
    fun loginOpensHomeAndLogoutReturnsToLogin() {
        logIn("lawyer", "fd2024")
        compose.waitForText("Home")
        // single() throws unless exactly one token was issued, so this also checks that the login
        // asked for a token only once.
        assertEquals("Bearer " + api.stub.tokens.keys.single(), token())
        assertEquals("lawyer", compose.activity.getSharedPreferences("user", 0).getString("account", null))

        compose.onNode(hasContentDescription("drawer"), useUnmergedTree = true).performClick()
        compose.waitForText("Log out")
        compose.onNodeWithText("Log out", useUnmergedTree = true).performClick()
        compose.waitForText("Account")
        assertEquals(null, token())
    }
}
