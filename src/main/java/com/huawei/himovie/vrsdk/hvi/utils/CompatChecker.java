/*
 * Finds the app's own version code and passes it, together with the given compatibility info, to
 * CompatInfoUtils.getCompatResult. If the app context or package manager is missing, or the
 * package lookup fails, version code 0 is passed instead, so the checker always receives some
 * number.
 */
package com.huawei.himovie.vrsdk.hvi.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.request.api.cloudservice.bean.CompatInfo;
import com.huawei.hvi.request.extend.CompatInfoUtils;

public final class CompatChecker {

    public static @NonNull
    CompatInfoUtils.CompatResult checkCompat(CompatInfo compatInfo) {
        // 0 is the shared fallback; getCompatResult receives it on each early-return path and
        // after a failed lookup.
        int appversioncode = 0;
        if (AppContext.getAppContext() == null) {
            return CompatInfoUtils.getCompatResult(compatInfo, appversioncode);
        }
        PackageManager manager = AppContext.getAppContext().getPackageManager();
        if (manager == null) {
            return CompatInfoUtils.getCompatResult(compatInfo, appversioncode);
        }

        PackageInfo packageInfo = null;
        try {
            // Flags 0 ask for no extra package data; only versionCode is read.
            packageInfo = manager.getPackageInfo(AppContext.getAppContext().getPackageName(), 0);
            HviLogger.info("CompatInfoUtil", "current version code = " + packageInfo.versionCode);
            appversioncode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            HviLogger.error("CompatInfoUtil", "not find version for the package name:"
                    + AppContext.getAppContext().getPackageName());
        }

        return CompatInfoUtils.getCompatResult(compatInfo, appversioncode);
    }

}
