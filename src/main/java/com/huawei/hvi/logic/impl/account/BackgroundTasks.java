package com.huawei.hvi.logic.impl.account;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Runs posted tasks one at a time, in order, on one HandlerThread that is started when the class
 * loads. If that thread yields no Looper, the Handler is built with new Handler() instead, which
 * binds it to the Looper of the thread that loaded the class.
 */
public class BackgroundTasks {
    private static final HandlerThread backgroundThread = new HandlerThread("BackgroundTaskUtils");

    private static final Handler handler;
    static {
        backgroundThread.start();

        Looper looper = backgroundThread.getLooper();
        if (looper != null) {
            handler = new Handler(backgroundThread.getLooper());
        } else {
            handler = new Handler();
        }
    }

    /**
     * Post tasks
     *
     * @param runnable Runable of post
     */
    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
