/*
 * Shows the three protocol dialogs (first sign, resign after a change, and update notice) and
 * routes their buttons to a ProtocolCallback. Each show method checks its arguments, builds a
 * DialogBean, creates the dialog, wraps the callback in ProtocolCallbackAdapter and attaches it.
 * It then shows the dialog unless the activity is finishing. The manager is a stateless eager
 * singleton, so calls share nothing but the log tag.
 */
package com.huawei.vrlab.terms;

import android.app.Activity;

import com.huawei.himovie.vrsdk.R;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.vrlab.dialog.PrivacyAgreeDialog;
import com.huawei.vrlab.dialog.SignUpdatesFirstDialog;
import com.huawei.vrlab.dialog.SignUpdatesSecondDialog;
import com.huawei.vrlab.dialog.bean.DialogBean;
import com.huawei.vrlab.dialog.callback.DialogButtonCallback;

import java.util.List;

/**
 * 协议管理类
 *
 */
public final class ProtocolNoticeManager {

    private static final String TAG = "hwvr_2d_ProtocolNoticeManager";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ProtocolNoticeManager instance = new ProtocolNoticeManager();

    private ProtocolNoticeManager() {
    }

    public static ProtocolNoticeManager getInstance() {
        return instance;
    }

    /**
     * A null callback or activity makes this a logged no-op, so the caller receives neither
     * onAccept nor onReject.
     */
    public void showSignDialog(ProtocolCallback callback, Activity activity) {
        if (callback == null || activity == null) {
            HviLogger.warn(TAG, "callback or activity should not be null ");
            return;
        }

        HviLogger.info(TAG, "being about to show sign dialog...");

        // No button text is set here, unlike the other two show methods.
        final DialogBean dialogBean = new DialogBean();
        final PrivacyAgreeDialog signDialog = PrivacyAgreeDialog.newInstance2(dialogBean);
        final ProtocolCallbackAdapter adapter = new ProtocolCallbackAdapter(callback);
        signDialog.setCallback(adapter);
        // The dialog is built and wired first, but nothing is shown when the activity is already
        // finishing, and the callback then never fires.
        if (activity.isFinishing()) {
            return;
        }
        signDialog.showSafely(activity);
    }

    /**
     * needResignOfChangedProtocol picks the button set through createResignDialogBean;
     * protocolTypes is passed straight to the dialog without checks.
     */
    public void showResignDialog(ProtocolCallback callback, Activity activity, List<String> protocolTypes,
                                 boolean needResignOfChangedProtocol) {
        if (callback == null || activity == null) {
            HviLogger.warn(TAG, "callback or activity should not be null ");
            return;
        }
        HviLogger.info(TAG, "the changed protocol need resign? " + needResignOfChangedProtocol);

        HviLogger.info(TAG, "being about to show sign updates dialog...");

        final DialogBean dialogBean = createResignDialogBean(needResignOfChangedProtocol);
        final SignUpdatesFirstDialog signUpdatesDialog = SignUpdatesFirstDialog.newInstance(dialogBean, protocolTypes);
        final ProtocolCallbackAdapter adapter = new ProtocolCallbackAdapter(callback);
        signUpdatesDialog.setCallback(adapter);
        if (activity.isFinishing()) {
            return;
        }
        signUpdatesDialog.showSafely(activity);
    }

    /**
     * true gives agree and disagree buttons, mapped to onAccept and onReject; false sets only an
     * acknowledge positive text, so a plain acknowledgement still reports onAccept.
     */
    private DialogBean createResignDialogBean(boolean needResignOfChangedProtocol) {
        final DialogBean dialogBean = new DialogBean();
        if (needResignOfChangedProtocol) {
            dialogBean.setPositiveText(R.string.agree_button);
            dialogBean.setNegativeText(R.string.hw_privacy_notice_disagree);
        } else {
            dialogBean.setPositiveText(R.string.hw_privacy_notice_resign_know);
        }
        return dialogBean;
    }

    /**
     * The buttons are always agree plus an exit-labelled negative button, and the negative press
     * reaches the caller as onReject.
     */
    public void showUpdatesDialog(ProtocolCallback callback, Activity activity, List<String> protocolTypes) {
        if (callback == null || activity == null) {
            HviLogger.warn(TAG, "callback or activity should not be null ");
            return;
        }

        HviLogger.info(TAG, "being about to show sign updates dialog...");

        final DialogBean dialogBean = new DialogBean();
        dialogBean.setPositiveText(R.string.agree_button);
        dialogBean.setNegativeText(R.string.update_exit);

        final SignUpdatesSecondDialog signUpdatesDialog = SignUpdatesSecondDialog.newInstance(dialogBean, protocolTypes);
        final ProtocolCallbackAdapter adapter = new ProtocolCallbackAdapter(callback);
        signUpdatesDialog.setCallback(adapter);
        if (activity.isFinishing()) {
            return;
        }
        signUpdatesDialog.showSafely(activity);
    }

    /**
     * Translates button presses to ProtocolCallback: positive to onAccept, negative to onReject;
     * onNeutral keeps the base no-op, so a neutral press reports nothing.
     */
    private static class ProtocolCallbackAdapter extends DialogButtonCallback {

        ProtocolCallback callback;

        ProtocolCallbackAdapter(ProtocolCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onPositive() {
            HviLogger.info(TAG, "dialog on positive");
            callback.onAccept();
        }

        @Override
        public void onNegative() {
            HviLogger.info(TAG, "dialog on negative");
            callback.onReject();
        }
    }
}
