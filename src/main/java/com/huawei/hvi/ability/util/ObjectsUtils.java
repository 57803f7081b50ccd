/*
 * Null-safe equality: two nulls are equal; otherwise the first argument's equals decides.
 */
package com.huawei.hvi.ability.util;

public final class ObjectsUtils {
    public static <T> boolean equals(T obj1, T obj2) {
        return obj1 == null ? obj2 == null : obj1.equals(obj2);
    }
}
