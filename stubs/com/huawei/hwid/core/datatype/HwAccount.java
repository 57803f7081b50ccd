/*
 * Stand-in for the HUAWEI ID account SDK's stored account (the SDK is not available here).
 */
package com.huawei.hwid.core.datatype;

public class HwAccount {
    private final String userId;

    private final String asDomain;

    private final String casDomain;

    public HwAccount(String userId, String asDomain, String casDomain) {
        this.userId = userId;
        this.asDomain = asDomain;
        this.casDomain = casDomain;
    }

    public String getUserId() {
        return userId;
    }

    public String getASDomain() {
        return asDomain;
    }

    public String getCASDomain() {
        return casDomain;
    }
}
