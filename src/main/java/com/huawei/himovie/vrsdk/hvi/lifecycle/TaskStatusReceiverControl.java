/*
 * Watches a local foreground broadcast and, when the app comes back, shows the sign dialog if the
 * account needs a new login. register and unregister add and remove the receiver on the
 * application context. onReceive skips the feedback screens listed in thirdPartyActivities, checks
 * that the owned activity is on top, and opens the dialog at most once at a time, guarded by
 * reloginShowing. Agreeing in that dialog clears the flag and brings HVRModeActivity back to the
 * front.
 */
package com.huawei.himovie.vrsdk.hvi.lifecycle;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.component.security.SafeIntent;
import com.huawei.hvi.ability.util.ActivityUtils;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.BroadcastManagerUtil;
import com.huawei.hvi.ability.util.ServiceUtils;
import com.huawei.himovie.vrsdk.hvi.utils.AccountUtil;
import com.huawei.vrlab.HVRModeActivity;
import com.huawei.vrlab.ui.dialog.TermsDialogManager;
import com.huawei.vrlab.ui.dialog.listener.TermsAgreeCallback;

import java.util.ArrayList;
import java.util.List;

public class TaskStatusReceiverControl {

    /**
     * Class names of top activities during which a foreground event is ignored; the static block
     * fills it once.
     */
    private static List<String> thirdPartyActivities = new ArrayList<>();


    private Activity activity;
    /**
     * True while the re-login sign dialog is open, so repeated foreground broadcasts do not stack
     * dialogs; only onAgree resets it.
     */
    private boolean reloginShowing = false;

    private BroadcastReceiver foregroundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                HviLogger.info("TaskStatusReceiverControl", "switch to foreground, intent is null");
                return;
            }
            String action = new SafeIntent(intent).getAction();
            if (action == null) {
                HviLogger.info("TaskStatusReceiverControl", "switch to foreground, action is null");
            } else if ("com.huawei.himovie.vrsdk.foreground".equals(action)) {
                String topActivity = ServiceUtils.getTopActivityClassName();
                // The match is on the full class name, so a screen whose top class is in the list
                // never triggers the re-login check.
                if (TaskStatusReceiverControl.thirdPartyActivities.contains(topActivity)) {
                    HviLogger.info("TaskStatusReceiverControl", "top activity is third party view");
                } else if (TaskStatusReceiverControl.this.activity == null || ServiceUtils.isTopActivity(TaskStatusReceiverControl.this.activity)) {
                    HviLogger.info("TaskStatusReceiverControl", TaskStatusReceiverControl.this.activity.getClass().getName() + " is top activity, check is need relogin");
                    if (AccountUtil.needLogin()) {
                        HviLogger.info("TaskStatusReceiverControl", "switch to foreground, needRelogin true");
                        if (TaskStatusReceiverControl.this.reloginShowing) {
                            HviLogger.info("TaskStatusReceiverControl", "account ChangeDialog isShowing");
                            return;
                        }
                        // The flag is set before the dialog is shown, so a broadcast arriving
                        // while it opens sees the flag and returns.
                        TaskStatusReceiverControl.this.reloginShowing = true;
                        TermsDialogManager.getInstance().showSignDialog(new ReloginCallback(), TaskStatusReceiverControl.this.activity);
                        return;
                    }
                    HviLogger.info("TaskStatusReceiverControl", "switch to foreground, needRelogin fasle");
                } else {
                    HviLogger.info("TaskStatusReceiverControl", TaskStatusReceiverControl.this.activity.getClass().getName() + " is not top activity");
                }
            }
        }
    };

    static {
        thirdPartyActivities.add("com.huawei.feedback.ui.FeedbackEditActivity");
        thirdPartyActivities.add("com.huawei.feedback.ui.FeedbackRecordActivity");
        thirdPartyActivities.add("com.huawei.feedback.ui.FeedbackDetailActivity");
        thirdPartyActivities.add("com.huawei.feedback.ui.FeedbackPicShowActivity");
    }

    public TaskStatusReceiverControl(Activity activity) {
        this.activity = activity;
    }

    /**
     * Listens only for the foreground action; pair each call with unregister.
     */
    public void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.huawei.himovie.vrsdk.foreground");
        BroadcastManagerUtil.registerReceiver(AppContext.getAppContext(), this.foregroundReceiver, intentFilter);
    }

    public void unregister() {
        BroadcastManagerUtil.unregisterReceiver(AppContext.getAppContext(), this.foregroundReceiver);
    }

    /**
     * Handles agreement in the sign dialog, and is the only place where reloginShowing goes back
     * to false.
     */
    private class ReloginCallback implements TermsAgreeCallback {
        private ReloginCallback() {
        }

        @Override
        public void onAgree() {
            TaskStatusReceiverControl.this.reloginShowing = false;
            Intent intent = new Intent(AppContext.getAppContext(), HVRModeActivity.class);
            // SINGLE_TOP together with CLEAR_TOP brings an existing HVRModeActivity to the front
            // and closes the activities above it, instead of starting a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ActivityUtils.safeStartActivity(AppContext.getAppContext(), intent);
        }
    }
}
