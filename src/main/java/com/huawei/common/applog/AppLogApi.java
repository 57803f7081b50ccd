/*
 * A logger that keeps its state in static fields: init sets the file, level and package name, and
 * e builds a message and passes it to write. write filters by level, stamps the time and hands the
 * appending to ReportThreadPool, so callers never wait on file I/O. Calls made before init are
 * dropped, because write returns while logFile is null. The static methods that change or use this
 * state are synchronized on the class, so background appends run one at a time.
 */
package com.huawei.common.applog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.common.applog.bean.ReportThreadPool;
import com.huawei.feedback.FeedbackConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app log: events are appended, in the background, to log/run_log/applog.log in the app's
 * files, which the feedback logs take along. Past 1 MB the file is moved to applog.log.bak.
 */
public final class AppLogApi {
    private static final String TAG = "AppLogApi";

    private static File logFile;

    private static int logLevel = Log.VERBOSE;

    /**
     * Filled by init only while it is still empty, so a name set by setMultiPackageName before
     * init is kept.
     */
    private static String packageName = "";

    private AppLogApi() {
    }

    /**
     * Settings of the app log.
     */
    public static class Param {
        private int logLevel;

        /**
         * Events below this android.util.Log level are not written; 0 writes all.
         */
        public Param setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }
    }

    public static synchronized void init(Context context, Param param) {
        logFile = new File(context.getFilesDir(), "log/run_log/applog.log");
        // A null Param means VERBOSE. A Param whose setLogLevel was never called holds 0, which is
        // below every Log level, so every event is written.
        logLevel = param == null ? Log.VERBOSE : param.logLevel;
        if (packageName.isEmpty()) {
            packageName = context.getPackageName();
        }
    }

    /**
     * The package name that each line is written under.
     */
    public static synchronized void setMultiPackageName(Context context, String name) {
        packageName = name == null ? "" : name;
    }

    /**
     * Writes an error event. Nothing is written before init.
     */
    public static void e(String tag, String eventId, Bundle summary, Boolean isImportant, String description,
            Context context) {
        // Only the summary's MetaData string is used; a Bundle without that key gives null, so "
        // null" is appended. A null isImportant counts as false.
        write(Log.ERROR, "E", tag, eventId + " " + description + (summary == null ? "" : " " + summary.getString("MetaData"))
                + (Boolean.TRUE.equals(isImportant) ? " [important]" : ""));
    }

    private static synchronized void write(int level, String levelName, String tag, String msg) {
        if (logFile == null || level < logLevel) {
            return;
        }
        // Captures the file and line now, so the task writes to the file chosen at call time even
        // if init runs again before the pool gets to it.
        final File file = logFile;
        final String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " "
                + levelName + "/" + packageName + "/" + tag + ": " + msg + "\n";
        ReportThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                append(file, line);
            }
        });
    }

    private static synchronized void append(File file, String line) {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            Log.e(TAG, "cannot make log dir");
            return;
        }
        // The size is checked before this line is appended. At 1 MB plus a few bytes the old file
        // becomes applog.log.bak and the line starts a new applog.log. If the rename fails, the
        // line is still appended to the large file.
        if (file.length() > FeedbackConstants.SIZE_1MB && !file.renameTo(new File(file.getPath() + ".bak"))) {
            Log.e(TAG, "cannot roll log file");
        }
        try {
            // The true flag opens the file in append mode, so earlier lines are kept.
            OutputStream out = new FileOutputStream(file, true);
            try {
                out.write(line.getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // A failed write is only reported to logcat, and the line is lost.
            Log.e(TAG, "cannot write log file");
        }
    }
}
