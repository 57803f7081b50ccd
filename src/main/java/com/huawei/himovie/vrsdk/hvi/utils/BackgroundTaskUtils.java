/*
 * Runs posted Runnables on one shared background HandlerThread that starts when the class loads,
 * so tasks run one at a time in the order they were posted.
 */
package com.huawei.himovie.vrsdk.hvi.utils;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundTaskUtils {
    private static final HandlerThread backgroundThread = new HandlerThread("BackgroundTaskUtils");

    private static final Handler backgroundHandler;

    static {
        backgroundThread.start();
        if (backgroundThread.getLooper() != null) {
            backgroundHandler = new Handler(backgroundThread.getLooper());
        } else {
            // The fallback binds to the looper of the thread that first loaded the class, not to
            // the background thread.
            backgroundHandler = new Handler();
        }
    }

    public static void post(Runnable runnable) {
        backgroundHandler.post(runnable);
    }
}
