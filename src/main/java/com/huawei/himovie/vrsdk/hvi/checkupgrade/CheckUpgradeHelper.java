/*
 * Runs an update check through the update SDK and reports the outcome to a caller's callback as a
 * JSON string. It also decides whether the installed version is below a minimum set in the remote
 * configuration. A single shared instance holds the most recent callback: checkUpgrade stores it
 * before starting the check, and onUpdateInfo reads it later. So if a second check starts before
 * the first one answers, the second callback replaces the first, and every later answer goes to
 * it. The other SDK callbacks only log.
 */
package com.huawei.himovie.vrsdk.hvi.checkupgrade;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.component.security.SafeIntent;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.NumberUtils;
import com.huawei.hvi.ability.util.PackageUtils;
import com.huawei.hvi.logic.api.login.ILoginLogic;
import com.huawei.hvi.logic.framework.LogicManager;
import com.huawei.updatesdk.UpdateSdkAPI;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public final class CheckUpgradeHelper {
    private static final CheckUpgradeHelper instance = new CheckUpgradeHelper();
    private static final String TAG = "CheckUpgradeHelper";
    /**
     * Set by each checkUpgrade call and read in onUpdateInfo. It stays null until the first call.
     * When the app context is missing, the callback is stored but never invoked.
     */
    private VrSdkCallback callback;
    private final CheckUpdateCallBack updateCallBack = new CheckUpdateCallBack() {
        @Override
        public void onUpdateInfo(Intent intent) {
            SafeIntent safeIntent = new SafeIntent(intent);
            // -99 marks an extra the intent lacks, so a missing status or failcause reaches the
            // caller as -99 rather than 0.
            int status = safeIntent.getIntExtra("status", -99);
            int failCause = safeIntent.getIntExtra("failcause", -99);
            boolean exit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
            // failcause is stored as the return code, and the object is then serialized through
            // its getters into the string passed to the callback.
            UpdateInfo info = new UpdateInfo().setStatus(status).setExit(exit).setRtnCode(failCause);
            HviLogger.debug(TAG, JSON.toJSON(info));
            callback.onResult(JSON.toJSONString(info));
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            SafeIntent safeIntent = new SafeIntent(intent);
            int downloadCode = safeIntent.getIntExtra("downloadStatus", -99);
            int installState = safeIntent.getIntExtra("installState", -99);
            int installType = safeIntent.getIntExtra("installType", -99);
            HviLogger.info(TAG, "downloadCode:" + downloadCode + ", installState:" + installState + ", installType:" + installType);
        }

        @Override
        public void onMarketStoreError(int responseCode) {
            HviLogger.error(TAG, "onMarketStoreError responseCode: " + responseCode);
        }

        @Override
        public void onUpdateStoreError(int responseCode) {
            HviLogger.error(TAG, "onUpdateStoreError responseCode: " + responseCode);
        }
    };

    private CheckUpgradeHelper() {
    }

    public static CheckUpgradeHelper getInstance() {
        return instance;
    }

    public void checkUpgrade(VrSdkCallback callback) {
        this.callback = callback;
        Context context = AppContext.getAppContext();
        // Without a context no check starts, so the stored callback gets no result from this call.
        if (context == null) {
            HviLogger.info(TAG, "context == null,cancel checkUpgrade");
        } else {
            UpdateSdkAPI.checkClientOTAUpdate(context, updateCallBack, false, 0, false);
        }
    }

    public boolean isForceUpgrade() {
        boolean isforceUpgrade = false;
        int currentVersionCode = PackageUtils.getCurrentVersionCode();
        // The minimum comes from the custom section of the login logic's configuration, under the
        // key force_upgrade_min_version.
        String minVersionStrCode = LogicManager.getLogic(ILoginLogic.class).getConfig().getCustomConfig().getValue("force_upgrade_min_version");
        if (TextUtils.isEmpty(minVersionStrCode)) {
            HviLogger.info(TAG, "get force upgrade min version failed");
        } else {
            // A value that does not parse becomes 0. For example, current 5200 with minimum "5300"
            // gives true, while "abc" gives minimum 0 and so false for any non-negative version
            // code.
            int minVersionCode = NumberUtils.parseIntOrDefault(minVersionStrCode, 0);
            HviLogger.info(TAG, "currentVersionCode:" + currentVersionCode + ", minVersionCode:" + minVersionCode);
            isforceUpgrade = currentVersionCode < minVersionCode;
        }
        return isforceUpgrade;
    }
}
