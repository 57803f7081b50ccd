package com.huawei.vrlab.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.hvi.ability.util.HuaweiEmuiUtils.EmuiProperties;
import com.huawei.vrlab.ui.web.base.SafeClickListener;

import java.util.Calendar;

/**
 * View相关工具类
 *
 */
public final class ViewUtils {
    /**
     * 状态栏变色控制
     */
    private static final int FLAG_SYSTEM_UI_LIGHT_STATUS_BAR = 0x00002000;

    /**
     * 快速点击间隔
     */
    private static final long FAST_CLICK_DELAY_TIME = 800;

    /**
     * 上次点击时间
     */
    private static long lastClickTime = 0;

    /**
     * 设置view可见性
     *
     * @param view View
     * @param visibility int
     */
    public static void setVisibilityValue(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 设置参数为非空的 OnClickListener
     *
     * @param view View
     * @param clickListener SafeClickListener
     */
    public static void setSafeClickListener(View view, SafeClickListener clickListener) {
        if (view != null) {
            // Same as setClickListener, but the parameter type limits callers to
            // SafeClickListener.
            view.setOnClickListener(clickListener);
        }
    }

    /**
     * 设置View的显示状态
     *
     * @param view View
     * @param visible boolean
     */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            // false uses GONE, so the view also gives up its layout space.
            int visibility = visible ? View.VISIBLE : View.GONE;
            view.setVisibility(visibility);
        }
    }

    /**
     * 获取View的实例
     *
     * @param parentView View
     * @param resId int
     * @param <T> T
     * @return View
     */
    public static <T extends View> T findViewById(View parentView, int resId) {
        // The cast is unchecked: a wrong T fails with ClassCastException at the caller's
        // assignment, not here.
        return parentView == null ? null : (T) parentView.findViewById(resId);
    }

    public static <T extends View> T findActivityViewById(Activity activity, int resId) {
        // Returns null for a null activity or an id that is not found.
        return activity == null ? null : (T) activity.findViewById(resId);
    }

    /**
     * 设置OnClickListener
     *
     * @param view View
     * @param listener OnClickListener
     */
    public static void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 判断快速点击
     *
     * @return boolean
     */
    public static boolean isFastClick() {
        // Wall-clock time, so a clock change can shift the window.
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        // One timestamp is shared by all callers. A click less than 800 ms after the last accepted
        // click is rejected without moving the timestamp. A zero or negative gap counts as not
        // fast. Example: accepted at 1000, then 1500 is rejected and 1900 is accepted.
        if (currentTimeMillis - lastClickTime < FAST_CLICK_DELAY_TIME && currentTimeMillis - lastClickTime > 0) {
            return true;
        }

        // Not synchronized, so concurrent callers can both pass.
        lastClickTime = currentTimeMillis;
        return false;
    }

    /**
     * <p>Changes the color of system status bar.
     * This method applies only if version of system runs on is more than
     * or equal to Android Marshmallow (API-23), otherwise it has no effect.</p>
     * <p>In order to call <code>setStatusBarColor()</code> the {@code window} instance
     * needs to have {@link WindowManager.LayoutParams#FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS}
     * flag.</p>
     *
     * @param window Window
     * @param color  Color
     */
    public static void setStatusBarColor(@NonNull Window window, int color) {
        // Below API 23 the method does nothing at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setStatusBarColor takes effect only with this flag, so the flag is added if absent.
            if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) == 0) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setStatusBarColor(color);
            // 根据状态栏颜色的亮度切换状态栏图标的深浅
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || TextUtils.isEmpty(EmuiProperties.emuiVersion) || OemUtils.isDuraDevice()) {
                View decorView = window.getDecorView();
                if (ColorUtils.isLightColor(color)) {
                    // Only this one bit changes; the other system UI flags are kept.
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | FLAG_SYSTEM_UI_LIGHT_STATUS_BAR);
                } else {
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~FLAG_SYSTEM_UI_LIGHT_STATUS_BAR);
                }
            }
        }
    }

    /**
     * 设置View的background
     *
     * @param view      View
     * @param drawable  Drawable
     */
    public static void setBackgroundDrawable(View view, Drawable drawable) {
        if (view != null) {
            // A null drawable removes the background.
            view.setBackground(drawable);
        }
    }
}
