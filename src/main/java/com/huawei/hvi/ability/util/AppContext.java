/*
 * Static holder for a Context that other utilities read. It stays null until setAppContext runs,
 * and until then getFilesDirPath gives an empty string.
 */
package com.huawei.hvi.ability.util;

import android.content.Context;

public final class AppContext {
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getFilesDirPath() {
        return appContext == null || appContext.getFilesDir() == null ? "" : appContext.getFilesDir().getPath();
    }
}
