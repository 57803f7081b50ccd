/*
 * Reports a terms sign operation to a VrSdkCallback as the string "true" on success or "false" on
 * failure, discarding the error code and message. With a null callback, both outcomes are dropped
 * without notice.
 */
package com.huawei.himovie.vrsdk.hvi.callback;

import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.hvi.logic.api.terms.callback.SignResultCallback;

public class TermsOperationCallback implements SignResultCallback {

    private VrSdkCallback callback;

    public TermsOperationCallback(VrSdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        if (callback != null) {
            callback.onResult("true");
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        if (callback != null) {
            callback.onResult("false");
        }
    }
}
