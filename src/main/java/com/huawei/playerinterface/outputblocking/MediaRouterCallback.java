/*
 * Checks afresh on each call whether Android's DisplayManager reports at least one presentation
 * display; nothing is cached or registered, and the handler is only written to the log.
 */
package com.huawei.playerinterface.outputblocking;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;

import com.huawei.dmpbase.PlayerLog;

/**
 * Tells whether the picture can leave the device: a presentation display (HDMI, Miracast) is
 * connected.
 */
public class MediaRouterCallback {
    private static final String TAG = "HAPlayer_MediaRouterCallback";

    private Context context;

    private Handler eventHandler;

    public MediaRouterCallback(Context context, Handler eventHandler) {
        this.context = context;
        this.eventHandler = eventHandler;
    }

    public boolean hasOutputDisplay() {
        // Without a context no system service can be asked, so the answer is no output.
        if (context == null) {
            return false;
        }
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        // A null manager counts as no output, and so does an empty presentation array; one display
        // or more gives true.
        boolean hasOutput = displayManager != null
                && displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION).length > 0;
        PlayerLog.i(TAG, "hasOutputDisplay:" + hasOutput + " handler:" + eventHandler);
        return hasOutput;
    }
}
