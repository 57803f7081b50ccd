package com.huawei.feedback.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.feedback.ReflectUtils;

/**
 * The feedback screens' own title bar, with a back button and a title; shown in place of the
 * system action bar where ScreenOrientationAdjuster hides that.
 */
public class CustomActionBar extends LinearLayout {
    /**
     * Told when the back button is tapped.
     */
    public interface ActionBarBackListener {
        void onBack();
    }

    private ActionBarBackListener backListener;

    private final TextView titleView;

    public CustomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(ReflectUtils.getLayout(context, "feedback_custom_actionbar"), this, true);
        titleView = (TextView) findViewById(ReflectUtils.getId(context, "tv_title"));
        findViewById(ReflectUtils.getId(context, "layout_back")).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (backListener != null) {
                    backListener.onBack();
                }
            }
        });
    }

    public void setBackListener(ActionBarBackListener backListener) {
        this.backListener = backListener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
