/*
 * Closes the picture viewer by finishing FeedbackPicShowActivity, whichever view was clicked.
 */
package com.huawei.feedback.ui;

import android.view.View;

class PicShowCloseListener implements View.OnClickListener {

    final FeedbackPicShowActivity activity;

    PicShowCloseListener(FeedbackPicShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
