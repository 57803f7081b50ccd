/*
 * Listens for the update status broadcast that HiAppsCheckUpgradeUtil sends after each check
 * result, and turns each one into a cancelUpdate call on the given listener. register and
 * unregister must be paired on the same instance, since both use that instance's single receiver
 * object. Broadcasts with a null intent, a null action or another action are ignored.
 */
package com.huawei.himovie.vrsdk.hvi.checkupgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.component.security.SafeIntent;
import com.huawei.hvi.ability.util.BroadcastManagerUtil;

public class UpdateReceiverControl {

    private Context context;

    private UpdateCancelListener listener;

    public UpdateReceiverControl(Context context, UpdateCancelListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.checkversion.status");
        // The receiver field is already set here even though it is declared below, because field
        // initializers run before the constructor body.
        BroadcastManagerUtil.registerReceiver(context, receiver, filter);
    }

    public void unregister() {
        BroadcastManagerUtil.unregisterReceiver(context, receiver);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                HviLogger.info("UpdateReceiverControl", "app update broadcast receiver, intent is null");
                return;
            }

            SafeIntent safeIntent = new SafeIntent(intent);
            String action = safeIntent.getAction();
            if (action == null) {
                HviLogger.info("UpdateReceiverControl", "app update broadcast receiver, action is null");
                return;
            }

            if ("com.huawei.checkversion.status".equals(action)) {
                HviLogger.info("UpdateReceiverControl", "app update broadcast receiver, ACTION_UPDATE_STATUS");
                // With a null listener the broadcast only gets logged.
                if (listener != null) {
                    listener.cancelUpdate();
                }

            }
        }
    };

    public interface UpdateCancelListener {
        void cancelUpdate();
    }
}
