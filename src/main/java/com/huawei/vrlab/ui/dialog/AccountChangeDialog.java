/*
 * Supplies a dialog whose body is the inflated account-change layout, padded and handed to the
 * builder when the base class configures it; the factory always makes it non-cancelable.
 */
package com.huawei.vrlab.ui.dialog;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.huawei.himovie.vrsdk.R;
import com.huawei.vrlab.dialog.base.CommonDialog;
import com.huawei.vrlab.dialog.bean.DialogBean;

public class AccountChangeDialog extends CommonDialog {
    private View view;

    public static AccountChangeDialog newInstance(DialogBean bean) {
        final AccountChangeDialog dialog = new AccountChangeDialog();
        // Overrides any cancelable flag the caller set, and does so before the bean is attached.
        bean.setCancelable(false);
        CommonDialog.attachBean(dialog, bean);
        return dialog;
    }

    @Override
    public void configureBuilder(AlertDialog.Builder builder) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_account_change, null);
        applyPadding(view);
        builder.setView(view);
    }

}
