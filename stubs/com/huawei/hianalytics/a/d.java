/*
 * Plain stand-in for part of the HiAnalytics SDK, whose obfuscated classes are not available here;
 * only the members that com.huawei.hianalytics.d.a_2 calls.
 */
package com.huawei.hianalytics.a;

/**
 * The SDK's own collection settings: no ids are collected.
 */
public final class d {
    public static String o() {
        return "";
    }

    public static String p() {
        return "";
    }

    public static String q() {
        return "";
    }

    public static boolean l() {
        return false;
    }

    public static boolean m() {
        return false;
    }

    public static boolean n() {
        return false;
    }
}
