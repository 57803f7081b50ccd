/*
 * Sends the custom action bar's back action to the record activity's onBackPressed, matching the
 * system back path.
 */
package com.huawei.feedback.ui;

class RecordBackListener implements CustomActionBar.ActionBarBackListener {

    final FeedbackRecordActivity activity;

    RecordBackListener(FeedbackRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.onBackPressed();
    }
}
