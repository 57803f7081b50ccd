/*
 * Shows a short toast saying the feedback could not be sent. It reads the context and the
 * localized string, looked up by resource name, from the submit task behind the handler.
 */
package com.huawei.feedback.logic;

import android.widget.Toast;

import com.huawei.feedback.ReflectUtils;

class FailureToastRunnable implements Runnable {
    final FeedbackMessageHandler handler;

    FailureToastRunnable(FeedbackMessageHandler handler) {
        this.handler = handler;
    }
    @Override
    public void run() {
        // The string id is found through ReflectUtils by name and then resolved with getString, so
        // a missing resource name fails here when the toast is built.
        Toast.makeText(handler.task.context,
                handler.task.context.getString(ReflectUtils.getString(handler.task.context, "feedback_send__feedback_failed")),
                Toast.LENGTH_SHORT).show();
    }
}
