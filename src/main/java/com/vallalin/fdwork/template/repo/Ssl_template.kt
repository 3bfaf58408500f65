/*
 * Configures an OkHttp builder in place to use the platform's default trust store, HTTP/1.1 only
 * and no connection reuse. It must run before build(). The hostname helper defers to the
 * platform's default verifier.
 */
package com.vallalin.fdwork.template.repo

import java.security.KeyStore
import java.security.SecureRandom
import java.security.Security
import java.util.concurrent.TimeUnit

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.ConnectionPool
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Protocol

import org.conscrypt.Conscrypt

internal fun OkHttpClient.Builder.createSSLSocketFactory() {
    val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
        // A null KeyStore makes the factory load the default system trust anchors.
        init(null as KeyStore?)
    }
    val trustManager = trustManagerFactory.trustManagers
        .filterIsInstance<X509TrustManager>()
        .toTypedArray()
    val tlsContext = SSLContext.getInstance("SSL").apply {
        val secureRandom = SecureRandom()
        init(null, trustManager, secureRandom)
    }
    // Needs at least one X509TrustManager; with none, indexing element zero throws.
    sslSocketFactory(
        tlsContext.socketFactory,
        trustManager[0]
    )
    connectionSpecs(
        mutableListOf(
            ConnectionSpec.MODERN_TLS,
            ConnectionSpec.COMPATIBLE_TLS,
            ConnectionSpec.CLEARTEXT,
        )
    )

    // Tag: Insert Conscrypt as a security provider
    runCatching {
        // Failures are swallowed. The provider is added after tlsContext was obtained, so it
        // affects only later lookups.
        Security.insertProviderAt(Conscrypt.newProvider(), 1)
    }

    // With zero idle connections and a one-nanosecond keep-alive, each connection is closed rather
    // than pooled.
    connectionPool(
        ConnectionPool(
            maxIdleConnections = 0,
            keepAliveDuration = 1,
            timeUnit = TimeUnit.NANOSECONDS
        )
    )

    // HTTP/2 is never negotiated.
    protocols(listOf(Protocol.HTTP_1_1))
}

// The host name is checked against the session's certificate, as the platform does
internal fun verifyHostname(hostname: String?, session: SSLSession?): Boolean =
    HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
