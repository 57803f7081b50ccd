/*
 * Subclasses put their work in onSafeClick, because onClick is final and does the filtering
 * itself.
 */
package com.huawei.vrlab.ui.web.base;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止连续点击: 距上次处理不足500毫秒的点击被忽略
 */
public abstract class SafeClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 500L;

    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // A zero lastClickTime means no click has been handled yet, so the first click always
        // passes, and ignored clicks do not move the window forward.
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSafeClick(v);
    }

    /**
     * 有效点击
     *
     * @param v 被点击的View
     */
    public abstract void onSafeClick(View v);
}
