/*
 * Plain stand-in for part of the HiAnalytics SDK, whose obfuscated classes are not available here;
 * only the members that com.huawei.hianalytics.d.a_2 calls.
 */
package com.huawei.hianalytics.c;

/**
 * The ids that a d.b gathered.
 */
public class a_2 {
    private final String first;

    private final String second;

    private final String third;

    private final int flags;

    public a_2(String first, String second, String third, int flags) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    public String a() {
        return first;
    }

    public String b() {
        return second;
    }

    public String c() {
        return third;
    }

    public int d() {
        return flags;
    }
}
