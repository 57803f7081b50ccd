/*
 * Queries the VR SDK for changed terms. When the returned JSON names a dialog type and lists sign
 * records, it takes the user through an update dialog, an optional follow-up prompt, and then an
 * agree or cancel call to the SDK. Each branch that ends without a dialog, and each agree result,
 * runs the app upgrade check; a final reject cancels the terms and calls the exit callback
 * instead. dialogShowing stops a second status result from opening another dialog while a flow is
 * open, and termsTypes carries the current records' terms types to the dialogs.
 */
package com.huawei.vrlab.ui.task;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.huawei.himovie.vrsdk.hvi.VrSdk;
import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.checkupgrade.HiAppsCheckUpgradeUtil;
import com.huawei.himovie.vrsdk.hvi.model.TermsStatus;
import com.huawei.himovie.vrsdk.hvi.utils.SdkConvertUtils;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.terms.bean.DialogType;
import com.huawei.hvi.logic.api.terms.bean.SignRecord;
import com.huawei.vrlab.terms.ProtocolCallback;
import com.huawei.vrlab.terms.ProtocolNoticeManager;
import com.huawei.vrlab.ui.dialog.listener.ExitCallback;
import com.huawei.vrlab.util.AnalyticsEvents;

import java.util.ArrayList;
import java.util.List;

public class CheckTermsStatusTask {

    private Activity activity;
    private ExitCallback exitCallback;
    /**
     * Created once and refilled in place for each flow, so the dialogs that receive it see the
     * types of the latest records.
     */
    private List<String> termsTypes;
    /**
     * Set when a flow starts and cleared only after an agree result, or after the cancel result on
     * a final reject. Rejecting the first dialog leaves it set, because the prompt follows.
     */
    private boolean dialogShowing = false;

    public CheckTermsStatusTask(Activity activity, ExitCallback exitCallback) {
        this.termsTypes = new ArrayList<>();
        this.activity = activity;
        this.exitCallback = exitCallback;
    }

    public void checkTermsStatus() {
        VrSdk.getInstance().checkTermsStatus(new TermsStatusCallback());
    }

    /**
     * isCancelable comes from the dialog type: false for notice, true for confirm.
     */
    private void showSignUpdateDialog(boolean isCancelable, final List<SignRecord> signRecords) {
        ProtocolNoticeManager.getInstance().showResignDialog(new ProtocolCallback() {
            @Override
            public void onAccept() {
                HviLogger.info("hwvr_2d_terms_CheckTermsStatusTask", "sign update dialog user agree...");
                // Agreeing sends the same records the dialog was shown for, as a JSON string, and
                // runs the upgrade check once the SDK answers.
                VrSdk.getInstance().agreeTerms(
                        SdkConvertUtils.toJsonString(signRecords),
                        new VrSdkCallback() {
                            @Override
                            public void onResult(String s) {
                                dialogShowing = false;
                                HiAppsCheckUpgradeUtil.checkUpgrade();
                            }
                        });
            }

            @Override
            public void onReject() {
                HviLogger.info("hwvr_2d_terms_CheckTermsStatusTask", "sign update dialog user disagree...");
                // Declining the update dialog is not final; it moves on to the prompt dialog with
                // the same records.
                showSignUpdatePromptDialog(signRecords);
            }
        }, activity, termsTypes, isCancelable);
    }


    private void showSignUpdatePromptDialog(final List<SignRecord> signRecords) {
        ProtocolNoticeManager.getInstance().showUpdatesDialog(new ProtocolCallback() {
            @Override
            public void onAccept() {
                HviLogger.info("hwvr_2d_terms_CheckTermsStatusTask", "sign update prompt dialog user agree...");
                VrSdk.getInstance().agreeTerms(SdkConvertUtils.toJsonString(signRecords),
                        new VrSdkCallback() {
                    @Override
                    public void onResult(String s) {
                        dialogShowing = false;
                        HiAppsCheckUpgradeUtil.checkUpgrade();
                    }
                });
            }

            @Override
            public void onReject() {
                HviLogger.info("hwvr_2d_terms_CheckTermsStatusTask", "sign update prompt dialog user disagree...");
                // Null is passed as the records argument, and exit is called only after the SDK
                // answers.
                VrSdk.getInstance().cancelTerms(null, new VrSdkCallback() {
                    @Override
                    public void onResult(String s) {
                        HviLogger.info("hwvr_2d_terms_CheckTermsStatusTask",
                                "【cancel terms】sign update result:" + s);
                        exitCallback.exit(); dialogShowing = false;
                    }
                });
            }
        }, activity, termsTypes);
    }



    private class TermsStatusCallback implements VrSdkCallback {
        @Override
        public void onResult(String s) {
            // An empty or null result means there is nothing to show, so the flow goes straight to
            // the upgrade check.
            if (StringUtils.isEmpty(s)) {
                HviLogger.info("hwvr_2d_terms_CheckTermsStatusTask", "checkTermsStatus return null");
                HiAppsCheckUpgradeUtil.checkUpgrade();
            } else {
                TermsStatus termsStatus = JSON.parseObject(s, TermsStatus.class);
                // A parsed status with no dialog type counts as unchanged terms.
                if (StringUtils.isEmpty(termsStatus.getDialogType())) {
                    HviLogger.info("hwvr_2d_terms_CheckTermsStatusTask", "terms no change");
                    HiAppsCheckUpgradeUtil.checkUpgrade();
                } else {
                    final List<SignRecord> signRecords = termsStatus.getList();
                    if (CollectionUtils.isEmpty(signRecords)) {
                        HviLogger.info("hwvr_2d_terms_CheckTermsStatusTask", "signRecords is null");
                        HiAppsCheckUpgradeUtil.checkUpgrade();
                    } else {
                        showDialogByType(termsStatus, signRecords);
                    }
                }
            }
        }

        private void showDialogByType(TermsStatus termsStatus, List<SignRecord> signRecords) {
            if (dialogShowing){
                HviLogger.info("hwvr_2d_terms_CheckTermsStatusTask", "updates dialog is showing...");
                return;
            }
            dialogShowing = true;
            termsTypes.clear();
            // Two records give a two-entry list in record order, and a repeated type is added
            // again.
            for (SignRecord sign : signRecords) {
                termsTypes.add(sign.getTermsType());
            }
            // Types are matched by enum name. A dialogType of "confirm", for example, opens the
            // cancelable update dialog, while "confirmB" skips that dialog and opens the prompt
            // directly. Each dialog shown also sends one display analytics event.
            if (DialogType.notice.name().equals(termsStatus.getDialogType())) {
                showSignUpdateDialog(false, termsStatus.getList());
                AnalyticsEvents.sendDisplayEvent();
            } else if (DialogType.confirm.name().equals(termsStatus.getDialogType())) {
                showSignUpdateDialog(true, termsStatus.getList());
                AnalyticsEvents.sendDisplayEvent();
            } else if (DialogType.confirmB.name().equals(termsStatus.getDialogType())) {
                showSignUpdatePromptDialog(termsStatus.getList());
                AnalyticsEvents.sendDisplayEvent();
            }
        }
    }



}
