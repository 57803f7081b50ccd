/*
 * Builds an AlertDialog from the DialogBean with a title, a message, up to three buttons and the
 * cancelable flag, then calls the configureBuilder hook so subclasses can add their own view.
 * After creation, an OnShowListener styles the positive and negative buttons using colours and
 * icons from overridable getters, where -1 means no colour. One click listener serves all three
 * buttons and routes presses through onButtonClick to the DialogButtonCallback. The callback is
 * dropped on dismiss and on destroy, so it must be set again for each showing.
 */
package com.huawei.vrlab.dialog.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.huawei.himovie.vrsdk.R;
import com.huawei.hvi.ability.util.HuaweiEmuiUtils;
import com.huawei.hvi.ability.util.LocaleUtils;
import com.huawei.hvi.ability.util.ResourceUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.vrlab.util.TextViewUtils;
import com.huawei.vrlab.util.ViewUtils;
import com.huawei.vrlab.dialog.bean.DialogBean;
import com.huawei.vrlab.dialog.callback.DialogButtonCallback;

public class CommonDialog extends BaseDialog {
    /**
     * Set through setCallback and nulled in onDismiss and onDestroy, which prevents a press after
     * dismissal from reaching an old callback.
     */
    protected DialogButtonCallback callback;

    /**
     * A colour resource id rather than a colour value; styleTextColor resolves it through
     * ResourceUtils.
     */
    private static final int brandColor = R.color.A4_brand_color;

    /**
     * Shared by all three buttons; the which argument tells onButtonClick which one was pressed.
     */
    private DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            onButtonClick(which);
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A restored instance is queued for removal first, but building still continues below.
        removeOnRestore(savedInstanceState);
        if (!parseArgs()) {
            // Without arguments or a bean, no dialog is returned.
            return null;
        }
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        if (dialogBean != null) {
            // An empty title or message is skipped, so the builder shows no such area.
            if (!TextUtils.isEmpty(dialogBean.getTitle())) {
                mBuilder.setTitle(dialogBean.getTitle());
            }

            if (!TextUtils.isEmpty(dialogBean.getMessage())) {
                mBuilder.setMessage(dialogBean.getMessage());
            }
            setButtons(mBuilder);
            setCancelable(dialogBean.isCancelable());

            // Called last, so subclasses work on a builder that already has its title, message and
            // buttons.
            configureBuilder(mBuilder);
        }

        Dialog dialog = mBuilder.create();

        if (dialog != null) {
            // Styling is deferred to show time through a listener, since the buttons are looked up
            // from the shown AlertDialog.
            applyButtonStyles(dialog);
        }
        return dialog;
    }

    /**
     * Default does nothing; sign dialogs override it to set their own view.
     */
    public void configureBuilder(AlertDialog.Builder mBuilder) { }

    public void setCallback(DialogButtonCallback callback) {
        this.callback = callback;
    }

    private void setButtons(AlertDialog.Builder mBuilder) {
        String positiveText = dialogBean.getPositiveText();
        String negativeText = dialogBean.getNegativeText();
        String neutralText = dialogBean.getNeutralText();

        // An empty text omits the button. Text is uppercased only when the EMUI level is at least
        // 11 and the locale is English, so "Agree" becomes "AGREE"; otherwise it is shown
        // unchanged.
        if (!TextUtils.isEmpty(positiveText)) {
            mBuilder.setPositiveButton(HuaweiEmuiUtils.EmuiProperties.apiLevel >= 11
                    && LocaleUtils.isEnglish()
                            ? StringUtils.toUpperCaseLocale(positiveText)
                            : positiveText, buttonListener);
        }
        if (!TextUtils.isEmpty(neutralText)) {
            mBuilder.setNeutralButton(HuaweiEmuiUtils.EmuiProperties.apiLevel >= 11
                    && LocaleUtils.isEnglish()
                    ? StringUtils.toUpperCaseLocale(neutralText)
                    : neutralText,
                    buttonListener);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            mBuilder.setNegativeButton(HuaweiEmuiUtils.EmuiProperties.apiLevel >= 11
                    && LocaleUtils.isEnglish()
                    ? StringUtils.toUpperCaseLocale(negativeText)
                    : negativeText,
                    buttonListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        callback = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        callback = null;
    }

    /**
     * Any value other than the three button constants is ignored.
     */
    protected void onButtonClick(int which) {
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
            if (callback != null) {
                callback.onPositive();
            }

            break;
        case DialogInterface.BUTTON_NEGATIVE:
            if (callback != null) {
                callback.onNegative();
            }

            break;
        case DialogInterface.BUTTON_NEUTRAL:
            if (callback != null) {
                callback.onNeutral();
            }

            break;
        default:
            break;
        }
    }

    /**
     * Returns brandColor when the EMUI level is at least 16, else -1, which shouldStyle and
     * styleTextColor treat as no colour.
     */
    public int getPositiveColor() {
        return HuaweiEmuiUtils.isEmuiApiLevelAtLeast16() ? brandColor : -1;
    }

    public int getNegativeColor() {
        return HuaweiEmuiUtils.isEmuiApiLevelAtLeast16() ? brandColor : -1;
    }

    /**
     * No icon by default; subclasses may override to supply one.
     */
    public Drawable getPositiveIcon() {
        return null;
    }

    public Drawable getNegativeIcon() {
        return null;
    }

    private void applyButtonStyles(Dialog dialog) {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                AlertDialog alertDialog = null;
                if (dialogInterface instanceof AlertDialog) {
                    alertDialog = (AlertDialog) dialogInterface;
                }

                if (alertDialog != null) {
                    int colorPositive = getPositiveColor();
                    int colorNegative = getNegativeColor();
                    Drawable iconPositive = getPositiveIcon();
                    Drawable iconNegative = getNegativeIcon();

                    // Example: at EMUI level 16 or above, colour is brandColor and icon is null,
                    // so the text colour is set and the icon is skipped. Below level 16, -1 and
                    // null leave the button untouched. The neutral button is never styled.
                    if (shouldStyle(colorPositive, iconPositive)) {
                        Button btnPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        styleTextColor(btnPositive, colorPositive);
                        styleIcon(btnPositive, iconPositive);
                    }

                    if (shouldStyle(colorNegative, iconNegative)) {
                        Button btnNegative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                        styleTextColor(btnNegative, colorNegative);
                        styleIcon(btnNegative, iconNegative);
                    }
                }
            }
        });
    }

    private boolean shouldStyle(int color, Drawable iconDrawable) {
        return -1 != color || iconDrawable != null;
    }

    private void styleTextColor(Button button, int color) {
        if (-1 != color) {
            // The resource id is resolved to a colour value before it is applied.
            TextViewUtils.setTextColorRes(button, ResourceUtils.getColor(color));
        }
    }

    private void styleIcon(Button button, Drawable icon) {
        if (icon != null) {
            // The icon replaces the button's background rather than being drawn beside the text.
            ViewUtils.setBackgroundDrawable(button, icon);
        }
    }

    /**
     * Plain dialog with no custom view; the bean is stored as arguments and read back in
     * onCreateDialog.
     */
    public static CommonDialog newInstance(DialogBean dialogBean) {
        CommonDialog commonDialog = new CommonDialog();
        attachBean(commonDialog,dialogBean);
        return commonDialog;
    }
}
