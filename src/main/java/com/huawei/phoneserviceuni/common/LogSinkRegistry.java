/*
 * Keeps one shared Application and LogSink for the common module. The two throwing getters fail
 * until init has stored both values, while getLogSinkOrNull returns whatever is stored.
 */
package com.huawei.phoneserviceuni.common;

import android.app.Application;

/**
 * Holds the host Application and LogSink, set once through INSTANCE.init(app, logSink).
 */
public class LogSinkRegistry {
    public static final LogSinkRegistry INSTANCE = new LogSinkRegistry();

    private Application app = null;
    private LogSink logSink = null;

    public void init(Application app, LogSink logSink) {
        // Both arguments must be non-null; a later call replaces both stored values.
        if ((app == null) || (logSink == null)) {
            throw new IllegalArgumentException("Common module init param cannot be null!!");
        }
        this.app = app;
        this.logSink = logSink;
    }

    public Application getApplication() {
        if (app == null) {
            throw new IllegalArgumentException("Common module app has not inited !!");
        }
        return app;
    }


    public LogSink getLogSink() {
        if (logSink == null) {
            throw new IllegalArgumentException("Common module data has not inited !!");
        }
        return logSink;
    }
    /**
     * Returns null before init instead of throwing.
     */
    public LogSink getLogSinkOrNull() {
        return logSink;
    }
}
