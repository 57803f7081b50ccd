package com.huawei.dmpbase;

/**
 * Logger of the player side (the process that holds the players). Every message goes to
 * DmpBase.writeLog, which writes to the native log once DmpBase is open and to logcat before.
 */
public final class PlayerLog {
    private static final int LOG_DEBUG = 0;
    private static final int LOG_INFO = 1;
    private static final int LOG_WARN = 2;
    private static final int LOG_ERROR = 3;

    private PlayerLog() {
    }

    public static void d(String tag, String message) {
        printLog(LOG_DEBUG, tag, message);
    }

    public static void i(String tag, String message) {
        printLog(LOG_INFO, tag, message);
    }

    public static void w(String tag, String message) {
        printLog(LOG_WARN, tag, message);
    }

    public static void e(String tag, String message) {
        printLog(LOG_ERROR, tag, message);
    }

    public static void e(String tag, Throwable tr) {
        printLog(LOG_ERROR, tag, String.valueOf(tr));
    }

    /**
     * Keeps exactly two frames (this method and the public one) between the logging site and
     * DmpBase.writeLog, whose stack index 4 then names the logging site.
     */
    private static void printLog(int level, String tag, String message) {
        DmpBase.writeLog(level, tag, message);
    }
}
