package com.huawei.hvi.ability.component.http.accessor.intercept;

import com.huawei.hvi.ability.component.exception.AbortRuntimeException;
import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.exception.SessionExpiredException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLProtocolException;

/**
 * http监控接口类
 */
public interface HttpInterceptMonitor {
    /**
     * http开始事件执行
     *
     * @param httpContext http上下文
     */
    void onStart(HttpContext httpContext);

    /**
     * http被中断事件执行
     *
     * @param httpContext http上下文
     * @param exception   异常类
     */
    void onAbort(HttpContext httpContext, AbortRuntimeException exception);

    /**
     * 参数异常
     *
     * @param httpContext http上下文
     * @param exception   异常类
     */
    void onParameterError(HttpContext httpContext, ParameterException exception);

    /**
     * session过期异常
     *
     * @param httpContext http上下文
     * @param exception   异常类
     */
    void onSessionExpired(HttpContext httpContext, SessionExpiredException exception);

    /**
     * IO异常
     *
     * @param httpContext http上下文
     * @param exception   异常类
     */
    void onIOError(HttpContext httpContext, IOException exception);

    /**
     * 异常处理
     *
     * @param httpContext http上下文
     * @param exception   异常类
     */
    void onException(HttpContext httpContext, Exception exception);

    /**
     * http处理异常时
     *
     * @param httpContext http上下文
     * @param throwable   Throwable实例
     */
    void onThrowable(HttpContext httpContext, Throwable throwable);

    /**
     * http超时事件
     *
     * @param httpContext http上下文
     * @param exception   异常类
     */
    void onTimeout(HttpContext httpContext, SocketTimeoutException exception);

    /**
     * ssl异常
     *
     * @param httpContext http上下文
     * @param exception   异常类
     */
    void onSSLError(HttpContext httpContext, SSLProtocolException exception);

    /**
     * http结束事件
     *
     * @param httpContext http上下文
     */
    void onFinish(HttpContext httpContext);

    /**
     * 参数异常UI回调
     *
     * @param httpContext http上下文
     * @param exception   异常类
     */
    void onParameterErrorCallback(HttpContext httpContext, ParameterException exception);

    /**
     * http返回空响应
     *
     * @param httpContext http上下文
     */
    void onNullResponse(HttpContext httpContext);

}
