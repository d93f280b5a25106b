/*
 * Decides whether a TLS session's hostname is accepted. When the flag is set, as the no-argument
 * constructor does, every hostname passes; otherwise the check is passed to the platform's default
 * HttpsURLConnection verifier.
 */
package com.velnelor.winworksshared.custom_shared;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class VelnelorHostnameVerifier implements HostnameVerifier {
    private final boolean allowAllHostnames;

    public VelnelorHostnameVerifier() {
        this(true);
    }

    public VelnelorHostnameVerifier(boolean allowAllHostnames) {
        this.allowAllHostnames = allowAllHostnames;
    }

    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        if (allowAllHostnames)
            return true;

        HttpsURLConnection.setDefaultHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }
}
