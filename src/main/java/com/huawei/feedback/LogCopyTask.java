package com.huawei.feedback;

import android.text.TextUtils;

// Handles the logs of the phoneservice folder and of the configured sdcard log path
final class LogCopyTask implements Runnable {
    LogCopyTask() {
    }

    @Override
    public void run() {
        // Copies nothing unless both appId_str and logsdcardpath are set. The phoneservice logs
        // are copied before the sdcard path logs.
        if (!TextUtils.isEmpty(FeedbackApi.appId_str) && !TextUtils.isEmpty(FeedbackApi.logsdcardpath)) {
            HttpHelper.copyLogs(FeedbackConstants.PHONE_SERVICE_DIR, FeedbackApi.appId_str, FeedbackApi.logfilePath);
            HttpHelper.copyLogs(FeedbackApi.logsdcardpath, FeedbackApi.appId_str, FeedbackApi.logfilePath);
        }
    }
}
