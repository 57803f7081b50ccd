/*
 * Process-wide singleton that sits between HTTP callers and an optional HttpInterceptor.
 * doIntercept records which processor waits for an event, then hands the event to the interceptor
 * with this helper as the processor. The interceptor reports back through onComplete or onError,
 * which remove the entry and forward the result to the recorded processor, or to every pending
 * processor when the event is null. isIntercept lets a caller ask the interceptor first. The do*
 * methods forward request lifecycle and failure notices to an optional HttpInterceptMonitor and
 * only log when none is set.
 */
package com.huawei.hvi.ability.component.http.accessor.intercept;

import com.huawei.hvi.ability.component.exception.AbortRuntimeException;
import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.exception.SessionExpiredException;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.logging.HviLogger;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLProtocolException;

/**
 * http拦截事件辅助
 */
public final class HttpInterceptHelper implements HttpInterceptProcessor {
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final HttpInterceptHelper instance = new HttpInterceptHelper();

    /**
     * Guards only the processors map; interceptor and httpMonitor are read without it.
     */
    private final Object lock = new Object();

    /**
     * Holds one pending processor per event, using HttpEvent equality; putting the same event
     * again replaces the earlier processor, which then receives no callback.
     */
    private Map<HttpEvent, HttpInterceptProcessor> processors = new HashMap<HttpEvent, HttpInterceptProcessor>();

    /**
     * Null means nothing is intercepted: isIntercept returns false and doIntercept only logs.
     */
    private HttpInterceptor interceptor;

    private HttpInterceptMonitor httpMonitor;

    /**
     * 构造函数
     *
     */
    private HttpInterceptHelper() {

    }

    /**
     * @return HttpInterceptHelper
     */
    public static HttpInterceptHelper getInstance() {
        return instance;
    }

    /**
     * 是否拦截对应事件
     *
     * @param event 事件
     * @return 是否拦截
     */
    public boolean isIntercept(HttpEvent event) {
        boolean isIntercept = false;

        if (event == null) {
            HviLogger.warn("HttpInterceptHelper", "isIntercept, invalid event, it is null...");
        } else if (interceptor == null) {
            HviLogger.info("HttpInterceptHelper", "isIntercept, no http interceptor, continue to send http request.");
        } else {
            isIntercept = interceptor.shouldIntercept(event);
        }

        return isIntercept;
    }

    /**
     * 执行拦截
     *
     * @param httpProcessor http请求处理接口
     * @param event         事件
     */
    public void doIntercept(HttpInterceptProcessor httpProcessor, HttpEvent event) {
        // On any of these early exits nothing is registered, so no onComplete or onError follows
        // for this event.
        if (httpProcessor == null) {
            HviLogger.warn("HttpInterceptHelper", "doIntercept, invalid httpProcessor, it is null...");
        } else if (event == null) {
            HviLogger.warn("HttpInterceptHelper", "doIntercept, invalid event, it is null...");
        } else if (interceptor == null) {
            HviLogger.info("HttpInterceptHelper", "doIntercept, no http interceptor, continue to send http request.");
        } else {
            // The processor is stored before intercept is called, so a callback that the
            // interceptor makes at once on this thread already finds it.
            synchronized (lock) {
                processors.put(event, httpProcessor);
            }
            // Passes this helper, not httpProcessor, to the interceptor, so every result comes
            // back through onComplete or onError below.
            interceptor.intercept(this, event);
        }
    }

    /**
     * 删除拦截事件
     *
     * @param event 事件
     */
    public void removeIntercept(HttpEvent event) {
        // Drops the pending processor without notifying it, then lets the interceptor release the
        // event; a null event is ignored.
        if (event != null) {
            synchronized (lock) {
                processors.remove(event);
            }

            if (interceptor != null) {
                interceptor.release(event);
            }
        }
    }

    /**
     * 设置http拦截处理类
     *
     * @param value HttpInterceptor
     */
    public void setInterceptor(HttpInterceptor value) {
        // Swapping the interceptor leaves already pending processors in the map until a callback
        // or removeIntercept clears them.
        interceptor = value;
    }

    /**
     * 执行http请求开始事件
     *
     * @param httpContext http上下文
     */
    public void doHttpStart(HttpContext httpContext) {
        // As in every do* hook below, a missing monitor is only logged and the notice is dropped.
        if (httpMonitor == null) {
            HviLogger.info("HttpInterceptHelper", "doHttpStart, httpMonitor is null.");
        } else {
            httpMonitor.onStart(httpContext);
        }
    }

    /**
     * 执行http请求结束事件
     *
     * @param httpContext http上下文
     */
    public void doHttpFinish(HttpContext httpContext) {
        if (httpMonitor == null) {
            HviLogger.info("HttpInterceptHelper", "doHttpFinish, httpMonitor is null.");
        } else {
            httpMonitor.onFinish(httpContext);
        }
    }

    /**
     * 执行http时异常
     *
     * @param httpContext httpContext
     * @param throwable   Throwable实例
     */
    public void doThrowable(HttpContext httpContext, Throwable throwable) {
        if (httpMonitor == null) {
            HviLogger.info("HttpInterceptHelper", "doThrowable, httpMonitor is null.");
        } else {
            httpMonitor.onThrowable(httpContext, throwable);
        }
    }

    /**
     * 执行http超时事件
     *
     * @param httpContext http上下文
     * @param exception   异常类
     */
    public void doHttpTimeOut(HttpContext httpContext, SocketTimeoutException exception) {
        if (httpMonitor == null) {
            HviLogger.info("HttpInterceptHelper", "doHttpTimeOut, httpMonitor is null.");
        } else {
            httpMonitor.onTimeout(httpContext, exception);
        }
    }

    /**
     * 参数异常
     *
     * @param httpContext http上下文
     * @param exception   异常类
     */
    public void doParameterException(HttpContext httpContext, ParameterException exception) {
        if (httpMonitor == null) {
            HviLogger.info("HttpInterceptHelper", "doParameterException, httpMonitor is null.");
        } else {
            httpMonitor.onParameterError(httpContext, exception);
        }
    }

    /**
     * 参数异常UI回调
     *
     * @param httpContext http上下文
     * @param exception   异常类
     */
    public void doParameterExceptionCallback(HttpContext httpContext, ParameterException exception) {
        if (httpMonitor == null) {
            HviLogger.info("HttpInterceptHelper", "doParameterException, httpMonitor is null.");
        } else {
            httpMonitor.onParameterErrorCallback(httpContext, exception);
        }
    }

    /**
     * http被中断
     *
     * @param httpContext http上下文
     * @param exception   异常类
     */
    public void doHttpAbort(HttpContext httpContext, AbortRuntimeException exception) {
        if (httpMonitor == null) {
            HviLogger.info("HttpInterceptHelper", "doHttpAbort, httpMonitor is null.");
        } else {
            httpMonitor.onAbort(httpContext, exception);
        }
    }

    /**
     * http返回空响应
     *
     * @param httpContext http上下文
     */
    public void doNullResponse(HttpContext httpContext) {
        if (httpMonitor == null) {
            HviLogger.info("HttpInterceptHelper", "doNullRsp, httpMonitor is null.");
        } else {
            httpMonitor.onNullResponse(httpContext);
        }
    }

    /**
     * SSL协议异常
     *
     * @param httpContext http上下文
     * @param exception   异常类
     */
    public void doSSLProtocolException(HttpContext httpContext, SSLProtocolException exception) {
        if (httpMonitor == null) {
            HviLogger.info("HttpInterceptHelper", "doSSLProtocolException, httpMonitor is null.");
        } else {
            httpMonitor.onSSLError(httpContext, exception);
        }
    }

    /**
     * session过期异常
     *
     * @param httpContext http上下文
     * @param exception   异常类
     */
    public void doSessionExpiredException(HttpContext httpContext, SessionExpiredException exception) {
        if (httpMonitor == null) {
            HviLogger.info("HttpInterceptHelper", "doSessionExpiredException, httpMonitor is null.");
        } else {
            httpMonitor.onSessionExpired(httpContext, exception);
        }
    }

    /**
     * IO异常
     *
     * @param httpContext http上下文
     * @param exception   异常类
     */
    public void doIOException(HttpContext httpContext, IOException exception) {
        if (httpMonitor == null) {
            HviLogger.info("HttpInterceptHelper", "doIOException, httpMonitor is null.");
        } else {
            httpMonitor.onIOError(httpContext, exception);
        }
    }

    /**
     * 异常处理
     *
     * @param httpContext http上下文
     * @param exception   异常类
     */
    public void doException(HttpContext httpContext, Exception exception) {
        if (httpMonitor == null) {
            HviLogger.info("HttpInterceptHelper", "doException, httpMonitor is null.");
        } else {
            // Catch-all hook for exceptions that have no dedicated do* method; the helper does not
            // inspect the type, so the caller picks the hook.
            httpMonitor.onException(httpContext, exception);
        }
    }

    @Override
    public void onComplete(HttpEvent event) {

        // A null event is the signal to complete every pending request at once.
        if (event == null) {
            cancelAll();
        } else {
            HttpInterceptProcessor httpProcessor = null;
            // Lookup and removal happen under one lock, so when two callbacks race for the same
            // event only one gets the processor and it is notified once.
            synchronized (lock) {
                httpProcessor = processors.get(event);
                processors.remove(event);
            }
            // An event with no entry, such as one already removed by removeIntercept, is ignored.
            if (httpProcessor != null) {
                httpProcessor.onComplete(event);
            }
        }
    }

    @Override
    public void onError(HttpEvent event, int errCode, String errInfo) {
        // Works like onComplete, but a null event fails every pending request with the given code
        // and text.
        if (event == null) {
            failAll(errCode, errInfo);
        } else {
            HttpInterceptProcessor httpProcessor = null;
            synchronized (lock) {
                httpProcessor = processors.get(event);
                processors.remove(event);
            }
            if (httpProcessor != null) {
                httpProcessor.onError(event, errCode, errInfo);
            }
        }
    }

    /**
     * 通知所有请求完成
     */
    private void cancelAll() {
        Set<Map.Entry<HttpEvent, HttpInterceptProcessor>> set = null;
        synchronized (lock) {
            // The map is copied and cleared under the lock, and the processors run outside it, so
            // the lock is not held during callbacks and a processor that registers or removes
            // events does not change the set being looped over.
            set = new HashMap<HttpEvent, HttpInterceptProcessor>(processors).entrySet();
            processors.clear();
        }

        // Each entry pending at the time of the copy gets exactly one onComplete; entries added
        // during the loop wait for a later callback.
        for (Map.Entry<HttpEvent, HttpInterceptProcessor> entry : set) {
            HttpEvent event = entry.getKey();
            HttpInterceptProcessor processor = entry.getValue();
            processor.onComplete(event);
        }
    }

    /**
     * 失败所有请求
     *
     * @param errCode 错误码
     * @param errInfo 错误信息
     */
    private void failAll(int errCode, String errInfo) {
        Set<Map.Entry<HttpEvent, HttpInterceptProcessor>> set = null;
        synchronized (lock) {
            // Copied and cleared under the lock for the same reasons as in cancelAll.
            set = new HashMap<HttpEvent, HttpInterceptProcessor>(processors).entrySet();
            processors.clear();
        }

        for (Map.Entry<HttpEvent, HttpInterceptProcessor> entry : set) {
            HttpEvent event = entry.getKey();
            HttpInterceptProcessor processor = entry.getValue();
            // Every copied processor gets the same errCode and errInfo.
            processor.onError(event, errCode, errInfo);
        }
    }
}
