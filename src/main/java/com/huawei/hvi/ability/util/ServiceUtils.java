/*
 * Fetches system services with a type check in place of a cast, and finds which activity class is
 * on top of the current task so a caller can ask whether a given activity is in front.
 */
package com.huawei.hvi.ability.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public final class ServiceUtils {
    public static <T> T getSystemService(Context context, String serviceName, Class<T> clz) {
        T t = null;
        if(TextUtils.isEmpty(serviceName) || null == clz || null == context) {
            return t;
        }
        Object object = context.getSystemService(serviceName);
        // Returns null when an argument is missing or the service is absent or not of type clz, so
        // callers test for null instead of catching ClassCastException.
        t = clz.isInstance(object) ? clz.cast(object) : null;

        return t;
    }

    public static <T> T getAppSystemService(String serviceName, Class<T> clz) {
        return getSystemService(AppContext.getAppContext(), serviceName, clz);
    }

    /**
     * get top activity class name
     *
     * @return activity class name
     */
    public static String getTopActivityClassName() {
        String className = "";
        Object activityManager = AppContext.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager instanceof ActivityManager) {
            List<ActivityManager.RunningTaskInfo> taskInfos =
                    ((ActivityManager) activityManager).getRunningTasks(1);
            if (CollectionUtils.isEmpty(taskInfos)) {
                return className;
            }

            ComponentName topActivitycomp = taskInfos.get(0).topActivity;
            if (null != topActivitycomp) {
                className = topActivitycomp.getClassName();
            }
        }
        return className;
    }

    /**
     * judge activity whether top activity
     *
     * @param activity - activity
     * @return false OR true
     */
    public static boolean isTopActivity(Activity activity) {
        if (activity != null) {
            // Compares full class names without regard to case; the empty name returned when no
            // task is found never matches a real class.
            return StringUtils.equalsIgnoreCase(activity.getClass().getName(), getTopActivityClassName());
        }
        return false;
    }
}
