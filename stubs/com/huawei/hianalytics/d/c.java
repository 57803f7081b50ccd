/*
 * Plain stand-in for part of the HiAnalytics SDK, whose obfuscated classes are not available here;
 * only the members that com.huawei.hianalytics.d.a_2 calls.
 */
package com.huawei.hianalytics.d;

import android.content.Context;

/**
 * Per-app values, keyed by package name and app key: none is configured here.
 */
public final class c {
    public static boolean c(String packageName, String appKey) {
        return false;
    }

    public static String a(String packageName, String appKey) {
        return "";
    }

    public static String b(String packageName, String appKey) {
        return "";
    }

    public static String a(Context context, String packageName, String appKey) {
        return "";
    }

    public static String b(Context context, String packageName, String appKey) {
        return "";
    }
}
