package com.huawei.hvi.ability.util;

import android.text.TextUtils;

import java.util.IllegalFormatException;
import java.util.Locale;

import com.huawei.hvi.ability.component.logging.HviLogger;

public final class StringUtils {
    public static boolean isEmpty(String str) {
        return (str == null) || (str.length() == 0);
    }

    public static boolean equalsIgnoreCase(String lhs, String rhs) {
        return (lhs == null) ? (rhs == null) : lhs.equalsIgnoreCase(rhs);
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * trim() strips only characters up to U+0020, so other Unicode spaces count as content.
     */
    public static boolean isBlank(String str) {
        return isEmpty(str) || "".equals(str.trim());
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static String trimToEmpty(String str) {
        return (str == null) ? "" : str.trim();
    }

    public static int parseInt(String str, int defaultVal) {
        if (StringUtils.isEmpty(str)){
            return defaultVal;
        }

        // "0x" anywhere switches to hex, and only the text after its first occurrence is parsed.
        // "0x1F" gives 31 and "ab0x10" gives 16. Uppercase "0X" takes the decimal path and returns
        // defaultVal.
        if (str.contains("0x")) {
            return NumberUtils.parseIntRadixOrDefault(
                    StringUtils.substringFrom(str, str.indexOf("0x") + "0x".length()), 16, defaultVal);
        } else {
            return NumberUtils.parseIntOrDefault(str, defaultVal);
        }
    }

    /**
     * An index outside 0..length returns the input unchanged instead of throwing. null and "" are
     * returned as they are.
     */
    public static String substringFrom(String str, int beggingIndex) {
        String result = str;
        if (isEmpty(str)) {
            return result;
        }

        try {
            result = str.substring(beggingIndex);
        } catch (IndexOutOfBoundsException e) {
        }
        return result;
    }

    /**
     * Any out-of-range pair, including begin > end, returns the whole input, so substring("ab", 0,
     * 5) gives "ab".
     */
    public static String substring(String str, int begingIndex, int endIndex) {

        String result = str;
        if (isEmpty(str)) {
            return result;
        }

        try {
            result = str.substring(begingIndex, endIndex);
        } catch (IndexOutOfBoundsException e) {
        }
        return result;
    }

    /**
     * toUpperCase US
     *
     * @param input input
     * @return upper-case string, or the input if it is empty
     */
    public static String toUpperCaseLocale(String input) {
        // Locale.US avoids locale-specific case rules such as the Turkish dotless i.
        if (!TextUtils.isEmpty(input))
            return input.toUpperCase(Locale.US);
        return input;
    }

    /**
     * toLowerCase US
     *
     * @param input - string
     * @return lower-case string, or the input if it is empty
     */
    public static String toLowerCaseLocale(String input) {
        if (!TextUtils.isEmpty(input))
            return input.toLowerCase(Locale.US);
        return input;
    }

    /**
     * format string
     *
     * @param format - string format
     * @param args - format args
     * @return null or string
     */
    public static String format(String format, Object... args) {
        return formatWithLocale(Locale.getDefault(), format, args);
    }

    /**
     * format string
     *
     * @param loc - locale
     * @param format - string format
     * @param args - format args
     * @return null or string
     */
    private static String formatWithLocale(Locale loc, String format, Object... args) {
        // A null or empty format, or arguments that do not fit the format, yield null.
        if (!TextUtils.isEmpty(format)) {
            try {
                return String.format(loc, format, args);
            } catch (IllegalFormatException ex) {
                HviLogger.error("StringUtils", "IllegalFormatException happened.");
            }
        }
        return null;
    }

    /**
     * Converts a byte array to a hex string. "0x96, 0x05, 0x0a, 0xd7" -->
     * "96050ad7" etc.
     *
     * @param values - byte array
     * @return hex String
     */
    public static String bytesToHex(byte[] values) {
        StringBuilder builder = new StringBuilder();
        int index = 0;
        String string = null;
        for (index = 0; index < values.length; index++) {
            // Masking with 0xff turns a negative byte such as -1 into 255, printed as "ff" and not
            // "ffffffff". Single digits get a leading zero. A null array throws
            // NullPointerException.
            string = Integer.toHexString(values[index] & 0xff);
            if (string.length() == 1) {
                builder.append('0');
            }
            builder.append(string);
        }
        return builder.toString();
    }

    public static boolean equals(String lhs, String rhs) {
        return (lhs == null) ? (rhs == null) : lhs.equals(rhs);
    }
}
