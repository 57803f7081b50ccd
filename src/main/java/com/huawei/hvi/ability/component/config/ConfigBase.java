package com.huawei.hvi.ability.component.config;

import com.alibaba.fastjson.JSON;
import com.huawei.hvi.ability.component.memory.MemoryStoreFacade;
import com.huawei.hvi.ability.component.prefs.PersistentStore;
import com.huawei.hvi.ability.util.CollectionUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * ConfigBase 为内存及持久化配置基类
 *
 */
public abstract class ConfigBase {
    private String name;

    /**
     * 有参构造函数,参数名称为name
     *
     * @param name 配置编码
     */
    protected ConfigBase(String name) {
        // A null name falls back to "CommonConfig". An empty name is kept as is, and in memory it
        // then lands in the default bucket.
        this.name = name;
        if (this.name == null) {
            this.name = "CommonConfig";
        }
    }

    private String getName() {
        return this.name;
    }

    /**
     * setMemoryString 保存字符串对象到内存，不持久化。
     *
     * @param key 关键字
     * @param value 字符串
     */
    public void setMemoryString(String key, String value) {
        MemoryStoreFacade.put(getName(), key, value);
    }

    /**
     * setMemoryInt 保存int型数据到内存，不持久化。
     *
     * @param key 关键字
     * @param value int数值
     */
    public void setMemoryInt(String key, int value) {
        MemoryStoreFacade.put(getName(), key, value);
    }

    /**
     * setMemoryBoolean 保存boolean型数据到内存，不持久化。
     *
     * @param key 关键字
     * @param value boolean数值
     */
    public void setMemoryBoolean(String key, boolean value) {
        MemoryStoreFacade.put(getName(), key, value);
    }

    /**
     * setMemoryObject 保存对象到内存，不持久化。
     *
     * @param key 关键字
     * @param value 对象值
     */
    public void setMemoryObject(String key, Object value) {
        MemoryStoreFacade.put(getName(), key, value);
    }

    /**
     * hasMemoryKey 判断是否存在key
     *
     * @param key 关键字
     * @return bool值
     */
    public boolean hasMemoryKey(String key) {
        return MemoryStoreFacade.containsKey(getName(), key);
    }

    /**
     * hasKey 是否包含该key
     *
     * @param key 关键字
     * @return bool值
     */
    public boolean hasKey(String key) {
        // Memory is checked first. The persistent store is only consulted when memory has no
        // entry.
        return MemoryStoreFacade.containsKey(getName(), key) || PersistentStore.containsKey(getName(), key);
    }

    /**
     * saveString 字符串对象类型存储
     *
     * @param key 关键字
     * @param value 字符数据
     */
    public void saveString(String key, String value) {
        MemoryStoreFacade.put(getName(), key, value);
        PersistentStore.putString(getName(), key, value);
    }

    /**
     * saveInt int数据类型存储，集成于持久化、内存
     *
     * @param key 关键字
     * @param value int数值
     */
    public void saveInt(String key, int value) {
        MemoryStoreFacade.put(getName(), key, value);
        PersistentStore.putInt(getName(), key, value);
    }

    /**
     * saveLongDurably 保存long型数据到内存，并持久化。
     *
     * @param key 关键字
     * @param value long值
     */
    public void saveLongDurably(String key, long value) {
        MemoryStoreFacade.put(getName(), key, value);
        PersistentStore.putLongDurably(getName(), key, value);
    }

    /**
     * saveBoolean boolean存储，持久化、内存
     *
     * @param key 关键字
     * @param value boolean数值
     */
    public void saveBoolean(String key, boolean value) {
        MemoryStoreFacade.put(getName(), key, value);
        PersistentStore.putBoolean(getName(), key, value);
    }

    /**
     * saveObject Object对象存储 持久化、内存
     *
     * @param key 关键字
     * @param value Object对象
     */
    public void saveObject(String key, Object value) {
        MemoryStoreFacade.put(getName(), key, value);
        // Memory keeps the live object, but the persistent store keeps its JSON text. getObject
        // parses that text back on a memory miss.
        String json = JSON.toJSONString(value);
        PersistentStore.putString(getName(), key, json);
    }

    /**
     * saveStringDurably 字符数据内存存储，持久化
     *
     * @param key 关键字
     * @param value 字符数值
     */
    public void saveStringDurably(String key, String value) {
        MemoryStoreFacade.put(getName(), key, value);
        PersistentStore.putStringDurably(getName(), key, value);
    }

    /**
     * saveLong long数据 持久化、内存
     *
     * @param key 关键字
     * @param value long数值
     */
    public void saveLong(String key, long value) {
        MemoryStoreFacade.put(getName(), key, value);
        PersistentStore.putLong(getName(), key, value);
    }

    /**
     * getMemoryString 获取内存String数据
     *
     * @param key 关键字
     * @return 获取内存String数据
     */
    public String getMemoryString(String key) {
        return MemoryStoreFacade.getString(getName(), key);
    }

    /**
     * getMemoryInt 获取内存int数据
     *
     * @param key 关键字
     * @return int数值
     */
    public int getMemoryInt(String key) {
        return MemoryStoreFacade.getInt(getName(), key);
    }

    /**
     * getMemoryBoolean 获取内存boolean数据
     *
     * @param key 关键字
     * @return bool值
     */
    public boolean getMemoryBoolean(String key) {
        return MemoryStoreFacade.getBoolean(getName(), key);
    }

    /**
     * getIntOrDefault 根据key从内存获取int数据，不存在则返回默认值
     *
     * @param key 关键字
     * @param defaultValue 默认int值
     * @return int数值
     */
    public int getIntOrDefault(String key, int defaultValue) {
        int result = defaultValue;
        // This reads memory only and never the persistent store. A key holding a non-Integer,
        // non-numeric value yields Integer.MIN_VALUE, not defaultValue.
        if (MemoryStoreFacade.containsKey(getName(), key)) {
            result = MemoryStoreFacade.getInt(getName(), key);
        }
        return result;
    }

    /**
     * getBooleanOrDefault 根据key从内存获取，存在返回bool值，不存在则返回默认值
     *
     * @param key 关键字
     * @param defaultValue 默认bool值
     * @return bool值
     */
    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        boolean result = defaultValue;
        // This reads memory only. A stored String other than "true" (any case) yields false rather
        // than defaultValue.
        if (MemoryStoreFacade.containsKey(getName(), key)) {
            result = MemoryStoreFacade.getBoolean(getName(), key);
        }
        return result;
    }

    /**
     * getString 获取String数据，先从内存获取，没有则从持久化中获取
     *
     * @param key 关键字
     * @return String数据
     */
    public String getString(String key) {
        return getStringOrDefault(key, null);
    }

    /**
     * getLong 获取Long数据，先从内存获取，没有则从持久化中获取
     *
     * @param key 关键字
     * @return long值
     */
    public long getLong(String key) {
        // Long.MIN_VALUE is the "absent" result, the same value MemoryStore returns for a missing
        // or unconvertible entry.
        return getLongOrDefault(key, Long.MIN_VALUE);
    }

    /**
     * getBoolean 获取bool数据先从内存获取，内存没有，在持久化中获取
     *
     * @param key 关键字
     * @return bool值
     */
    public boolean getBoolean(String key) {
        return getBooleanOrDefaultValue(key, false);
    }

    /**
     * getObject 获取泛型对象 内存及持久化
     *
     * @param key 关键字
     * @param type 泛型类
     * @param <T> 泛型对象
     * @return 对应的对象
     */
    @SuppressWarnings("unchecked")
    public <T> T getObject(String key, Class<T> type) {
        Object result = null;
        // A memory hit whose class is not exactly type (a subclass does not count) returns null.
        // It does not fall back to the persistent store.
        if (MemoryStoreFacade.containsKey(getName(), key)) {
            Object tmp = MemoryStoreFacade.get(getName(), key);
            if (tmp != null && tmp.getClass().equals(type)) {
                result = tmp;
            }
        } else {
            if (PersistentStore.containsKey(getName(), key)) {
                String st = PersistentStore.getString(getName(), key);
                result = JSON.parseObject(st, type);

                // The parsed result is cached in memory, even if it is null, so later reads of
                // this key never touch the persistent store.
                MemoryStoreFacade.put(getName(), key, result);
            }
        }
        return (T) result;
    }

    /**
     * getStringOrDefault 获取String值，内存及持久化，如果存在则返回值，否则返回默认值
     *
     * @param key 关键字
     * @param defaultValue 默认字符值
     * @return String字符
     */
    public String getStringOrDefault(String key, String defaultValue) {
        String result = defaultValue;
        // If memory holds a non-String under this key, this returns null, not defaultValue, and
        // skips the persistent store.
        if (MemoryStoreFacade.containsKey(getName(), key)) {
            result = MemoryStoreFacade.getString(getName(), key);
        } else {
            if (PersistentStore.containsKey(getName(), key)) {
                result = PersistentStore.getStringOrDefault(getName(), key, result);

                // A persistent hit is copied into memory so the next read is served from memory.
                MemoryStoreFacade.put(getName(), key, result);
            }
        }
        return result;
    }

    /**
     * getLongOrDefault 获取Long值，如果存在则返回对应的值，否则默认值
     *
     * @param key 关键字
     * @param defaultValue 默认的long值
     * @return long值
     */
    public long getLongOrDefault(String key, long defaultValue) {
        long result = defaultValue;
        if (MemoryStoreFacade.containsKey(getName(), key)) {
            // A memory entry of another type returns Long.MIN_VALUE, not defaultValue. For
            // example, a key written by saveInt holds an Integer, which is not widened.
            result = MemoryStoreFacade.getLong(getName(), key);
        } else {
            if (PersistentStore.containsKey(getName(), key)) {
                result = PersistentStore.getLongOrDefault(getName(), key, result);

                MemoryStoreFacade.put(getName(), key, result);
            }
        }
        return result;
    }

    /**
     * getBooleanOrDefaultValue 获取bool对应的值，如果存在则返回对应的，否则返回默认
     *
     * @param key 关键字
     * @param defaultValue bool默认值
     * @return bool值
     */
    public boolean getBooleanOrDefaultValue(String key, boolean defaultValue) {
        boolean result = defaultValue;
        if (MemoryStoreFacade.containsKey(getName(), key)) {
            result = MemoryStoreFacade.getBoolean(getName(), key);
        } else {
            if (PersistentStore.containsKey(getName(), key)) {
                result = PersistentStore.getBooleanOrDefault(getName(), key, result);

                MemoryStoreFacade.put(getName(), key, result);
            }
        }
        return result;
    }

    /**
     * remove 根据key删除指定的数据
     *
     * @param key 关键字
     */
    public void remove(String key) {
        MemoryStoreFacade.remove(getName(), key);
        // Both layers are cleared. Removing from memory alone would let the next read reload the
        // value from the persistent store.
        PersistentStore.remove(getName(), key);
    }

    /**
     * getMemoryAll 获取内存所有的数据，包含不限于long，int，bool，string等
     *
     * @return 所有数据的集合
     */
    public Map<String, Object> getMemoryAll() {
        return MemoryStoreFacade.copyAll(getName());
    }

    /**
     * getAll 获取内存及持久化所有的数据集合，包含不限于long，int，bool，string等
     *
     * @return 内存与持久化所有的数据集合
     */
    public Map<String, Object> getAll() {
        Map<String, Object> result = new HashMap<String, Object>();
        // 先加载内存数据
        Map<String, Object> memoryValue = getMemoryAll();
        if (CollectionUtils.isNotEmpty(memoryValue)) {
            result.putAll(memoryValue);
        }
        // 加载持久化数据，同名项覆盖内存数据
        Map<String, ?> defValue = PersistentStore.getAll(getName());
        // Because persistent values win, a key written by saveObject appears here as its JSON
        // string, not as the object.
        if (CollectionUtils.isNotEmpty(defValue)) {
            result.putAll(defValue);
        }

        return result;
    }
}
