/*
 * Stand-in for the HUAWEI ID account SDK's log class (the SDK is not available here).
 * Writes to the Android log; the boolean says whether the message may hold personal data.
 */
package com.huawei.hwid.core.util.log;

import android.util.Log;

public class HwLog {
    public static void info(String tag, String msg, boolean isSensitive) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg, boolean isSensitive) {
        Log.e(tag, msg);
    }
}
