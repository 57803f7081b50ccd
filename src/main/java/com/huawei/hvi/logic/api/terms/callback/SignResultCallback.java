/*
 * Outcome of a sign operation: plain success, or an error code with a description.
 */
package com.huawei.hvi.logic.api.terms.callback;

public interface SignResultCallback {
    void onSuccess();

    void onFailure(int errorCode, String errorDesc);
}
