/*
 * Checks runtime permissions against the app context through PermissionChecker. The storage and
 * phone-state checks build on hasAllPermissions and hasPermission, which return true only when
 * every named permission is granted.
 */
package com.huawei.himovie.vrsdk.hvi.utils;

import static android.support.v4.content.PermissionChecker.PERMISSION_GRANTED;

import android.Manifest.permission;
import android.support.v4.content.PermissionChecker;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.StringUtils;

public final class PermissionUtils {
    /**
     * 检查存储功能权限
     *
     * @return True 存储权限已开启
     */
    public static boolean hasStoragePermission() {
        String[] perms = {permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE};
        return hasAllPermissions(perms);
    }

    /**
     * 查看是否获得read phone权限
     *
     * @return True 获得read phone权限
     */
    public static boolean hasPhoneStatePermission() {
        return hasPermission(permission.READ_PHONE_STATE);
    }

    /**
     * 查看是否获得所有permission
     *
     * @param permissions permission列表
     * @return True 获得所有permission
     */
    public static boolean hasAllPermissions(String[] permissions) {
        // A null or empty array gives false rather than true, so asking about nothing never counts
        // as granted.
        if (permissions == null || permissions.length == 0) {
            return false;
        }
        for (final String permStr : permissions) {
            if (!hasPermission(permStr)) {
                // Only the first denied permission is logged, because the loop stops there.
                HviLogger.info("PermissionUtils", permStr);
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(String permission) {
        // An empty name gives false without calling PermissionChecker.
        return !StringUtils.isEmpty(permission)
                && PERMISSION_GRANTED == PermissionChecker
                .checkSelfPermission(AppContext.getAppContext(),permission);
    }
}
