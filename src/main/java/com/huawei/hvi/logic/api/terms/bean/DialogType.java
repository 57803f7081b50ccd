/*
 * Dialog variants reported through DialogCallback.onDialogResult after a terms check.
 */
package com.huawei.hvi.logic.api.terms.bean;

public enum DialogType {
    notice,
    confirm,
    confirmB
}
