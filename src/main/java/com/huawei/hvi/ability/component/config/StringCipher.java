package com.huawei.hvi.ability.component.config;

/**
 * 字符串加解密，用于{@code EncryptedConfig}
 *
 */
public interface StringCipher {
    /**
     * 加密字符串
     *
     * @param value 加密字符串
     * @return 加密后的字符串
     */
    String encrypt(String value);

    /**
     * 解密字符串
     *
     * @param encrypted 待解密的字符串
     * @return 解密后的字符串
     */
    String decrypt(String encrypted);
}
