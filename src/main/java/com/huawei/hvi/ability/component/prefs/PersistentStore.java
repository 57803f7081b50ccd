/*
 * Static facade over PreferenceStore in which each call names a preferences file and a key. String
 * writes go through PreferenceStore's async and sync helpers. Int, long and boolean writes take an
 * editor from PreferenceStore.edit and call apply, except putLongDurably, which calls commit.
 * Reads pass the caller's default through, or null for getString.
 */
package com.huawei.hvi.ability.component.prefs;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * 持久化键值存储的对外入口, 按文件名分组保存在SharedPreference中.
 * 普通写入为异步(apply), Durably后缀的写入为同步(commit).
 */
public final class PersistentStore {
    private PersistentStore() {
    }

    public static boolean containsKey(String fileName, String key) {
        return PreferenceStore.getInstance().contains(fileName, key);
    }

    public static void putString(String fileName, String key, String value) {
        PreferenceStore.getInstance().putStringAsync(fileName, key, value);
    }

    public static void putStringDurably(String fileName, String key, String value) {
        PreferenceStore.getInstance().putStringSync(fileName, key, value);
    }

    public static void putInt(String fileName, String key, int value) {
        // When edit returns null, the value is dropped with no error or log; the same holds for
        // every editor-based write below.
        SharedPreferences.Editor editor = PreferenceStore.getInstance().edit(fileName);
        if (editor != null) {
            // apply updates the in-memory values at once and writes to disk later, so an immediate
            // read already sees the new value.
            editor.putInt(key, value).apply();
        }
    }

    public static void putLong(String fileName, String key, long value) {
        SharedPreferences.Editor editor = PreferenceStore.getInstance().edit(fileName);
        if (editor != null) {
            editor.putLong(key, value).apply();
        }
    }

    public static void putLongDurably(String fileName, String key, long value) {
        SharedPreferences.Editor editor = PreferenceStore.getInstance().edit(fileName);
        if (editor != null) {
            // commit writes to disk before returning and blocks the calling thread. Its boolean
            // result is not checked, so a failed write is not reported to the caller.
            editor.putLong(key, value).commit();
        }
    }

    public static void putBoolean(String fileName, String key, boolean value) {
        SharedPreferences.Editor editor = PreferenceStore.getInstance().edit(fileName);
        if (editor != null) {
            editor.putBoolean(key, value).apply();
        }
    }

    public static String getString(String fileName, String key) {
        // Passes null as the default, so callers must handle null for a missing key.
        return PreferenceStore.getInstance().getString(fileName, key, null);
    }

    public static String getStringOrDefault(String fileName, String key, String defaultValue) {
        return PreferenceStore.getInstance().getString(fileName, key, defaultValue);
    }

    public static long getLongOrDefault(String fileName, String key, long defaultValue) {
        return PreferenceStore.getInstance().getLong(fileName, key, defaultValue);
    }

    public static boolean getBooleanOrDefault(String fileName, String key, boolean defaultValue) {
        return PreferenceStore.getInstance().getBoolean(fileName, key, defaultValue);
    }

    public static void remove(String fileName, String key) {
        PreferenceStore.getInstance().remove(fileName, key);
    }

    public static Map<String, ?> getAll(String fileName) {
        return PreferenceStore.getInstance().getAll(fileName);
    }
}
