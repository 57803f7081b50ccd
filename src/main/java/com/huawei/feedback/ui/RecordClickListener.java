/*
 * Hands every click on the attached view to the record activity's onRecordClick, without checking
 * which view fired.
 */
package com.huawei.feedback.ui;

import android.view.View;

class RecordClickListener implements View.OnClickListener {

    final FeedbackRecordActivity activity;

    RecordClickListener(FeedbackRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRecordClick();
    }
}
