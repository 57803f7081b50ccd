/*
 * Installs process-wide defaults for HttpsURLConnection: a socket factory built by
 * SecureSSLSocketFactory from the feedback application context, and that library's
 * browser-compatible hostname verifier. Two static helpers also hand out an empty trust-manager
 * array and Apache's browser-compatible hostname verifier.
 */
package com.huawei.phoneserviceuni.common.https;

import android.util.Log;

import com.huawei.feedback.FeedbackApi;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;

public class SslConfig {

    private final static String TAG = "HttpsSetting";

    /**
     * Takes effect only once the feedback application context exists; calling it earlier changes
     * nothing. Each setter runs in its own try, so a failure building the socket factory is only
     * logged and the hostname verifier is still installed.
     */
    public static void configureSsl() {
        // Without an application context nothing is configured
        if (FeedbackApi.getApplicationcontext() == null) {
            return;
        }

        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(SecureSSLSocketFactory.getInstance(FeedbackApi.getApplicationcontext()));
        } catch (IOException e) {
            Log.e(TAG, "SecureNetSSLSocketFactory IOException");
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "SecureNetSSLSocketFactory NoSuchAlgorithmException");
        } catch (CertificateException e) {
            Log.e(TAG, "SecureNetSSLSocketFactory CertificateException");
        } catch (KeyStoreException e) {
            Log.e(TAG, "SecureNetSSLSocketFactory KeyStoreException");
        } catch (IllegalAccessException e) {
            Log.e(TAG, "SecureNetSSLSocketFactory IllegalAccessException");
        } catch (KeyManagementException e) {
            Log.e(TAG, "SecureNetSSLSocketFactory KeyManagementException");
        }
        try
        {
            HttpsURLConnection.setDefaultHostnameVerifier(SecureSSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        }
        catch (Exception e) {
            Log.e(TAG, "Fail to set DefaultHostnameVerifier!");
        }

    }

    public static TrustManager[] getTrustManagers() {
        // Returns a new zero-length array on each call.
        return new TrustManager[] {};
    }

    public static X509HostnameVerifier getHostnameVerifier() {
        // This is the Apache HttpClient verifier, a separate object from the one configureSsl
        // installs on HttpsURLConnection.
        return SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
    }

}
