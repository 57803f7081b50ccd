/*
 * Strings are passed through a StringCipher before being stored with ConfigBase's memory and
 * persistent writers, and through it again when read back. The cipher is shared state guarded by
 * lock: setCipher replaces it, and if nothing was set before first use getCipher installs a
 * DefaultCipher built on AesCipher. setEncrypted writes to memory only, saveEncrypted also writes
 * to the persistent store, and cacheEncrypted uses the durable write. getDecrypted reads memory
 * only, while getDecryptedOrDefault falls back to the persistent store.
 */
package com.huawei.hvi.ability.component.config;

import com.huawei.hvi.ability.component.codec.aes.AesCipher;
import com.huawei.hvi.ability.component.codec.aes.AesKeyManager;

/**
 * EncryptedConfig 加密存储字符串的配置基类
 *
 */
public abstract class EncryptedConfig extends ConfigBase {
    /**
     * Null until setCipher runs or getCipher installs the default; always read and written under
     * lock.
     */
    private StringCipher cipher;
    private final Object lock = new Object();

    protected EncryptedConfig(String name) {
        super(name);
    }

    /**
     * setCipher
     *
     * @param cipher 字符串加解密器
     */
    public void setCipher(final StringCipher cipher) {
        // Takes the same lock as getCipher, so a swap and the lazy default never interleave.
        synchronized (lock) {
            this.cipher = cipher;
        }
    }

    /**
     * setEncrypted 加密后保存到内存
     *
     * @param key 存储key
     * @param value 值
     */
    public void setEncrypted(final String key, final String value) {
        setMemoryString(key, getCipher().encrypt(value));
    }

    /**
     * saveEncrypted 存储加密
     *
     * @param key 存储key
     * @param value 值
     */
    public void saveEncrypted(final String key, final String value) {
        saveString(key, getCipher().encrypt(value));
    }

    /**
     * cacheEncrypted 缓存加密
     *
     * @param key 存储key
     * @param value 值
     */
    public void cacheEncrypted(final String key, final String value) {
        saveStringDurably(key, getCipher().encrypt(value));
    }

    /**
     * getDecrypted
     *
     * @param key 存储key
     * @return String:解密的值
     */
    public String getDecrypted(final String key) {
        // Reads memory only; when the key is absent there, decrypt receives null.
        return getCipher().decrypt(getMemoryString(key));
    }

    /**
     * getDecryptedOrDefault
     *
     * @param key 存储key
     * @return String:解密的值
     */
    public String getDecryptedOrDefault(final String key) {
        // getString checks memory first, then the persistent store, and caches a persisted value
        // in memory.
        return getCipher().decrypt(this.getString(key));
    }

    private StringCipher getCipher() {
        synchronized (lock) {
            if (cipher == null) {
                cipher = new DefaultCipher();
            }

            return cipher;
        }
    }

    private static class DefaultCipher implements StringCipher {
        @Override
        public String encrypt(final String value) {
            return AesCipher.encrypt(value, AesKeyManager.getRandomKey());
        }

        @Override
        public String decrypt(final String encrypted) {
            return AesCipher.decrypt(encrypted, AesKeyManager.getRandomKey());
        }
    }
}
