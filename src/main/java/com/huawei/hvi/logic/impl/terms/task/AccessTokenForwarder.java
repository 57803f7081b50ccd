/*
 * Adapts BaseGetTokenTask to an AccessTokenCallback: a ready token is passed on through onSuccess,
 * and a failure code through onFailure. The callback must be non-null.
 */
package com.huawei.hvi.logic.impl.terms.task;

import com.huawei.hvi.logic.api.terms.callback.AccessTokenCallback;
import com.huawei.hvi.logic.impl.terms.task2.BaseGetTokenTask;

public class AccessTokenForwarder extends BaseGetTokenTask {

    private AccessTokenCallback callback;

    public AccessTokenForwarder(AccessTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTokenReady() {
        callback.onSuccess(accessToken);
    }

    @Override
    public void onTokenFailed(int errorCode) {
        callback.onFailure(errorCode);
    }
}
