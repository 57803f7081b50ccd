package com.huawei.hvi.ability.component.http.transport;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * HTTP响应解析器
 *
 * @param <T> 解析结果类型
 */
public interface ResponseParser<T> {
    /**
     * 收到响应头
     *
     * @param code 状态码
     * @param headers 响应头
     */
    void onResponseHeaders(int code, Map<String, List<String>> headers);

    /**
     * 解析响应体
     *
     * @param context 请求上下文
     * @param input 响应流
     * @param encoding 响应编码
     * @return 解析结果
     * @throws IOException 读取失败
     */
    T parse(RequestContext context, InputStream input, String encoding) throws IOException;
}
