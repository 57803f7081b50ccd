/*
 * Small working replacement for the secure SDK's root detection (the SDK is not available here):
 * a device counts as rooted when a su binary is present in a usual place or the system was built
 * with test keys.
 */
package com.huawei.secure.android.common.detect;

import android.os.Build;

import java.io.File;

public final class RootDetect {
    private static final String[] SU_PATHS = {
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su",
        "/data/local/bin/su", "/system/bin/failsafe/su"
    };

    private RootDetect() {
    }

    public static boolean isRoot() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
