/*
 * Static helpers that render objects as log-friendly strings, test whether a class implements List
 * by walking its superclass chain, check a link string against a minimum length, and resolve a
 * file path with a fallback. objectToString uses isList to pick its list branch, and no method
 * keeps state.
 */
package com.huawei.util;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class CommonUtil {
    /**
     * Minimum length accepted by isHttpUrlStrValid: a length of 3 fails and a length of 4 passes.
     */
    private static final int HTTP_URL_SHORTEST_LENGTH = 4;

    public static String objectToString(Object object) {
        String result = "";
        if (object == null) {
            result = "null";
        } else if (object.getClass().isArray()) {
            Class csuper = object.getClass().getComponentType();
            if (csuper == int.class) {
                result = Arrays.toString((int[]) object);
            } else if (csuper == String.class) {
                result = Arrays.toString((String[]) object);
            }
        } else if (isList(object.getClass())) {
            List list = (List) object;
            StringBuilder builder = new StringBuilder("ArrayList:");
            for (Object i : list) {
                builder.append(String.valueOf(i) + ",");
            }
            result = builder.toString();
        } else {
            result = object.toString();
        }
        return result;
    }

    public static boolean isList(Class<?> clazz) {
        boolean isList = false;
        // Only interfaces declared directly on this class are compared, by identity with List. If
        // none match, the superclass is checked recursively until Object or null ends the walk, so
        // a subclass of AbstractList is found one level up.
        Class<?>[] clazzesInterfaces = clazz.getInterfaces();
        for (Class<?> clazz1 : clazzesInterfaces) {
            if (clazz1 == List.class) {
                isList = true;
                break;
            }
        }

        Class<?> superClazz = clazz.getSuperclass();
        if (!isList && superClazz != null && superClazz != Object.class) {
            return isList(superClazz);
        }

        return isList;
    }

    /**
     * 判断链接字符串是否非空且不短于最短长度
     *
     * @param urlStr 链接
     * @return boolean
     */
    public static boolean isHttpUrlStrValid(String urlStr) {
        if (urlStr == null || urlStr.length() < HTTP_URL_SHORTEST_LENGTH) {
            return false;
        }
        return true;
    }

    /**
     * 返回指定File对象的Cononical path,如果异常时则返回absolutePath路径
     *
     * @param file File对象
     * @return 规范化的路径，file为null时返回null
     */
    public static String getCanonicalPath(File file) {
        String path;
        try {
            path = file == null ? null : file.getCanonicalPath();
        } catch (IOException e) {
            // Reached only when file is non-null, because a null file never calls
            // getCanonicalPath.
            path = file.getAbsolutePath();
        }
        return path;
    }

}
