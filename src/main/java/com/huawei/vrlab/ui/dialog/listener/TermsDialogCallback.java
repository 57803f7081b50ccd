/*
 * Pairs the agree and exit outcomes of a terms dialog in one callback.
 */
package com.huawei.vrlab.ui.dialog.listener;

public interface TermsDialogCallback {
    void onAgree();
    void exit();
}
