/*
 * Wraps AesCipher so that ciphertext travels as uppercase hex text: encryptToHex hex-encodes the
 * IV-prefixed output, and decryptFromHex parses hex and decrypts the whole array.
 */
package com.huawei.logupload.crypto;

public final class AesHexCipher {
    public static String encryptToHex(byte[] value, int maxLen, byte[] key, int keyLen) {
        byte[] temp = AesCipher.encrypt(value, maxLen, key, keyLen);
        return HexCodec.toHex(temp);
    }

    public static byte[] decryptFromHex(String str, byte[] key, int keyLen) {
        byte[] value = HexCodec.fromHex(str);
        return AesCipher.decrypt(value, 0, key, keyLen);
    }

    private AesHexCipher() {
    }
}
