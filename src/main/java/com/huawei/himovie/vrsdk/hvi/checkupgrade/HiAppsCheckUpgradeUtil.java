/*
 * Turns update SDK check results into app-side effects: an update dialog, a stored already-updated
 * flag, a local status broadcast and analytics events. checkUpgrade starts a check whose result
 * arrives through updateCallBack, which hands it to handleUpdateInfo. That method records the
 * dialog status, updates the flag and broadcasts, shows a dialog, then reports. All paths share
 * static state: the activity and the one-shot dialog flag set by init, and the last accepted
 * dialog status. On the callback path a dialog is offered at most once until init re-arms the
 * flag, while callers passing forceShowDialog true bypass that flag.
 */
package com.huawei.himovie.vrsdk.hvi.checkupgrade;

import android.app.Activity;
import android.content.Intent;

import com.huawei.himovie.vrsdk.hvi.VrSdk;
import com.huawei.himovie.vrsdk.hvi.lifecycle.TraversalManager;
import com.huawei.himovie.vrsdk.hvi.utils.AccountInfoCache;
import com.huawei.himovie.vrsdk.hvi.utils.AccountUtil;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.component.security.SafeIntent;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.BroadcastManagerUtil;
import com.huawei.updatesdk.UpdateSdkAPI;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.huawei.vrlab.util.AnalyticsEvents;

import java.io.Serializable;

public final class HiAppsCheckUpgradeUtil {

    private static final String TAG = "HiAppsCheckUpgradeUtil";

    /**
     * Only checked for finishing. When null, it does not stop the dialog.
     */
    private static Activity activity;

    /**
     * Cleared the first time the callback path tries to show a dialog, even if the dialog is then
     * skipped because the app is in the background. init sets it again.
     */
    private static boolean showUpdateDialog = true;

    /**
     * Holds the last dialog status that was 10001 or 10002. It starts at 10001, the only value
     * under which a dialog is shown.
     */
    private static int dialogStatus = 10001;

    public static final CheckUpdateCallBack updateCallBack = new CheckUpdateCallBack() {
        @Override
        public void onUpdateInfo(Intent intent) {
            handleUpdateInfo(new SafeIntent(intent), false);
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            handleMarketInstallInfo(intent);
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

    public static void init(Activity activity, boolean showUpdateDialog) {
        HiAppsCheckUpgradeUtil.activity = activity;
        HiAppsCheckUpgradeUtil.showUpdateDialog = showUpdateDialog;
    }

    /**
     * Check upgrade callback
     *
     * @param safeIntent      safe intent
     * @param forceShowDialog forceShowDialog
     */
    public static void handleUpdateInfo(SafeIntent safeIntent, boolean forceShowDialog) {
        HviLogger.info(TAG, "checkUpgradeCallbackLogic");

        int status = safeIntent.getIntExtra("status", -99);
        int failCause = safeIntent.getIntExtra("failcause", -99);
        Serializable info = safeIntent.getSerializableExtra("updatesdk_update_info");
        int dialogStatus = safeIntent.getIntExtra("dialogstatus", -99);

        HviLogger.info(TAG, "onUpdateInfo status: " + status + ", failcause: " + failCause
            + ", dialogStatus:" + dialogStatus);

        // Other values, including -99 for a missing extra, leave the previous status in place. So
        // a stored 10002 keeps blocking dialogs and keeps being reported until a later 10001
        // arrives.
        if (dialogStatus == 10002 || dialogStatus == 10001) {
            HiAppsCheckUpgradeUtil.dialogStatus = dialogStatus;
        }
        // Runs before the dialog and the report, so listeners get the broadcast whatever the
        // status.
        handleUpdateStatus(status);
        if (forceShowDialog) {
            showUpdateDialog(info);
        } else {
            showOtaUpdateDialog(info);
        }
        reportUpdateStatus(status);
    }

    private static void handleUpdateStatus(int status) {
        if (status == 7) {
            // Status 7 clears the stored flag and status 3 sets it. Any other status leaves it
            // unchanged.
            AccountInfoCache.putBoolean("alreadyUpdate", false);
        } else if (status == 3) {
            AccountInfoCache.putBoolean("alreadyUpdate", true);
        }
        // Sent for every status. UpdateReceiverControl listens for this action and calls its
        // listener's cancelUpdate.
        Intent intent = new Intent("com.huawei.checkversion.status");
        BroadcastManagerUtil.sendBroadcast(AppContext.getAppContext(), intent);
    }

    private static void showOtaUpdateDialog(Serializable info) {
        HviLogger.info(TAG, "showOTAUpdateDialog showUpdateDialog:" + showUpdateDialog);
        if (showUpdateDialog) {
            // Cleared before the attempt, so the one-shot flag is spent even when showUpdateDialog
            // returns early.
            showUpdateDialog = false;
            showUpdateDialog(info);
        }
    }

    private static void showUpdateDialog(Serializable info) {
        if (!TraversalManager.getInstance().isForeground()) {
            HviLogger.info(TAG, "APP is onBackground");
            return;
        }
        if (activity != null && activity.isFinishing()) {
            HviLogger.info(TAG, "activity is finishing");
            return;
        }

        HviLogger.info(TAG, "showUpdateDialog mDialogStatus:" + dialogStatus);
        // Anything other than an ApkUpgradeInfo, including null when the extra is absent, shows
        // nothing.
        if (info instanceof ApkUpgradeInfo && dialogStatus == 10001) {
            final ApkUpgradeInfo upDialogInfo = (ApkUpgradeInfo) info;
            upDialogInfo.setDevType_(0);

            boolean isForceUpgrade = VrSdk.getInstance().checkForceUpgrade();
            HviLogger.info(TAG, "is force upgrade:" + isForceUpgrade);

            // A forced upgrade marks the info compulsory and passes true to the SDK dialog;
            // otherwise false is passed.
            if (isForceUpgrade) {
                upDialogInfo.setIsCompulsoryUpdate_(1);
                UpdateSdkAPI.showUpdateDialog(AppContext.getAppContext(), upDialogInfo, true);
            } else {
                UpdateSdkAPI.showUpdateDialog(AppContext.getAppContext(), upDialogInfo, false);
            }
        }
    }

    private static void reportUpdateStatus(int status) {
        String updateType;

        // updateType is "1" when a forced upgrade is required and "0" otherwise.
        if (VrSdk.getInstance().checkForceUpgrade()) {
            updateType = "1";
        } else {
            updateType = "0";
        }

        // Each event is sent only when no login is needed. Status 4 sends code "3", and a stored
        // dialog status of 10002 sends code "1", so one call can send both.
        if (status == 4 && !AccountUtil.needLogin()) {
            AnalyticsEvents.sendAppGalleryUpdateEvent(updateType, "3");
        }

        if (10002 == dialogStatus && !AccountUtil.needLogin()) {
            AnalyticsEvents.sendAppGalleryUpdateEvent(updateType, "1");
        }
    }

    /**
     * Market install information callback method.
     *
     * @param intent Contains install information.
     */
    public static void handleMarketInstallInfo(Intent intent) {
        SafeIntent safeIntent = new SafeIntent(intent);
        int installState = safeIntent.getIntExtra("installState", -99);
        int installType = safeIntent.getIntExtra("installType", -99);
        int downloadCode = safeIntent.getIntExtra("downloadStatus", -99);
        HviLogger.info(TAG, "onMarketInstallInfo installState: " + installState
            + ",installType: " + installType
            + ",downloadCode: " + downloadCode);
    }

    /**
     * Results arrive through updateCallBack, which takes the one-shot dialog path rather than the
     * forced one.
     */
    public static void checkUpgrade() {
        HviLogger.info(TAG, "checkUpgrade");
        UpdateSdkAPI.checkClientOTAUpdate(AppContext.getAppContext(), updateCallBack, false, 0, false);
    }
}
