/*
 * Answers layout questions about notches and system bars for the padding logic in
 * ScreenOrientationAdjuster. The two notch queries call a vendor utility class by reflection. When
 * that class or method is missing, they log the failure and return a default. The other checks
 * compare the display's real metrics with its usable metrics, or a view's position on screen, to
 * decide whether a notch inset belongs on a side.
 */
package com.huawei.feedback.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.huawei.phoneserviceuni.common.util.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotchScreenUtil {

    private static final String LOG_TAG = "feedback/NotchScreenUtil";

    public static boolean hasNotch(Context context) {
        boolean ret = false;

        try {
            ClassLoader classLoad = context.getClassLoader();
            Class HwNotchSizeUtil = classLoad.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The static method is invoked with the class object as receiver, which reflection
            // ignores for static methods. Any reflection failure leaves the result false.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Logger.error(LOG_TAG, "ClassNotFoundException getNotchSize");
        } catch (NoSuchMethodException e) {
            Logger.error(LOG_TAG, "NoSuchMethodException getNotchSize");
        } catch (IllegalAccessException e) {
            Logger.error(LOG_TAG, "IllegalAccessException getNotchSize");
        } catch (InvocationTargetException e) {
            Logger.error(LOG_TAG, "InvocationTargetException getNotchSize");
        }

        return ret;
    }

    static int[] getNotchSize(Context context) {
        // {0, 0} is returned on any reflection failure, so callers that add element 1 as padding
        // add nothing.
        int[] ret = new int[]{0, 0};

        try {
            ClassLoader classLoad = context.getClassLoader();
            Class HwNotchSizeUtil = classLoad.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Logger.error(LOG_TAG, "ClassNotFoundException getNotchSize");
        } catch (NoSuchMethodException e) {
            Logger.error(LOG_TAG, "NoSuchMethodException getNotchSize");
        } catch (IllegalAccessException e) {
            Logger.error(LOG_TAG, "IllegalAccessException getNotchSize");
        } catch (InvocationTargetException e) {
            Logger.error(LOG_TAG, "InvocationTargetException getNotchSize");
        }

        return ret;
    }

    static boolean hasNotchOnSide(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();

        // Real metrics need API 17. Below that they stay zero, so realWidth is 0.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(displayMetrics);
        }

        int realWidth = displayMetrics.widthPixels; // 物理像素宽度
        displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics); // 屏幕有效像素宽度
        int widthPixels = displayMetrics.widthPixels;
        int moveWidth = getNotchSize(activity)[1];
        // Integer math. With real width 2340, usable width 1130 and notch 80, (2340 + 80) / 2 =
        // 1210 equals 1130 + 80, so the difference is 0 and the result is true. A usable width of
        // 2200 gives 1070, so the result is false.
        if (Math.abs((realWidth + moveWidth) / 2 - (widthPixels + moveWidth)) >= 30) {
            return false;
        } else {
            return true;
        }
    }

    static boolean isAtScreenEdge(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Only the left edge is checked: the result is true when the view's on-screen x is 0.
        return (location[0] == 0);
    }

    static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();

        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(displayMetrics);
        }

        int realHeight = displayMetrics.heightPixels; // 物理像素高度
        int realWidth = displayMetrics.widthPixels; // 物理像素宽度
        displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics); // 屏幕有效像素宽度
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;

        // For a real size of 1080x2340, a usable size of 1080x2214 gives true. A usable size of
        // 1080x1170 is exactly half height, so it gives false. Below API 17 the real values are 0,
        // so any nonzero usable size gives true.
        if ((heightPixels != realHeight || widthPixels != realWidth)
                && heightPixels * 2 != realHeight && widthPixels * 2 != realWidth) {
            return true;
        }
        return false;
    }
}
