package com.huawei.hvi.request.api.base;

import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.http.accessor.Converter;

import java.io.IOException;

/**
 * 请求转换器基类: turns an event into the request to send and a reply body into a response.
 *
 * <p>A subclass builds its request either in convert or in buildHttpRequest, and parses a reply in
 * parseResponse; convertResponse hands the reply on through fetchResponse and parseResponseBody.
 *
 * @param <E> 内部事件
 * @param <R> 内部响应
 * @param <OE> 外部请求
 * @param <OR> 外部应答
 */
public abstract class RequestConverter<E, R, OE, OR> implements Converter<E, R, OE, OR> {
    @SuppressWarnings("unchecked")
    @Override
    public OE convertRequest(E event) throws IOException, ParameterException {
        return (OE) convert(event);
    }

    /**
     * 构造请求
     *
     * @param event 事件
     * @return 请求
     * @throws IOException IO异常
     * @throws ParameterException 参数异常
     */
    public Object convert(E event) throws IOException, ParameterException {
        return buildHttpRequest(event);
    }

    /**
     * 构造HTTP请求, for subclasses that do not override convert.
     *
     * @param event 事件
     * @return 请求
     * @throws IOException IO异常
     * @throws ParameterException 参数异常
     */
    public OE buildHttpRequest(E event) throws IOException, ParameterException {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " builds no http request");
    }

    @Override
    public R convertResponse(OR content) throws IOException {
        return fetchResponse(content);
    }

    /**
     * 获取应答
     *
     * @param content 应答内容
     * @return 响应
     * @throws IOException IO异常
     */
    public R fetchResponse(OR content) throws IOException {
        return parseResponseBody(content == null ? null : content.toString());
    }

    /**
     * 解析应答体
     *
     * @param body 应答体
     * @return 响应
     * @throws IOException IO异常
     */
    public R parseResponseBody(String body) throws IOException {
        return parseResponse(body);
    }

    /**
     * 解析应答
     *
     * @param content 应答内容
     * @return 响应
     * @throws IOException IO异常
     */
    protected abstract R parseResponse(String content) throws IOException;
}
