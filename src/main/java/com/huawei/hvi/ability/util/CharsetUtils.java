/*
 * Charset helpers fixed on UTF-8: name validation with a UTF-8 fallback, and conversions between
 * strings and UTF-8 bytes that return empty or null results instead of throwing.
 */
package com.huawei.hvi.ability.util;

import com.huawei.hvi.ability.component.logging.HviLogger;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class CharsetUtils {
    /**
     * A null or unsupported name returns UTF-8, while a supported name is returned unchanged.
     */
    public static String getSupportedCharset(String charset) {
        return !isCharsetSupported(charset) ? getDefaultCharset() : charset;
    }

    public static String getDefaultCharset() {
        return "UTF-8";
    }

    /**
     * Charset.isSupported throws for an illegal charset name, and the catch maps that case to
     * false.
     */
    public static boolean isCharsetSupported(String charset) {
        try {
            return charset != null ? Charset.isSupported(charset) : false;
        } catch (Exception e) {
            return false;
        }
    }

    public static byte[] stringAsBytes(String string) {
        if (string == null) {
            return new byte[0];
        }
        try {
            return string.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            HviLogger.errorWithMessage("CharsetUtils", "stringAsBytes:", e);
            return new byte[0];
        }
    }

    /**
     * Unlike stringAsBytes, which gives an empty array for null, this returns null both for null
     * input and on a decoding failure.
     */
    public static String bytesAsString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            HviLogger.errorWithMessage("CharsetUtils", "bytesAsString:", e);
            return null;
        }
    }
}
