/*
 * Turns bytes into lower-case hexadecimal text, returned as UTF-8 bytes with two characters per
 * input byte, and returns an empty array for null input.
 */
package com.huawei.hvi.ability.component.codec;

import com.huawei.hvi.ability.component.logging.HviLogger;

import java.io.UnsupportedEncodingException;

public final class HexEncoder {
    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    private static char[] toHexChars(byte[] bhData){
        int iSrcLen = bhData.length;
        // The output holds two characters per byte, so 3 input bytes give 6 characters.
        char[] chOut = new char[iSrcLen << 1];
        int iNum = 0;
        for (int iIndex = 0; iIndex < iSrcLen; iIndex++) {
            // Masking before the unsigned shift keeps negative bytes in 0..15, so (byte)0xA7
            // yields 'a', then '7'.
            chOut[iNum++] = HEX_DIGITS[(bhData[iIndex] & 0xF0) >>> 4];
            chOut[iNum++] = HEX_DIGITS[bhData[iIndex] & 0x0F];
        }
        return chOut;
    }

    /**
     * Encodes the byte data as lower-case hexadecimal characters.
     * @param stBinaryData as encode byte[]
     * @return as byte[] for the encode data
     */
    public byte[] encode(byte[] stBinaryData) {
        if (stBinaryData == null) {
            return new byte[0];
        } else {
            byte[] stOut = null;
            try {
                // Hex digits are ASCII, so the UTF-8 bytes match the characters one to one.
                stOut = new String(toHexChars(stBinaryData)).getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                HviLogger.error("HexEncoder", e);
            }
            return stOut;
        }
    }
}
