/*
 * Prepares HTTPS for the process through one shared instance: init() runs
 * PRNGFixes.applyPrngFix(), then makes a TlsSocketFactory and a host-name verifier the defaults
 * for every HttpsURLConnection. Once initialized is true, later init() calls return at once; after
 * a failure, each call repeats the whole setup.
 */
package com.huawei.hvi.ability.component.http.transport;

import com.huawei.hvi.ability.component.logging.HviLogger;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * httpClient 初始化
 *
 */
public final class HttpClientInitializer {
    private static final HttpClientInitializer instance = new HttpClientInitializer();

    private boolean initialized;

    private HttpClientInitializer() {
    }

    /**
     * 获取httpClientInitializer实例
     *
     * @return HttpClientInitializer instance
     */
    public static HttpClientInitializer getInstance() {
        return instance;
    }

    /**
     * 初始化
     *
     * @return 是否初始化成功
     */
    public boolean init() {
        HviLogger.info("HttpClient", "init begin: " + initialized);

        if (initialized) {
            return true;
        }

        // This must run before initSslSocketFactory, because TlsSocketFactory asks for a SHA1PRNG
        // SecureRandom while it is being built. On API 18 and lower, that lookup then finds the
        // provider PRNGFixes installed, if installing it succeeded.
        PRNGFixes.applyPrngFix();
        initSslSocketFactory();

        HviLogger.info("HttpClient", "init end: " + initialized);
        return initialized;
    }

    /**
     * initSslSocketFactory
     */
    private void initSslSocketFactory() {
        long begin = System.currentTimeMillis();
        TlsSocketFactory delegate;
        // The flag is cleared first so that any early return below leaves init() reporting false.
        // It becomes true only after both defaults are set.
        initialized = false;

        try {
            delegate = new TlsSocketFactory(null);
        } catch (Exception e) {
            HviLogger.errorWithMessage("HttpClient", "Fail to get SecureNetSSLSocketFactory!", e);
            return;
        }

        // httpsURLConnection
        HttpsURLConnection.setDefaultSSLSocketFactory(delegate);
        try {
            HttpsURLConnection.setDefaultHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            initialized = true;
        } catch (Exception e) {
            HviLogger.errorWithMessage("HttpClient", "Fail to set DefaultHostnameVerifier!", e);
            return;
        }

        long consumed = System.currentTimeMillis() - begin;
        HviLogger.info("HttpClient", "initHttpsURLConnection spent " + consumed);
    }
}
