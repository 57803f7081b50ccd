/*
 * Single-method hook invoked when the terms flow asks the host to exit.
 */
package com.huawei.vrlab.ui.dialog.listener;

public interface ExitCallback {
  void exit();
}
