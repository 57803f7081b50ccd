/*
 * TextView that passes setEnabled and setPressed on to AlphaChangeHelper to change its alpha, and
 * wraps any click listener so that the view stops being clickable for one second after each click.
 * setOnClickListener stores the caller's listener and installs the internal one, which calls it,
 * turns clickable off and posts a task that turns it back on after 1000 ms.
 */
package com.huawei.himovie.vrsdk.hvi.widget.alphachange;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 按下和禁用时改变透明度的TextView
 *
 */
public class AlphaChangedTextView extends TextView {
    private AlphaChangeHelper alphaHelper;

    private View.OnClickListener clickListener; // 自定义的 OnClickListener

    private View.OnClickListener internalClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                clickListener.onClick(view);
            }
            // Making the view unclickable stops its touch handling from producing further clicks
            // until the delayed task restores it.
            setClickable(false); // 防止快速连续点击
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setClickable(true);
                }
            }, 1000); // 1秒内不允许连续点击
        }
    };

    public AlphaChangedTextView(Context context) {
        this(context, null);
    }

    public AlphaChangedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphaChangedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Replaces any helper created by setEnabled or setPressed while the superclass constructor
        // was running.
        this.alphaHelper = new AlphaChangeHelper(this);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (alphaHelper == null) {
            alphaHelper = new AlphaChangeHelper(this);
        }
        alphaHelper.applyEnabledAlpha(enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (alphaHelper == null) {
            alphaHelper = new AlphaChangeHelper(this);
        }
        alphaHelper.applyPressedAlpha(pressed);
    }

    /**
     * 设置点击事件
     *
     * @param onClickListener 点击监听
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Even with a null listener the internal one is installed, so the view becomes clickable
        // and still applies the one-second block.
        this.clickListener = onClickListener;
        super.setOnClickListener(internalClickListener);
    }

    /**
     * 设置是否启用透明度变化
     *
     * @param changeAble boolean
     */
    public void setChangeAble(boolean changeAble) {
        // After construction the helper is always set, so the null check only matters for calls
        // made during superclass construction.
        if (alphaHelper != null) {
            alphaHelper.setChangeEnabled(changeAble);
        }
    }
}
