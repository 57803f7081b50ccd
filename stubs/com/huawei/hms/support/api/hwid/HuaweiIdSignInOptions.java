/*
 * Stand-in for the HUAWEI ID sign-in options (HUAWEI Mobile Services are not available here).
 */
package com.huawei.hms.support.api.hwid;

/**
 * Keeps only the open-id flag, which the builder copies and can set.
 */
public class HuaweiIdSignInOptions {
    public static final HuaweiIdSignInOptions DEFAULT_SIGN_IN = new HuaweiIdSignInOptions(false);

    private final boolean openIdRequested;

    private HuaweiIdSignInOptions(boolean openIdRequested) {
        this.openIdRequested = openIdRequested;
    }

    public boolean isOpenIdRequested() {
        return openIdRequested;
    }

    public static class Builder {
        private boolean openId;

        public Builder(HuaweiIdSignInOptions options) {
            this.openId = options.openIdRequested;
        }

        public Builder requestOpenId() {
            openId = true;
            return this;
        }

        public HuaweiIdSignInOptions build() {
            return new HuaweiIdSignInOptions(openId);
        }
    }
}
