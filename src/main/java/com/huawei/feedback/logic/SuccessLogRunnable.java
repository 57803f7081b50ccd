package com.huawei.feedback.logic;

import com.huawei.phoneserviceuni.common.util.Logger;

/**
 * Logs on the main thread that the feedback was sent. FeedbackMessageHandler posts it for code 1.
 */
class SuccessLogRunnable implements Runnable {
    final FeedbackMessageHandler handler;

    SuccessLogRunnable(FeedbackMessageHandler handler) {
        this.handler = handler;
    }
    @Override
    public void run() {
        Logger.info("FeedbackSubmitTask", "send feedback message success");
    }
}
