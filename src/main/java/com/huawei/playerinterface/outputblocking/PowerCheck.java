/*
 * Registers a battery broadcast receiver with the context and removes it again, and only logs each
 * battery update; the handler is printed but nothing is posted to it. checkPowerBattery and
 * unregPowerBroadcastReceiver work as a pair through powerReceiver, which is non-null exactly
 * while a receiver is registered.
 */
package com.huawei.playerinterface.outputblocking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;

import com.huawei.dmpbase.PlayerLog;

/**
 * Watches the battery while playing and logs its level and whether it is charging.
 */
public class PowerCheck {
    private static final String TAG = "HAPlayer_PowerCheck";

    private Context context;

    private Handler eventHandler;

    private BroadcastReceiver powerReceiver = null;

    public PowerCheck(Context context, Handler eventHandler) {
        this.context = context;
        this.eventHandler = eventHandler;
    }

    public void checkPowerBattery() {
        // A second call while a receiver is registered returns early, so the same broadcast is
        // never registered twice.
        if (context == null || powerReceiver != null) {
            return;
        }
        powerReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // -1 is the fallback when the broadcast lacks the extra; any status but charging,
                // including -1, logs as not charging.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                PlayerLog.i(TAG, "battery level:" + level + " charging:"
                        + (status == BatteryManager.BATTERY_STATUS_CHARGING) + " handler:" + eventHandler);
            }
        };
        context.registerReceiver(powerReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public void unregPowerBroadcastReceiver() {
        if (context != null && powerReceiver != null) {
            // Clearing the field lets checkPowerBattery register again and makes a repeated call
            // here do nothing, since unregistering an unknown receiver throws.
            context.unregisterReceiver(powerReceiver);
            powerReceiver = null;
        }
    }
}
