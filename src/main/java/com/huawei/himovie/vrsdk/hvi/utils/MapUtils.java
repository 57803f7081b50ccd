/*
 * Null-tolerant emptiness test: true for a null map or a map with no entries.
 */
package com.huawei.himovie.vrsdk.hvi.utils;

import java.util.Map;

public final class MapUtils {

    /**
     * 判断map是否为空, 为空则返回true, 不为空则返回false
     */
    public static boolean isMapEmpty(Map map) {
        if (map == null || map.isEmpty()) {
            return true;
        }
        return false;
    }
}
