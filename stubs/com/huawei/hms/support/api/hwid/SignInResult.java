/*
 * Stand-in for the HUAWEI ID sign-in result (HUAWEI Mobile Services are not available here).
 */
package com.huawei.hms.support.api.hwid;

import com.huawei.hms.support.api.client.Result;
import com.huawei.hms.support.api.client.Status;

public class SignInResult extends Result {
    private final SignInHuaweiId signInHuaweiId;

    public SignInResult(Status status, SignInHuaweiId signInHuaweiId) {
        super(status);
        this.signInHuaweiId = signInHuaweiId;
    }

    public boolean isSuccess() {
        return getStatus() != null && getStatus().getStatusCode() == 0;
    }

    public SignInHuaweiId getSignInHuaweiId() {
        return signInHuaweiId;
    }
}
