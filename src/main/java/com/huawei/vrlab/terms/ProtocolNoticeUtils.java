/*
 * Builds the clickable protocol notice text shown in a TextView and links each named protocol to
 * its statement page. setProtocolText chooses between a tips-plus-list text for first signing and
 * a formatted update sentence. For each protocol type it then looks up the display name and jump
 * type and lays a clickable, coloured span over that name. A click goes through
 * ServicesTermsManager.jumpToStatement, which opens the matching web page.
 */
package com.huawei.vrlab.terms;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import com.huawei.himovie.vrsdk.R;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.ResourceUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.vrlab.util.TextViewUtils;
import com.huawei.vrlab.util.ViewUtils;

import java.util.List;

/**
 * 协议变更工具类
 *
 */
public final class ProtocolNoticeUtils {

    private static final String TAG = "ProtocolNoticeUtils";

    /**
     * @param protocolTypes       protocolTypes
     * @param isFirstSignProtocol isFirstSignProtocol
     * @param activity            activity
     * @param protocolUpdateTips  protocolUpdateTips
     * @param textView            textView
     */
    public static void setProtocolText(List<String> protocolTypes, boolean isFirstSignProtocol, Activity activity,
                                       int protocolUpdateTips, TextView textView) {
        // An empty list, a null activity or a null view each leave the TextView untouched.
        if (CollectionUtils.isEmpty(protocolTypes) || activity == null || textView == null) {
            HviLogger.warn(TAG, "protocolTypes or activity or textView == null ");
            return;
        }

        // isFirstSignProtocol true uses protocolUpdateTips as a prefix; false ignores
        // protocolUpdateTips and builds the text from the update string resources.
        final String protocolText = isFirstSignProtocol
                ? buildProtocolText(protocolTypes, protocolUpdateTips)
                : buildUpdatesText(protocolTypes);
        // buildUpdatesText returns null for any list size other than one or two, so three types in
        // update mode end here with no text set.
        if (StringUtils.isEmpty(protocolText)) {
            HviLogger.info(TAG, "protocol is null ");
            return;
        }

        SpannableString spannableString = new SpannableString(protocolText);
        // Spans are applied per type only after the whole string is built, so each name's position
        // is searched in the final text.
        for (String protocolType : protocolTypes) {
            String protocol = getProtocolName(protocolType);
            int jumpToActivityType = getJumpType(protocolType);
            HviLogger.info(TAG, "getProtocolText protocolText is : " + protocol + ", protocolType is : "
                    + protocolType + ", jumpToActivityType is : " + jumpToActivityType);
            applyClickSpan(spannableString, protocol, jumpToActivityType, activity);
        }
        textView.setText(spannableString);
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // hides the tap background on the link.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 构建协议文本
     *
     * @param protocolTypes      protocolTypes
     * @param protocolUpdateTips protocolUpdateTips
     * @return String
     */
    private static String buildProtocolText(List<String> protocolTypes, int protocolUpdateTips) {
        // Each name is prefixed with a newline, so two types yield the tips followed by one name
        // per line.
        StringBuilder protocolBuilder = new StringBuilder();
        for (String protocolType : protocolTypes) {
            String protocol = getProtocolName(protocolType);
            protocolBuilder.append("\n").append(protocol);
        }

        // With exactly one type the leading newline is removed so the name follows the tips
        // directly; the length check keeps a lone newline when the name is empty, for example for
        // an unknown type.
        if (protocolTypes.size() == 1 && protocolBuilder.length() > "\n".length()) {
            protocolBuilder.delete(0, "\n".length());
        }

        return ResourceUtils.getString(protocolUpdateTips)
                + protocolBuilder.toString();
    }

    /**
     * 构建协议更新文本
     *
     * @param protocolTypes protocolTypes
     * @return String
     */
    private static String buildUpdatesText(List<String> protocolTypes) {
        String updateNotice = null;
        // Size 1 fills one name into the single-protocol string and size 2 fills both names in
        // list order; other sizes leave null.
        switch (protocolTypes.size()) {
            case 1:
                updateNotice = ResourceUtils.getFormattedString(R.string.hw_privacy_notice_sign_updates_twice,
                        getProtocolName(protocolTypes.get(0)));
                break;

            case 2:
                updateNotice = ResourceUtils.getFormattedString(R.string.hw_privacy_notice_sign_updates_twice_two,
                        getProtocolName(protocolTypes.get(0)), getProtocolName(protocolTypes.get(1)));
                break;

            default:
                break;
        }

        return updateNotice;
    }

    // 10037: 隐私声明, 146: 用户协议
    private static String getProtocolName(String protocolType) {
        if (String.valueOf(10037).equals(protocolType)) {
            return ResourceUtils.getString(R.string.privacyStatement);
        } else if (String.valueOf(146).equals(protocolType)) {
            return ResourceUtils.getString(R.string.userProtocol);
        }

        // Unknown types yield an empty name, which buildProtocolText still appends after a
        // newline.
        return "";
    }

    /**
     * 10037 maps to 2 and 146 to 1, and anything else logs and maps to 0; applyClickSpan treats
     * every value except 1 as privacy.
     */
    private static int getJumpType(String protocolType) {
        int jumpToActivityType;
        if (String.valueOf(10037).equals(protocolType)) {
            jumpToActivityType = 2;
        } else if (String.valueOf(146).equals(protocolType)) {
            jumpToActivityType = 1;
        } else {
            HviLogger.info(TAG, "protocolType not match available type, stop create dialog ");
            jumpToActivityType = 0;
        }
        return jumpToActivityType;
    }

    /**
     * 点击触发函数
     */
    public static void applyClickSpan(SpannableString spannableString, final String protocol,
                                      final int jumpType, final Activity activity) {
        if (spannableString == null || protocol == null || activity == null) {
            HviLogger.warn(TAG, "spannableString or click or activity == null ");
            return;
        }

        // lastIndexOf places the span on the final occurrence, so if the tips text also contains
        // the name, the link lands on the listed one at the end.
        int start = spannableString.toString().lastIndexOf(protocol);
        int end = start + protocol.length();

        // The listener captures jumpType and activity, so each tap opens the statement page from
        // that same activity.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // 快速连续点击，这里只执行第一次，之后的忽略
                if (ViewUtils.isFastClick()) {
                    HviLogger.warn(TAG, "fast click ");
                    return;
                }

                HviLogger.info(TAG, "onClick. jumpDes is " + jumpType);
                // 打开用户协议页面
                if (1 == jumpType) {
                    ServicesTermsManager.jumpToStatement(activity, 0);
                } else {
                    // 打开隐私声明页面
                    ServicesTermsManager.jumpToStatement(activity, 1);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        };

        // Three spans cover the same range (click handling, brand colour and medium typeface), and
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside them.
        TextViewUtils.setSpan(spannableString, clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextViewUtils.setSpan(spannableString, new ForegroundColorSpan(ResourceUtils.getColor(R.color.A4_brand_color)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextViewUtils.setSpan(spannableString, new TypefaceSpan("HwChinese-medium"), start,
            end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
