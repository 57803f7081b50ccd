/*
 * Single-method hook invoked once the user agrees to the terms.
 */
package com.huawei.vrlab.ui.dialog.listener;

public interface TermsAgreeCallback {
    void onAgree();
}
