package com.huawei.vrlab.view.actionbar;

import android.app.Activity;

/**
 * 标题栏按键的处理, 由 {@link ActionBarFactory} 交给它创建的每个标题栏
 */
public class ActionBarCallback {
    /**
     * 点击返回: 按系统返回键处理
     *
     * @param activity 标题栏所在的界面
     */
    public void onBackClick(Activity activity) {
        activity.onBackPressed();
    }
}
