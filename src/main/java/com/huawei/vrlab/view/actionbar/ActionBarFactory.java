/*
 * Keeps one static callback that each new UIActionBar receives, so replacing it affects only bars
 * created afterwards, while existing bars keep the callback captured when they were built.
 */
package com.huawei.vrlab.view.actionbar;

import android.app.Activity;

/**
 * 创建界面的标题栏, 并把全局的标题栏回调交给它
 */
public final class ActionBarFactory {
    /**
     * Starts with the default back handling, so bars work without any setActionBarCallback call.
     */
    private static ActionBarCallback actionBarCallback = new ActionBarCallback();

    private ActionBarFactory() {
    }

    /**
     * @param callback 之后创建的标题栏使用的回调, null时保留原回调
     */
    public static void setActionBarCallback(ActionBarCallback callback) {
        if (callback != null) {
            actionBarCallback = callback;
        }
    }

    /**
     * @param activity 界面
     * @return 装入界面ActionBar的标题栏; 界面主题没有ActionBar时, 标题栏不显示
     */
    public static UIActionBar createActionBar(Activity activity) {
        return new UIActionBar(activity, actionBarCallback);
    }
}
