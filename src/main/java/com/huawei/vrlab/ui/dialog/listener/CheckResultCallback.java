/*
 * Reports whether a terms-sign dialog needs to be shown, with true meaning it does.
 */
package com.huawei.vrlab.ui.dialog.listener;

public interface CheckResultCallback {
  void checkResult(boolean needShow);
}
