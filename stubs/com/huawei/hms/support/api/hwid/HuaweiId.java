/*
 * Stand-in for HUAWEI ID sign-in through HMS (HUAWEI Mobile Services are not available here).
 * Sign-in hands out the account named by the setting "vr.signin.account" (a system property),
 * with an access token made from it; without the setting, sign-in fails with status 2001 (not
 * signed in).
 */
package com.huawei.hms.support.api.hwid;

import com.huawei.hms.api.Api;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Status;

public final class HuaweiId {
    public static final Api<HuaweiIdSignInOptions> SIGN_IN_API = new Api<>("HuaweiID.API");

    private HuaweiId() {
    }

    public static final class HuaweiIdApi {
        private HuaweiIdApi() {
        }

        public static PendingResult<SignInResult> signInBackend(HuaweiApiClient client) {
            String name = System.getProperty("vr.signin.account");
            if (name == null || name.trim().isEmpty()) {
                return new PendingResult<>(new SignInResult(new Status(2001, "not signed in"), null));
            }
            String openId = String.valueOf(Math.abs((long) name.trim().hashCode()));
            return new PendingResult<>(new SignInResult(new Status(0, "success"),
                    new SignInHuaweiId(name.trim(), openId, "at-" + openId)));
        }
    }
}
