/*
 * Process-wide singleton holding the key material the app supplies for local storage; it starts as
 * an empty array.
 */
package com.huawei.hvi.ability.component.init;

/**
 * 本地存储的配置: 应用提供的存储密钥材料
 */
public final class StoreConfig {
    private static final StoreConfig INSTANCE = new StoreConfig();

    private byte[] storeKey = new byte[0];

    private StoreConfig() {
    }

    public static StoreConfig getInstance() {
        return INSTANCE;
    }

    /**
     * @param storeKey 存储密钥材料, 拷贝保存
     */
    public void setStoreKey(byte[] storeKey) {
        // Null becomes an empty array and anything else is cloned, so later changes to the
        // caller's array do not reach the stored key.
        this.storeKey = storeKey == null ? new byte[0] : storeKey.clone();
    }
}
