/*
 * Null-tolerant checks and accessors for arrays, collections, maps and lists that return false,
 * zero or null where the built-in methods would throw or fail on null.
 */
package com.huawei.hvi.ability.util;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class CollectionUtils {
    public static boolean isEmpty(String[] datas) {
        return datas == null || datas.length == 0;
    }

    public static boolean isEmpty(Object[] datas) {
        return datas == null || datas.length == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(byte[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Returns null instead of throwing for an invalid range: with size 5, the range 2 to 5 gives
     * the last three elements, while 3 to 2 or 4 to 6 gives null. The result is a view backed by
     * the original list.
     */
    public static <T> List<T> subList(List<T> list, int fromIndex, int toIndex) {
        if (list == null || fromIndex < 0 || toIndex < fromIndex || toIndex > list.size()) {
            return null;
        }
        return list.subList(fromIndex, toIndex);
    }

    public static <T> T getOrNull(List<T> list, int index) {
        if (isEmpty((Collection) list) || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * The type test looks only at the first element; a non-list or an empty list returns null. The
     * same list object is returned, not a copy.
     */
    public static <T> List<T> castList(Object obj, Class<T> clazz) {
        if (clazz == null || !(obj instanceof List)) {
            return null;
        }
        List<?> tempList = (List) obj;
        if (isEmpty((Collection) tempList) || !clazz.isInstance(tempList.get(0))) {
            return null;
        }
        try {
            return (List) obj;
        } catch (ClassCastException e) {
            return null;
        }
    }

    public static int size(List<?> list) {
        return isEmpty((Collection) list) ? 0 : list.size();
    }

    public static void clear(List<?> list) {
        if (!isEmpty((Collection) list)) {
            list.clear();
        }
    }

    /**
     * Skips null elements and elements already present by equals, so the list keeps each value at
     * most once; the contains scan makes each call linear in the list size.
     */
    public static <T> void addIfAbsent(List<T> list, T e) {
        if (list != null && e != null && !list.contains(e)) {
            list.add(e);
        }
    }
}
