package com.huawei.hvi.ability.component.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.StringUtils;

import java.util.Map;

/**
 * SharedPreference统一管理类</p>.
 * SharedPreference在存储数据时的处理方式，提供包括同步存储的commit方式和异步存储的apply方式，默认为apply方式；请了解写入方式和参数；
 * 在应用退到后台或者被强制关闭时，未写入的数据可能会有丢失， 如果必须要写入；请选择同步写入的接口；
 */
final class PreferenceStore {
    /**
     * Eager singleton: the instance exists as soon as the class loads.
     */
    private static final PreferenceStore instance = new PreferenceStore();

    private PreferenceStore() {
        // Ignore Construction
    }

    static PreferenceStore getInstance() {
        return instance;
    }

    /**
     * 判断文件中是否存在指定key
     * @param fileName 文件名
     * @param key key
     * @return 是否存在指定key
     */
    boolean contains(String fileName, String key) {
        SharedPreferences sp = getPreferences(fileName);
        // False when no application context is available, as well as when the key is absent.
        return (sp != null) && sp.contains(key);
    }

    /**
     * 存储字符串到文件（当前接口如果写入的key存在，则会覆盖原数据）
     * @param fileName 文件名
     * @param key key
     * @param value 存储值
     */
    void putStringAsync(String fileName, String key, String value) {
        SharedPreferences sp = getPreferences(fileName);
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            // apply() returns before the disk write, so the value can be lost if the process dies
            // first.
            editor.apply();
        }
    }

    /**
     * 同步存储字符串到文件（当前接口如果写入的key存在，则会覆盖原数据）
     * @param fileName 文件名
     * @param key key
     * @param value 存储值
     */
    void putStringSync(String fileName, String key, String value) {
        SharedPreferences sp = getPreferences(fileName);
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            // commit() blocks the calling thread until the write reaches disk.
            editor.commit();
        }
    }

    /**
     * 获取文件中的key对应的字符串值
     * @param fileName 文件名
     * @param key key
     * @param def 默认值
     * @return key对应的字符串值
     */
    String getString(String fileName, String key, String def) {
        SharedPreferences sp = getPreferences(fileName);
        // Returns null rather than def when no context is available, unlike getBoolean and
        // getLong.
        return sp == null ? null : sp.getString(key, def);
    }

    /**
     * 获取文件中的key对应的boolean值
     * @param fileName 文件名
     * @param key key
     * @param def 默认值
     * @return key对应的boolean值
     */
    boolean getBoolean(String fileName, String key, boolean def) {
        SharedPreferences sp = getPreferences(fileName);
        return sp != null ? sp.getBoolean(key, def) : def;
    }

    /**
     * 获取文件中的key对应的long值
     * @param fileName 文件名
     * @param key key
     * @param def 默认值
     * @return key对应的long值
     */
    long getLong(String fileName, String key, long def) {
        SharedPreferences sp = getPreferences(fileName);
        return sp != null ? sp.getLong(key, def) : def;
    }


    /**
     * 移除文件中的指定key值
     * @param fileName 文件名
     * @param key key
     */
    void remove(String fileName, String key) {
        SharedPreferences sp = getPreferences(fileName);
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.remove(key);
            // Removal is always asynchronous, even for keys written with putStringSync.
            editor.apply();
        }
    }

    /**
     * 获取文件中的所有键值对
     * @param fileName 文件名
     * @return 文件中的所有键值对
     */
    Map<String, ?> getAll(String fileName) {
        SharedPreferences sp = getPreferences(fileName);
        // Null, not an empty map, when no context is available.
        return sp == null ? null : sp.getAll();
    }

    /**
     * 获取文件的编辑器, 用于写入字符串以外的类型
     * @param fileName 文件名
     * @return 编辑器, 无应用上下文时为null
     */
    SharedPreferences.Editor edit(String fileName) {
        SharedPreferences sp = getPreferences(fileName);
        return sp == null ? null : sp.edit();
    }

    /**
     * 根据文件名获取文件的SharedPreference
     * @param preferenceFileName 文件名
     * @return 文件的SharedPreference
     */
    private SharedPreferences getPreferences(String preferenceFileName) {
        SharedPreferences sharedPreferences = null;
        Context context = AppContext.getAppContext();
        // Without an application context every read returns its fallback and every write is
        // silently skipped.
        if (context != null) {
            // Null and empty file names all share the "default_sp" file.
            if (StringUtils.isEmpty(preferenceFileName)) {
                sharedPreferences = context.getSharedPreferences("default_sp", Context.MODE_PRIVATE);
            } else {
                sharedPreferences = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
            }
        }
        return sharedPreferences;
    }
}
