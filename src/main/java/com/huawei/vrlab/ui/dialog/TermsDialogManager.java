/*
 * Shows the account-change terms dialog with an agree button and passes only the positive click on
 * to the caller's agree callback; a single eagerly built instance holds no state.
 */
package com.huawei.vrlab.ui.dialog;

import android.app.Activity;

import com.huawei.himovie.vrsdk.R;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.vrlab.dialog.bean.DialogBean;
import com.huawei.vrlab.dialog.callback.DialogButtonCallback;
import com.huawei.vrlab.ui.dialog.listener.TermsAgreeCallback;

public final class TermsDialogManager {
    private TermsDialogManager() {
    }

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final TermsDialogManager instance = new TermsDialogManager();

    public static TermsDialogManager getInstance() {
        return instance;
    }

    public void showSignDialog(final TermsAgreeCallback callback, Activity activity) {
        DialogBean bean = new DialogBean();
        bean.setPositiveText(R.string.hw_account_change_agree);
        AccountChangeDialog dialog = AccountChangeDialog.newInstance(bean);
        dialog.setCallback(new DialogListener(callback));
        // A finishing activity gets no dialog, and in that case the callback is never invoked.
        if (!activity.isFinishing()) {
            dialog.showSafely(activity);
        }
    }


    private static class DialogListener extends DialogButtonCallback {
        TermsAgreeCallback agreeCallback;

        DialogListener(TermsAgreeCallback callback) {
            agreeCallback = callback;
        }

        /**
         * Declining does nothing here, so the caller never learns of it.
         */
        @Override
        public void onNegative() {
        }

        @Override
        public void onPositive() {
            HviLogger.info("hwvr_2d_terms_DialogManager", "dialog on positive");
            // A null callback is allowed; the click is then only logged.
            if (agreeCallback != null) {
                agreeCallback.onAgree();
            }
        }
    }
}
