/*
 * Plain stand-in for part of the HiAnalytics SDK, whose obfuscated classes are not available here;
 * only the members that com.huawei.hianalytics.d.a_2 calls.
 */
package com.huawei.hianalytics.d;

import android.content.Context;

import com.huawei.hianalytics.c.a_2;

public abstract class b {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract int d();

    public abstract String a(String value);

    /**
     * Gathers the ids that the subclass names.
     */
    public a_2 a(Context context) {
        return new a_2(a(a()), a(b()), a(c()), d());
    }
}
