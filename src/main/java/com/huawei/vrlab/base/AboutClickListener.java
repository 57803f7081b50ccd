/*
 * Opens the about screen on click and drops clicks that come too close together.
 * ViewUtils.isFastClick keeps one static timestamp shared by every caller, so a tap less than 800
 * ms after any accepted click anywhere is ignored.
 */
package com.huawei.vrlab.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.ActivityUtils;
import com.huawei.vrlab.ui.AboutActivity;
import com.huawei.vrlab.util.ViewUtils;

/**
 * AboutListener
 *
 *
 */
public class AboutClickListener implements View.OnClickListener {
    private static final String TAG = "AboutListener";
    /**
     * Held for the listener's lifetime and used both to build the Intent and to start the
     * activity.
     */
    private Context context;

    public AboutClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isFastClick()) {
            HviLogger.warn(TAG, "fast click ");
            return;
        }
        HviLogger.info(TAG, "jump to AboutActivity ");
        Intent intent = new Intent(context, AboutActivity.class);
        ActivityUtils.safeStartActivity(context, intent);
    }
}
