/*
 * Writes crash reports for two cases: an uncaught Java exception, and a main thread that stops
 * answering. Each report is built the same way, as device, memory and application sections
 * followed by an exception section, and is passed as one string to DmpBase.nativeWriteCrashLog.
 * The stall check runs only after startAnrMonitor: a background thread posts a message to the main
 * looper each second, the main-thread handler records when it ran, and a gap longer than the
 * watchdog timeout triggers anrException. After an uncaught-exception report, control passes to
 * the default handler that was in place when this object was built.
 */
package com.huawei.dmpbase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.Thread.UncaughtExceptionHandler;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Implement a custom exception handler. Handle exception caught from Java
 * thread, and call default handler as system default would do.
 */
public class DmpExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final static String TAG = "DmpBase";
    private final static long watchdog_timeout = 6000; // ms

    private UncaughtExceptionHandler mDefaultHandler = null;
    private Thread main_thread = null;
    /**
     * Uptime at which the main-thread handler last ran. It stays zero until the first message is
     * handled, which keeps the monitor from reporting before the main looper has answered once.
     */
    private AtomicLong last_feed = new AtomicLong(0);

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            last_feed.set(DmpBase.getUpTime());
        }
    };

    /**
     * Loops until interrupted. Each pass sleeps one second, checks for a stall, then posts a fresh
     * message so the main thread can update last_feed again.
     */
    private final Thread monitor_thread = new Thread() {
        @Override
        public void run() {
            try {
                long last_check = 0;
                long feed_check = 0;
                while (true) {
                    sleep(1000);

                    long cur_check = DmpBase.getUpTime();
                    long cur_feed = last_feed.get();
                    // The second condition skips a pass when the monitor itself ran late by the
                    // timeout or more, for example after the device slept, so that its own delay
                    // is not blamed on the main thread.
                    if (cur_feed > 0 && cur_check < last_check + watchdog_timeout) {
                        // Example with the 6000 ms timeout: last feed at 10000, previous check at
                        // 15500, this check at 16500. Because 16500 < 21500 and 16500 > 16000, a
                        // 6500 ms stall is reported. feed_check then holds 10000, so later passes
                        // stay quiet until the main thread feeds again.
                        if (cur_check > cur_feed + watchdog_timeout && feed_check != cur_feed) {
                            Log.e(TAG, "ANR detected!");
                            feed_check = cur_feed;
                            anrException(cur_check - cur_feed);
                        }
                    }

                    handler.sendEmptyMessage(0);
                    last_check = DmpBase.getUpTime();
                }
            } catch (InterruptedException e) {
            }
        }
    };

    private final static String MEM_INFO_OS_TOTAL = "OS Total:";
    private final static String MEM_INFO_OS_FREE = "OS Free:";
    private final static String MEM_INFO_APP_RES = "App Resident:";
    private final static String MEM_INFO_APP_VIR = "App Virtual:";
    
    private String cmd_line;
    private String app_name;
    private String app_ver;
    private String brand = Build.BRAND;
    private String model = Build.MODEL;
    private String board = Build.BOARD;
    private String revision = Build.VERSION.INCREMENTAL;
    private String os_ver = Build.VERSION.RELEASE;

    public DmpExceptionHandler(Context ctx) {
        cmd_line = DmpBase.getCurProcessName(ctx);
        String pkg_name = ctx.getPackageName();
        PackageManager pm = ctx.getPackageManager();
        try {
            if (pm == null) {
                // Throwing here sends a missing package manager into the same catch as an unknown
                // package. Either way app_name and app_ver stay null and print as null in reports.
                throw new PackageManager.NameNotFoundException("PackageManager is null.");
            }
            PackageInfo packageInfo = pm.getPackageInfo(pkg_name, 0);
            app_name = pm.getApplicationLabel(packageInfo.applicationInfo).toString();
            app_ver = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "DmpExceptionHandler: " + e.getMessage());
        }

        // keep current default exception handler
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        // keep running thread of main activity
        Looper mainLooper = ctx.getMainLooper();
        // anrException dumps this thread's stack, since a stall concerns the main thread rather
        // than the monitor thread that detects it.
        main_thread = mainLooper.getThread();
    }

    /**
     * A Thread can be started only once, so a second call throws IllegalThreadStateException.
     */
    public void startAnrMonitor() {
        monitor_thread.start();
    }

    /**
     * The monitor thread calls this with the stall length in milliseconds; 6500 prints as 6.5
     * seconds. The main thread's stack is sampled from the monitor thread, so it shows where the
     * main thread is blocked at that moment.
     */
    public void anrException(long ms) {
        long cur_timestamp = DmpBase.getUpTime();

        StringBuffer buffer = new StringBuffer();
        buffer.append(getDeviceInfo(cur_timestamp));
        buffer.append(getMemoryInfo());
        buffer.append(getApplicationInfo(cur_timestamp));

        buffer.append("[EXCEPTION]\r\n");
        buffer.append("Thread:").append(android.os.Process.myPid()).append(" (main)\r\n");
        buffer.append("Name:EXC_ANR\r\n");
        buffer.append("Reason:The application hasn't respond to system events for "+(ms/1000.0)+" seconds.\r\n");
        if (main_thread != null) {
            StackTraceElement[] stack = main_thread.getStackTrace();
            for (int i=0; i<stack.length; ++i) {
                buffer.append("Stack "+i+":").append(stack[i].toString()).append("\r\n");
            }
            buffer.append("\r\n");
        }

        DmpBase.nativeWriteCrashLog(buffer.toString());
    }

    /**
     * This method is called when exception caught by Thread.UncaughtExceptionHandler interface.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Building and writing the report sit inside try so that the finally block still hands off
        // to the default handler if either step throws.
        try {
            long cur_timestamp = DmpBase.getUpTime();

            StringBuffer buffer = new StringBuffer();
            buffer.append(getDeviceInfo(cur_timestamp));
            buffer.append(getMemoryInfo());
            buffer.append(getApplicationInfo(cur_timestamp));

            buffer.append("[EXCEPTION]\r\n");
            buffer.append("Thread ID:").append(t.getId()).append("\r\n");
            buffer.append("Thread Name:").append(t.getName()).append("\r\n");
            // Name is omitted for an exception without a message, while Reason always carries
            // toString, which includes the class name.
            String emsg = e.getMessage();
            if (emsg != null) {
                buffer.append("Name:").append(emsg).append("\r\n");
            }
            buffer.append("Reason:").append(e.toString()).append("\r\n");
            StackTraceElement[] stack = e.getStackTrace();
            if (stack.length > 0) {
                for (int i=0; i<stack.length; ++i) {
                    buffer.append("Stack "+i+":").append(stack[i].toString()).append("\r\n");
                }
            }

            // Walks to the innermost cause. Only that root cause's stack is added, and only when
            // it differs from e and has frames; middle links of a longer chain are not printed.
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            if (cause != e) {
                StackTraceElement[] causeStack = cause.getStackTrace();
                if (causeStack.length > 0) {
                    buffer.append("Caused by:").append(cause.toString()).append("\r\n");
                    for (int i=0; i<causeStack.length; ++i) {
                        buffer.append("Stack "+i+":").append(causeStack[i].toString()).append("\r\n");
                    }
                }
            }
            buffer.append("\r\n");

            DmpBase.nativeWriteCrashLog(buffer.toString());
        } finally {
            // Without a saved default handler, nothing happens after the report is written, and
            // this method does not end the process itself.
            if (mDefaultHandler != null) {
                Log.i("DmpCrashReporter", "End of crash reporting. System default handler will do the rest work.");
                mDefaultHandler.uncaughtException(t, e);
            }
        }
    }

    private String getDeviceInfo(long cur_timestamp) {
        StringBuilder info = new StringBuilder();
        info.append("[DEVICE]\r\n");
        info.append("Brand:").append(brand).append("\r\n");
        info.append("Model:").append(model).append("\r\n");
        info.append("Board:").append(board).append("\r\n");
        info.append("Revision:").append(revision).append("\r\n");
        info.append("Android Version:").append(os_ver).append("\r\n");
        String cpu = DmpBase.nativeGetCpuUsageHistory();
        info.append("CPU Usage:").append(cpu).append("\r\n");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        Calendar calendar = Calendar.getInstance();
        String str = formatter.format(calendar.getTime());
        info.append("System Time:").append(str).append("\r\n");
        // The millisecond part is zero-padded to three digits: 12005 ms prints as 12.005.
        info.append("Boot Up Seconds:").append(cur_timestamp / 1000).append(".").append(String.format(Locale.US, "%03d", cur_timestamp % 1000)).append("\r\n");
        info.append("\r\n");
        return info.toString();
    }

    private String getApplicationInfo(long cur_timestamp) {
        StringBuilder info = new StringBuilder();
        info.append("[APPLICATION]\r\n");
        info.append("Cmd Line:").append(cmd_line).append("\r\n");
        info.append("App Name:").append(app_name).append("\r\n");
        info.append("App Version:").append(app_ver).append("\r\n");
        // Time since DmpBase's initial time, in the same format as the boot seconds: 73450 minus
        // 1200 gives 72250, printed as 72.250.
        long atime = cur_timestamp - DmpBase.getInitialTime();
        info.append("Running Seconds:").append(atime / 1000).append(".").append(String.format(Locale.US, "%03d", atime % 1000)).append("\r\n");
        String dmp_ver = DmpBase.nativeGetDmpBaseVer();
        // The version line is left out when the native call returns null.
        if (dmp_ver != null) {
            info.append("DMP Base Version:").append(dmp_ver).append("\r\n");
        }
        info.append("\r\n");
        return info.toString();
    }

    private String getMemoryInfo() {
        StringBuilder info = new StringBuilder();
        info.append("[MEMORY]\r\n");
        // Each value is shifted right by 10, which divides by 1024 and drops the remainder, before
        // MB is appended: 2047 prints as 1MB.
        info.append(MEM_INFO_OS_TOTAL).append((DmpBase.getTotalMemory()>>10)).append("MB\r\n");
        info.append(MEM_INFO_OS_FREE).append((DmpBase.getFreeMemory()>>10)).append("MB\r\n");
        info.append(MEM_INFO_APP_RES).append((DmpBase.getAppResidentMemory()>>10)).append("MB\r\n");
        info.append(MEM_INFO_APP_VIR).append((DmpBase.getAppVirtualMemory()>>10)).append("MB\r\n");
        info.append("\r\n");
        return info.toString();
    }

}
