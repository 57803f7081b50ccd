package com.huawei.vrlab.util;

import android.text.SpannableString;
import android.widget.TextView;

/**
 * 操作TextView的工具类
 *
 *
 */
public final class TextViewUtils {
    /**
     * 设置String文本值
     *
     * @param view TextView
     * @param content String
     */
    public static void setText(TextView view, CharSequence content) {
        if (view != null) {
            // Null content is shown as empty text.
            view.setText(content == null ? "" : content);
        }
    }

    /**
     * 设置String文本值
     *
     * @param view TextView
     * @param textRes String
     */
    public static void setTextRes(TextView view, int textRes) {
        if (view != null) {
            // textRes must be a string resource id; an unknown id makes setText throw.
            view.setText(textRes);
        }
    }

    /**
     * 设置 text 的 color
     *
     * @param view TextView
     * @param colorId int
     */
    public static void setTextColorRes(TextView view, int colorId) {
        if (view != null) {
            view.setTextColor(colorId);
        }
    }

    /**
     * 动态设置文字大小
     *
     * @param view TextView
     * @param unit int
     * @param size float
     */
    public static void setTextSizeWithUnit(TextView view, int unit, float size) {
        if (view != null) {
            view.setTextSize(unit, size);
        }
    }

    /**
     * Span
     *
     * @param builder SpannableString
     * @param span Object
     * @param start int
     * @param end int
     * @param flag int
     */
    public static void setSpan(SpannableString builder, Object span, int start, int end, int flag) {
        // A null builder or span is a no-op.
        if (builder == null || span == null) {
            return;
        }

        // Out-of-range spans are dropped without an exception, and start == end is allowed. With
        // length 5, (2,5) is applied and (3,6) is ignored.
        if (start < 0 || end < 0 || end < start || start > builder.length() || end > builder.length()) {
            return;
        }

        builder.setSpan(span, start, end, flag);
    }

}
