/*
 * Answers whether the app holds a permission, treating every permission as held below API 23,
 * where permissions are granted at install time rather than at runtime.
 */
package com.huawei.hvi.ability.util;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

/**
 * Marks the M-only checkSelfPermission call as intended; hasPermission reaches it only after
 * isApi23OrAbove confirms the API level.
 */
@TargetApi(Build.VERSION_CODES.M)
public final class PermissionUtils {
    /**
     * check some permission
     *
     * @param permission permission
     * @return <tt>true</tt> is has permission,<tt>false</tt> is not has permission
     */
    public static boolean hasPermission(String permission) {
        if (!isApi23OrAbove()) {
            return true;
        }

        if ( TextUtils.isEmpty(permission)) {
            return false;
        }

        if ( AppContext.getAppContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED ) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isApi23OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
