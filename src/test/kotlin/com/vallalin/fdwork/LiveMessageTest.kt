package com.vallalin.fdwork

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Live messages: after login the app connects to the hub, and a message it pushes refreshes the list it names. */
@RunWith(RobolectricTestRunner::class)
class LiveMessageTest {
    /**
     * No account is given, so the test starts on the login screen.
     */
    private val api = FirmApi()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(compose)

    @Test
    fun aPushedMessageRefreshesTheListItNames() {
        compose.waitForText("Account")
        val fields = compose.onAllNodes(hasSetTextAction())
        // The first text field is the account and the second the password.
        fields[0].performTextInput("lawyer")
        fields[1].performTextInput("fd2024")
        compose.onNodeWithText("OK").performClick()
        // Home shows, and the app has connected to the hub with the session's token
        compose.waitUntil(20_000) { compose.shown("\u8d26\u5355") && api.stub.hub.connected("lawyer") }
        compose.openTab("Cases")
        compose.waitForText("Harbour Bank loan review")
        // A case the server adds shows once the hub names its list (the cases page's socketRefreshKeys)
        api.stub.records["casematter"]!!.add(linkedMapOf("id" to "pushed", "inchargeLawyer" to "lawyer", "caseName" to "Pacific Shipping arbitration",
            "clientName" to "Pacific Shipping", "flowState" to "Draft", "flowStateName" to "Draft", "creationTime" to "2026-12-10 09:00:00"))
        // An absence cannot be waited for, so the test waits a fixed 2 s. This shows the new case
        // does not appear before a push.
        Thread.sleep(2000)
        compose.waitForIdle()
        assertFalse(compose.shown("Pacific Shipping arbitration"))
        // The message names the list through "notificationName". Only after this should the case
        // show.
        api.stub.hub.push("lawyer", mapOf("notificationName" to "CaseMatter"))
        compose.waitForText("Pacific Shipping arbitration")
    }
}
