/*
 * Process-wide relay between the pay activities and the active BasePayTask: the task registers its
 * Handler, the activity posts result messages, and messages are dropped while no handler is
 * registered. Every read and write of the single handler slot happens under one lock.
 */
package com.huawei.hvi.logic.impl.pay;

import android.os.Handler;
import android.os.Message;

import com.huawei.hvi.ability.component.logging.HviLogger;

/**
 * pay result handler
 */
final class PayResultHandler
{
    private static final PayResultHandler instance;

    static
    {
        instance = new PayResultHandler();
    }

    private final Object lock = new Object();

    /**
     * Holds at most one handler; setHandler overwrites it, so only the most recently registered
     * task receives results.
     */
    private Handler handler;

    private PayResultHandler()
    {
    }

    public static PayResultHandler getInstance()
    {
        return instance;
    }

    public void setHandler(Handler handler)
    {
        synchronized (lock)
        {
            this.handler = handler;
        }
    }

    public void removeHandler(Handler handler)
    {
        synchronized (lock)
        {
            // Clearing only on an exact match keeps a task that finishes late from unregistering a
            // newer task's handler.
            if (this.handler != handler)
            {
                HviLogger.info("PayResultHandler", "unRegister ignored, handler is not the same.");
            }
            else
            {
                this.handler = null;
            }
        }
    }

    public void sendResult(int what)
    {
        synchronized (lock)
        {
            // With no registered handler the result is discarded, for example after the task has
            // already reported and unregistered.
            if (handler != null)
            {
                Message msg = handler.obtainMessage();
                msg.what = what;
                handler.sendMessage(msg);
            }
        }
    }

    public void sendResultWithData(int what, int errorCode, Object obj)
    {
        synchronized (lock)
        {
            if (handler != null)
            {
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.arg1 = errorCode;
                msg.obj = obj;
                handler.sendMessage(msg);
            }
        }
    }
}
