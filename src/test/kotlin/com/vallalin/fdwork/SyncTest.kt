package com.vallalin.fdwork

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The background sync after login: it stores the workflow definitions, and runs again only once they are a day old. */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private val api = FirmApi { "lawyer" }
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(compose)

    private fun prefs(name: String) = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences(name, Context.MODE_PRIVATE)

    private fun syncTime() = prefs("action_flow_sync").getLong("time", 0L)

    @Test
    fun syncRunsAfterLoginThenNotAgainWithinADay() {
        compose.waitForText("\u8d26\u5355")
        // A time of 0 is the default, meaning no sync has run yet.
        compose.waitUntil(20_000) { compose.shown("Home") && syncTime() > 0 }
        // "{}" is the default, so any other value means data was stored.
        assertNotEquals("{}", prefs("action_flow_sync").getString("data", "{}"))
        // A user with a language keeps a sync of today: showing the home again does not sync
        prefs("user_config").edit().putString("language", "en").commit()
        val time = syncTime()
        compose.activityRule.scenario.recreate()
        compose.waitForText("\u8d26\u5355")
        // An absence of change cannot be waited for, so the test waits a fixed 2 s.
        Thread.sleep(2000)
        compose.waitForIdle()
        assertEquals(time, syncTime())
        // A day-old sync runs again
        prefs("action_flow_sync").edit().putLong("time", time - 86_400_000L).commit()
        compose.activityRule.scenario.recreate()
        // A later time means the sync ran again.
        compose.waitUntil(20_000) { compose.shown("Home") && syncTime() > time }
    }
}
