/*
 * Forwards system volume-change broadcasts to a VrSdkCallback as JSON with the previous and new
 * stream values. register stores the callback and registers a VolumeReceiver on the application
 * context. The receiver reaches the singleton only through a weak reference and reads the callback
 * at each broadcast, so unregister, which clears the callback, stops delivery.
 */
package com.huawei.himovie.vrsdk.hvi.observer.volume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.component.security.SafeIntent;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class VolumeChangeObserver {

    private VolumeReceiver receiver;

    private VrSdkCallback callback;

    /**
     * Guards unregister so that unregisterReceiver is called only after a register.
     */
    private boolean registered = false;

    private static VolumeChangeObserver instance = null;

    private VolumeChangeObserver() {
    }

    /**
     * The instance is created lazily on the first call.
     */
    public static VolumeChangeObserver getInstance() {
        if (instance == null) {
            instance = new VolumeChangeObserver();
        }
        return instance;
    }

    public VrSdkCallback getCallback() {
        return callback;
    }

    public void register(VrSdkCallback callback) {
        this.callback = callback;
        // The receiver gets a weak reference, so it does not keep the observer alive by itself.
        receiver = new VolumeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        AppContext.getAppContext().registerReceiver(receiver, filter);
        registered = true;
    }

    public void unregister() {
        if (registered) {
            // If unregisterReceiver throws, the callback and the flag keep their values and only
            // an error is logged.
            try {
                AppContext.getAppContext().unregisterReceiver(receiver);
                this.callback = null;
                registered = false;
            } catch (Exception e) {
                HviLogger.error("VolumeChangeObserver", "unregisterReceiver ERROR");
            }
        }
    }

    private static class VolumeReceiver extends BroadcastReceiver {
        /**
         * Weak link back to the observer; once it is cleared, the receiver drops the broadcast.
         */
        private WeakReference<VolumeChangeObserver> activityRef;

        VolumeReceiver(VolumeChangeObserver observer) {
            this.activityRef = new WeakReference<>(observer);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                HviLogger.warn("VolumeChangeObserver", "VolumeBroadcastReceiver onReceive failed");
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                HviLogger.debug("VolumeChangeObserver", "no action");
                return;
            }
            if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
                handleVolumeChange(intent);
            }
        }

        private void handleVolumeChange(Intent intent) {
            if (intent == null) {
                HviLogger.warn("VolumeChangeObserver", "onVolumeChange intent is null");
                return;
            }
            SafeIntent safeIntent = new SafeIntent(intent);
            // A missing extra reads as -1, so a JSON value of -1 means the broadcast did not carry
            // that value.
            int volumeValue = safeIntent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1);
            int preVolumeValue = safeIntent.getIntExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", -1);
            HviLogger.debug("VolumeChangeObserver", "volumeValue:" + volumeValue + ", preVolumeValue:" + preVolumeValue);
            VolumeChangeObserver observer = this.activityRef.get();
            if (observer == null) {
                return;
            }
            // The callback is fetched on each broadcast, so a callback set by a later register is
            // used and a cleared one ends delivery.
            VrSdkCallback callback = observer.getCallback();
            if (callback == null) {
                return;
            }
            JSONObject jsonObj = new JSONObject();
            // A JSONException here is logged and the partly filled object is still sent. Example:
            // a change from 5 to 7 sends {"preVolumeValue":5,"volumeValue":7}.
            try {
                jsonObj.put("preVolumeValue", preVolumeValue);
                jsonObj.put("volumeValue", volumeValue);
            } catch (JSONException e) {
                HviLogger.error("VolumeChangeObserver", e.getMessage());
            }
            callback.onResult(jsonObj.toString());
        }
    }
}
