/*
 * Reads facts about installed packages through the application context's package manager: whether
 * a package is installed, its version code and name, the current package name and integer manifest
 * metadata. The current-package methods get the name from getCurrentPackageName and pass it to the
 * general lookups, so a missing context shows up as an empty name. Lookup failures such as an
 * unknown package are logged and turned into a caller default, an empty string or false.
 */
package com.huawei.hvi.ability.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.hvi.ability.component.logging.HviLogger;

import java.util.List;

public final class PackageUtils {
    private static final String TAG = "PackageUtils";

    /**
     * Scans the whole installed-package list for an exact name match, so the cost grows with the
     * number of installed packages; null entries are skipped.
     */
    public static boolean isPackageInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageManager pkgManager = AppContext.getAppContext().getPackageManager();
        if (null == pkgManager) {
            return false;
        }
        List<PackageInfo> packageInfos = pkgManager.getInstalledPackages(0);
        if (CollectionUtils.isEmpty(packageInfos)) {
            return false;
        }
        for (PackageInfo info : packageInfos) {
            if (null != info && packageName.equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * get version code of current package
     *
     * @return version code
     */
    public static int getCurrentVersionCode()  {
        // Uses 0 as the fallback, so a result of 0 means the code could not be read.
        return getCurrentVersionCodeOrDefault(0);
    }

    /**
     * Each missing step (name, context, package manager) logs a warning and yields defaultCode,
     * and an unknown package is logged as an error and also yields defaultCode.
     */
    public static int getVersionCode(String name, int defaultCode) {
        // Only null is rejected here; an empty name, such as getCurrentPackageName returns without
        // a context, goes on to the package-manager lookup.
        if ( null == name ) {
            HviLogger.warn(TAG, "want to get current version code but no get packageName!");
            return defaultCode;
        }

        Context context = AppContext.getAppContext();
        if (null == context) {
            HviLogger.warn(TAG, "want to get current version code but no get application context!");
            return defaultCode;
        }
        PackageManager packageManager = context.getPackageManager();
        if (null == packageManager) {
            HviLogger.warn(TAG, "want to get current version code but no get package manager!");
            return defaultCode;
        }

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(name, 0);
            HviLogger.debug(TAG, "current version code = " + packageInfo.versionCode);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            HviLogger.error(TAG, "not find version for the package name:" +  name);
            return defaultCode;
        }
    }

    /**
     * get version code of current package, or return default value
     *
     * @param defaultCode default value
     * @return version code
     */
    public static int getCurrentVersionCodeOrDefault(int defaultCode) {
        return getVersionCode( getCurrentPackageName(), defaultCode );
    }

    /**
     * get version name of current package
     *
     * @return version name
     */
    public static String getCurrentVersionName()  {
        return getVersionName(getCurrentPackageName());
    }

    /**
     * get version name ex
     *
     * @param packageName packageName
     * @return version name
     */
    public static String getVersionName(String packageName) {
        // Starts empty, so an empty name, a missing package manager or an unknown package all
        // return an empty string.
        String versionName = "";
        if (!TextUtils.isEmpty(packageName)) {
            PackageManager packageManager = AppContext.getAppContext().getPackageManager();
            if (null != packageManager) {
                try {
                    versionName = packageManager.getPackageInfo(packageName, 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    HviLogger.errorWithMessage(TAG, TAG, e);
                }
            }
        }
        return versionName;
    }

    /**
     * get current package name
     *
     * @return package name
     */
    public static String getCurrentPackageName() {
        Context context = AppContext.getAppContext();
        // Returns an empty string rather than null without a context, so callers can pass the
        // result on without a null check.
        return ( null != context ) ? context.getPackageName() : "";
    }

    /**
     * get metadata int
     *
     * @param key the key of metadata
     * @param defaultValue the value to return if no such key exists
     * @return the metadata value associated with the given key, or the default value if no such key exists
     */
    public static int getMetaDataInt(String key, int defaultValue) {

        // Each guard returns defaultValue, so an empty key, a missing context or a missing package
        // manager ends the lookup early.
        if ( TextUtils.isEmpty(key) ) { return defaultValue; }

        Context context = AppContext.getAppContext();
        if (null == context) { return defaultValue; }

        PackageManager packageManager = context.getPackageManager();
        if ( null == packageManager ) { return defaultValue; }

        ApplicationInfo applicationInfo = null;
        try {
            // GET_META_DATA is needed for the returned ApplicationInfo to carry the manifest
            // meta-data bundle.
            applicationInfo = packageManager.getApplicationInfo( getCurrentPackageName(), PackageManager.GET_META_DATA );
        } catch (PackageManager.NameNotFoundException e) {
            HviLogger.errorWithMessage(TAG, "get package meta failed.", e);
        }

        // metaData is null when the app declares no meta-data, and applicationInfo stays null
        // after a failed lookup.
        if (null == applicationInfo || null == applicationInfo.metaData) {
            return defaultValue;
        }

        // Bundle.getInt returns defaultValue when the key is absent or holds a value that is not
        // an int.
        return applicationInfo.metaData.getInt(key, defaultValue);
    }


}
