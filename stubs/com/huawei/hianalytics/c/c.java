/*
 * Plain stand-in for part of the HiAnalytics SDK, whose obfuscated classes are not available here;
 * only the members that com.huawei.hianalytics.d.a_2 calls.
 */
package com.huawei.hianalytics.c;

import android.content.Context;
import android.util.Pair;

import java.util.UUID;

public final class c {
    /**
     * Two new random ids.
     */
    public static Pair<String, String> g(Context context) {
        return new Pair<String, String>(UUID.randomUUID().toString(), UUID.randomUUID().toString());
    }
}
