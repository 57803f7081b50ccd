package com.huawei.hvi.ability.component.http.accessor.intercept;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;

/**
 * http请求拦截处理类
 */
public interface HttpInterceptor
{
    /**
     * 是否拦截对应事件
     *
     * @param event 事件描述
     * @return 是否拦截
     */
    boolean shouldIntercept(HttpEvent event);

    /**
     * 执行拦截事件
     *
     * @param processor 拦截器
     * @param event     事件描述
     */
    void intercept(HttpInterceptProcessor processor, HttpEvent event);

    /**
     * 释放拦截对应事件
     *
     * @param event 拦截事件
     */
    void release(HttpEvent event);
}
