/*
 * Converts bytes to uppercase two-digit hex text and back. fromHex checks the whole string before
 * decoding and returns an empty array for null, odd-length or non-hex input, so decoding is
 * all-or-nothing.
 */
package com.huawei.logupload.crypto;

import java.util.Locale;

public final class HexCodec {
    public static String toHex(byte[] value, int maxLen) {
        StringBuffer buf = new StringBuffer();
        if (value == null)
            return null;
        if (maxLen <= 0 || maxLen > value.length)
            maxLen = value.length;
        for (int i = 0; i < maxLen; i++) {
            // Masking with 0xFF keeps negative bytes to two digits, e.g. -1 becomes "ff" rather
            // than "ffffffff".
            String temp = Integer.toHexString(value[i] & 0xFF);
            // Pads single digits, e.g. 0x0A gives "a", which becomes "0A".
            if (temp.length() == 1)
                temp = "0" + temp;
            buf.append(temp.toUpperCase(Locale.ENGLISH));
        }
        return buf.toString();
    }

    public static String toHex(byte[] value) {
        return toHex(value, 0);
    }

    public static byte[] fromHex(String value) {
        byte[] result = null;
        byte[] temp = new byte[2];
        if (value == null)
            return new byte[0];
        int len = value.length();
        if (len % 2 != 0)
            return new byte[0];
        String str = value.toUpperCase(Locale.ENGLISH);
        int i;
        for (i = 0; i < len; i++) {
            char c = str.charAt(i);
            if ('0' <= c && c <= '9')
                continue;
            if ('A' <= c && c <= 'F')
                continue;
            return new byte[0];
        }
        result = new byte[len / 2];
        for (i = 0; i < result.length; i++) {
            temp[0] = (byte)str.charAt(i * 2);
            temp[1] = (byte)str.charAt(i * 2 + 1);
            for (int j = 0; j < 2; j++) {
                // Codes 65 to 70 ('A' to 'F') minus 55 give 10 to 15, and digits minus 48 ('0')
                // give 0 to 9.
                if (65 <= temp[j] && temp[j] <= 70) {
                    temp[j] = (byte)(temp[j] - 55);
                } else {
                    temp[j] = (byte)(temp[j] - 48);
                }
            }
            // High nibble first, then low: "3F" gives 3 << 4 | 15 = 63.
            result[i] = (byte)(temp[0] << 4 | temp[1]);
        }
        return result;
    }
}
