/*
 * Stand-in for the signed-in HUAWEI ID (HUAWEI Mobile Services are not available here).
 */
package com.huawei.hms.support.api.hwid;

public class SignInHuaweiId {
    private final String displayName;

    private final String openId;

    private final String accessToken;

    public SignInHuaweiId(String displayName, String openId, String accessToken) {
        this.displayName = displayName;
        this.openId = openId;
        this.accessToken = accessToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
