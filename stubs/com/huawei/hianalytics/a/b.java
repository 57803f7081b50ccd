/*
 * Plain stand-in for part of the HiAnalytics SDK, whose obfuscated classes are not available here;
 * only the members that com.huawei.hianalytics.d.a_2 calls.
 */
package com.huawei.hianalytics.a;

/**
 * Process-wide values: package name, device id and a third value, each empty until set.
 */
public final class b {
    private static String packageName = "";

    private static String deviceId = "";

    private static String value = "";

    public static String f() {
        return packageName;
    }

    public static void b(String name) {
        packageName = name;
    }

    public static String i() {
        return deviceId;
    }

    public static void c(String id) {
        deviceId = id;
    }

    public static String g() {
        return value;
    }
}
