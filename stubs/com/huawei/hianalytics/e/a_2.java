/*
 * Plain stand-in for part of the HiAnalytics SDK, whose obfuscated classes are not available here;
 * only the members that com.huawei.hianalytics.d.a_2 calls.
 */
package com.huawei.hianalytics.e;

/**
 * Holds the cached pair of ids.
 */
public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private final Ids ids = new Ids();

    public static a_2 a() {
        return INSTANCE;
    }

    public Ids f() {
        return ids;
    }

    /**
     * The two cached ids, empty until set.
     */
    public static final class Ids {
        private String first = "";

        private String second = "";

        public String o() {
            return first;
        }

        public String p() {
            return second;
        }

        public void l(String id) {
            first = id;
        }

        public void m(String id) {
            second = id;
        }
    }
}
