/*
 * Turns the numeric result codes of a feedback submission into actions on the main thread. Code 1
 * logs success, code 2 shows the failure toast and code 3 logs the record-limit warning. Each
 * runnable gets this handler so it can reach the task's context.
 */
package com.huawei.feedback.logic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class FeedbackMessageHandler extends Handler {
    final FeedbackSubmitTask task;

    FeedbackMessageHandler(FeedbackSubmitTask task) {
        this.task = task;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A fresh main-looper handler is made on each message, so the runnables run on the UI
        // thread whatever looper this handler is bound to.
        Handler handler = new Handler(Looper.getMainLooper()); //run on UI thread
        switch (msg.what) {
            case 1:
                handler.post(new SuccessLogRunnable(this));
                break;
            case 2:
                handler.post(new FailureToastRunnable(this));
                break;
            case 3:
                handler.post(new MaxRecordsWarningRunnable(this));
                break;
            // Any other code is ignored without a message.
            default:
                break;
        }
    }
}
