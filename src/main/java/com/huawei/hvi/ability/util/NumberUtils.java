package com.huawei.hvi.ability.util;

public final class NumberUtils {
    /**
     * parse string to int
     *
     * @param intString  a string that represents an integer
     * @param defaultVal value when exception happens
     * @return the int value represented by the argument
     */
    public static int parseIntOrDefault(String intString, int defaultVal) {
        // Any exception yields defaultVal. This covers null, empty or non-numeric text, and values
        // beyond int range such as "2147483648".
        try {
            return Integer.parseInt(intString);
        } catch (Exception ex) {
            return defaultVal;
        }
    }

    public static int unboxIntOrDefault(Integer value, int defaultVal) {
        return value == null ? defaultVal : value;
    }

    /**
     * string to int ex
     *
     * @param intString a string
     * @param radix     {@link Character#MIN_RADIX} {@code <=} radix {@code <=}
     *                  {@link Character#MAX_RADIX}
     * @param defaultVal value when exception happens
     * @return the int value represented by the argument
     */
    public static int parseIntRadixOrDefault(String intString, int radix, int defaultVal) {
        // A radix outside Character.MIN_RADIX..MAX_RADIX also throws NumberFormatException, so it
        // returns defaultVal as well.
        try {
            return Integer.parseInt(intString, radix);
        } catch (Exception ex) {
            return defaultVal;
        }
    }

    /**
     * string to long
     *
     * @param longString a string
     * @param defaultVal value when exception happens
     * @return the long value represented by the argument
     */
    public static long parseLongOrDefault(String longString, long defaultVal) {
        try {
            return Long.parseLong(longString);
        } catch (Exception ex) {
            return defaultVal;
        }
    }

    /**
     * Returns only -1, 0 or 1. It compares instead of subtracting because lhs - rhs can overflow,
     * as with Long.MIN_VALUE - 1.
     */
    public static int compareLong(long lhs, long rhs) {
        return (lhs < rhs) ? -1 : ((lhs == rhs) ? 0 : 1);
    }
}
