/*
 * Runs one HttpEvent through a RequestHandler on a worker thread and reports the outcome to a
 * ResponsePoster, either as a response or as an integer error code. execute validates the inputs,
 * refuses non-cache requests while the network is down, and records the accessor in a static map
 * keyed by event ID. It then either submits itself directly or hands control to
 * HttpInterceptHelper, which resumes it through onComplete or ends it through onError. run calls
 * the handler, maps each exception type to an interceptor hook and a code, and in its finally
 * block unregisters the event and fires the finish hook. The static abort uses that map to flag
 * the handler's MessageContext.
 */
package com.huawei.hvi.ability.component.http.accessor;

import android.os.Process;

import com.huawei.hvi.ability.component.exception.AbortRuntimeException;
import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.exception.SessionExpiredException;
import com.huawei.hvi.ability.component.exception.SpecParameterException;
import com.huawei.hvi.ability.component.http.accessor.intercept.HttpContext;
import com.huawei.hvi.ability.component.http.accessor.intercept.HttpInterceptHelper;
import com.huawei.hvi.ability.component.http.accessor.intercept.HttpInterceptProcessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.ThreadPoolUtils;
import com.huawei.hvi.ability.util.network.NetworkStartup;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Http Pooled Accessor class used to submit requests to the thread pool. This class mainly implements the multiplexing
 * of threads.
 */
public class PooledAccessor<E extends HttpEvent, R extends HttpResponse> implements HttpInterceptProcessor, Runnable {
    /**
     * Default pool when no custom executor is set. With an unbounded queue, tasks wait in the
     * queue once the core threads are busy rather than growing the pool toward its maximum; idle
     * non-core threads expire after 10 seconds.
     */
    public static final ThreadPoolExecutor primaryPool = new ThreadPoolExecutor(
            ThreadPoolUtils.CORE_POOL_SIZE, ThreadPoolUtils.MAX_POOL_SIZE,
            10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public static final ThreadPoolExecutor secondaryPool = new ThreadPoolExecutor(
            ThreadPoolUtils.CORE_POOL_SIZE, ThreadPoolUtils.MAX_POOL_SIZE,
            10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Pool with 2 core threads and a maximum of 4, using the same 10-second keep-alive and
     * unbounded queue as the pools above.
     */
    public static final ThreadPoolExecutor smallPool = new ThreadPoolExecutor(
            2, 4,
            10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Maps event ID to the accessor in flight so that abort can find it. An entry is added in
     * execute and removed in run's finally block, or when interception fails or the pool rejects
     * the task. A second request with the same event ID replaces the first one's entry.
     */
    private static final Map<String, PooledAccessor<?, ?>> runningRequests =
            Collections.synchronizedMap(new HashMap<String, PooledAccessor<?, ?>>());

    private E request;

    private RequestHandler<E, R> responseSource;

    /**
     * When set, replaces primaryPool for this accessor's task in submitTask.
     */
    private ExecutorService customExecutor;

    /**
     * When true, run raises the worker thread to foreground priority for the duration of the
     * request and restores it afterwards.
     */
    private boolean highPriority;

    private final ResponsePoster<E, R> listener;


    /**
     * Accessor object constructor.
     *
     * @param event Event information input by the caller, type E extends HttpEvent.
     * @param responseSource Handler that sends the request and produces the response.
     * @param callBack Result callback object registered to the caller.
     */
    public PooledAccessor(E event, RequestHandler<E, R> responseSource, ResponsePoster<E, R> callBack) {
        // No null checks here; execute rejects a null event, handler or callback before doing
        // anything else.
        request = event;
        this.responseSource = responseSource;
        listener = callBack;
    }

    /**
     * Set custom thread pool.
     *
     * @param executorService Custom thread pool objects.
     */
    public void setExecutorService(ExecutorService executorService) {
        customExecutor = executorService;
    }

    public void setHighPriority(boolean mHighPriority) {
        highPriority = mHighPriority;
    }

    /**
     * Submit HttpEvent networking request main entry function.
     */
    public void execute() {
        // With any of the three missing, the request is dropped silently: no callback is posted
        // and nothing is registered, so abort returns false for it.
        if (request == null || listener == null || responseSource == null) {
            HviLogger.warn("HttpClient", "event,callback or sender is null. This request will not submitted.");
            return;
        }
        // Cache requests (data-from value 1001) skip the connectivity check; any other request
        // posts -4 to the listener and is never registered.
        if (!NetworkStartup.isNetworkAvailable() && !isFromCache(request)) {
            HviLogger.warn("HttpClient", "net work is not conn!");
            listener.postEvent(request, -4);
            return;
        }
        // Registered before interception starts so that abort can also reach a request that is
        // still waiting in the interceptor chain.
        runningRequests.put(request.getEventID(), this);
        if (isFromCache(request)) {
            // 缓存请求,直接执行网络请求
            submitTask();
        } else if (HttpInterceptHelper.getInstance().isIntercept(request)) {
            // 拦截注册时才进入拦截逻辑
            HviLogger.debug("PooledAccessor", "http intercept start: " + request.getInterfaceName());
            // 进入拦截逻辑
            HttpInterceptHelper.getInstance().doIntercept(this, request);
        } else {
            // 无拦截逻辑，直接执行网络请求
            submitTask();
        }
    }

    /**
     * After the intercept processing is completed, continue to perform network requests.
     *
     * @param event Event information input by the caller.
     */
    @Override
    public void onComplete(HttpEvent event) {
        HviLogger.debug("PooledAccessor", "http intercept finish, request process success. ");
        // 拦截成功，执行网络请求
        submitTask();
    }

    @Override
    public void onError(HttpEvent httpEvent, int errorCode, String errorMsg) {
        HviLogger.warn("PooledAccessor", "http intercept finish, request process failed. "
                + "errorCode: " + errorCode
                + ", errorMsg: " + errorMsg);
        // 拦截回调错误, 结束请求
        runningRequests.remove(request.getEventID());
        // The interceptor's own error code and message are only logged; the listener always
        // receives code 1 here.
        listener.postEvent(request, 1);
    }


    /**
     * Submit request-handling tasks to the thread pool.
     */
    private void submitTask() {
        HviLogger.debug("PooledAccessor", "gotoSubmit");
        Future<?> future;
        // Example: if setExecutorService was never called, customExecutor is null and the task
        // goes to the shared primaryPool.
        ExecutorService executorService = customExecutor == null ? primaryPool : customExecutor;
        HviLogger.debug("PooledAccessor", "gotoSubmit is custom pool: " + (customExecutor == null));
        try {
            // The returned Future is not kept, so the task cannot be cancelled through it; abort
            // works through the MessageContext instead.
            future = executorService.submit(this);
            if (future.isCancelled()) {
                HviLogger.warn("PooledAccessor", "submit task,  Future is cancelled");
            }
        } catch (RejectedExecutionException e) {
            HviLogger.error("PooledAccessor", "gotoSubmit Rejected!");
            // On rejection run never executes, so its finally block cannot unregister the event;
            // the entry is removed here and -2 is posted.
            runningRequests.remove(request.getEventID());
            listener.postEvent(request, -2);
        }
    }

    private boolean isFromCache(HttpEvent request) {
        return request.getDataFrom() == 1001;
    }

    /**
     * Abort the request.
     *
     * @param eventId The request ID.
     * @return True if the abort flag was set on the request, false otherwise.
     */
    public static boolean abort(String eventId) {
        // Returns false both when the ID is unknown (never registered, or already finished) and
        // when the handler has no MessageContext.
        PooledAccessor<?, ?> pooledAccessor = runningRequests.get(eventId);
        if (null == pooledAccessor) {
            return false;
        }
        // Interception is dropped before the context check, so it is removed even when this method
        // ends up returning false.
        HttpInterceptHelper.getInstance().removeIntercept(pooledAccessor.request);

        RequestHandler<?, ?> requestHandler = pooledAccessor.responseSource;
        MessageContext context = requestHandler == null ? null : requestHandler.getMessageContext();
        if (null == context) {
            HviLogger.warn("HttpClient", "messageContext is null,abandon this abort.");
            HviLogger.info("PooledAccessor", "abandon abort event:" + eventId);
            return false;
        }

        // Only sets the flag on the handler's context; the worker thread is not interrupted and
        // the map entry stays until run finishes.
        context.setProperty("aborted", true);
        HviLogger.info("PooledAccessor", "success abort event:" + eventId);
        return true;
    }

    @Override
    public void run() {
        // Saved so that the pooled thread, which will run later tasks, gets its earlier priority
        // back in the finally block.
        int originalPriority = Process.getThreadPriority(Process.myTid());
        if (highPriority) {
            HviLogger.debug("PooledAccessor", "run isHighPriority is true");
            Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
        }
        HttpContext httpContext = new HttpContext();
        httpContext.setEvent(request);
        // All interceptor hooks in this run share this one HttpContext; it holds only the event
        // until the finally block fills in the response and message context.
        HttpInterceptHelper.getInstance().doHttpStart(httpContext);
        String eventID = request.getEventID();
        R response = null;
        try {
            response = responseSource.process(request);
            // onRequestFinished is reached only when process returns normally; any exception skips
            // it.
            final MessageContext context = responseSource.getMessageContext();
            if (context != null) {
                context.onRequestFinished();
            }
            if (response != null) {
                listener.postResult(request, response);
            } else {
                // A null response is treated as a failure: the null-response hook runs and the
                // listener gets -2 instead of a result.
                HviLogger.warn("HttpClient", "Inner response null " + eventID);
                //拦截器响应
                HttpInterceptHelper.getInstance().doNullResponse(httpContext);
                listener.postEvent(request, -2);
            }
        } catch (SpecParameterException e) {
            HviLogger.info("HttpClient", "SpecParameterException " + eventID, e);
            HttpInterceptHelper.getInstance().doParameterExceptionCallback(httpContext, e);
            // Unlike the other cases, the code posted here comes from the exception itself rather
            // than a fixed value.
            listener.postEvent(request, e.getCode());
        } catch (ParameterException e) {
            HviLogger.info("HttpClient", "ParameterException " + eventID, e);
            HttpInterceptHelper.getInstance().doParameterException(httpContext, e);
            listener.postEvent(request, 900012);
        } catch (AbortRuntimeException aborted) {
            // User abort
            HttpInterceptHelper.getInstance().doHttpAbort(httpContext, aborted);
            // An aborted request gets the abort hook but no listener callback at all.
            HviLogger.warn("HttpClient", "Http-AbortRuntimeException " + eventID + " aborted.");
        } catch (SocketTimeoutException timeOut) {
            // SocketTimeoutException and SSLProtocolException are IOExceptions, so they must be
            // caught before the general IOException handler to get their own hooks and codes
            // (900004 and 900000).
            HviLogger.info("HttpClient", "Http-TimeOutException " + eventID, timeOut);
            HttpInterceptHelper.getInstance().doHttpTimeOut(httpContext, timeOut);
            listener.postEvent(request, 900004);
        } catch (javax.net.ssl.SSLProtocolException handShakeError) {
            // https hand shake error
            HviLogger.info("HttpClient", "Https-SSLProtocolException " + eventID, handShakeError);
            HttpInterceptHelper.getInstance().doSSLProtocolException(httpContext, handShakeError);
            listener.postEvent(request, 900000);
        } catch (SessionExpiredException se) {
            HviLogger.info("HttpClient", "Http-SessionExpiredException " + eventID, se);
            HttpInterceptHelper.getInstance().doSessionExpiredException(httpContext, se);
            listener.postEvent(request, 900008);
        } catch (IOException e) {
            HviLogger.info("HttpClient", "Http-IOException " + eventID, e);
            HttpInterceptHelper.getInstance().doIOException(httpContext, e);
            listener.postEvent(request, 900000);
        } catch (Exception e) {
            // in case of some errors not detected
            HviLogger.info("HttpClient", "Http-Exception " + eventID, e);
            HttpInterceptHelper.getInstance().doException(httpContext, e);
            listener.postEvent(request, -2);
        } catch (Throwable t) {
            // Catches Errors as well, so an Error raised during processing is reported to the
            // listener as -2 instead of escaping to the pool thread.
            HviLogger.info("HttpClient", "Http-Throwable " + eventID, t);
            HttpInterceptHelper.getInstance().doThrowable(httpContext, t);
            listener.postEvent(request, -2);
        } finally {
            // Uses the ID read before processing, so the event is unregistered whether the request
            // succeeded, failed or was aborted.
            runningRequests.remove(eventID);
            //拦截器响应
            httpContext.initialize(request, response, responseSource.getMessageContext());
            // The context was just filled with the response, which is still null whenever process
            // threw or returned null, so finish hooks must cope with a missing response.
            HttpInterceptHelper.getInstance().doHttpFinish(httpContext);
            if (highPriority) {
                // Restored only when it was raised, leaving the thread's priority untouched
                // otherwise.
                Process.setThreadPriority(originalPriority);
            }
        }
    }
}
