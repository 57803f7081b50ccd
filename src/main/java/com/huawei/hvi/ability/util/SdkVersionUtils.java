/*
 * Checks whether the running Android API level is 26 or higher.
 */
package com.huawei.hvi.ability.util;

import android.os.Build;

public final class SdkVersionUtils {
    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
