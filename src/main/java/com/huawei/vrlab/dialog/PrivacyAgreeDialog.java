/*
 * Fills the sign dialog with a scrollable content layout and an agreement line. That line formats
 * a prompt string with the user protocol and privacy statement titles, then ProtocolNoticeUtils
 * marks each title as a clickable span. newInstance2 loads the prompt title, agree and cancel
 * button strings into the bean before storing it as arguments.
 */
package com.huawei.vrlab.dialog;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.himovie.vrsdk.R;
import com.huawei.hvi.ability.util.ResourceUtils;
import com.huawei.vrlab.terms.ProtocolNoticeUtils;
import com.huawei.vrlab.util.TextViewUtils;
import com.huawei.vrlab.util.ViewUtils;
import com.huawei.vrlab.dialog.bean.DialogBean;

public class PrivacyAgreeDialog extends AbstractSignDialog {
    @Override
    protected void setupContent() {
        // Content is inflated before the text is set, because text_agree is looked up from
        // signView afterwards.
        inflateScrollContent();
        setupAgreeText();
    }
    private void inflateScrollContent() {
        LinearLayout scrollContainer = ViewUtils.findViewById(signView, R.id.scroll_content);
        // Passing the container as root attaches the inflated content to it directly.
        LayoutInflater.from(getActivity()).inflate(R.layout.sign_dialog_scroll_content, scrollContainer);
    }

    private void setupAgreeText() {
        TextView agreeTv = ViewUtils.findViewById(signView, R.id.text_agree);
        String protocolTitle = ResourceUtils.getString(R.string.userProtocol);
        String privacyTitle = ResourceUtils.getString(R.string.privacyStatement);

        // Both titles are inserted into the format string, so the spans below can locate them by
        // their text.
        String value = getString(R.string.huawei_vr_prompt_agree, protocolTitle, privacyTitle);
        SpannableString spannableString = new SpannableString(value);
        ProtocolNoticeUtils.applyClickSpan(spannableString, protocolTitle, 1, getActivity());
        ProtocolNoticeUtils.applyClickSpan(spannableString, privacyTitle, 2, getActivity());

        // LinkMovementMethod dispatches taps to the click spans, and a transparent highlight stops
        // a tapped span from staying tinted.
        agreeTv.setHighlightColor(Color.TRANSPARENT);
        agreeTv.setMovementMethod(LinkMovementMethod.getInstance());
        TextViewUtils.setText(agreeTv, spannableString);
    }



    public static PrivacyAgreeDialog newInstance2(DialogBean dialogBean) {

        PrivacyAgreeDialog privacyAgreeDialog = new PrivacyAgreeDialog();
        // The bean is filled before attachBean puts it into the fragment arguments, which
        // onCreateDialog later reads.
        dialogBean.init(R.string.huawei_video_prompt, R.string.agree_button,R.string.Cancel, false);
        attachBean(privacyAgreeDialog,dialogBean);
        return privacyAgreeDialog;
    }
}
