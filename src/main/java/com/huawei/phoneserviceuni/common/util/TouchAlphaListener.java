/*
 * Dims a view to half opacity on ACTION_DOWN (0) and restores it on ACTION_UP (1) or ACTION_CANCEL
 * (3). It returns false so the touch is not consumed.
 */
package com.huawei.phoneserviceuni.common.util;

import android.view.MotionEvent;
import android.view.View;

final class TouchAlphaListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        float f;
        if (motionEvent.getAction() == 0) {
            f = 0.5f;
        } else {
            f = (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) ? 1.0f : 0.0f;
        }
        if (f > 0.0f) {
            view.setAlpha(f);
        }
        return false;
    }
}
