package com.huawei.hvi.ability.component.http.transport.interceptor;

import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.http.transport.RequestContext;

/**
 * 请求发出前的拦截器
 *
 */
public interface RequestInterceptor {
    /**
     * @param request 将要发出的请求
     * @param context 请求上下文
     */
    void intercept(HttpRequest request, RequestContext context);
}
