/*
 * Lists the supported request methods; each constant's name is the token used in the request line.
 */
package com.huawei.hvi.ability.component.http.transport.constants;

/**
 * HTTP请求方法, 名称即为请求行中的方法名
 *
 */
public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    HEAD
}
