/*
 * Lazily created shared executor. The first getInstance call builds the one instance, which logs
 * and creates a cached thread pool, and execute passes each runnable to that pool. A cached pool
 * reuses idle threads and otherwise starts new ones, so tasks do not wait behind each other.
 */
package com.huawei.common.applog.bean;

import com.huawei.phoneserviceuni.common.util.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ReportThreadPool {
    private static final String TAG = "ReportApiThreadPoolManager";

    private static ReportThreadPool instance = null;

    private ExecutorService executor = null;

    private ReportThreadPool() {
        Logger.error(TAG, TAG + " init!");
        executor = Executors.newCachedThreadPool();
    }

    // static synchronized, safe singleton
    public static synchronized ReportThreadPool getInstance() {
        if (instance == null) {
            instance = new ReportThreadPool();
        }
        return instance;
    }

    // execute runnable for thread pool
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
