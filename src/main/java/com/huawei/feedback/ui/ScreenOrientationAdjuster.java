/*
 * Keeps a content view and a custom action bar clear of a screen notch as the device rotates, and
 * swaps between the system action bar and the custom one. The constructor captures the starting
 * orientation, multi-window state and both views' paddings. Every later inset is added to those
 * baselines, so repeated rotations never stack padding. startOrientationListener creates an
 * OrientationChangeListener that calls handleOrientationChange, which buckets the angle and picks
 * a left, right or no inset. Orientation and multiWindow change only through their setters.
 */
package com.huawei.feedback.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.view.OrientationEventListener;
import android.view.View;

public class ScreenOrientationAdjuster {

    private Activity activity;
    private View view;
    private CustomActionBar customActionBar;
    private ActionBar actionBar;
    /**
     * Configuration orientation used by the rotation guards. It stays portrait until it is read
     * from the activity.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Baseline paddings, captured once in the constructor. Every inset is computed from these,
     * never from the current padding.
     */
    private int viewPaddingLeft;
    private int viewPaddingRight;
    private int viewPaddingTop;
    private int viewPaddingBottom;
    private int barPaddingLeft;
    private int barPaddingRight;
    private int barPaddingTop;
    private int barPaddingBottom;
    /**
     * Read only on API 24 and above; otherwise it stays false until setMultiWindow is called.
     */
    private boolean multiWindow;
    private OrientationEventListener orientationEventListener;

    public ScreenOrientationAdjuster(Activity activity, View view, CustomActionBar customActionBar, ActionBar actionBar) {
        this.activity = activity;
        this.view = view;
        this.actionBar = actionBar;
        this.customActionBar = customActionBar;
        if (activity != null) {
            orientation = activity.getResources().getConfiguration().orientation;
            // Only this call passes true, so a portrait start shows the system bar. setOrientation
            // passes false, so any later portrait update hides the bars.
            updateSystemUi(true);
            if (Build.VERSION.SDK_INT >= 24) {
                multiWindow = activity.isInMultiWindowMode();
            }
        }
        if (view != null) {
            viewPaddingLeft = view.getPaddingLeft();
            viewPaddingTop = view.getPaddingTop();
            viewPaddingRight = view.getPaddingRight();
            viewPaddingBottom = view.getPaddingBottom();
        }
        if (customActionBar != null) {
            barPaddingLeft = customActionBar.getPaddingLeft();
            barPaddingTop = customActionBar.getPaddingTop();
            barPaddingRight = customActionBar.getPaddingRight();
            barPaddingBottom = customActionBar.getPaddingBottom();
        }
    }

    private void updateSystemUi(boolean showActionBar) {
        // Below API 28, system UI flags and bar visibility are left untouched.
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideBars();
        } else if (showActionBar) {
            showBars();
        } else {
            hideBars();
        }
    }

    @SuppressLint({"InlinedApi"})
    private void showBars() {
        // Shows the system action bar and hides the custom one; hideBars does the reverse.
        setSystemUiFlags(View.SYSTEM_UI_FLAG_VISIBLE);
        if (customActionBar != null) {
            customActionBar.setVisibility(View.GONE);
        }
        if (actionBar != null) {
            actionBar.show();
        }
    }

    @SuppressLint({"InlinedApi"})
    private void hideBars() {
        WindowUtil.prepareWindow(activity);
        setSystemUiFlags(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (actionBar != null) {
            actionBar.hide();
        }
        if (customActionBar != null) {
            customActionBar.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("InlinedApi")
    private void setSystemUiFlags(int flags) {
        View decorView = activity.getWindow().getDecorView();
        // ORs the flags into the current ones, so a flag already set stays set.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        updateSystemUi(false);
    }

    public void setMultiWindow(boolean multiWindow) {
        this.multiWindow = multiWindow;
    }

    public void startOrientationListener() {
        // The padding helpers use all four references, so no listener starts unless every one is
        // present.
        if (activity == null || view == null || customActionBar == null || actionBar == null) {
            return;
        }
        // Element 1 is the inset length. It is 0 when the reflection lookup fails, which makes
        // every inset add nothing.
        int[] notchSize = NotchScreenUtil.getNotchSize(activity);
        int length = notchSize[1];
        // Any earlier listener is disabled before it is replaced, so only one delivers angles.
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        orientationEventListener = new OrientationChangeListener(this, activity, length);
        // Without a usable orientation sensor, the new listener stays disabled and paddings keep
        // their values.
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    public void stopOrientationListener() {
        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
    }

    // Maps the sensor angle to 0/90/180/270 and applies the matching notch padding
    final void handleOrientationChange(int angle, int notchSize) {
        // Angles in a gap between buckets, such as 45, keep rotation 0 and reach applyPadding,
        // which restores the baselines in portrait.
        int rotation = 0;
        if ((angle > 340) || (angle < 20)) {
            rotation = 0;
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                return;
            }
        } else if ((angle > 70) && (angle < 110)) {
            rotation = 90;
            // Sideways angles are ignored unless the configuration is landscape or the window is
            // in multi-window mode.
            if (!multiWindow && orientation != Configuration.ORIENTATION_LANDSCAPE) {
                return;
            }
        } else if ((angle > 160) && (angle < 200)) {
            // 180 has no guard, but applyPadding has no case for it, so nothing changes.
            rotation = 180;
        } else if ((angle > 250) && (angle < 290)) {
            rotation = 270;
            if (!multiWindow && orientation != Configuration.ORIENTATION_LANDSCAPE) {
                return;
            }
        }
        applyPadding(notchSize, rotation);
    }

    private void applyPadding(int notchSize, int rotation) {
        switch (rotation) {
            case 0:
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    view.setPadding(viewPaddingLeft, viewPaddingTop, viewPaddingRight, viewPaddingBottom);
                    customActionBar.setPadding(barPaddingLeft, barPaddingTop, barPaddingRight, barPaddingBottom);
                }
                break;
            case 90:
                applyRightInset(notchSize);
                break;
            case 270:
                applyLeftInset(notchSize);
                break;
            default:
                break;
        }
    }

    private void applyLeftInset(int notchSize) {
        // 给ActionBar内容容器View设置左右padding
        if (customActionBar != null) {
            // For rotation 270 the notch is added to the left: a baseline of 16 plus a notch of 80
            // gives 96.
            customActionBar.setPadding(barPaddingLeft + notchSize, barPaddingTop, barPaddingRight, barPaddingBottom);
        }

        // The content view gets the inset only when its left edge sits at screen x 0. Otherwise
        // its baseline is restored.
        if (NotchScreenUtil.isAtScreenEdge(view)) {
            view.setPadding(viewPaddingLeft + notchSize, viewPaddingTop, viewPaddingRight, viewPaddingBottom);
        } else {
            view.setPadding(viewPaddingLeft, viewPaddingTop, viewPaddingRight, viewPaddingBottom);
        }
    }

    private void applyRightInset(int notchSize) {
        // 给ActionBar内容容器View设置左右padding
        if (customActionBar != null) {
            // Clears any left inset left over from rotation 270.
            customActionBar.setPadding(barPaddingLeft, barPaddingTop, barPaddingRight, barPaddingBottom);
        }

        boolean canMove = false;
        // In multi-window mode the right inset depends on hasNotchOnSide. In full screen it is
        // applied only when hasNavigationBar returns false.
        if (multiWindow) {
            canMove = NotchScreenUtil.hasNotchOnSide(activity);
        } else {
            if (!NotchScreenUtil.hasNavigationBar(activity)) {
                canMove = true;
            }
        }
        if (canMove) {
            view.setPadding(viewPaddingLeft, viewPaddingTop, viewPaddingRight + notchSize, viewPaddingBottom);
        } else {
            view.setPadding(viewPaddingLeft, viewPaddingTop, viewPaddingRight, viewPaddingBottom);
        }
    }
}
