package com.huawei.feedback.ui;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Window settings for the feedback screens.
 */
final class WindowUtil {
    private WindowUtil() {
    }

    /**
     * Lets the window lay out into the notch area, so a full-screen bar can sit beside the notch.
     */
    static void prepareWindow(Activity activity) {
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(params);
    }
}
