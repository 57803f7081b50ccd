package com.huawei.phoneserviceuni.common.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.common.applog.AppLogApi;
import com.huawei.feedback.bean.MetadataBundle;
import com.huawei.phoneserviceuni.common.LogSink;
import com.huawei.phoneserviceuni.common.LogSinkRegistry;

/**
 * 用于打印控制台日志
 */
public class Logger {
    /*
     * 默认日志标记
     */
    private static final String TAG = "Hicare";

    /**
     * ro.config.hw_log
     */
    private static boolean hwLogEnabled = false;
    /**
     * ro.config.hw_module_log
     */
    private static boolean moduleLogEnabled = false;
    /**
     * ro.debuggable
     */
    private static boolean debuggable = false;
    /*
     * info logging
     */
    private static boolean infoEnabled = false;

    /*
     * verbose and debug logging
     */
    private static boolean debugEnabled = false;

    static {
        // These flags are read once when the class loads, so property changes take effect only
        // after the process restarts. If a lookup fails, SystemProps reports it through
        // Logger.error during this class's own initialization. That works only because error does
        // not read these flags.
        hwLogEnabled = SystemProps.getProperty("ro.config.hw_log", "false").equals("true");
        moduleLogEnabled = SystemProps.getProperty("ro.config.hw_module_log", "false").equals("true");
        debuggable = SystemProps.getBooleanProperty("ro.debuggable", false);

        // Verbose and debug need either hw_log, or module logging with the fixed tag "Hicare"
        // loggable at DEBUG. The caller's tag is never checked.
        debugEnabled = (hwLogEnabled || (moduleLogEnabled && Log.isLoggable(TAG, Log.DEBUG)));
        // Info is driven by ro.debuggable rather than hw_log, so a build can show debug output
        // without info, or the reverse.
        infoEnabled = (debuggable || (moduleLogEnabled && Log.isLoggable(TAG, Log.INFO)));
    }


    /*
     * Send a verbose log message.
     */
    public static void verbose(String tag, String msg) {
        // Null tag or message drops the call entirely. Neither the console nor the sink receives
        // it.
        if (tag == null || msg == null) {
            return;
        }

        if (debugEnabled) {
            Log.v(tag, msg);
        }
        // The registered sink receives every message whatever the console flags say. A null sink
        // just skips this step.
        final LogSink logSink = LogSinkRegistry.INSTANCE.getLogSinkOrNull();
        if (logSink != null) {
            logSink.verbose(tag, msg);
        }
    }

    /*
     * Send a debug log message.
     */
    public static void debug(String tag, String msg) {
        if (tag == null || msg == null) {
            return;
        }

        if (debugEnabled) {
            Log.d(tag, msg);
        }
        final LogSink logSink = LogSinkRegistry.INSTANCE.getLogSinkOrNull();
        if (logSink != null) {
            logSink.debug(tag, msg);
        }
    }

    /*
     * Send an info log message.
     */
    public static void info(String tag, String msg) {
        if (tag == null || msg == null) {
            return;
        }

        if (infoEnabled) {
            Log.i(tag, msg);
        }
        final LogSink logSink = LogSinkRegistry.INSTANCE.getLogSinkOrNull();
        if (logSink != null) {
            logSink.info(tag, msg);
        }
    }

    /*
     * Send a warning log message.
     */
    public static void warn(String tag, String msg) {
        if (tag == null || msg == null) {
            return;
        }

        // Warn and error always reach the console. No flag gates them.
        Log.w(tag, msg);
        final LogSink logSink = LogSinkRegistry.INSTANCE.getLogSinkOrNull();
        if (logSink != null) {
            logSink.warn(tag, msg);
        }
    }

    /*
     * Send an error log message.
     */
    public static void error(String tag, String msg) {
        if (tag == null || msg == null) {
            return;
        }

        Log.e(tag, msg);
        final LogSink logSink = LogSinkRegistry.INSTANCE.getLogSinkOrNull();
        if (logSink != null) {
            logSink.error(tag, msg);
        }
    }


    /*
     * Send an error log message.
     */
    public static void errorWithMetadata(String tag,int eventId, MetadataBundle metadata, Boolean isImportant, String eventDescription, Context context) {
        if (tag == null || eventDescription == null) {
            return;
        }
        Log.e(tag, eventDescription);
        // The event reaches AppLogApi only when metadata is non-null. The eventId is passed as its
        // decimal string, e.g. 42 becomes "42".
        if (metadata != null) {
            Bundle summaryBundle = new Bundle();
            summaryBundle.putString("MetaData", metadata.toString());
            AppLogApi.e(tag, String.valueOf(eventId), summaryBundle, isImportant, eventDescription, context);
        }
    }

    /**
     * Only the message is logged, without a stack trace. An exception with a null message produces
     * no output.
     */
    public static void logException(Exception e, String tagName){
        if (e == null || e.getMessage() == null) {
            return;
        }
        Log.e(tagName,e.getMessage());
    }

}
