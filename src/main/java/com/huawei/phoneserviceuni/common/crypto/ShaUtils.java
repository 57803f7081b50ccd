/*
 * Computes the SHA-256 digest of a string's UTF-8 bytes and returns it as hex text through
 * HexCodec. Any failure comes back as null: hashSha256 checks the input, and the helper catches
 * and logs the checked exceptions.
 */
package com.huawei.phoneserviceuni.common.crypto;

import com.huawei.logupload.crypto.HexCodec;
import com.huawei.phoneserviceuni.common.util.Logger;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA 摘要处理
 */
public class ShaUtils {

    private static final String SHA256_ALGORITHM = "SHA-256";

    private static final String UTF8_CHARSET = "UTF-8";

    /**
     * Returns null instead of throwing when the charset or algorithm is unavailable, so callers
     * must check the result.
     */
    private static byte[] digestSha256(String input) {
        byte[] sha = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(SHA256_ALGORITHM);
            sha = messageDigest.digest(input.getBytes(UTF8_CHARSET));
        } catch (UnsupportedEncodingException e) {
            Logger.error("SHAUtils", "UnsupportedEncodingException");
        } catch (NoSuchAlgorithmException e) {
            Logger.error("SHAUtils", "NoSuchAlgorithmException");
        }
        return sha;
    }

    /**
     * hash sha256
     *
     * @param input : input
     * @return hex string of the hash, or null when the input is null or hashing fails
     */
    public static String hashSha256(String input) {
        String result = null;
        if (null != input) {
            byte[] sha = digestSha256(input);
            // A null or empty digest leaves the result null, so a failed hash never comes back as
            // an empty hex string.
            if (null != sha && sha.length != 0) {
                result = HexCodec.toHex(sha);
            }
        }
        return result;
    }

}
