/*
 * Decides whether this app is in the foreground by scanning the running processes that
 * ActivityManager reports for one whose name matches the context's package.
 */
package com.huawei.hvi.ability.util;

import android.app.ActivityManager;
import android.content.Context;

import com.huawei.hvi.ability.component.logging.HviLogger;

import java.util.Iterator;
import java.util.List;

public class CommonUtils {

    public static boolean isAppInForeground() {
        return isProcessForeground(AppContext.getAppContext());
    }

    /**
     * The ActivityManager comes from ServiceUtils, not from the given context, which is used only
     * for its package name. Any missing piece gives false.
     */
    public static boolean isProcessForeground(Context context) {
        if (context == null) {
            HviLogger.info("CommonUtils", "context = null!");
            return false;
        }
        ActivityManager activityManager = ServiceUtils.getAppSystemService("activity", ActivityManager.class);
        if (activityManager == null) {
            HviLogger.info("CommonUtils", "activityManager = null!");
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            HviLogger.info("CommonUtils", "appProcesses = null!");
            return false;
        }
        Iterator<ActivityManager.RunningAppProcessInfo> it = appProcesses.iterator();
        while (it.hasNext()) {
            ActivityManager.RunningAppProcessInfo appProcess = it.next();
            // Returns on the first process whose name equals the package name, so only that
            // process's importance decides the result; processes named differently never match.
            if (appProcess.processName != null && appProcess.processName.equals(context.getPackageName())) {
                // 100 is IMPORTANCE_FOREGROUND
                if (appProcess.importance == 100) {
                    return true;
                }
                return false;
            }
        }
        HviLogger.info("CommonUtils", "isRunningForeground end!");
        return false;
    }
}
