/*
 * A Handler bound to the main looper that also declares onProcess; onProcess runs on whichever
 * thread calls it directly.
 */
package com.huawei.himovie.vrsdk.hvi.playrecord.callback;

import android.os.Handler;
import android.os.Looper;

/**
 * 绑定主线程Looper的结果回调
 */
public abstract class MainThreadCallback<T> extends Handler {
    public MainThreadCallback() {
        super(Looper.getMainLooper());
    }

    /**
     * callback
     * @param result result
     */
    public abstract void onProcess(T result);
}
