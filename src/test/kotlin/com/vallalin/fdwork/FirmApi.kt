package com.vallalin.fdwork

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.koin.core.context.stopKoin
import stubs.server.FirmApiStub

/**
 * Starts the stand-in of the firm's API and points the app at it (the `login.url_domain` setting)
 * before the activity starts; put it outside the compose rule. [sessionOf] names the account a test
 * method starts logged in as (a token the stand-in issued), or null for a fresh install.
 */
class FirmApi(private val sessionOf: (method: String) -> String? = { null }) : TestWatcher() {
    lateinit var stub: FirmApiStub

    override fun starting(description: Description) {
        // Port 0 takes a free port, so the address is read back from the server.
        stub = FirmApiStub.start(0)
        val login = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
        login.putString("url_domain", stub.url())
        sessionOf(description.methodName)?.let { account ->
            val token = stub.issueToken(account)["token"] as String
            // The access token is stored with the "Bearer " prefix and the refresh token without
            // it. The one-hour expiry (3,600,000 ms) keeps a refresh from happening during a test.
            login.putString("token", "Bearer $token").putString("refreshToken", token)
                .putLong("expiration_time", System.currentTimeMillis() + 3_600_000)
        }
        // commit, not apply: written synchronously before the activity reads the settings.
        login.commit()
    }

    override fun finished(description: Description) {
        stub.close()
        // Each test's application starts Koin anew
        stopKoin()
    }
}
