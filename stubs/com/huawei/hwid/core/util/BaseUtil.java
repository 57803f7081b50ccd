/*
 * Stand-in for the HUAWEI ID account SDK's utility class (the SDK is not available here).
 */
package com.huawei.hwid.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.huawei.hwid.core.datatype.HwAccount;

public final class BaseUtil {
    private BaseUtil() {
    }

    /**
     * An account is valid when it has a user id.
     */
    public static boolean isValidAccount(HwAccount account) {
        return account != null && !TextUtils.isEmpty(account.getUserId());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
