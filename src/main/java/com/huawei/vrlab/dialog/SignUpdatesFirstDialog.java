/*
 * Shows a non-cancelable dialog whose text lists updated protocols, formatted by
 * ProtocolNoticeUtils with the first sign-updates string and a true flag. newInstance stores the
 * protocol list in a static field, and configureBuilder reads it when the view is built. Because
 * that field is shared, the list comes from the most recent newInstance call of this class.
 */
package com.huawei.vrlab.dialog;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.huawei.himovie.vrsdk.R;
import com.huawei.vrlab.terms.ProtocolNoticeUtils;
import com.huawei.vrlab.util.ViewUtils;
import com.huawei.vrlab.dialog.bean.DialogBean;

import java.util.List;

public class SignUpdatesFirstDialog extends com.huawei.vrlab.dialog.base.CommonDialog {
    private View contentView;

    /**
     * Static, so one list is shared by every instance and overwritten by each newInstance call.
     */
    private static List<String> protocolList;

    @Override
    public void configureBuilder(AlertDialog.Builder builder) {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sign_updates, null);
        // Text is set before padding and setView, so the finished view is what goes into the
        // dialog.
        setupProtocolText();
        applyPadding(contentView);
        builder.setView(contentView);
    }

    private void setupProtocolText() {
        TextView protocolSignUpdatesTv = ViewUtils
                .findViewById(contentView, R.id.protocol_sign_updates_tv);
        ProtocolNoticeUtils.setProtocolText(protocolList, true, getActivity(),
                R.string.hw_privacy_notice_sign_updates_first, protocolSignUpdatesTv);
    }

    public static SignUpdatesFirstDialog newInstance(DialogBean dialogBean, List<String> protocols) {

        SignUpdatesFirstDialog privacyAgreeDialog = new SignUpdatesFirstDialog();
        // Made non-cancelable before attachBean, so onCreateDialog reads false from the stored
        // bean.
        dialogBean.setCancelable(false);
        protocolList = protocols;
        attachBean(privacyAgreeDialog,dialogBean);
        return privacyAgreeDialog;
    }
}
