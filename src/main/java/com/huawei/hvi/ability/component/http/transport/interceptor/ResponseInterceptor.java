package com.huawei.hvi.ability.component.http.transport.interceptor;

import com.huawei.hvi.ability.component.http.transport.RequestContext;
import com.huawei.hvi.ability.component.http.transport.ResponseParser;

/**
 * 响应解析成功后的拦截器
 *
 */
public interface ResponseInterceptor {
    /**
     * @param parser 完成解析的解析器
     * @param context 请求上下文
     */
    void intercept(ResponseParser<?> parser, RequestContext context);
}
