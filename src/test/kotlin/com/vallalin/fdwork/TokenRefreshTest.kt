package com.vallalin.fdwork

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A session whose access token the server no longer knows is renewed with its refresh token; when the server
 * refuses that too, the app logs in again with the stored account. Neither asks the user to log in.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    private val api = FirmApi()
    private val staleSession = object : TestWatcher() {
        override fun starting(description: Description) {
            val context = ApplicationProvider.getApplicationContext<Context>()
            // Which refresh token is stored depends on the test's name. A name starting with
            // "refused" gets one the server never issued, and any other name gets a real one for
            // "lawyer", so renaming a test changes its case.
            val refreshToken = if (description.methodName.startsWith("refused")) "unknown" else api.stub.issueToken("lawyer")["token"] as String
            // commit() writes before it returns, unlike apply(), so the session is stored before
            // the activity starts. The expiration time is an hour ahead, so by the clock the token
            // has not expired.
            context.getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("token", "Bearer stale").putString("refreshToken", refreshToken)
                .putLong("expiration_time", System.currentTimeMillis() + 3_600_000).commit()
            context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("account", "lawyer").putString("password", "fd2024").commit()
        }
    }
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Order matters: the server runs before the session is seeded with a token it issued, and the
     * session is stored before MainActivity launches.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(api).around(staleSession).around(compose)

    @Test
    fun staleTokenIsRefreshedAndTheDashboardLoads() = dashboardLoadsWithANewToken()

    @Test
    fun refusedRefreshLogsInAgainWithTheStoredAccount() = dashboardLoadsWithANewToken()

    private fun dashboardLoadsWithANewToken() {
        // The items awaiting the user's confirmation come from the server once the token is renewed
        compose.waitForText("\u8d26\u5355")
        val token = compose.activity.getSharedPreferences("login", 0).getString("token", null)!!
        // The token is stored with the "Bearer " prefix. With it stripped, the token must be one
        // the server maps to "lawyer", which "stale" is not.
        assertEquals("lawyer", api.stub.tokens[token.removePrefix("Bearer ")])
    }
}
