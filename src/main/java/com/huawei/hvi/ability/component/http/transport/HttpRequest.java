package com.huawei.hvi.ability.component.http.transport;

import com.huawei.hvi.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hvi.ability.component.http.transport.context.HttpContext;
import com.huawei.hvi.ability.component.http.transport.context.HttpHeader;
import com.huawei.hvi.ability.component.http.transport.body.HttpBody;
import com.huawei.hvi.ability.component.http.transport.params.ParamMap;
import com.huawei.hvi.ability.component.url.UrlEncoder;
import com.huawei.hvi.ability.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求消息
 *
 */
public class HttpRequest {
    private boolean needEncryptCache = false;
    private final HttpMethod method;
    private String url;
    private final HttpContext context;
    private final List<HttpHeader> headers;
    private final ParamMap queryParams;
    private final ParamMap formParams;
    private boolean needCache;
    private boolean secure;
    private HttpBody body;
    private String cacheKey;

    /**
     * 请求消息
     *
     * @param method 请求方法
     * @param url 地址
     */
    public HttpRequest(HttpMethod method, String url) {
        this.method = method;
        this.url = url;
        this.context = new HttpContext();
        this.headers = new ArrayList<>();
        this.queryParams = new ParamMap(this.context.getCharset());
        this.formParams = new ParamMap(this.context.getCharset());
        this.secure = url != null && StringUtils.toLowerCaseLocale(url).startsWith("https");

        // 默认建立完请求后关闭连接
        headers.add(new HttpHeader("Connection", "Close"));
    }

    /**
     * @return 请求方法
     */
    public HttpMethod getMethod() {
        return method;
    }

    /**
     * @return 请求地址
     */
    public String getUrl() {
        return url;
    }

    /**
     * @return HTTP上下文
     */
    public HttpContext getContext() {
        return context;
    }

    /**
     * @return headers
     */
    public List<HttpHeader> getHeaders() {
        // Returns the live list, so changes made by callers alter the request's headers.
        return headers;
    }

    /**
     * @return 请求参数
     */
    public ParamMap getQueryParams() {
        return queryParams;
    }

    /**
     * @return Form参数
     */
    public ParamMap getFormParams() {
        return formParams;
    }

    /**
     * @return 请求体
     */
    public HttpBody getBody() {
        return body;
    }

    /**
     * @param body 请求体
     */
    public void setBody(HttpBody body) {
        this.body = body;
    }

    /**
     * 增加HTTP头
     *
     * @param name name
     * @param value value
     * @return HttpRequest
     */
    public HttpRequest addHeader(String name, String value) {
        // Duplicates are kept. Adding another Connection header yields two entries next to the
        // default one.
        headers.add(new HttpHeader(name, value));
        return this;
    }

    /**
     * see {@link #putQueryParam(String, String, boolean)}
     *
     * @param name name
     * @param value value
     * @return HttpRequest
     */
    public HttpRequest addQueryParam(String name, String value) {
        // Always appends, even when the name is already present.
        return putQueryParam(name, value, false);
    }

    /**
     * 增加请求参数
     *
     * @param name name
     * @param value value
     * @param addIfAbsent addIfAbsent
     * @return HttpRequest
     */
    public HttpRequest putQueryParam(String name, String value, boolean addIfAbsent) {
        queryParams.put(name, value, addIfAbsent);
        return this;
    }

    /**
     * 增加表单参数, 首个参数时设置Content-Type为表单模式(application/x-www-form-urlencoded)
     *
     * @param name name
     * @param value value
     * @return HttpRequest
     */
    public HttpRequest addFormParam(String name, String value) {
        // Content-Type is set only for the first form parameter. This overwrites a type set
        // earlier, but not one set after.
        if (formParams.isEmpty()) {
            context.setContentType("application/x-www-form-urlencoded");
        }

        formParams.add(name, value);
        return this;
    }

    /**
     * whether the response is answered from and saved to the cache
     *
     * @return true/false
     */
    public boolean isNeedCache() {
        return needCache;
    }

    /**
     * needCache
     *
     * @param needCache boolean
     */
    public void setNeedCache(boolean needCache) {
        this.needCache = needCache;
    }

    /**
     * whether the cache file is encrypted
     *
     * @return boolean
     */
    public boolean isNeedEncryptCache() {
        return this.needEncryptCache;
    }

    /**
     * setNeedEncryptCache
     *
     * @param needEncryptCache boolean
     */
    public void setNeedEncryptCache(boolean needEncryptCache) {
        this.needEncryptCache = needEncryptCache;
    }

    /**
     * Determine whether SSL
     *
     * @return true/false
     */
    public boolean isSecure() {
        return secure;
    }

    /**
     * @return the encoded cache key
     */
    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * @param cacheKey cache key
     */
    public void setCacheKey(String cacheKey) {
        // The encoded form of the argument is stored, so the getter never returns the raw value
        // passed in.
        this.cacheKey = UrlEncoder.getInstance().encode(cacheKey);
    }
}
