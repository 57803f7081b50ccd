/*
 * Maps a sign request's outcome onto a VrSdkCallback as the string "true" on success or "false" on
 * failure. The error code and message are neither logged nor passed on.
 */
package com.huawei.himovie.vrsdk.hvi.callback;

import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.terms.callback.SignResultCallback;

public class UploadTermsCallback implements SignResultCallback {
    private VrSdkCallback callback;

    public UploadTermsCallback(VrSdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        HviLogger.info("UploadTermsCallback", "onComplete");
        // A null callback is allowed, and then the outcome is only logged.
        if (callback != null) {
            callback.onResult("true");
        }
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        HviLogger.info("UploadTermsCallback", "onFailed");
        if (callback != null) {
            callback.onResult("false");
        }
    }

}
