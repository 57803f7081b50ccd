/*
 * Gives static access to the request layer: a readiness flag and many getters for configuration.
 * Each getter returns the same RequestConfig singleton, so a value written through one name is
 * read back through any other. None of the getters checks the flag, so they work before init is
 * called.
 */
package com.huawei.hvi.request.api;

/**
 * 请求层上下文: the entry point to the request configuration. The session, runtime, client, server,
 * URL and the other config names all stand for the one RequestConfig; init marks the request
 * layer ready.
 */
public final class AppContext {
    /**
     * Volatile so a thread that calls isInitFinished sees the write from init on any other thread.
     * It starts false and is never reset here.
     */
    private static volatile boolean initFinished = false;

    /**
     * Private so no instance exists; every member is static.
     */
    private AppContext() {
    }

    /**
     * 初始化请求层
     */
    public static void init() {
        // Only sets the flag; no configuration is loaded or checked, and calling it again has no
        // further effect.
        initFinished = true;
    }

    /**
     * Returns false until init has been called at least once.
     */
    public static boolean isInitFinished() {
        return initFinished;
    }

    /**
     * Returns the singleton directly; it does not wait for or require init.
     */
    public static RequestConfig getInstance() {
        return RequestConfig.getInstance();
    }

    public static RequestConfig getSession() {
        return RequestConfig.getInstance();
    }

    public static RequestConfig getRuntimeConfig() {
        return RequestConfig.getInstance();
    }

    public static RequestConfig getConfig() {
        return RequestConfig.getInstance();
    }

    public static RequestConfig getClientInfo() {
        return RequestConfig.getInstance();
    }

    public static RequestConfig getAppConfig() {
        return RequestConfig.getInstance();
    }

    public static RequestConfig getNetConfig() {
        return RequestConfig.getInstance();
    }

    public static RequestConfig getHttpSettings() {
        return RequestConfig.getInstance();
    }

    public static RequestConfig getServerConfig() {
        return RequestConfig.getInstance();
    }

    public static RequestConfig getUrlConfig() {
        return RequestConfig.getInstance();
    }

    public static RequestConfig getCustomConfig() {
        return RequestConfig.getInstance();
    }

    public static RequestConfig getTermsConfig() {
        return RequestConfig.getInstance();
    }

    public static RequestConfig getHostConfig() {
        return RequestConfig.getInstance();
    }

    public static RequestConfig getDomainConfig() {
        return RequestConfig.getInstance();
    }

    public static RequestConfig getSinaConfig() {
        return RequestConfig.getInstance();
    }

    public static RequestConfig getH5Config() {
        return RequestConfig.getInstance();
    }

    public static RequestConfig getStatementConfig() {
        return RequestConfig.getInstance();
    }

    public static RequestConfig getPlayRecordConfig() {
        return RequestConfig.getInstance();
    }
}
