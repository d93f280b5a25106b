/*
 * Holds process-wide HTTPS setup. It installs a fresh default cookie handler carrying session,
 * device and app cookies scoped to the configured server host. It also hands out lazily created,
 * cached socket factories and a hostname verifier. One socket factory trusts only the certificates
 * in a bundled BKS keystore; the other accepts any server chain.
 */
package com.velnelor.winworksshared.custom_shared;

import android.content.Context;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.system_settings.ServerSettings;

import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class VelnelorSSLUtilities {

    private static SSLSocketFactory internalSelfSignedSSLSocketFactory = null;
    private static SSLSocketFactory openSelfSignedSSLSocketFactory = null;
    private static VelnelorHostnameVerifier acceptAllHostnameVerifier = null;

    public static void setCookies(String sessionToken, String duid, String appId){
        setCookies(sessionToken, duid, appId, ContextHolder.getVelnelorContext().getContext());
    }

    public static void setCookies(String sessionToken, String duid, String appId, Context context){
        // Each call installs a new CookieManager as the process-wide default, so later connections
        // that consult CookieHandler see only these three cookies.
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        CookieStore cookieStore = cookieManager.getCookieStore();

        cookieStore.removeAll();

        try {
            // If the server URL does not parse, the stack trace is printed and the new store stays
            // empty, so requests go out without these cookies.
            String fullRestPath = ServerSettings.getFullServerUrl(context);
            URI uri = new URI(fullRestPath);
            String domain = uri.getHost();

            cookieStore.add(uri, createCookie("SessionToken", sessionToken, domain));
            cookieStore.add(uri, createCookie("duid", duid, domain));
            cookieStore.add(uri, createCookie("appid", appId, domain));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each cookie covers every path on the domain, is sent only over secure connections, and uses
     * the version 0 cookie format.
     */
    private static HttpCookie createCookie(String key, String val, String domain){
        HttpCookie httpCookie = new HttpCookie(key, val);
        httpCookie.setDomain(domain);
        httpCookie.setPath("/");
        httpCookie.setSecure(true);
        httpCookie.setVersion(0);
        return httpCookie;
    }

    public static VelnelorHostnameVerifier getAcceptAllHostnameVerifier(){
        if(VelnelorSSLUtilities.acceptAllHostnameVerifier == null){
            VelnelorSSLUtilities.acceptAllHostnameVerifier = new VelnelorHostnameVerifier();
        }

        return VelnelorSSLUtilities.acceptAllHostnameVerifier;
    }

    public static SSLSocketFactory getInternalSelfSignedSocketFactory(){
        if (VelnelorSSLUtilities.internalSelfSignedSSLSocketFactory == null){
            VelnelorSSLUtilities.internalSelfSignedSSLSocketFactory = newSingleSelfSignedSocketFactory();
        }

        return VelnelorSSLUtilities.internalSelfSignedSSLSocketFactory;
    }

    public static SSLSocketFactory getOpenSelfSignedSocketFactory(){
        // The builder returns null on failure, so this field can stay null, and the next call
        // tries again.
        if(VelnelorSSLUtilities.openSelfSignedSSLSocketFactory == null){
            VelnelorSSLUtilities.openSelfSignedSSLSocketFactory = newOpenSelfSignedSocketFactory();
        }

        return VelnelorSSLUtilities.openSelfSignedSSLSocketFactory;
    }

    private static SSLSocketFactory newOpenSelfSignedSocketFactory(){
        SSLSocketFactory factory = null;

        // Both check methods return without throwing, so any client or server chain passes.
        TrustManager[] trustManagers = new TrustManager[] { new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return null;
            }
        }
        };

        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // With no key managers, no client certificate is offered; the trust managers above
            // decide server trust.
            sslContext.init(null, trustManagers, new SecureRandom());
            factory = sslContext.getSocketFactory();
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return factory;
    }

    private static SSLSocketFactory newSingleSelfSignedSocketFactory(){
        SSLSocketFactory sf = null;
        try {
            // Get an instance of the Bouncy Castle KeyStore format
            KeyStore trusted = KeyStore.getInstance("BKS");
            // Get the raw resource, which contains the keystore with the trusted certificates
            InputStream in = ContextHolder.getVelnelorContext().getContext().getResources().openRawResource(R.raw.bksv1);

            // The finally block closes the resource stream even when load throws on an unreadable
            // keystore.
            try {
                // Initialize the keystore with the provided trusted certificates
                // Also provide the password of the keystore
                trusted.load(in, "<KEYSTORE_PASSWORD>".toCharArray());
            } finally {
                in.close();
            }

            //Trust certs signed by our trusted cert
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The factory is initialised with only the bundled keystore, so chains must lead to
            // its certificates; the device's system CAs are not consulted.
            tmf.init(trusted);
            // If the first manager is not an X509TrustManager, the ClassCastException is caught
            // below and rethrown.
            final X509TrustManager originalTrustManager = (X509TrustManager) tmf.getTrustManagers()[0];

            // Create an SSLContext that uses the TrustManager for the CAs in our KeyStore
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{originalTrustManager}, null);

            sf = context.getSocketFactory();
        }
        catch(Exception e){
            // Every failure becomes an unchecked AssertionError, so this method never returns null
            // and the cached field is set only on success.
            throw new AssertionError(e);
        }

        return sf;
    }
}
