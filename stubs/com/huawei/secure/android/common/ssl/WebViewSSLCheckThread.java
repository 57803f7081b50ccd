/*
 * Small working replacement for the secure SDK's WebView certificate re-check (the SDK is not
 * available here): when a page's certificate is not trusted by the WebView, it connects to the
 * page's host with the platform's default TLS trust and host name check, and lets the page load
 * only if that connection succeeds.
 */
package com.huawei.secure.android.common.ssl;

import android.content.Context;
import android.util.Log;
import android.webkit.SslErrorHandler;

import java.io.IOException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class WebViewSSLCheckThread extends Thread {
    private static final String TAG = "WebViewSSLCheckThread";

    private static final int TIMEOUT = 10000;

    private final SslErrorHandler handler;

    private final String url;

    public WebViewSSLCheckThread(SslErrorHandler handler, String url, Context context) {
        this.handler = handler;
        this.url = url;
    }

    @Override
    public void run() {
        HttpsURLConnection connection = null;
        try {
            connection = (HttpsURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.connect();
            handler.proceed();
        } catch (IOException | ClassCastException e) {
            Log.e(TAG, "certificate check failed: " + e.getMessage());
            handler.cancel();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
