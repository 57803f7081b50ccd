/*
 * DialogFragment base that carries a DialogBean in its arguments: attachBean writes it under a
 * fixed key and parseArgs reads it back. showSafely refuses a missing, finishing or destroyed
 * activity and uses an isAdded flag to block a second show. Only a successful show sets that flag,
 * and both dismiss and onDismiss clear it. Exceptions from show, dismiss and restore removal are
 * logged instead of propagated. Each instance uses its own random tag with the FragmentManager.
 */
package com.huawei.vrlab.dialog.base;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.huawei.himovie.vrsdk.R;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CastUtils;
import com.huawei.hvi.ability.util.HuaweiEmuiUtils;
import com.huawei.hvi.ability.util.ResourceUtils;
import com.huawei.vrlab.dialog.bean.DialogBean;

import java.util.UUID;

public class BaseDialog extends DialogFragment {

    private static final String TAG = "BaseDialog";

    protected DialogBean dialogBean;

    /**
     * Guards against showing the same instance twice; true only between a successful showSafely
     * and the next dismiss.
     */
    private boolean isAdded = false;

    /**
     * A random tag per instance keeps two dialogs of the same class from sharing one
     * FragmentManager tag.
     */
    private String tag = UUID.randomUUID().toString();

    protected static void attachBean(BaseDialog commonDialog, DialogBean dialogBean) {
        Bundle args = new Bundle();
        // The key must match the one parseArgs reads.
        args.putSerializable("DialogBean", dialogBean);
        commonDialog.setArguments(args);
    }


    protected void applyPadding(View view) {
        // Padding applies only when the EMUI API level is at least 8 and the view exists. Top and
        // bottom are set to 0, replacing any existing vertical padding.
        if (HuaweiEmuiUtils.EmuiProperties.apiLevel >= 8 && view != null) {
            // A level of 16 or more selects Cxl_padding; lower levels use dialog_padding.
            int padding = HuaweiEmuiUtils.isEmuiApiLevelAtLeast16() ? ResourceUtils.getDimensionPixelSize(
                    R.dimen.Cxl_padding) : ResourceUtils.getDimensionPixelSize(R.dimen.dialog_padding);
            view.setPadding(padding, 0, padding, 0);
        }
    }

    public boolean showSafely(Activity activity) {
        boolean isSuccess = true;
        // A finishing or destroyed activity cannot host the fragment, so this returns false
        // without trying.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            isSuccess = false;
        } else {
            HviLogger.info(TAG, "show mIsAdded: " + isAdded);
            if (isAdded) {
                // Returns early, so the success log at the end is skipped for this case.
                return false;
            }

            try {
                super.show(activity.getFragmentManager(), tag);
                // Only set when show did not throw; the override below is bypassed here so a
                // failure reaches the catch.
                isAdded = true;
            } catch (Exception e) {
                HviLogger.errorWithMessage(TAG, TAG, e);
                isSuccess = false;
            }
        }
        HviLogger.info(TAG, "show, isSuccess = " + isSuccess);
        return isSuccess;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            HviLogger.error(TAG, e);
        }
    }

    public void dismiss() {
        HviLogger.info(TAG, "dismiss");
        // Cleared before the attempt, so a later showSafely can show again even if dismissal
        // throws.
        isAdded = false;
        try {
            FragmentManager manager = getFragmentManager();
            // Dismisses only while attached to a manager; the allowing-state-loss variant lets
            // this run after the activity has saved its state.
            if (manager != null) {
                HviLogger.info(TAG, "dismissAllowingStateLoss");
                super.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            HviLogger.errorWithMessage(TAG, TAG, e);
        }
    }

    public void onDismiss(DialogInterface dialog) {
        HviLogger.info(TAG, "onDismiss");
        isAdded = false;
        super.onDismiss(dialog);
    }

    // A dialog restored from saved state is removed instead of being shown again.
    protected void removeOnRestore(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            try {
                getActivity().getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } catch (Exception e) {
                HviLogger.errorWithMessage(TAG, TAG, e);
            }
        }
    }

    /**
     * Returns false when the arguments or the bean are missing; CommonDialog then returns no
     * dialog.
     */
    protected boolean parseArgs() {
        Bundle args = getArguments();

        if (args == null) {
            HviLogger.error(TAG, "parseArgs bundle cannot be null");
            return false;
        }

        // A bean that is absent, or that castTo does not convert, leaves dialogBean null, so
        // parseArgs returns false.
        dialogBean = CastUtils.castTo(args.getSerializable("DialogBean"), DialogBean.class);
        if (dialogBean == null) {
            HviLogger.error(TAG, "parseArgs dialogBean cannot be null");
            return false;
        }

        return true;
    }
}
