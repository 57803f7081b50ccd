/*
 * Stand-in for the app store's update service (not available here). Every check answers at once,
 * on the calling thread, that the installed version is the newest: status 3 with no upgrade info.
 */
package com.huawei.updatesdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public final class UpdateSdkAPI {
    /**
     * The status the service reports when no newer version exists.
     */
    private static final int STATUS_NO_UPGRADE = 3;

    private UpdateSdkAPI() {
    }

    public static void checkClientOTAUpdate(Context context, CheckUpdateCallBack callBack, boolean isShowImmediate,
        int delayTime, boolean isWifiOnly) {
        answerNoUpgrade(callBack);
    }

    public static void checkAppUpdate(Context context, CheckUpdateCallBack callBack, boolean isShowImmediate,
        boolean isWifiOnly) {
        answerNoUpgrade(callBack);
    }

    public static void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean isCompulsory) {
        Log.i("UpdateSdkAPI", "no update dialog: the stand-in service offers no upgrade");
    }

    private static void answerNoUpgrade(CheckUpdateCallBack callBack) {
        if (callBack != null) {
            Intent intent = new Intent();
            intent.putExtra("status", STATUS_NO_UPGRADE);
            intent.putExtra("failcause", 0);
            callBack.onUpdateInfo(intent);
        }
    }
}
