/*
 * HostnameVerifier that returns whatever Ssl_templateKt.verifyHostname decides for the given host
 * name and SSL session, adding no checks of its own.
 */
package com.vallalin.fdwork.template.repo;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class SslHostnameVerifier implements HostnameVerifier {
    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String str, SSLSession sSLSession) {
        boolean verifyHostname;
        verifyHostname = Ssl_templateKt.verifyHostname(str, sSLSession);
        return verifyHostname;
    }
}
