/*
 * Holds one request's transport settings as mutable fields with defaults: 10-second connect and
 * read timeouts, two retries, a JSON content type, and the default charset for sending and for
 * decoding responses. setTimeout sets one timeout for all attempts. setRetryTimeouts sets a
 * timeout per attempt and also sets the retry count to one less than the array length.
 * getMaxRetries reports zero while retries are off but keeps the stored count, so turning retries
 * back on restores it. The certificate and cache flags, cache mode and time, max age, request
 * method and option bits are only stored.
 */
package com.huawei.hvi.ability.component.http.transport.context;

import com.huawei.hvi.ability.util.CharsetUtils;

/**
 * 一个HTTP请求的传输设置: 超时, 重试, 内容类型, 证书与缓存选项
 *
 */
public class HttpContext {
    /**
     * In milliseconds, per the setTimeout doc; used as the starting value for both the connect and
     * read timeouts.
     */
    private static final int DEFAULT_TIMEOUT = 10000;

    /**
     * The number of retries allowed after a failed attempt, used while retries are enabled.
     */
    private static final int DEFAULT_MAX_RETRIES = 2;

    private String charset = CharsetUtils.getDefaultCharset();

    private String contentType = "application/json; charset=UTF-8";

    private String responseEncodingDefault = CharsetUtils.getDefaultCharset();

    private int connectTimeout = DEFAULT_TIMEOUT;

    private int readTimeout = DEFAULT_TIMEOUT;

    /**
     * Null until setRetryTimeouts receives a non-empty array, so callers reading per-attempt
     * timeouts must handle null.
     */
    private int[] connectTimeouts;

    private int[] readTimeouts;

    /**
     * Kept even while retryEnabled is false; getMaxRetries hides it instead of clearing it.
     */
    private int maxRetries = DEFAULT_MAX_RETRIES;

    private boolean retryEnabled = true;

    private boolean useCustomTrust;

    private boolean useAegisCertificate;

    private boolean cacheable;

    private int cacheMode;

    private long cacheTime;

    private long maxAge;

    private int requestMethod;

    private int requestOptions;

    public String getCharset() {
        return charset;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getResponseEncodingDefault() {
        return responseEncodingDefault;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /**
     * @return 每次尝试的连接超时, 按尝试序号取值
     */
    public int[] getConnectTimeouts() {
        return connectTimeouts;
    }

    /**
     * @return 每次尝试的读取超时, 按尝试序号取值
     */
    public int[] getReadTimeouts() {
        return readTimeouts;
    }

    /**
     * @return 失败后最多重试的次数, 关闭重试时为0
     */
    public int getMaxRetries() {
        // Example: after setRetryTimeouts(new int[] {5000, 8000, 12000}) this returns 2, and it
        // returns 0 once setRetryEnabled(false) is called.
        return retryEnabled ? maxRetries : 0;
    }

    /**
     * Sets the count that getMaxRetries returns while retries are enabled; a later
     * setRetryTimeouts call overwrites it.
     */
    public void setRetryCount(int retryCount) {
        this.maxRetries = retryCount;
    }

    /**
     * @return 统一的超时设置(连接与读取)
     */
    public int getTimeout() {
        // Returns only the connect timeout. The two timeouts are equal after setTimeout, but
        // setConnectTimeout or setReadTimeout alone can make them differ.
        return connectTimeout;
    }

    /**
     * @return 每次尝试的超时设置
     */
    public int[] getRetryConfig() {
        // Returns the connect-timeout array, which setRetryTimeouts fills with the same values as
        // the read timeouts.
        return connectTimeouts;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    /**
     * 连接与读取使用同一超时
     *
     * @param timeout 超时时间, 毫秒
     */
    public void setTimeout(int timeout) {
        this.connectTimeout = timeout;
        this.readTimeout = timeout;
    }

    /**
     * 每次尝试的连接与读取超时, 重试次数为其长度减一
     *
     * @param timeouts 各次尝试的超时时间, 毫秒
     */
    public void setRetryTimeouts(int[] timeouts) {
        // Null or empty input is ignored, leaving any earlier per-attempt timeouts and the retry
        // count unchanged.
        if (timeouts == null || timeouts.length == 0) {
            return;
        }
        // Each field gets its own clone, so the two arrays and the caller's array do not affect
        // one another.
        this.connectTimeouts = timeouts.clone();
        this.readTimeouts = timeouts.clone();
        // One entry per attempt: the first is the initial try and the rest are retries, so a
        // length of 3 gives maxRetries 2. This overwrites any count set through setRetryCount.
        this.maxRetries = timeouts.length - 1;
    }

    /**
     * @param retryEnabled 是否允许重试
     */
    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public boolean isUseCustomTrust() {
        return useCustomTrust;
    }

    public boolean isUseAegisCertificate() {
        return useAegisCertificate;
    }

    /**
     * @param useAegisCertificate 是否用安全组件的证书校验HTTPS服务器
     */
    public void setUseAegisCertificate(boolean useAegisCertificate) {
        this.useAegisCertificate = useAegisCertificate;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setMaxAge(long maxAge) {
        this.maxAge = maxAge;
    }

    public void setRequestMethod(int requestMethod) {
        this.requestMethod = requestMethod;
    }

    /**
     * @param requestOptions 请求选项位标志, 由请求层的配置给出
     */
    public void setRequestOptions(int requestOptions) {
        this.requestOptions = requestOptions;
    }
}
