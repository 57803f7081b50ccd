/*
 * Records the feedback category picked in a radio group by writing a code from "0" to "3" into the
 * edit activity's feedbackType field.
 */
package com.huawei.feedback.ui;

import android.widget.RadioGroup;

import com.huawei.feedback.ReflectUtils;

class FeedbackTypeCheckListener implements android.widget.RadioGroup.OnCheckedChangeListener {

    final FeedbackEditActivity activity;

    FeedbackTypeCheckListener(FeedbackEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each id is fetched again through ReflectUtils.getId on every change. A checked id that
        // matches none of the four leaves feedbackType unchanged.
        if (checkedId == ReflectUtils.getId(activity.context, "radioButton1")) {
            activity.feedbackType = "0";
        } else if (checkedId == ReflectUtils.getId(activity.context, "radioButton2")) {
            activity.feedbackType = "1";
        } else if (checkedId == ReflectUtils.getId(activity.context, "radioButton3")) {
            activity.feedbackType = "2";
        } else if (checkedId == ReflectUtils.getId(activity.context, "radioButton4")) {
            activity.feedbackType = "3";
        }
    }
}
