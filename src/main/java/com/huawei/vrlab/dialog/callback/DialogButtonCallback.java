/*
 * Dialog button callback; subclasses must handle positive, neutral and negative do nothing.
 */
package com.huawei.vrlab.dialog.callback;

/**
 * 点击事件回调
 *
 */
public abstract class DialogButtonCallback {
    public abstract void onPositive();

    public void onNeutral() {
    }

    public void onNegative() {

    }
}
