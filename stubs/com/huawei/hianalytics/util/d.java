/*
 * Plain stand-in for part of the HiAnalytics SDK, whose obfuscated classes are not available here;
 * only the members that com.huawei.hianalytics.d.a_2 calls.
 */
package com.huawei.hianalytics.util;

public final class d {
    /**
     * Hands the value on unchanged; the SDK's own transformation is not rebuilt.
     */
    public static String a(String value) {
        return value;
    }
}
