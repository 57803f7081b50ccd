/*
 * Changes a view's alpha by pressed and enabled state: a pressed change posts a task that later
 * reads the view's current pressed flag, while an enabled change cancels that task and sets the
 * alpha directly. The view is held through a weak reference, so the helper does not keep it alive.
 * Both alpha methods do nothing while changes are turned off.
 */
package com.huawei.himovie.vrsdk.hvi.widget.alphachange;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 根据按下和启用状态修改view透明度的辅助类
 *
 */
public class AlphaChangeHelper {

    private final WeakReference<View> viewRef; // 持有宿主的弱引用
    private boolean changeEnabled = true;
    private Runnable resetAlphaTask = new Runnable() {
        @Override
        public void run() {
            View view = viewRef.get();
            if (view != null) {
                // Reads the pressed state at run time, giving 0.5 while pressed and 1.0 otherwise.
                view.setAlpha(view.isPressed() ? 0.5f : 1.0f);
            }
        }
    };

    public AlphaChangeHelper(View view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * 修改view显示状态
     *
     * @param pressed 是否设置为点击状态
     */
    public void applyPressedAlpha(boolean pressed) {
        if (changeEnabled) {
            View view = viewRef.get();
            // Disabled views are skipped so their 0.3 alpha is not overwritten by the pressed
            // task.
            if (view == null || !view.isEnabled()) {
                return;
            }
            // Press applies at once, while release waits 30 ms so a very short tap still shows the
            // dimmed state briefly.
            view.postDelayed(resetAlphaTask, pressed ? 0 : 30);
        }
    }

    public void applyEnabledAlpha(boolean enabled) {
        if (changeEnabled) {
            View view = viewRef.get();
            if (view == null) {
                return;
            }
            // Drops any pending pressed task so it cannot later overwrite the alpha set here.
            view.removeCallbacks(resetAlphaTask);
            view.setAlpha(enabled ? 1.0f : 0.3f);
        }
    }

    /**
     * 设置是否启用透明度变化
     *
     * @param aef boolean
     */
    public void setChangeEnabled(boolean aef) {
        changeEnabled = aef;
    }
}
