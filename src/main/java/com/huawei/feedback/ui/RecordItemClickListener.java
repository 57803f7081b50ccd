/*
 * Passes the adapter position of a tapped row to FeedbackRecordActivity.onRecordItemClick. The
 * clicked view and row id are dropped, so the activity must resolve the item from the position
 * alone.
 */
package com.huawei.feedback.ui;

import android.view.View;
import android.widget.AdapterView;

class RecordItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final FeedbackRecordActivity activity;

    RecordItemClickListener(FeedbackRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onRecordItemClick(position);
    }
}
