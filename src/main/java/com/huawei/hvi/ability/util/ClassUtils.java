/*
 * Null-safe subtype test: true when child is parent itself or a subtype of it, and false if either
 * argument is null.
 */
package com.huawei.hvi.ability.util;

public final class ClassUtils {
    public static boolean isAssignable(Class<?> child, Class<?> parent) {
        if (child == null || parent == null) {
            return false;
        }
        return parent.isAssignableFrom(child);
    }
}
