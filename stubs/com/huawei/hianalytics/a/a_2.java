/*
 * Plain stand-in for part of the HiAnalytics SDK, whose obfuscated classes are not available here;
 * only the members that com.huawei.hianalytics.d.a_2 calls.
 */
package com.huawei.hianalytics.a;

/**
 * Per-app settings, keyed by package name and app key: none is configured here.
 */
public final class a_2 {
    public static boolean f(String packageName, String appKey) {
        return false;
    }

    public static String a(String packageName, String appKey) {
        return "";
    }

    public static String b(String packageName, String appKey) {
        return "";
    }

    public static String d(String packageName, String appKey) {
        return "";
    }

    public static boolean g(String packageName, String appKey) {
        return false;
    }

    public static boolean h(String packageName, String appKey) {
        return false;
    }

    public static boolean j(String packageName, String appKey) {
        return false;
    }
}
