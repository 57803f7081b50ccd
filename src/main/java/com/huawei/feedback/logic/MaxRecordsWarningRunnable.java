package com.huawei.feedback.logic;

import com.huawei.phoneserviceuni.common.util.Logger;

/**
 * Logs, on the main thread, that saving is refused because 500 feedback records are already
 * stored. It runs when the handler receives code 3.
 */
class MaxRecordsWarningRunnable implements Runnable {
    final FeedbackMessageHandler handler;

    MaxRecordsWarningRunnable(FeedbackMessageHandler handler) {
        this.handler = handler;
    }
    @Override
    public void run() {
        Logger.error("FeedbackSubmitTask",
                "A maximum of 500 feedback records can be saved. Please delete some records first.");
    }
}
