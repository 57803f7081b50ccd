/*
 * Provides one shared, process-wide thread pool sized from the processor count, and a submit
 * method that drops null or rejected tasks with a log entry instead of throwing.
 */
package com.huawei.hvi.ability.util;

import com.huawei.hvi.ability.component.logging.HviLogger;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtils {
    public static final ThreadPoolExecutor EXECUTOR;

    public static final int CORE_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Core threads are the processor count minus one, held between 2 and 4: 8 processors give 4, 4
     * give 3, and 2 give 2.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CORE_COUNT - 1, 4));
    /**
     * For example, 8 processors allow 17 threads.
     */
    public static final int MAX_POOL_SIZE = CORE_COUNT * 2 + 1;
    private static final int KEEP_ALIVE = 30;
    private static final String TAG = "ThreadPoolUtil";

    static {
        EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    /**
     * submit task
     *
     * @param task - runnable
     */
    public static void submit(Runnable task) {
        if (task == null) {
            HviLogger.error(TAG, "submit: Task is null!");
            return;
        }

        Future<?> future;
        try {
            future = EXECUTOR.submit(task);
        } catch (RejectedExecutionException e) {
            HviLogger.error(TAG, "submit: Task is rejected!");
            return;
        }

        // The future is not kept, so the task's result and any exception it throws never reach the
        // caller; this check only logs.
        if (future.isCancelled()) {
            HviLogger.warn(TAG, "submit task,  Future is cancelled");
        }
    }
}
