package com.huawei.hvi.ability.component.codec.aes;

import com.huawei.hvi.ability.component.exception.COMException;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CharsetUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * AES密钥与字节工具: 随机数, 摘要, 密钥派生, 以及以字节为单位的加解密
 *
 */
final class AesUtils {
    private static final String TAG = "AesUtils";

    private static final SecureRandom RANDOM = new SecureRandom();

    private AesUtils() {
    }

    /**
     * 清零数组内容, 使敏感数据不在内存中保留
     *
     * @param btData 要清零的数组, null时忽略
     */
    static void wipe(byte[] btData) {
        if (btData != null) {
            Arrays.fill(btData, (byte) 0);
        }
    }

    /**
     * @param length 字节数
     * @return 安全随机字节
     */
    static byte[] generateRandomBytes(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    /**
     * @param bits 密钥位数
     * @return 随机AES密钥
     */
    static byte[] generateAesKey(int bits) {
        return generateRandomBytes(bits / 8);
    }

    /**
     * SHA-256摘要
     *
     * @param text 原文, null按空串处理
     * @param salt 盐, 可为null
     * @return 32字节摘要, 算法不可用时为空数组
     */
    static byte[] sha256(String text, byte[] salt) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            if (salt != null) {
                digest.update(salt);
            }
            return digest.digest(CharsetUtils.stringAsBytes(text));
        } catch (NoSuchAlgorithmException e) {
            HviLogger.error(TAG, "sha256 not supported");
            return new byte[0];
        }
    }

    /**
     * 对密钥反复做SHA-256摘要派生新密钥, 相同输入与次数得到相同结果
     *
     * @param key 原始密钥
     * @param iterations 派生次数
     * @return 派生后的密钥
     */
    static byte[] deriveKey(byte[] key, int iterations) {
        byte[] result = key;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (int i = 0; i < iterations; i++) {
                result = digest.digest(result);
            }
        } catch (NoSuchAlgorithmException e) {
            HviLogger.error(TAG, "deriveKey, sha256 not supported");
        }
        return result;
    }

    /**
     * @param data 明文
     * @param key 密钥
     * @return 随机IV在前的密文, 失败时为空数组
     */
    static byte[] encrypt(byte[] data, byte[] key) {
        return crypt(data, key, 0);
    }

    /**
     * @param data 随机IV在前的密文
     * @param key 密钥
     * @return 明文, 失败时为空数组
     */
    static byte[] decrypt(byte[] data, byte[] key) {
        return crypt(data, key, 1);
    }

    private static byte[] crypt(byte[] data, byte[] key, int flag) {
        try {
            return AesCipher.crypt(data, key, 16, flag);
        } catch (COMException e) {
            HviLogger.errorWithMessage(TAG, "crypt failed", e);
            return new byte[0];
        }
    }
}
