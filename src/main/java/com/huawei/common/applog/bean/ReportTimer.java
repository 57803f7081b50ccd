/*
 * Process-wide slot for one java.util.Timer that callers set and read, and stop through cancel.
 * cancel holds a static lock, stops the timer and clears the slot. With the slot empty it does
 * nothing, so repeated calls are harmless.
 */
package com.huawei.common.applog.bean;

import com.huawei.phoneserviceuni.common.util.Logger;

import java.util.Timer;

public final class ReportTimer {

    // singleton, static final INSTANCE
    private final static ReportTimer INSTANCE = new ReportTimer();

    private static final Object lock = new Object();

    private Timer timer = null;

    private ReportTimer() {
    }

    public static ReportTimer getInstance() {
        return INSTANCE;
    }


    public static void init(){

    }
    
    public Timer getTimer() {
        return timer;
    }

    public void setTimer(Timer timer) {
        this.timer = timer;
    }

    public void cancel() {
        synchronized (lock) {
            if (timer != null) {
                Logger.error("ReportApi", "Timer cancel");
                timer.cancel();
                timer = null;
            }
        }
    }

}
