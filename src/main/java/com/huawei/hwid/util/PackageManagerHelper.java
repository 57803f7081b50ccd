/*
 * Wraps a Context's PackageManager to answer three questions about another package: whether it is
 * installed and enabled, its version code, and whether it declares a content provider with a given
 * authority. Each query turns a missing package into a fallback value instead of throwing.
 */
package com.huawei.hwid.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.huawei.hwid.core.util.log.HwLog;

/**
 * PackageManager 工具类
 *
 */
public class PackageManagerHelper {
    private final PackageManager packageManager;

    public enum AppStatus {
        ENABLED,
        DISABLED,
        NOT_INSTALLED
    }

    public PackageManagerHelper(Context context) {
        this.packageManager = context.getPackageManager();
    }

    public AppStatus getAppStatus(String pkgName) {
        try {
            return this.packageManager.getApplicationInfo(pkgName, 0).enabled ? AppStatus.ENABLED : AppStatus.DISABLED;
        } catch (PackageManager.NameNotFoundException e) {
            return AppStatus.NOT_INSTALLED;
        }
    }

    public int getVersionCode(String pkgName) {
        try {
            // Any failure, not only a missing package, returns 0, so 0 means unknown rather than a
            // real version.
            PackageInfo packageInfo = this.packageManager.getPackageInfo(pkgName, 16);
            if (packageInfo != null) {
                return packageInfo.versionCode;
            }
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            HwLog.info("PackageManagerHelper", "NameNotFoundException", true);
            return 0;
        } catch (Exception e) {
            HwLog.info("PackageManagerHelper", "Exception  ", true);
            return 0;
        }
    }

    public boolean hasProvider(String pkgName, String authority) {
        try {
            // Flag 8 is PackageManager.GET_PROVIDERS, which requests the providers array read
            // below.
            PackageInfo packageInfo = this.packageManager.getPackageInfo(pkgName, 8);
            if (packageInfo == null || packageInfo.providers == null) {
                return false;
            }
            ProviderInfo[] providerInfoArr = packageInfo.providers;
            for (ProviderInfo providerInfo : providerInfoArr) {
                // The match is exact on the whole authority string, so an entry that lists several
                // authorities separated by semicolons will not match one of them alone.
                if (authority.equals(providerInfo.authority)) {
                    return true;
                }
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
