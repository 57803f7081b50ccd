/*
 * Keeps one process-wide, bounded thread pool for background tasks. getInstance builds the
 * executor on first use, and again after a shutdown, while holding a lock on the singleton.
 * execute passes tasks to whichever executor is current, so getInstance must run before execute
 * does any work. The work queue and rejection policy are fields of the singleton, so each rebuilt
 * executor shares them.
 */
package com.huawei.phoneserviceuni.common.threadpool;

import com.huawei.phoneserviceuni.common.util.Logger;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * thread pool manager class.
 *
 */
public final class ThreadPoolManager {

    /**
     * tag of log.
     */
    private static final String LOG_TAG = "ThreadPoolManager";

    /**
     * max size of thread.
     */
    private static int MAX_POOL_SIZE = 5;

    /**
     * core size of thread.
     */
    private static int CORE_POOL_SIZE = 2;

    /**
     * survival time of thread.
     */
    private static int KEEP_ALIVE_SECONDS = 3600;

    /**
     * survival unit of thread.
     */
    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;

    /**
     * queue length of task.
     */
    private static int QUEUE_CAPACITY = (CORE_POOL_SIZE + MAX_POOL_SIZE) / 2;

    /**
     * the instance of ThreadPoolManager.
     */
    private static ThreadPoolManager INSTANCE = new ThreadPoolManager();

    /**
     * Volatile so that execute, which reads it without the lock, sees an executor published by
     * getInstance on another thread.
     */
    private volatile ThreadPoolExecutor executor = null;

    private RejectedExecutionHandler rejectedHandler = new ThreadPoolExecutor.DiscardOldestPolicy();

    /**
     * Holds (2 + 5) / 2 = 3 waiting tasks. Once 5 threads are busy and 3 tasks wait, the
     * discard-oldest handler drops the oldest queued task to admit the new one.
     */
    private BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(QUEUE_CAPACITY);

    private ThreadPoolManager() {

    }

    /**
     * get the instance of thread pool.
     */
    public static ThreadPoolManager getInstance() {
        synchronized (INSTANCE) {
            if (INSTANCE.executor == null || INSTANCE.executor.isShutdown()) {
                try {
                    INSTANCE.executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                            KEEP_ALIVE_SECONDS, KEEP_ALIVE_UNIT, INSTANCE.workQueue, INSTANCE.rejectedHandler);
                } catch (IllegalArgumentException e) {
                    // The error is only logged and the instance is still returned, so execute
                    // keeps using the previous executor or none.
                    Logger.logException(e, LOG_TAG);
                }
            }
            return INSTANCE;
        }
    }

    /**
     * start to do task.
     */
    public void execute(Runnable runnable) {
        // A null task or a missing executor is dropped silently instead of raising an error.
        if (executor == null || runnable == null) {
            return;
        }
        try {
            executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            Logger.logException(e, LOG_TAG);
        }
    }

}
