/*
 * Returns the screen width in pixels from the display metrics of the app's WindowManager.
 */
package com.huawei.vrlab.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.huawei.hvi.ability.util.ServiceUtils;

/**
 * 屏幕相关的工具类
 *
 *
 */
public final class ScreenUtils {
    /**
     * 屏幕宽度
     *
     * @return int
     */
    @SuppressWarnings("deprecation")
    public static int getScreenWidth() {
        // Passing false uses getMetrics, which reports the app display area rather than the full
        // physical size given by getRealMetrics.
        return measureScreenWidth(false);
    }

    /**
     * 获取屏幕宽度
     *
     * @param isFullScreen 是否全屏获取
     * @return int
     */
    @SuppressWarnings("deprecation")
    private static int measureScreenWidth(boolean isFullScreen) {
        WindowManager wm = ServiceUtils.getAppSystemService(Context.WINDOW_SERVICE, WindowManager.class);
        DisplayMetrics metrics = new DisplayMetrics();
        if (wm != null) {
            if (isFullScreen) {
                wm.getDefaultDisplay().getRealMetrics(metrics);
            } else {
                wm.getDefaultDisplay().getMetrics(metrics);
            }
        }

        // If no WindowManager is found, the metrics stay unfilled and the width is 0.
        return metrics.widthPixels;
    }

}
