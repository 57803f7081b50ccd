/*
 * Looks up the app's string resources by name at runtime through an eager singleton. Both
 * getStringResource overloads turn the name into an id with getIdentifier in the app's own package
 * and then read the string, formatting it with the arguments where given. Each overload returns
 * null for an empty name or when any exception is thrown during lookup.
 */
package com.huawei.himovie.vrsdk.hvi.utils;

import android.text.TextUtils;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.AppContext;

public final class ResourceUtils {
    private static final String TAG = "ResourceUtil";

    private static final ResourceUtils instance = new ResourceUtils();

    private ResourceUtils() {
    }

    public static ResourceUtils getInstance() {
        return instance;
    }

    /**
     * 根据字符串名字获取string.xml中相应字段的值，如 resourceName 为"ios_asd"
     *
     * @param resourceName 字符串名字
     * @param args         替换参数
     * @return string.xml相应字段的值
     */
    public String getStringResource(String resourceName, Object... args) {
        String result = null;
        // An empty name skips the lookup and returns null.
        if (TextUtils.isEmpty(resourceName)) {
            HviLogger.warn(TAG, "resourceName is empty!");
        } else {
            for (Object str : args) {
                // Every argument is written to the warning log before the lookup.
                HviLogger.warn(TAG, "input arg:" + str);
            }
            try {
                // getIdentifier returns 0 for an unknown name, and getString(0) then throws; the
                // catch turns that into a null result.
                int id = getResourceId(resourceName);
                // The arguments fill format placeholders in the resource text, such as %1$s.
                result = AppContext.getAppContext().getString(id, args);
            } catch (Exception e) {
                HviLogger.error(TAG, "getStringResource get error!" + e);
            }
        }
        return result;
    }

    /**
     * 根据字符串名字获取string.xml中相应字段的值，如 resourceName 为"ios_asd"
     *
     * @param resourceName 字符串名字
     * @return string.xml相应字段的值
     */
    public String getStringResource(String resourceName) {
        String result = null;
        if (TextUtils.isEmpty(resourceName)) {
            HviLogger.warn(TAG, "resourceName is empty!");
        } else {
            try {
                int id = getResourceId(resourceName);
                result = AppContext.getAppContext().getString(id);
            } catch (Exception e) {
                HviLogger.error(TAG, "getStringResource get error!" + e);
            }
        }
        return result;
    }

    private int getResourceId(String resourceName) {
        // The lookup is limited to string resources in the app's own package.
        return AppContext.getAppContext().getResources().getIdentifier(resourceName, "string",
                AppContext.getAppContext().getPackageName());
    }
}
