/*
 * Routes the custom action bar's back action to the edit activity's onBackPressed, so both back
 * paths behave the same.
 */
package com.huawei.feedback.ui;

class FeedbackEditBackListener implements CustomActionBar.ActionBarBackListener {

    final FeedbackEditActivity activity;

    FeedbackEditBackListener(FeedbackEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.onBackPressed();
    }
}
