/*
 * Casting helpers that return null or a default instead of throwing when an object is not of the
 * wanted class.
 */
package com.huawei.hvi.ability.util;

import com.huawei.hvi.ability.component.logging.HviLogger;

public final class CastUtils {
    public static String castToString(Object object) {
        return castToStringOrDefault(object, "");
    }

    public static String castToStringOrDefault(Object obj, String defaultVal) {
        String result = castTo(obj, String.class);
        return result == null ? defaultVal : result;
    }

    /**
     * A null obj fails isInstance and also returns null, so null and a type mismatch look the same
     * to callers.
     */
    public static <T> T castTo(Object obj, Class<T> clazz) {
        if (clazz == null) {
            HviLogger.info("CastUtils", "class is null");
            return null;
        } else if (clazz.isInstance(obj)) {
            return (T) obj;
        } else {
            return null;
        }
    }
}
