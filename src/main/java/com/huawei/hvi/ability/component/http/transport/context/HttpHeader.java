/*
 * Immutable name and value pair for one request header; both are stored exactly as given, null
 * included.
 */
package com.huawei.hvi.ability.component.http.transport.context;

/**
 * HTTP请求头
 *
 */
public class HttpHeader {
    private final String name;

    private final String value;

    /**
     * @param name 头名称
     * @param value 头的值
     */
    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
