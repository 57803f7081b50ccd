package com.huawei.hvi.ability.component.memory;

import java.util.Map;

/**
 * MemoryStore的便捷使用，桶名为空时使用默认桶（default_mem_store）
 *
 */
public class MemoryStoreFacade {
    /**
     * 检查key在默认桶中是否有值
     *
     * @param key
     *                 key
     */
    public static boolean containsDefaultKey(String key) {
        return MemoryStore.getInstance().containsDefaultKey(key);
    }

    /**
     * 检查key是否有值
     *
     * @param bucketName
     *                 桶名字
     * @param key
     *                 key
     */
    public static boolean containsKey(String bucketName, String key) {
        // A null or empty key returns false. A new bucket name is created as a side effect.
        return MemoryStore.getInstance().containsKey(bucketName, key);
    }

    /**
     * 拷贝桶内全部元素
     *
     * @param bucketName
     *                 桶名称
     *
     */
    public static Map<String, Object> copyAll(String bucketName) {
        // Returns a new map, so changing it does not affect the stored bucket.
        return MemoryStore.getInstance().copyAll(bucketName);
    }

    /**
     * 设置元素，key为空不操作，如已有数据，原值会被覆盖
     *
     * @param bucketName
     *                 桶名字，为空时使用默认的桶
     * @param key
     *                 key
     * @param obj
     *                 元素
     *
     */
    public static void put(String bucketName, String key, Object obj) {
        // An empty key is ignored without error. A null value is stored and counts as present.
        MemoryStore.getInstance().put2(bucketName, key, obj);
    }

    /**
     * 返回元素
     *
     * @param bucketName
     *                 桶名称
     * @param key
     *                 key
     * @return 元素
     *
     */
    public static Object get(String bucketName, String key) {
        // Returns null both for a missing key and for a stored null. Use containsKey to tell them
        // apart.
        return MemoryStore.getInstance().get2(bucketName, key);
    }

    /**
     * 返回String元素（若元素类型不是String则返回null）
     *
     * @param bucketName
     *                 桶名称
     * @param key
     *                 key
     * @return String元素
     *
     */
    public static String getString(String bucketName, String key) {
        return MemoryStore.getInstance().getString(bucketName, key);
    }

    /**
     * 返回int元素（若元素类型不支持则返回Integer.MIN_VALUE）
     *
     * @param bucketName
     *                 桶名称
     * @param key
     *                 key
     * @return int元素
     *
     */
    public static int getInt(String bucketName, String key) {
        // Only Integer values and numeric strings convert. Long values and anything else give
        // Integer.MIN_VALUE.
        return MemoryStore.getInstance().getInt(bucketName, key);
    }

    /**
     * 返回long元素（若元素类型不支持则返回Long.MIN_VALUE）
     *
     * @param bucketName
     *                 桶名称
     * @param key
     *                 key
     * @return long元素
     *
     */
    public static long getLong(String bucketName, String key) {
        // Only Long values and numeric strings convert. An Integer gives Long.MIN_VALUE.
        return MemoryStore.getInstance().getLong(bucketName, key);
    }

    /**
     * 返回boolean元素（若元素类型不支持则返回false）
     *
     * @param bucketName
     *                 桶名称
     * @param key
     *                 key
     * @return boolean元素
     *
     */
    public static boolean getBoolean(String bucketName, String key) {
        // Gives false for a missing key, for any non-Boolean, non-String value, and for any string
        // except "true".
        return MemoryStore.getInstance().getBoolean(bucketName, key);
    }

    /**
     * 删除特定元素
     *
     * @param bucketName
     *                 桶名字
     * @param key
     *                 key
     */
    public static void remove(String bucketName, String key) {
        // Removing a missing key is a no-op.
        MemoryStore.getInstance().remove2(bucketName, key);
    }
}
