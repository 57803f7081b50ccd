/*
 * Null-guarded wrappers around the support library's LocalBroadcastManager, which keeps broadcasts
 * and receivers inside the app.
 */
package com.huawei.hvi.ability.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.huawei.hvi.ability.component.logging.HviLogger;

public class BroadcastManagerUtil {
    /**
     * A null context or intent is only logged at info level, and the broadcast is dropped
     * silently.
     */
    public static void sendBroadcast(Context context, Intent intent) {
        if (context == null || intent == null) {
            HviLogger.info("BroadcastManagerUtil", "sendBroadcast context or intent is null!");
        } else {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Only the context is checked; receiver and filter are passed to LocalBroadcastManager
     * unchecked.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (context == null) {
            HviLogger.warn("BroadcastManagerUtil", "registerReceiver context is null!");
        } else {
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        }
    }

    /**
     * Only the context is checked; with a null context the receiver stays registered.
     */
    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        if (context == null) {
            HviLogger.warn("BroadcastManagerUtil", "unregisterReceiver context is null!");
        } else {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }
}
