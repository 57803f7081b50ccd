/*
 * Dismisses the record activity's dialog field whichever dialog button was pressed. The button
 * index is not used.
 */
package com.huawei.feedback.ui;

import android.content.DialogInterface;

class RecordDialogClickListener implements DialogInterface.OnClickListener {

    final FeedbackRecordActivity activity;

    RecordDialogClickListener(FeedbackRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.dialog.dismiss();
    }
}
