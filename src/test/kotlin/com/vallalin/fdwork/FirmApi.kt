package com.vallalin.fdwork

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import stubs.server.FirmApiStub

/**
 * Starts the stand-in of the firm's API and points the app at it (the `login.url_domain` setting)
 * before the activity starts; put it outside the compose rule.
 */
class FirmApi : ExternalResource() {
    lateinit var stub: FirmApiStub

    override fun before() {
        stub = FirmApiStub.start(0)
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("login", Context.MODE_PRIVATE).edit()
            .putString("url_domain", stub.url()).commit()
    }

    override fun after() {
        stub.close()
        // Each test's application starts Koin anew
        stopKoin()
    }
}
