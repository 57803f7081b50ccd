/*
 * Runs one HTTP request over HttpURLConnection and returns what a ResponseParser makes of the
 * reply. execute runs the request interceptors, adds the query string to the URL, turns form
 * parameters into a POST body, and then calls executeWithRetry. Each attempt opens a fresh
 * connection with a timeout chosen for that attempt, writes the body, parses the stream, and then
 * closes and logs in its finally block. An IOException leads to another attempt only while
 * shouldRetry allows it. Response interceptors run only after a successful parse. The connection
 * field is replaced on every attempt, so an executor holds one live request at a time.
 */
package com.huawei.hvi.ability.component.http.accessor;

import android.text.TextUtils;

import com.huawei.hvi.ability.component.http.transport.HttpClientInitializer;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.http.transport.RequestContext;
import com.huawei.hvi.ability.component.http.transport.ResponseParser;
import com.huawei.hvi.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hvi.ability.component.http.transport.context.HttpHeader;
import com.huawei.hvi.ability.component.http.transport.interceptor.RequestInterceptor;
import com.huawei.hvi.ability.component.http.transport.interceptor.ResponseInterceptor;
import com.huawei.hvi.ability.component.http.transport.body.FormBody;
import com.huawei.hvi.ability.component.http.transport.body.HttpBody;
import com.huawei.hvi.ability.component.http.transport.params.ParamMap;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.CharsetUtils;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

/**
 * HTTP请求执行器.
 */
public class HttpExecutor {
    /**
     * Platform line separator used between the parts of each request log entry.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * HTTP链接对象
     */
    private HttpURLConnection connection;

    /**
     * HTTP请求对象
     */
    private final HttpRequest request;

    /**
     * HTTP请求上下文统计对象
     */
    private final RequestContext stats;

    /**
     * 是否自动跟随重定向，在connect之前设置
     */
    private boolean followRedirects = true;

    /**
     * 请求拦截器列表
     */
    private final List<RequestInterceptor> requestInterceptors;

    /**
     * 响应拦截器列表
     */
    private final List<ResponseInterceptor> responseInterceptors;

    /**
     * HttpExecutor新对象
     *
     * @param request 需要执行的HTTP请求
     * @param stats HTTP请求统计信息
     */
    public HttpExecutor(HttpRequest request, RequestContext stats) {
        // The request is used as given and is changed later, because applyFormBody may set its
        // body.
        this.request = request;
        // A null stats object is replaced so that the abort checks and attribute writes never need
        // a null guard.
        this.stats = (stats == null) ? new RequestContext() : stats;
        // Both interceptor lists start empty. Each list runs in insertion order.
        this.requestInterceptors = new ArrayList<RequestInterceptor>();
        this.responseInterceptors = new ArrayList<ResponseInterceptor>();
    }

    /**
     * 执行HTTP请求.
     *
     * @param parser 响应解析器
     * @param <T> 响应类型
     * @return 响应解析输出结果
     * @throws IOException IOException
     */
    public <T> T execute(ResponseParser<T> parser) throws IOException {
        // The check runs before any interceptor or network work, so a missing parser never opens a
        // connection.
        if (parser == null) {
            throw new IllegalArgumentException("Null object IHttpResponseParser input");
        }

        // Request interceptors run first, so any query parameters, headers or body they change are
        // seen by buildUrl, applyFormBody and openConnection.
        for (RequestInterceptor interceptor : requestInterceptors) {
            interceptor.intercept(request, stats);
        }

        // The URL is built once and reused for every retry, so each attempt targets the same
        // address.
        String webUrl = buildUrl();

        // This must run before executeWithRetry, because it may install the body that
        // openConnection and writeRequestBody read.
        applyFormBody();

        // If this throws, the response interceptors below are skipped and the exception reaches
        // the caller.
        T resp = executeWithRetry(webUrl, parser);

        // Response interceptors receive the parser after parsing, not the parsed value.
        for (ResponseInterceptor interceptor : responseInterceptors) {
            interceptor.intercept(parser, stats);
        }

        return resp;
    }

    /*
     * 根据设定重试次数执行HTTP请求，返回解析结果；每次尝试后都关闭连接并记录日志
     */
    private <T> T executeWithRetry(String webUrl, ResponseParser<T> parser) throws IOException {
        // Counts attempts starting at 1. The attempt number minus one selects a per-attempt
        // timeout, and the count is passed to shouldRetry and to the log.
        int attempt = 0;
        // header and body are kept outside the loop so the finally block can log them. If
        // openConnection fails, they still hold the previous attempt's values, or null on the
        // first attempt.
        String header = null;
        String body = null;
        // The start time is taken once, so the logged elapsed time covers all attempts so far, not
        // just the last one.
        long start = System.currentTimeMillis();
        InputStream input = null;
        T resp = null;

        // The loop ends only by returning a parsed response or by throwing. An exception that is
        // not an IOException skips shouldRetry and propagates at once.
        while (true) {
            attempt++;

            try {
                openConnection(webUrl, attempt - 1);
                body = writeRequestBody();
                header = headersToString();

                // Reading the input stream is the step that sends the request and waits for the
                // reply. Connection and HTTP errors from the server surface here as IOException.
                input = connection.getInputStream();

                // The status code is stored in the shared stats before parsing, so the parser and
                // the response interceptors can read it.
                stats.setAttribute("HTTP Status-Code", connection.getResponseCode());

                // 先处理服务器返回的响应头，再解析响应体
                parser.onResponseHeaders(connection.getResponseCode(), connection.getHeaderFields());
                // The charset comes from the response Content-Type header, or from the context
                // default when that header has no usable charset; see getResponseEncoding.
                resp = parser.parse(stats, input, getResponseEncoding());
                return resp;
            } catch (IOException ex) {
                // With maxRetries 2, attempts 1, 2 and 3 may each fail and be retried only while
                // the attempt number is at most 2. The third failure is rethrown. DNS, connect and
                // SSL failures are never retried.
                if (!shouldRetry(attempt, ex)) {
                    throw ex;
                }
            } finally {
                // Runs after success, failure or retry alike, so each attempt closes its own
                // stream and connection and writes one log entry.
                CloseUtils.closeQuietly(input);
                CloseUtils.disconnect(connection);
                logRequest(webUrl, header, body, parser, start, attempt);
            }
        }
    }

    /**
     * 构造包含各项参数的HTTP Url.
     *
     * @return String 完整的HttpUrl
     */
    private String buildUrl() {
        ParamMap queryParams = request.getQueryParams();
        // Without query parameters the request URL is used exactly as given.
        if (!queryParams.hasParams()) {
            return request.getUrl();
        }

        return queryParams.appendTo(request.getUrl());
    }

    /**
     * 处理表单请求.
     *
     * @throws IOException IOException
     */
    private void applyFormBody() throws IOException {
        // Form parameters are sent in the body, while query parameters go into the URL in
        // buildUrl.
        ParamMap formParams = request.getFormParams();
        // A form body requires POST and no body already set. Either violation aborts before
        // any connection is opened.
        if (formParams.hasParams()) {
            if (HttpMethod.POST != request.getMethod()) {
                throw new IOException("Form request but no POST method!");
            }
            if (null != request.getBody()) {
                throw new IOException("Form request but with request body!");
            }

            String form = formParams.toString();
            // With this body set, openConnection enables output and writeRequestBody sends the
            // form as UTF-8.
            request.setBody(new FormBody(form, "UTF-8"));
        }
    }

    /*
     * 打开HTTP连接，并设置各种参数。 它会把HTTP方法、连接超时时间、读取超时时间、HTTP连接输入输出等参数都设置好，并建立连接。
     */
    private void openConnection(String webUrl, int retryIndex) throws IOException {
        // A malformed URL fails here as an IOException, which shouldRetry may retry.
        URL url = new URL(webUrl);
        // 检查客户端是否终止了连接
        stats.checkAborted();
        // HTTPS has two paths. A custom trust store goes through HttpsConnections. Otherwise
        // HttpClientInitializer must report success first, and openSslConnection may then install
        // the secure socket factory.
        if (request.isSecure()) {
            // 判断是否需要使用自定义证书
            if (request.getContext().isUseCustomTrust()) {
                connection = HttpsConnections.openHttpsConnection(url);
            } else {
                if (!HttpClientInitializer.getInstance().init()) {
                    throw new IOException("HttpsInitialiser init failed!");
                }

                connection = openSslConnection(url);
            }
        } else {
            connection = (HttpURLConnection) url.openConnection();
        }

        // Output is enabled only when a body exists, because writeRequestBody calls
        // getOutputStream only in that case.
        if (null != request.getBody()) {
            connection.setDoInput(true);
            connection.setDoOutput(true);
        }
        // 标准的HTTP请求方法为 GET，POST，PUT，DELETE等
        connection.setRequestMethod(request.getMethod().name());

        // 连接服务器的超时时间
        int connectTimeout = pickTimeout(request.getContext().getConnectTimeout(),
            request.getContext().getConnectTimeouts(), retryIndex);

        // A value of 0 or less leaves the connection's own default timeout in place.
        if (connectTimeout > 0) {
            connection.setConnectTimeout(connectTimeout);
        }

        int readTimeout = pickTimeout(request.getContext().getReadTimeout(), request.getContext().getReadTimeouts(),
            retryIndex);

        if (readTimeout > 0) {
            connection.setReadTimeout(readTimeout);
        }

        // Set the content-length header.
        HttpBody requestBody = request.getBody();
        // A body with a length of 0 or less gets no explicit Content-Length header.
        long contentLength = (requestBody == null) ? 0 : requestBody.getLength();

        if (contentLength > 0) {
            connection.setRequestProperty("Content-Length", String.valueOf(contentLength));
        }

        // addRequestProperty keeps earlier values, so two headers with the same name are both
        // sent.
        for (HttpHeader header : request.getHeaders()) {
            connection.addRequestProperty(header.getName(), header.getValue());
        }

        // 设置请求的contentType
        if (TextUtils.isEmpty(connection.getRequestProperty("Content-Type"))) {
            String contentType = request.getContext().getContentType();
            connection.setRequestProperty("Content-Type", contentType);
        }

        // Connect to the remote server
        connection.setInstanceFollowRedirects(followRedirects);
        // The abort checks on both sides of connect stop work for a cancelled request before and
        // after the blocking handshake.
        stats.checkAborted();
        connection.connect();
        stats.checkAborted();
    }

    /*
     * 打开HttpsURLConnection，需要时使用SecureSSLSocketFactory校验HTTPS服务器.
     */
    private HttpsURLConnection openSslConnection(URL url) throws IOException {
        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();

        // Without this flag, the connection keeps the platform's default socket factory and
        // hostname verifier.
        if (request.getContext().isUseAegisCertificate()) {
            try {
                connection.setSSLSocketFactory(SecureSSLSocketFactory.getInstance(AppContext.getAppContext()));
            } catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException | IllegalAccessException | KeyManagementException e) {
                HviLogger.errorWithMessage("HttpClient", "SecureSSLSocketFactory init failed! : ", e);
                // The cause goes only to the log. The IOException thrown carries just the message,
                // and shouldRetry may still retry it.
                throw new IOException("SecureSSLSocketFactory init failed!");
            }
            connection.setHostnameVerifier((SecureSSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER));
        }

        return connection;
    }

    /**
     * 设置连接是否自动跟随重定向.
     *
     * @param follow true,跟随重定向,false不跟随重定向
     */
    public void setFollowRedirects(boolean follow) {
        this.followRedirects = follow;
    }

    /**
     * 将请求头转换为字符串，用于日志打印
     *
     * @return 请求头
     */
    private String headersToString() {
        // The headers are collected into a HashMap for logging only. Repeated names collapse to
        // their last value, and the order is not kept.
        Map<String, String> allHeaders = new HashMap<String, String>();
        for (HttpHeader header : request.getHeaders()) {
            allHeaders.put(header.getName(), header.getValue());
        }
        return allHeaders.toString();
    }

    /**
     * 请求体写入输出流，并返回请求体字符串，通过HttpBody回调
     *
     * @return 格式化请求体
     * @throws IOException IOException
     */
    private String writeRequestBody() throws IOException {
        String body = null;

        HttpBody requestBody = request.getBody();

        // With no body, nothing is written and null is returned, which the log then shows as the
        // body.
        if (requestBody != null) {
            stats.checkAborted();

            OutputStream out = null;
            try {
                out = connection.getOutputStream();

                requestBody.writeTo(out);
            } finally {
                // The output stream is closed even if writeTo fails, before the exception reaches
                // the retry loop.
                CloseUtils.closeQuietly(out);
            }

            stats.checkAborted();

            // The logged body is whatever the request body's toString renders.
            body = requestBody.toString();
        }

        return body;
    }

    /**
     * 根据重试次数和异常类型，判断是否需要重试
     */
    private boolean shouldRetry(int attempt, IOException ex) {
        // The attempt number is compared with maxRetries, so a maxRetries of 0 still allows one
        // attempt and no retry. An aborted request is never retried, whatever the exception type.
        return attempt <= request.getContext().getMaxRetries() && !stats.isAborted()
            && !(ex instanceof UnknownHostException) && !(ex instanceof ConnectException)
            && !(ex instanceof SSLException);
    }

    /**
     * 获取HTTP响应编码，不受支持的话会设置一个默认编码
     *
     * @return 响应编码
     */
    private String getResponseEncoding() {
        // This reads the charset parameter of the Content-Type header. A value that CharsetUtils
        // rejects, including null, is replaced by the context default.
        String encoding = null;
        // Example: for text/html; charset="UTF-8", the second part trims to charset="UTF-8",
        // substring(8) gives "UTF-8" with quotes, and removing the quotes leaves UTF-8. If several
        // charset parameters appear, the last one wins.
        String contentType = connection.getContentType();
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String param = part.trim();
                // The match ignores case, so Charset= and CHARSET= are also accepted.
                if (param.regionMatches(true, 0, "charset=", 0, 8)) {
                    encoding = param.substring(8).trim().replace("\"", "");
                }
            }
        }

        if (!CharsetUtils.isCharsetSupported(encoding)) {
            encoding = request.getContext().getResponseEncodingDefault();
        }

        return encoding;
    }

    /*
     * 打印Http请求过程的日志，详细内容仅在verbose模式下输出.
     * 
     * @param webUrl String
     * @param header String
     * @param body String
     * @param parser ResponseParser<?>
     * @param start long
     * @param attempt int
     */
    private synchronized void logRequest(String webUrl, String header, String body, ResponseParser<?> parser,
            long start, int attempt) {
        StringBuilder log = new StringBuilder(500);

        // Outside verbose mode only the method and the base URL are logged, without the query
        // string, headers, body or parser.
        if (!HviLogger.isVerboseEnabled()) {
            log.append(request.getMethod()).append(" ").append(request.getUrl()).append(LINE_SEPARATOR);
        } else {
            log.append(request.getMethod()).append(" ").append(webUrl).append(LINE_SEPARATOR);
            log.append("HttpClient: request headers: ").append(header).append(LINE_SEPARATOR);
            log.append("HttpClient: request body: ").append(body).append(LINE_SEPARATOR);
            log.append("HttpClient: response: ").append(parser).append(LINE_SEPARATOR);
        }

        // Appears only when the request took more than one attempt. The number shown is the total
        // attempt count.
        if (attempt > 1) {
            log.append("HttpClient: ").append("retried ").append(attempt).append(" times ");
        }

        long elapsed = System.currentTimeMillis() - start;

        log.append("HttpClient: ").append("and spent ").append(elapsed).append(" ms.");

        if (request.getContext().isUseAegisCertificate() && request.isSecure()) {
            log.append(" https connection use aegis certificate.");
        }

        // 日志按固定长度分段输出
        final int maxLogLength = 3500;
        String allLog = log.toString();
        // A log of 7200 characters is written in three pieces: 0 to 3500, 3500 to 7000, and 7000
        // to 7200. Anything under 3500 characters is written as one piece.
        for (int i = 0; i <= allLog.length() / maxLogLength; i++) {
            int start1 = i * maxLogLength;
            int end = (i + 1) * maxLogLength;
            end = end > allLog.length() ? allLog.length() : end;
            HviLogger.info("HttpClient", StringUtils.substring(allLog, start1, end));
        }
    }

    /*
     * 获取对应当前重试次数的超时时间.
     *
     * @param defaultTimeOut 未指定时使用的常见超时时间
     * @param retryTimesOut 每次重试时对应的超时时间
     * @param time 当前重试的次数
     * @return 超时时间
     */
    private int pickTimeout(int defaultTimeOut, int[] retryTimesOut, int time) {
        // Both an empty array and an index past its end fall back to the single default value, so
        // a shorter per-attempt array covers only the first attempts.
        if (CollectionUtils.isEmpty(retryTimesOut) || time >= retryTimesOut.length) {
            return defaultTimeOut;
        } else {
            return retryTimesOut[time];
        }
    }
}
