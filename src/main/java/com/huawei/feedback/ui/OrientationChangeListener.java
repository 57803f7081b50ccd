/*
 * Forwards rotation angles from the orientation sensor to ScreenOrientationAdjuster, together with
 * a notch length fixed at construction.
 */
package com.huawei.feedback.ui;

import android.content.Context;
import android.view.OrientationEventListener;

class OrientationChangeListener extends OrientationEventListener {

    final ScreenOrientationAdjuster owner;

    final int orientation;

    OrientationChangeListener(final ScreenOrientationAdjuster owner, Context context, final int notchSize) {
        super(context);
        this.owner = owner;
        // The field named orientation stores the notch size that was passed in.
        this.orientation = notchSize;
    }

    @Override
    public void onOrientationChanged(int angle) {
        // Skips OrientationEventListener.ORIENTATION_UNKNOWN (-1), which is reported when the
        // device lies nearly flat.
        if (angle >= 0 && angle <= 360) {
            owner.handleOrientationChange(angle, orientation);
        }

    }
}
