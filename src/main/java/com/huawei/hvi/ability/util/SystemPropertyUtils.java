/*
 * Reads Android system properties by calling the hidden android.os.SystemProperties methods
 * through reflection, returning the caller's default when the method cannot be found, the call
 * fails or the result has an unexpected type.
 */
package com.huawei.hvi.ability.util;

import java.lang.reflect.Method;

public class SystemPropertyUtils {

    public static boolean getBoolean(String key, boolean defaultValue) {
        // The Method is looked up again on every call; a failed lookup gives null, which
        // invokeMethod turns into a null result and so into the default.
        Method method = ReflectionUtils.getMethod("android.os.SystemProperties",
                "getBoolean", String.class, boolean.class);
        Object object = ReflectionUtils.invokeMethod(method, null, key, defaultValue);
        return object instanceof Boolean ? (boolean) object : defaultValue;
    }

    public static int getInt(String key, int defaultValue) {
        Method method = ReflectionUtils.getMethod("android.os.SystemProperties",
                "getInt", String.class, int.class);
        Object object = ReflectionUtils.invokeMethod(method, null, key, defaultValue);
        return object instanceof Integer ? (int) object : defaultValue;
    }

    public static String get(String key, String defaultValue) {
        Method method = ReflectionUtils.getMethod("android.os.SystemProperties",
                "get", String.class, String.class);
        Object object = ReflectionUtils.invokeMethod(method, null, key, defaultValue);
        return object instanceof String ? (String) object : defaultValue;
    }
}
