/*
 * Drives a login through the account SDK and reports the outcome, by default as a
 * LoginResultEvent. loginWithAccountSdk checks that a login channel is enabled, may run
 * CloudAccountManager.initial first, and then calls loginByHwIdSdk, which requests accounts with a
 * GuideLoginHandler. A non-AIDL login that succeeds is repeated over AIDL, and only an AIDL
 * success saves the account and reports success; some AIDL errors fall back to a non-AIDL attempt
 * while the retry counter allows. Subclasses override the save and callback hooks, and every
 * handler an instance creates shares its retry counter.
 */
package com.huawei.hvi.logic.impl.account;

import android.os.Bundle;

import com.huawei.cloudservice.CloudAccount;
import com.huawei.cloudservice.CloudAccountManager;
import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.cloudservice.LoginHandler;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.logic.api.account.LoginResultEvent;
import com.huawei.hvi.logic.impl.login.config.LoginConfig;
import com.huawei.hwid.core.helper.handler.ErrorStatus;

/**
 * 功能描述：HwID登录加载
 */
public class HwIdSdkLoader {
    // 帐号登录重试的次数
    private int accountLoginTimes = 0;

    /**
     * Each request gets its own handler holding its channel, needAuth and AIDL mode, so a retry
     * started from onError or onLogin can rebuild the same request with only the mode flipped.
     */
    protected class GuideLoginHandler implements LoginHandler {
        private int loginChannel;

        private boolean needAuth;

        // 标识使用跳转登录还是使用AIDL登录
        private boolean mLoginByAidl;

        GuideLoginHandler(int loginChannel, boolean needAuth, boolean loginByAidl) {
            this.loginChannel = loginChannel;
            this.needAuth = needAuth;
            this.mLoginByAidl = loginByAidl;
        }

        @Override
        public void onError(ErrorStatus status) {
            // A null status carries no code, so it is reported as failure -1.
            if (status == null) {
                HviLogger.error("HwIdSDKLoader[login_logs]", "GuideLoginHandler: onError: null!");
                doFailedCallback(-1);
            } else {
                HviLogger.error("HwIdSDKLoader[login_logs]", "GuideLoginHandler: onError: "
                        + status.getErrorReason() + ", errorCode = " + status.getErrorCode());

                // for these error codes of an AIDL login, log in again without AIDL within the login-times limit
                if (mLoginByAidl && (status.getErrorCode() == 31
                        || status.getErrorCode() == 30
                        || status.getErrorCode() == 39
                        || status.getErrorCode() == 40)) {

                    // checkLoginRetryLimit also counts this attempt, and true means the limit is
                    // reached. For example, with a limit of 2 the counter goes 0 to 1, then 1 to
                    // 2, allowing two non-AIDL retries, and the third such error is reported.
                    if (checkLoginRetryLimit()) {
                        doFailedCallback(status.getErrorCode());
                    } else {
                        loginByHwIdSdk(loginChannel, needAuth, false);
                    }
                } else {
                    // Other codes, and any error in non-AIDL mode, are reported with the SDK error
                    // code as is.
                    doFailedCallback(status.getErrorCode());
                }
            }
        }

        @Override
        public void onFinish(CloudAccount[] accounts) {
            // Only logs; the outcome comes from onLogin or onError.
            HviLogger.info("HwIdSDKLoader[login_logs]", "GuideLoginHandler: onFinish");
        }

        @Override
        public void onLogin(CloudAccount[] accounts, int index) {
            HviLogger.info("HwIdSDKLoader[login_logs]", "GuideLoginHandler mLoginByAidl:" + mLoginByAidl);
            // Account data is read only in AIDL mode; a successful jump-style login just starts
            // the AIDL request with the same channel and needAuth.
            if (mLoginByAidl) {
                // save login info
                handleAidlLoginData(accounts,index);
            } else {
                // log in again through AIDL
                loginByHwIdSdk(loginChannel, needAuth, true);
            }
        }

        @Override
        public void onLogout(CloudAccount[] accounts, int index) {
            // Only logs; a logout does not trigger any callback.
            HviLogger.info("HwIdSDKLoader[login_logs]", "GuideLoginHandler: onLogout");
        }
    }

    private void handleAidlLoginData(CloudAccount[] accounts, int index) {
        HviLogger.info("HwIdSDKLoader[login_logs]", "handAidlLoginData");
        // A null array, index -1 or an index past the end is reported as failure -1 instead of
        // being read.
        if (accounts == null || index == -1 || accounts.length <= index) {
            HviLogger.error("HwIdSDKLoader[login_logs]", "onLoginError");
            doFailedCallback(-1);
        } else {
            // save login info
            saveLoginDataAndInitCheckSt(accounts[index]);
            // Success is always reported with code 0.
            doSuccessCallback(0);
        }
    }

    /**
     * Default save: stores the account in AccountLogic and starts the ST check data with the check
     * period from LoginConfig. CheckOnlineLoader overrides this to keep only the country code.
     */
    protected void saveLoginDataAndInitCheckSt(CloudAccount loginUser) {
        HviLogger.info("HwIdSDKLoader[login_logs]", "saveLoginDataAndInitCheckST");

        // set cloud account
        AccountLogic.setCloudAccount(loginUser);

        AccountLogic.initCheckStData(LoginConfig.getInstance().getCustomConfig().getCheckStPeriod());
    }

    /**
     * Success and failure both post through postLoginResult, so receivers tell them apart only by
     * the code: success posts 0, and failures post -1, -2, 3003 or the SDK error code.
     */
    protected void doSuccessCallback(int resultCode) {
        HviLogger.info("HwIdSDKLoader[login_logs]", "doSuccessCallback");
        LoginResultEvent.postLoginResult(resultCode);
    }

    protected void doFailedCallback(int resultCode) {
        HviLogger.info("HwIdSDKLoader[login_logs]", "doFailedCallback");
        LoginResultEvent.postLoginResult(resultCode);
    }

    /**
     * loginWithAccountSdk
     *
     * @param needAuth     Is need auth { @code boolean }
     * @param loginByAidl  loginByAidl { @code boolean }
     * @param initialSdk   Is initial sdk { @code boolean }
     */
    protected void loginWithAccountSdk(boolean needAuth, boolean loginByAidl, boolean initialSdk) {
        HviLogger.debug("HwIdSDKLoader[login_logs]", "Login Channel : " + AccountConfigStore.getInstance()
                .getLoginChannel());

        // The key is the same literal as LOGIN_CHANNEL in AccountConfigStore. Without it the login
        // fails with 3003 before the SDK is called.
        if (!AccountConfigStore.getInstance().isEnabled("hvi_outer_config_login_channel")) {
            HviLogger.info("HwIdSDKLoader[login_logs]", "login failed, channel is not setted");
            doFailedCallback(3003);

            return;
        }

        // Read once here; the initial callback captures it, so a later channel change does not
        // affect this attempt.
        final int loginChannel = AccountConfigStore.getInstance().getLoginChannel();

        // Initialization runs only when the store allows it and the caller asks for it; otherwise
        // the login starts directly.
        if (AccountConfigStore.getInstance().supportsHwIdInitial() && initialSdk) {
            HviLogger.info("HwIdSDKLoader[login_logs]", "initial Account APK start!");
            Bundle bundle = new Bundle();
            // The login continues only from onFinish with a non-null bundle; onError and a null
            // bundle both report -2.
            CloudAccountManager.initial(AppContext.getAppContext(), bundle, new CloudRequestHandler() {
                @Override
                public void onError(ErrorStatus status) {
                    if (status != null) {
                        HviLogger.error("HwIdSDKLoader[login_logs]", "initial onError, ErrorCode: " + status
                                .getErrorCode() + ", ErrorReason: " + status.getErrorReason());
                    }

                    HviLogger.info("HwIdSDKLoader[login_logs]", "callback account login failed result");
                    doFailedCallback(-2);
                }

                @Override
                public void onFinish(Bundle bundle) {
                    if (bundle == null) {
                        HviLogger.info("HwIdSDKLoader[login_logs]", "initial apk " + "finish, " + "bundle is "
                                + "null");
                        doFailedCallback(-2);
                    } else {
                        HviLogger.info("HwIdSDKLoader[login_logs]", "initial Account APK onFinish "
                                + "versionName\uff1a" + bundle.getString("versionName"));
                        HviLogger.info("HwIdSDKLoader[login_logs]", "loginForAccountSDK: needAuth=" + needAuth);
                        // Uses the needAuth and loginByAidl captured from the original call.
                        loginByHwIdSdk(loginChannel, needAuth, loginByAidl);
                    }
                }
            });
        } else {
            HviLogger.info("HwIdSDKLoader[login_logs]", "don't support hwId initial, "
                    + "initialSdk: " + initialSdk);
            loginByHwIdSdk(loginChannel, needAuth, loginByAidl);
        }
    }

    /**
     * loginByHwIdSDK
     *
     * @param loginChannel loginChannel { @code int }
     * @param needAuth     Is need auth { @code boolean }
     * @param loginByAidl  loginByAidl { @code boolean }
     */
    public void loginByHwIdSdk(int loginChannel, boolean needAuth, boolean loginByAidl) {
        HviLogger.info("HwIdSDKLoader[login_logs]", "loginByHwIdSDK: needAuth=" + needAuth + ";loginByAidl="
                + loginByAidl);
        Bundle param = new Bundle();
        param.putBoolean("needAuth", needAuth);
        param.putInt("loginChannel", loginChannel);
        HviLogger.debug("HwIdSDKLoader[login_logs]", "needAuth : " + needAuth);

        param.putBoolean("AIDL", loginByAidl);
        // The flag is added only when true, so otherwise the bundle has no toAccountCenter entry
        // at all.
        if (AccountConfigStore.getInstance().isToAccountCenter()) {
            param.putBoolean("toAccountCenter",true);
        }

        // The handler gets the same three values as the bundle, so its callbacks can repeat the
        // request.
        CloudAccountManager.getAccountsByType(AppContext.getAppContext(), AppContext.getAppContext().getPackageName(),
                param, new GuideLoginHandler(loginChannel, needAuth, loginByAidl));
    }

    /**
     * Returns true when no more retries are allowed. The limit is reread on each call, while the
     * counter lives on this loader instance.
     */
    private boolean checkLoginRetryLimit() {
        // check login-times
        final int loginTimes = AccountConfigStore.getInstance().getLoginTimes();

        // times is zero
        if (loginTimes == 0) {
            // With no limit the counter still grows, so a limit set later is compared against the
            // attempts already made.
            accountLoginTimes++;
            HviLogger.info("HwIdSDKLoader[login_logs]", "login account times: " + accountLoginTimes);
            return false;
        }

        // times over
        if (accountLoginTimes >= loginTimes) {
            HviLogger.error("HwIdSDKLoader[login_logs]", "retry login account times over setting value: "
                    + loginTimes);
            return true;
        }

        // plus count
        accountLoginTimes++;
        HviLogger.info("HwIdSDKLoader[login_logs]", "login account times: " + accountLoginTimes);
        return false;
    }

}
