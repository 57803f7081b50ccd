/*
 * Stand-in for the HUAWEI ID cloud account manager (the sign-in service is not available here).
 * Sign-in hands out the account named by the setting "vr.signin.account" (a system property);
 * without it, sign-in fails as if the user had none. Like the account app, a sign-in puts the
 * account into the system AccountManager under the type "com.huawei.hwid". The password check
 * answers as the account app does once the user has typed the right password, for the user id of
 * the signed-in account only; any other user id is refused, and without an account the check is
 * not available.
 */
package com.huawei.cloudservice;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import com.huawei.hwid.core.helper.handler.ErrorStatus;

public final class CloudAccountManager {
    /**
     * Setting that names the signed-in account.
     */
    public static final String ACCOUNT_SETTING = "vr.signin.account";

    /**
     * Setting for the account's country code, "CN" when unset.
     */
    public static final String COUNTRY_SETTING = "vr.signin.country";

    private static final String ACCOUNT_TYPE = "com.huawei.hwid";

    private CloudAccountManager() {
    }

    public static void initial(Context context, Bundle bundle, CloudRequestHandler handler) {
        Bundle result = new Bundle();
        result.putString("versionName", "stand-in");
        handler.onFinish(result);
    }

    public static void getAccountsByType(Context context, String packageName, Bundle param, LoginHandler handler) {
        String name = System.getProperty(ACCOUNT_SETTING);
        if (name == null || name.trim().isEmpty()) {
            handler.onError(new ErrorStatus(3002, "no account signed in"));
            return;
        }
        name = name.trim();
        String userId = userIdOf(name);
        CloudAccount account = new CloudAccount(name, userId, "st-" + userId,
                System.getProperty(COUNTRY_SETTING, "CN"));
        AccountManager accountManager = AccountManager.get(context);
        Account systemAccount = new Account(name, ACCOUNT_TYPE);
        boolean known = false;
        for (Account item : accountManager.getAccountsByType(ACCOUNT_TYPE)) {
            known |= item.equals(systemAccount);
        }
        if (!known) {
            accountManager.addAccountExplicitly(systemAccount, null, null);
        }
        CloudAccount[] accounts = new CloudAccount[] {account};
        handler.onLogin(accounts, 0);
        handler.onFinish(accounts);
    }

    public static void checkHwIDPassword(Context context, String userId, boolean showLogout,
            CloudRequestHandler handler, Bundle args) {
        String name = System.getProperty(ACCOUNT_SETTING);
        if (name == null || name.trim().isEmpty()) {
            handler.onError(new ErrorStatus(-1, "password check is not available"));
        } else if (!userIdOf(name.trim()).equals(userId)) {
            handler.onError(new ErrorStatus(-1, "not the signed-in account"));
        } else {
            handler.onFinish(new Bundle());
        }
    }

    private static String userIdOf(String name) {
        return String.valueOf(Math.abs((long) name.hashCode()));
    }

    public static void release(Context context, Bundle bundle) {
    }
}
