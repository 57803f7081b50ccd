/*
 * Stores booleans and strings in one app-private SharedPreferences file, reached through static
 * methods that delegate to a single instance built when the class loads. Writes use apply(), so
 * later reads see the new value at once while the disk write happens asynchronously. Reads return
 * the supplied default when the key is absent.
 */
package com.huawei.himovie.vrsdk.hvi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hvi.ability.util.AppContext;

/**
 * 用户信息缓存
 */
public final class AccountInfoCache {

    private SharedPreferences prefs = null;

    private static final AccountInfoCache INSTANCE = new AccountInfoCache();

    private AccountInfoCache() {
        // Runs during class initialization, so AppContext must already hold a context before any
        // method here is first called.
        prefs = AppContext.getAppContext().getSharedPreferences("AccountInfoCache", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return INSTANCE.prefs.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = INSTANCE.prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = INSTANCE.prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getString(String key, String defValue) {

        return INSTANCE.prefs.getString(key, defValue);
    }
}
