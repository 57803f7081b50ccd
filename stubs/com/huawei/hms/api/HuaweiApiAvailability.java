/*
 * Stand-in for the HMS availability checker (HUAWEI Mobile Services are not available here):
 * no connection error can be resolved by the user.
 */
package com.huawei.hms.api;

import android.app.Activity;

public final class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    private HuaweiApiAvailability() {
    }

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    public void resolveError(Activity activity, int errorCode, int requestCode) {
    }
}
