/*
 * Builds the bar in code as a vertical layout: a row holding a back text and a title text, then a
 * hidden horizontal progress bar. The whole layout becomes the activity's custom ActionBar view.
 * Back clicks go to the callback given at construction, along with the activity. The title setters
 * switch single-line mode on or off, so the mode is whatever the last setter chose.
 */
package com.huawei.vrlab.view.actionbar;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.himovie.vrsdk.R;

/**
 * 界面标题栏: 返回按钮, 标题, 以及网页加载用的进度条(R.id.progress_bar, 默认隐藏)
 */
public class UIActionBar {
    private final LinearLayout view;

    private final TextView titleView;

    /**
     * Package-private, so outside this package bars come from ActionBarFactory.
     */
    UIActionBar(final Activity activity, final ActionBarCallback callback) {
        view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);

        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(activity);
        back.setText(com.huawei.himovie.vr.R.string.action_bar_back);
        // Right padding of 32 pixels separates the back text from the title.
        back.setPadding(0, 0, 32, 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onBackClick(activity);
            }
        });
        titleView = new TextView(activity);
        titleView.setSingleLine(true);
        row.addView(back);
        row.addView(titleView);
        view.addView(row);

        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // The fixed id lets code that holds the activity find the bar with findViewById to show it
        // and update progress.
        progressBar.setId(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        view.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));

        ActionBar actionBar = activity.getActionBar();
        // Without an ActionBar in the theme the view is built but never attached, so the setters
        // still work while nothing shows.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(view);
        }
    }

    public void setTitle(int titleRes) {
        // Turns single-line mode back on, since setMultTitle may have turned it off.
        titleView.setSingleLine(true);
        titleView.setText(titleRes);
    }

    public void setTitle(String title) {
        titleView.setSingleLine(true);
        titleView.setText(title);
    }

    /**
     * @param multTitle 可换行显示的标题
     */
    public void setMultTitle(String multTitle) {
        titleView.setSingleLine(false);
        titleView.setText(multTitle);
    }

    /**
     * @return 标题栏的根View
     */
    public View getView() {
        return view;
    }
}
