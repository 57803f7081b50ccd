/*
 * Stand-in for the HUAWEI ID cloud account (the sign-in service is not available here). It holds
 * the signed-in account that CloudAccountManager hands out; the service calls answer from it.
 */
package com.huawei.cloudservice;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hwid.core.datatype.UserInfo;
import com.huawei.hwid.core.helper.handler.ErrorStatus;

public class CloudAccount {
    private final String accountName;

    private final String userId;

    private final String serviceToken;

    private final String countryCode;

    public CloudAccount(String accountName, String userId, String serviceToken, String countryCode) {
        this.accountName = accountName;
        this.userId = userId;
        this.serviceToken = serviceToken;
        this.countryCode = countryCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getLoginUserName() {
        return accountName;
    }

    public String getUserId() {
        return userId;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getSiteId() {
        return 1;
    }

    public String getDeviceId() {
        return "0";
    }

    public String getDeviceType() {
        return "0";
    }

    /**
     * The token is good while it is the one this account was signed in with.
     */
    public void serviceTokenAuth(Context context, String packageName, String token, int siteId,
            CloudRequestHandler handler) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSuccess", serviceToken != null && serviceToken.equals(token));
        handler.onFinish(bundle);
    }

    public void getUserInfo(Context context, String queryType, CloudRequestHandler handler) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("userInfo", new UserInfo(null, accountName, accountName, 0, null, countryCode));
        handler.onFinish(bundle);
    }

    /**
     * No real-name service here: the account reads as not verified.
     */
    public void getRealNameInfo(Context context, CloudRequestHandler handler) {
        Bundle bundle = new Bundle();
        bundle.putString("mobileVerfiyFlag", "0");
        handler.onFinish(bundle);
    }

    public void getRealNameVerifyIntent(Context context, int requestCode, IntentResultHandler handler) {
        handler.onError(new ErrorStatus(-1, "real-name verification is not available"));
    }
}
