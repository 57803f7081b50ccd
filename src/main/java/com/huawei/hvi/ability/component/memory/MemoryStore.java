/*
 * Process-wide singleton holding named buckets, each a HashMap from key to object. Every access
 * goes through one lock, and getOrCreateBucket must run under it because it may add to store. A
 * null or empty bucket name selects the bucket "default_mem_store". The typed getters read through
 * get2 and coerce the value: the matching boxed type is returned as is, a String is parsed, and
 * anything else yields a sentinel (MIN_VALUE, false or null).
 */
package com.huawei.hvi.ability.component.memory;

import com.huawei.hvi.ability.util.NumberUtils;
import com.huawei.hvi.ability.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 内存存储。
 *
 */
final class MemoryStore {
    /**
     * Eagerly created; getInstance returns this same object.
     */
    public static final MemoryStore INSTANCE = new MemoryStore();

    /**
     * One lock covers all buckets and the outer map.
     */
    private final Object lock = new Object();

    // 当前所有桶
    private Map<String, HashMap<String, Object>> store = new HashMap<String, HashMap<String, Object>>();

    private MemoryStore() {}

    public static MemoryStore getInstance() {
        return INSTANCE;
    }

    /**
     * 检查key是否有值（存放在默认桶中，即：default_mem_store）
     *
     * @param key
     *                 key
     */
    public boolean containsDefaultKey(String key) {
        // A null bucket name resolves to the default bucket inside getOrCreateBucket.
        return containsKey(null, key);
    }

    /**
     * 检查key是否有值
     *
     * @param bucketName
     *                 桶名字
     * @param key
     *                 key
     */
    public boolean containsKey(String bucketName, String key) {
        // An empty key returns before locking, so no bucket is created.
        if (StringUtils.isEmpty(key)) {
            return false;
        }
        synchronized (lock) {
            // As a side effect, querying an unknown bucket name leaves an empty bucket in store.
            return getOrCreateBucket(bucketName).containsKey(key);
        }
    }

    /**
     * 拷贝桶内全部元素
     *
     * @param bucketName
     *                 桶名称
     */
    public Map<String, Object> copyAll(String bucketName) {
        // The copy is shallow and taken under lock, so later changes to the bucket don't show in
        // result; the values themselves are shared.
        Map<String, Object> result = new HashMap<String, Object>();
        synchronized (lock) {
            result.putAll(getOrCreateBucket(bucketName));
        }

        return result;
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
    public void put2(String bucketName, String key, Object obj) {
        // Empty keys are dropped silently; null values are stored, so containsKey then reports
        // true while get2 returns null.
        if (StringUtils.isEmpty(key)) {
            return;
        }

        synchronized (lock) {
            getOrCreateBucket(bucketName).put(key, obj);
        }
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
    public Object get2(String bucketName, String key) {
        if (StringUtils.isEmpty(key)) {
            return null;
        }

        synchronized (lock) {
            return getOrCreateBucket(bucketName).get(key);
        }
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
    public String getString(String bucketName, String key) {
        Object obj = get2(bucketName, key);
        // instanceof is already false for null; any non-String value, such as an Integer, yields
        // null.
        return ((obj != null) && (obj instanceof String)) ? (String) obj : null;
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
    public int getInt(String bucketName, String key) {
        Object obj = get2(bucketName, key);
        if (obj == null) {
            return Integer.MIN_VALUE;
        } else {
            if (obj instanceof Integer) {
                return (Integer) obj;
            } else {
                // A String is handed to parseIntOrDefault with MIN_VALUE as the fallback; a stored
                // Long also gives MIN_VALUE, so callers cannot tell it from a missing key.
                if (obj instanceof String) {
                    return NumberUtils.parseIntOrDefault((String) obj, Integer.MIN_VALUE);
                } else {
                    // 未知类型
                    return Integer.MIN_VALUE;
                }
            }
        }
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
    public long getLong(String bucketName, String key) {
        Object obj = get2(bucketName, key);
        if (obj == null) {
            return Long.MIN_VALUE;
        } else {
            // An int saved through put is boxed as Integer, so getLong on it returns
            // Long.MIN_VALUE; for example, a stored 5 reads back as MIN_VALUE.
            if (obj instanceof Long) {
                return (Long) obj;
            } else {
                if (obj instanceof String) {
                    return NumberUtils.parseLongOrDefault((String) obj, Long.MIN_VALUE);
                } else {
                    // 未知类型
                    return Long.MIN_VALUE;
                }
            }
        }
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
    public boolean getBoolean(String bucketName, String key) {
        Object obj = get2(bucketName, key);
        if (obj == null) {
            return false;
        } else {
            if (obj instanceof Boolean) {
                return (Boolean) obj;
            } else {
                if (obj instanceof String) {
                    try {
                        // parseBoolean is true only for "true" in any case; "yes" or "1" gives
                        // false.
                        return Boolean.parseBoolean((String) obj);
                    } catch (Exception e) {
                        return false;
                    }
                } else {
                    // 未知类型
                    return false;
                }
            }
        }
    }

    /**
     * 删除特定元素
     *
     * @param bucketName
     *                 桶名字
     * @param key
     *                 key
     */
    public void remove2(String bucketName, String key) {
        // An unknown bucket name still creates an empty bucket here before the removal has nothing
        // to do.
        synchronized (lock) {
            getOrCreateBucket(bucketName).remove(key);
        }
    }

    /**
     * The parameter is the bucket name; callers must hold lock. Buckets are never removed from
     * store once created.
     */
    private HashMap<String, Object> getOrCreateBucket(String key) {
        String bucketName = (StringUtils.isEmpty(key)) ? "default_mem_store" : key;

        HashMap<String, Object> bucket = store.get(bucketName);
        if (bucket == null) {
            bucket = new HashMap<String, Object>();
            store.put(bucketName, bucket);
        }

        return bucket;
    }
}
