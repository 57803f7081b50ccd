/*
 * Checks through the VR SDK whether the user still has to sign the terms, and shows the sign
 * dialog when asked to. The two check methods run the same asynchronous query and differ only in
 * which result callback they report to, so a caller can tell a first check from a re-check.
 * showSign records in dialogShowing that a dialog is up, which later showSign calls consult. The
 * flag is cleared after an agree has been sent to the SDK or after a reject.
 */
package com.huawei.vrlab.ui.task;

import android.app.Activity;

import com.huawei.himovie.vrsdk.hvi.VrSdk;
import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.terms.callback.SignStatus;
import com.huawei.vrlab.terms.ProtocolCallback;
import com.huawei.vrlab.terms.ProtocolNoticeManager;
import com.huawei.vrlab.ui.dialog.listener.CheckResultCallback;
import com.huawei.vrlab.ui.dialog.listener.TermsDialogCallback;

public class CheckLocalSignStatusTask {
    private Activity activity;
    private CheckResultCallback signCheckCallback;
    private CheckResultCallback reCheckCallback;
    private TermsDialogCallback dialogCallback;
    /**
     * Cleared in only two places, the agreeTerms result and the reject handler; while it is true,
     * showSign returns without showing anything.
     */
    private boolean dialogShowing = false;

    public CheckLocalSignStatusTask(Activity activity,
                                    TermsDialogCallback dialogCallback, CheckResultCallback signCheckCallback,
                                    CheckResultCallback reCheckCallback) {
        this.activity = activity;
        this.dialogCallback = dialogCallback;
        this.signCheckCallback = signCheckCallback;
        this.reCheckCallback = reCheckCallback;
    }


    public void checkSignStatus() {
        VrSdk.getInstance().checkSignStatus(new VrSdkCallback() {
            @Override
            public void onResult(String s) {
                // Only the exact names NO_SIGN or NEED_SIGN mean unsigned. Any other string, null
                // included, counts as signed, because equals is called on the constant.
                if (SignStatus.NO_SIGN.name().equals(s) || SignStatus.NEED_SIGN.name().equals(s)) {
                    HviLogger.info("hwvr_2d_terms_CheckLocalSignStatusTask",
                            "checkSignRecord, user has not signed, need show dialog ");
                    signCheckCallback.checkResult(true);
                } else {
                    HviLogger.info("hwvr_2d_terms_CheckLocalSignStatusTask",
                            "checkSignRecord, user has signed, no need show dialog ");
                    signCheckCallback.checkResult(false);
                }
            }
        });
    }

    /**
     * Runs the same query and test as checkSignStatus but reports to reCheckCallback instead.
     */
    public void reCheckSignStatus() {
        VrSdk.getInstance().checkSignStatus(new VrSdkCallback() {
            @Override
            public void onResult(String s) {
                if (SignStatus.NO_SIGN.name().equals(s) || SignStatus.NEED_SIGN.name().equals(s)) {
                    HviLogger.info("hwvr_2d_terms_CheckLocalSignStatusTask",
                            "reCheckSignTerms, user has not signed, need show dialog ");
                    reCheckCallback.checkResult(true);
                } else {
                    HviLogger.info("hwvr_2d_terms_CheckLocalSignStatusTask",
                            "reCheckSignTerms, user has signed, no need show dialog ");
                    reCheckCallback.checkResult(false);
                }
            }
        });
    }


    public void showSign() {
        if (dialogShowing) {
            HviLogger.info("hwvr_2d_terms_CheckLocalSignStatusTask", "sign dialog is showing...");
            return;
        }
        dialogShowing = true;
        ProtocolNoticeManager.getInstance().showSignDialog(new ProtocolCallback() {
            @Override
            public void onAccept() {
                HviLogger.info("hwvr_2d_terms_CheckLocalSignStatusTask", "sign dialog user agree...");
                // Null is passed as the records argument. The flag is cleared only when the SDK
                // answers, so any showSign call made before then is ignored.
                VrSdk.getInstance().agreeTerms(null, new VrSdkCallback() {
                    @Override
                    public void onResult(String s) {
                        HviLogger.info("hwvr_2d_terms_CheckLocalSignStatusTask",
                                "【agree terms】sign update result:" + s);
                        dialogShowing = false;
                    }
                });
                // Runs right after agreeTerms is started, without waiting for its result.
                dialogCallback.onAgree();
            }

            @Override
            public void onReject() {
                HviLogger.info("hwvr_2d_terms_CheckLocalSignStatusTask", "sign dialog user disagree...");
                // Exit is signaled before the flag is cleared.
                dialogCallback.exit();
                dialogShowing = false;
            }
        }, activity);
    }

}
