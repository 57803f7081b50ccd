/*
 * Links the app to the device's cloud account. It listens for account broadcasts, keeps the
 * signed-in CloudAccount in a static field mirrored into RequestConfig and AccountConfigStore,
 * rechecks the service token on a timer, and fetches profile and real-name data. Results reach
 * callers as EventMessages on the event bus, or through RealNameCallback for real-name queries.
 * The receiver only works after onInit registers it. checkStByAuth depends on initCheckStData
 * having set the period and stamped a nonzero auth time; until then no token check is sent.
 * Profile changes are only flagged when they arrive and are fetched later, when checkStByAuth
 * runs.
 */
package com.huawei.hvi.logic.impl.account;

import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.huawei.cloudservice.CloudAccount;
import com.huawei.cloudservice.CloudAccountManager;
import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.cloudservice.IntentResultHandler;
import com.huawei.hvi.ability.component.event.EventBusManager;
import com.huawei.hvi.ability.component.event.EventMessage;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.component.security.SafeIntent;
import com.huawei.hvi.ability.util.ActivityUtils;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.CastUtils;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.FileUtils;
import com.huawei.hvi.ability.util.NumberUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.account.intent.ActionIntentBuilder;
import com.huawei.hvi.logic.api.account.callback.AccountCallback;
import com.huawei.hvi.logic.api.account.callback.RealNameCallback;
import com.huawei.hvi.logic.api.login.ILoginLogic;
import com.huawei.hvi.logic.framework.LogicManager;
import com.huawei.hvi.request.api.RequestConfig;
import com.huawei.hwid.core.datatype.UserInfo;
import com.huawei.hwid.core.helper.handler.ErrorStatus;

import java.util.List;

/**
 * Login logic.
 */
public class AccountLogic extends BaseAccountLogic {
    private static final String TAG = "AccountLogic[login_logs]";

    /**
     * App file that deleteAccountFile removes on a background task each time either cache-clearing
     * method runs.
     */
    private static final String ACCOUNTS_XML = "accounts.xml";

    /**
     * Passed as the query parameter of CloudAccount.getUserInfo in updateAccountData.
     */
    public static final String THE_PARAM_GET_USERINFO = "1001";

    /**
     * Milliseconds in one minute, used to turn the configured check period from minutes into
     * milliseconds.
     */
    public static final int MINUTE = 60000;

    /**
     * 8 * 60 * 60000 = 28,800,000 ms, i.e. eight hours between service token checks unless
     * initCheckStData sets another period.
     */
    public static final long DEFAULT_CHECK_ST_PERIOD = 8 * 60 * MINUTE;

    /**
     * These four receiver names are each set to true in the bundle that releaseAccount hands to
     * CloudAccountManager.release.
     */
    private static final String BROADCAST_RECEIVER_FINGER = "FingerBroadcastReceiver";

    private static final String BROADCAST_RECEIVER_OPEN_LOGIN = "OpenLoginBroadcastReceiver";

    private static final String BROADCAST_RECEIVER_LOGIN = "LoginBroadcastReceiver";

    private static final String BROADCAST_RECEIVER_LOGOUT = "LogoutBroadcastReceiver";

    /**
     * Extra keys on the settings intent built in startAccountDetailActivity: the stored login
     * channel and a flag set to true.
     */
    private static final String HWID_ACTION_MAIN_SETINGS_CHANNEL = "channel";

    private static final String HWID_ACTION_MAIN_SETINGS_SHOW_LOGOUT = "showLogout";

    /**
     * Action probed by isHWIDASettingsActionAvailable and then launched, restricted to
     * HWID_PACKAGE, by startAccountDetailActivity.
     */
    private static final String HWID_ACTION_MAIN_SETTINGS = "com.huawei.hwid.ACTION_MAIN_SETTINGS";

    private static final String HWID_PACKAGE = "com.huawei.hwid";

    /**
     * The three actions below, plus the remove-account action, make up the filter registered in
     * onInit and handled by mReceiver.
     */
    private static final String ACTION_HEAD_PIC_CHANGE = "com.huawei.hwid.ACTION_HEAD_PIC_CHANGE";

    private static final String ACTION_ACCOUNTNAME_CHANGE = "com.huawei.hwid.ACTION_ACCOUNTNAME_CHANGE";

    private static final String ACTION_LOGOUT_FAIL = "com.huawei.hwid.ACTION_LOGOUT_FAIL";

    /**
     * Result codes given to ActionIntentBuilder.create for getRealNameInfo: 1 when the mobile flag
     * is "1", 0 when it is "0", and -1 when there is no account or the request fails.
     */
    private static final int VERIFY_RESULT_YES = 1;

    private static final int VERIFY_RESULT_NO = 0;

    private static final int VERIFY_CHECK_FAIL = -1;

    /**
     * Result codes for getRealNameVerifyIntent: 1001 when there is no account, 1002 when the
     * request fails, and 1003 on success. Only the 1003 result carries the returned Intent.
     */
    private static final int GET_VERIFY_INTENT_FAIL_BY_ACCOUNT = 1001;

    private static final int GET_VERIFY_INTENT_FAIL_BY_REQUEST = 1002;

    private static final int GET_VERIFY_INTENT_SUCCESS_BY_REQUEST = 1003;

    // 绑定手机Y
    private static final String MOBILE_VERIFY_YES = "1";

    // 绑定手机N
    private static final String MOBILE_VERIFY_NO = "0";

    /**
     * Bundle key read in getRealNameInfo. Its value is compared with MOBILE_VERIFY_YES and
     * MOBILE_VERIFY_NO.
     */
    private static final String MOBILE_VERIFY_RESULT_KEY = "mobileVerfiyFlag";

    /**
     * Key under which checkHwIDPassword passes the login channel in the extra args bundle.
     */
    private static final String PARAM_LOGIN_CHANNEL = "loginChannel";

    /**
     * Signed-in account shared by every instance; null means none. It is written only by
     * setCloudAccount and setCloudAccountByCommit, which also mirror its fields into
     * RequestConfig. Most methods here return early or report failure while it is null.
     */
    private static CloudAccount cloudAccount = null;

    /**
     * Service token check interval in milliseconds, shared by every instance. isNeedSTAuth reads
     * it and initCheckStData replaces it.
     */
    private static long checkSTPeriod = DEFAULT_CHECK_ST_PERIOD;

    /**
     * The profile fields below are filled by UserInfoRequestHandler, copied to AccountConfigStore
     * by setUserInfoInSP, and reset to "" by both cleanUserInfo variants.
     */
    private String accountName = "";

    private String headPicUrl = "";

    private String nickName = "";

    private String loginUserName = "";

    private String countryCode = "";

    private String birthDate = "";

    private String userType = "";

    /**
     * Handles the four actions registered in onInit. Logout failure is only logged. The two
     * profile-change actions only set the changed flag, which checkStByAuth uses later to trigger
     * updateAccountData.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            HviLogger.info(TAG, "onReceive HwId broadcast");
            // Without a context, an intent and an action there is nothing to match, so the
            // broadcast is dropped after logging.
            if (context == null || intent == null || intent.getAction() == null) {
                HviLogger.error(TAG, "can't get context or action");
                return;
            }
            String action = intent.getAction();
            if (ACTION_LOGOUT_FAIL.equals(action)) {
                HviLogger.error(TAG, "HwAccount logout failed!!");
            } else if ("com.huawei.hwid.ACTION_REMOVE_ACCOUNT".equals(action)) {
                String currentUserId = RequestConfig.getInstance().getUserId();
                String userId = new SafeIntent(intent).getStringExtra("userId");
                // A missing or empty userId never counts as the current user, so such removal
                // broadcasts are ignored.
                boolean isCurrentUser = StringUtils.isNotEmpty(userId) && userId.equals(currentUserId);
                // Local state is cleared only if the device has no account of this type left. If
                // another account remains, the broadcast is only logged.
                if (isCurrentUser && !hasAccountLogin()) {
                    HviLogger.info(TAG, "HwAccount logout success!!");
                    // The cache is cleared before the event is published, so listeners already see
                    // a null user id in RequestConfig. The previous id was read beforehand and
                    // travels in the event as oldUserId.
                    clearCache();
                    ILoginLogic loginLogic = LogicManager.getLogic(ILoginLogic.class);
                    // The logout flag is set only when the login logic still reports a login.
                    if (loginLogic.hasLogin()) {
                        HviLogger.info(TAG, "set current HwId logout");
                        loginLogic.getConfig().setCurrentHwIdLogout(true);
                    }
                    EventMessage msg = new EventMessage(action);
                    msg.putStringExtra("userId", userId);
                    msg.putStringExtra("oldUserId", currentUserId);
                    EventBusManager.getEventBus().getPublisher().publish(msg);
                } else {
                    HviLogger.info(TAG, "invalid account removed notification"
                            + ", isCurrentUser:" + isCurrentUser + " or local has account");
                }
            } else if (ACTION_HEAD_PIC_CHANGE.equals(action)) {
                HviLogger.debug(TAG, "HwAccount userInfo changed!!");
                // Only marks the profile as stale. Nothing is fetched here.
                AccountConfigStore.getInstance().setAccountInfoChanged(true);
            } else if (ACTION_ACCOUNTNAME_CHANGE.equals(action)) {
                HviLogger.debug(TAG, "HwAccount accountName changed!!");
                AccountConfigStore.getInstance().setAccountInfoChanged(true);
            }
        }
    };

    @Override
    public void onInit() {
        HviLogger.info(TAG, "registerAccountReceiver");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_ACCOUNTNAME_CHANGE);
        intentFilter.addAction(ACTION_HEAD_PIC_CHANGE);
        intentFilter.addAction(ACTION_LOGOUT_FAIL);
        intentFilter.addAction("com.huawei.hwid.ACTION_REMOVE_ACCOUNT");
        AppContext.getAppContext().registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void loginForAccountSDK(boolean needAuth, boolean loginByAidl) {
        loginForAccountSDK(needAuth, loginByAidl, true);
    }

    @Override
    public void loginForAccountSDK(boolean needAuth, boolean loginByAidl, boolean initialSdk) {
        HviLogger.info(TAG, "loginForAccountSDK, needAuth: " + needAuth
            + ", loginByAidl:" + loginByAidl + ", initialSdk:" + initialSdk);
        new HwIdSdkLoader().loginWithAccountSdk(needAuth, loginByAidl, initialSdk);
    }

    /**
     * 超过检测周期时校验服务凭证，请先调用initCheckStData
     */
    @Override
    public void checkStByAuth() {
        // A pending profile change is refreshed first. updateAccountData is asynchronous, so the
        // token check below does not wait for it.
        if (AccountConfigStore.getInstance().isAccountInfoChanged()) {
            HviLogger.info(TAG, "userInfo changed, update first");
            updateAccountData();
        }

        if (!isNeedSTAuth()) {
            HviLogger.info(TAG, "Do not need serviceToken Auth");
        } else {
            long curTime = System.currentTimeMillis();
            // The auth time is stamped before the request is sent. Calls within the next period
            // therefore skip the check even if this request fails or is still pending. On success
            // it is stamped again.
            setCurStAuthTime(curTime);
            HviLogger.info(TAG, "checkStByAuth curTime : " + curTime);
            // With no account, a failure event is published without an ErrorCode extra.
            if (cloudAccount == null) {
                sendEventMessage("com.huawei.hwid.ACTION_ST_AUTH_FAIL");
                HviLogger.warn(TAG, "checkStByAuth failed because mCloudAccount is null");
            } else {
                String curPkgName = AppContext.getAppContext().getPackageName();
                String serviceToken = cloudAccount.getServiceToken();
                int siteId = cloudAccount.getSiteId();
                // Asynchronous check that uses the token and site id of the cached account.
                cloudAccount.serviceTokenAuth(AppContext.getAppContext(), curPkgName, serviceToken, siteId,
                    new CloudRequestHandler() {
                        @Override
                        public void onFinish(Bundle bundle) {
                            // A missing isSuccess key reads as false and is handled as a failure.
                            boolean isSuccess = bundle.getBoolean("isSuccess");
                            if (isSuccess) {
                                long tmpTime = System.currentTimeMillis();
                                setCurStAuthTime(tmpTime);
                                HviLogger.info(TAG, "serviceToken Auth success, onStAuthSuccess curTime : "
                                    + tmpTime);
                            } else {
                                // Publishes the failure event with a fixed ErrorCode value.
                                sendEventMessage("com.huawei.hwid.ACTION_ST_AUTH_FAIL", "ErrorCode", 70002016);
                                HviLogger.error(TAG, "checkStByAuth mCloudAccount == null");
                            }
                        }

                        @Override
                        public void onError(ErrorStatus errorStatus) {
                            int errorCode = errorStatus.getErrorCode();
                            // Forwards the SDK's own error code in the failure event.
                            sendEventMessage("com.huawei.hwid.ACTION_ST_AUTH_FAIL", "ErrorCode", errorCode);
                            HviLogger.error(TAG, "checkStByAuth onError " + "errorCode: " + errorCode);
                        }
                    });
            }
        }
    }

    // 启动用户信息界面
    @Override
    public void startAccountDetailActivity(Context context) {
        // Two paths publish the same failure event: no installed activity resolves the settings
        // action, or the login-channel flag in AccountConfigStore is not enabled.
        if (isHWIDASettingsActionAvailable()) {
            if (!AccountConfigStore.getInstance().isEnabled("hvi_outer_config_login_channel")) {
                // 渠道为空时不跳转
                HviLogger.info(TAG, "startAccountDetailActivity failed, channel is not setted");
                sendEventMessage(
                    "com.huawei.hvi.logic.api.account.AccountEventMessageActions.ACT_START_ACCOUNT_DETAIL_FAILED");
            } else {
                HviLogger.info(TAG, "startAccountDetailActivity");
                // The intent is tied to HWID_PACKAGE and uses FLAG_ACTIVITY_CLEAR_TOP. It carries
                // the stored login channel and showLogout set to true.
                Intent in = new Intent();
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.setAction(HWID_ACTION_MAIN_SETTINGS);
                in.setPackage(HWID_PACKAGE);
                in.putExtra(HWID_ACTION_MAIN_SETINGS_CHANNEL, AccountConfigStore.getInstance().getLoginChannel());
                in.putExtra(HWID_ACTION_MAIN_SETINGS_SHOW_LOGOUT, true);

                Context targetContext = context;
                // A null context falls back to the application context.
                if (targetContext == null) {
                    targetContext = AppContext.getAppContext();
                }
                ActivityUtils.safeStartActivity(targetContext, in);
            }
        } else {
            // 提示无HwID工程
            HviLogger.info(TAG, "startAccountDetailActivity failed, there is no local HwID APK");
            sendEventMessage(
                "com.huawei.hvi.logic.api.account.AccountEventMessageActions.ACT_START_ACCOUNT_DETAIL_FAILED");
        }
    }

    /**
     * Asks the package manager for activities matching the settings action in the default
     * category. Returns true when at least one exists, false when the list is null or empty. The
     * query is not limited to HWID_PACKAGE.
     */
    public boolean isHWIDASettingsActionAvailable() {
        Intent intent = new Intent(HWID_ACTION_MAIN_SETTINGS);
        List<ResolveInfo> resolveInfos = AppContext.getAppContext().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        return !CollectionUtils.isEmpty(resolveInfos);
    }

    /**
     * Each overload builds an EventMessage for the action and publishes it at once on the shared
     * event bus.
     */
    private static void sendEventMessage(String action) {
        EventMessage eventMessage = new EventMessage(action);
        EventBusManager.getEventBus().getPublisher().publish(eventMessage);
    }

    /**
     * The keyed overloads share one rule: with a null key the extra is dropped and a bare message
     * is still published.
     */
    private static void sendEventMessage(String action, String key, Intent intent) {
        EventMessage eventMessage = new EventMessage(action);
        if (null != key) {
            eventMessage.putParcelableExtra(key, intent);
        }
        EventBusManager.getEventBus().getPublisher().publish(eventMessage);
    }

    private static void sendEventMessage(String action, String key, int extra) {
        EventMessage eventMessage = new EventMessage(action);
        if (null != key) {
            eventMessage.putIntExtra(key, extra);
        }
        EventBusManager.getEventBus().getPublisher().publish(eventMessage);
    }

    private static void sendEventMessage(String action, String key, String extra) {
        EventMessage eventMessage = new EventMessage(action);
        if (null != key) {
            eventMessage.putStringExtra(key, extra);
        }
        EventBusManager.getEventBus().getPublisher().publish(eventMessage);
    }

    private static void sendEventMessage(String action, String key, Bundle bundle) {
        EventMessage eventMessage = new EventMessage(action);
        if (null != key) {
            eventMessage.putBundleExtra(key, bundle);
        }
        EventBusManager.getEventBus().getPublisher().publish(eventMessage);
    }

    /**
     * Stores the account and copies its service token, user id, device id, device type and login
     * name into RequestConfig through named setters, and its country code into AccountConfigStore.
     * Passing null resets all six to null.
     */
    protected static void setCloudAccount(CloudAccount canbeLogin) {
        if (canbeLogin == null) {
            HviLogger.info(TAG, "clear cloud account");
            cloudAccount = null;

            RequestConfig.getInstance().setServiceToken(null);
            RequestConfig.getInstance().setUserId(null);
            RequestConfig.getInstance().setDeviceId(null);
            RequestConfig.getInstance().setDeviceType(null);
            RequestConfig.getInstance().setLoginUserName(null);
            AccountConfigStore.getInstance().setCountryCode(null);
        } else {
            HviLogger.info(TAG, "save cloud account");
            cloudAccount = canbeLogin;

            RequestConfig.getInstance().setServiceToken(cloudAccount.getServiceToken());
            RequestConfig.getInstance().setUserId(cloudAccount.getUserId());
            RequestConfig.getInstance().setDeviceId(cloudAccount.getDeviceId());
            RequestConfig.getInstance().setDeviceType(cloudAccount.getDeviceType());
            RequestConfig.getInstance().setLoginUserName(cloudAccount.getLoginUserName());
            AccountConfigStore.getInstance().setCountryCode(cloudAccount.getCountryCode());
        }
    }

    /**
     * Same six fields as setCloudAccount, but written through RequestConfig.putString with
     * explicit keys instead of named setters. The country code still goes through
     * AccountConfigStore. clearCacheByCommit uses this path.
     */
    protected static void setCloudAccountByCommit(CloudAccount canbeLogin) {
        if (canbeLogin == null) {
            HviLogger.info(TAG, "clear cloud account");
            cloudAccount = null;

            RequestConfig.getInstance().putString("hvi_request_config_service_token", null);
            RequestConfig.getInstance().putString("hvi_request_config_user_id", null);
            RequestConfig.getInstance().putString("hvi_request_config_up_device_id", null);
            RequestConfig.getInstance().putString("hvi_request_config_up_device_type", null);
            RequestConfig.getInstance().putString("hvi_request_config_login_user_name", null);
            AccountConfigStore.getInstance().setCountryCode(null);
        } else {
            HviLogger.info(TAG, "save cloud account");
            cloudAccount = canbeLogin;

            RequestConfig.getInstance().putString("hvi_request_config_service_token",
                cloudAccount.getServiceToken());
            RequestConfig.getInstance().putString("hvi_request_config_user_id", cloudAccount.getUserId());
            RequestConfig.getInstance().putString("hvi_request_config_up_device_id", cloudAccount.getDeviceId());
            RequestConfig.getInstance().putString("hvi_request_config_up_device_type",
                cloudAccount.getDeviceType());
            RequestConfig.getInstance().putString("hvi_request_config_login_user_name",
                cloudAccount.getLoginUserName());
            AccountConfigStore.getInstance().setCountryCode(cloudAccount.getCountryCode());
        }
    }

    @Override
    public void clearCache() {
        HviLogger.info(TAG, "clear cache");
        cleanUserInfo();
        setCloudAccount(null);
        deleteAccountFile();
    }

    @Override
    public void clearCacheByCommit() {
        HviLogger.info(TAG, "clear cache");
        cleanUserInfoByCommit();
        setCloudAccountByCommit(null);
        deleteAccountFile();
    }

    private void deleteAccountFile() {
        // Deletion runs on BackgroundTasks. Its result is only logged and never reported to
        // callers.
        BackgroundTasks.post(new Runnable() {
            @Override
            public void run() {
                if (FileUtils.deleteAppFile(ACCOUNTS_XML)) {
                    HviLogger.info(TAG, ACCOUNTS_XML + " is delete successfully.");
                } else {
                    HviLogger.warn(TAG, ACCOUNTS_XML + " is delete failed.");
                }
            }
        });
    }

    /**
     * Returns true only when an auth time is stored and at least checkSTPeriod has passed. Example
     * with the default 28,800,000 ms: lastTime 0 gives false; now minus 30,000,000 gives true; now
     * minus 1,000,000 gives false. A clock set backwards gives a negative length, hence false.
     */
    private boolean isNeedSTAuth() {
        HviLogger.info(TAG, "isNeedSTAuth");
        long currentTime = System.currentTimeMillis();
        long lastTime = AccountConfigStore.getInstance().getAuthTime();
        long timeLength = currentTime - lastTime;
        if (lastTime > 0) {
            HviLogger.info(TAG, "currentTime: " + currentTime + ", timeLength: " + timeLength);
            if (timeLength >= checkSTPeriod) {
                return true;
            }
        }
        return false;
    }

    /**
     * null keeps the eight-hour default. "30" gives 30 * 60000 = 1,800,000 ms. An unparsable
     * string falls back to 480 minutes, the same 28,800,000 ms. "0" gives a period of 0, so every
     * checkStByAuth call sends a check.
     */
    protected static void initCheckStData(String checkStPeriod) {
        HviLogger.debug(TAG, "initCheckStData checkStPeriod: " + checkStPeriod);
        if (checkStPeriod == null) {
            checkSTPeriod = DEFAULT_CHECK_ST_PERIOD;
        } else {
            checkSTPeriod = MINUTE * NumberUtils.parseLongOrDefault(checkStPeriod, DEFAULT_CHECK_ST_PERIOD / MINUTE);
        }
        long tmpTime = System.currentTimeMillis();
        // Stamping the time here makes the first check wait a full period, and gives isNeedSTAuth
        // a nonzero time to work from.
        setCurStAuthTime(tmpTime);
        HviLogger.info(TAG, "initCheckStData curTime : " + tmpTime);
    }

    @Override
    public void releaseAccount() {
        HviLogger.info(TAG, "releaseHwid");
        Bundle bundle = new Bundle();
        bundle.putBoolean(BROADCAST_RECEIVER_LOGIN, true);
        bundle.putBoolean(BROADCAST_RECEIVER_LOGOUT, true);
        bundle.putBoolean(BROADCAST_RECEIVER_FINGER, true);
        bundle.putBoolean(BROADCAST_RECEIVER_OPEN_LOGIN, true);
        CloudAccountManager.release(AppContext.getAppContext(), bundle);
    }

    /**
     * @param context 当前context
     * @param login 当前登录渠道
     */
    @Override
    public void checkHwIDPassword(Context context, int login) {
        // With no account the method only logs. No event is published, so listeners get nothing.
        HviLogger.info(TAG, "check HwId password");
        if (cloudAccount == null) {
            HviLogger.warn(TAG, "cloudAccount is null,fail to check password");
            return;
        }
        String hwUserId = cloudAccount.getUserId();
        Bundle args = new Bundle();
        args.putInt(PARAM_LOGIN_CHANNEL, login);
        // Both outcomes publish ACT_CHECK_HWID_PASSWORD with a bundle under "Bundle". On success
        // the SDK's bundle gets RESULT_OF_BUNDLE true. On error a new bundle holds false, the
        // error code and the reason.
        CloudAccountManager.checkHwIDPassword(context, hwUserId, true, new CloudRequestHandler() {
            @Override
            public void onFinish(Bundle bundle) {
                HviLogger.info(TAG, "password success");
                // A null success bundle ends the call without any event.
                if (bundle == null) {
                    HviLogger.warn(TAG, "bundle is null,fail to check password");
                    return;
                }
                bundle.putBoolean("com.huawei.hvi.logic.api.account.AccountEventMessageActions.RESULT_OF_BUNDLE", true);
                sendEventMessage("com.huawei.hvi.logic.api.account.AccountEventMessageActions.ACT_CHECK_HWID_PASSWORD",
                    "Bundle", bundle);
            }

            @Override
            public void onError(ErrorStatus errorStatus) {
                HviLogger.error(TAG, "password failed");
                Bundle bundle = new Bundle();
                bundle.putBoolean("com.huawei.hvi.logic.api.account.AccountEventMessageActions.RESULT_OF_BUNDLE", false);
                bundle.putInt("ErrorCode", errorStatus.getErrorCode());
                bundle.putString("ErrorMsg", errorStatus.getErrorReason());
                sendEventMessage("com.huawei.hvi.logic.api.account.AccountEventMessageActions.ACT_CHECK_HWID_PASSWORD",
                    "Bundle", bundle);
            }
        }, args);
    }

    /**
     * 使用配置中保存的登录渠道。
     *
     * @param context 当前context
     */
    @Override
    public void checkHwIDPassword(Context context) {
        checkHwIDPassword(context, AccountConfigStore.getInstance().getLoginChannel());
    }

    /**
     * 获取实名信息
     */
    @Override
    public void getRealNameInfo(Context context, final RealNameCallback callback) {
        // With no account the callback gets VERIFY_CHECK_FAIL (-1) at once.
        if (cloudAccount == null) {
            HviLogger.warn(TAG, "cloudAccount is null,fail to get real nameInfo");
            callback.onResult(ActionIntentBuilder.create(VERIFY_CHECK_FAIL));
            return;
        }
        cloudAccount.getRealNameInfo(context, new CloudRequestHandler() {
            @Override
            public void onFinish(Bundle bundle) {
                String mobileVerifyFlag = bundle.getString(MOBILE_VERIFY_RESULT_KEY);
                HviLogger.info(TAG, "getRealNameInfo onSuccess and mobileVerifyFlag : " + mobileVerifyFlag);
                // Only "1" and "0" reach the callback. Any other or missing flag value produces no
                // callback.
                if (MOBILE_VERIFY_YES.equals(mobileVerifyFlag) && null != callback) {
                    callbackFinish(ActionIntentBuilder.create(VERIFY_RESULT_YES), callback);
                } else if (MOBILE_VERIFY_NO.equals(mobileVerifyFlag) && null != callback) {
                    callbackFinish(ActionIntentBuilder.create(VERIFY_RESULT_NO), callback);
                }
            }

            @Override
            public void onError(ErrorStatus errorStatus) {
                // The SDK error code, or -1 when the status is null, is only logged. The callback
                // always gets VERIFY_CHECK_FAIL.
                int errorCode = VERIFY_CHECK_FAIL;
                if (null != errorStatus) {
                    errorCode = errorStatus.getErrorCode();
                }
                HviLogger.warn(TAG, "get real nameInfo failed and errorCode : " + errorCode);
                // 失败时-1
                callbackFinish(ActionIntentBuilder.create(VERIFY_CHECK_FAIL), callback);
            }
        });
    }

    /**
     * 获取实名认证Intent
     */
    @Override
    public void getRealNameVerifyIntent(Context context, int requestId, final RealNameCallback callback) {
        if (null == cloudAccount) {
            HviLogger.warn(TAG, "cloudAccount is null,fail to getRealNameVerifyIntent");
            callbackFinish(ActionIntentBuilder.create(GET_VERIFY_INTENT_FAIL_BY_ACCOUNT), callback);
            return;
        }
        cloudAccount.getRealNameVerifyIntent(context, requestId, new IntentResultHandler() {
            @Override
            public void onFinish(Intent intent) {
                HviLogger.info(TAG, "getRealNameVerifyIntent success.");
                if (null != callback) {
                    // Only this result carries the Intent from the SDK. The callback is checked
                    // for null before it is used.
                    callbackFinish(ActionIntentBuilder.create(GET_VERIFY_INTENT_SUCCESS_BY_REQUEST).setIntent(intent),
                            callback);
                }
            }

            @Override
            public void onError(ErrorStatus errorStatus) {
                HviLogger.warn(TAG, "getRealNameVerifyIntent failed and errorCode : " + errorStatus.getErrorCode());
                // The SDK error code is only logged. The callback gets the generic 1002
                // request-failure code.
                callbackFinish(ActionIntentBuilder.create(GET_VERIFY_INTENT_FAIL_BY_REQUEST), callback);
            }
        });
    }

    /**
     * Null-safe wrapper: a null callback makes each result a no-op.
     */
    private void callbackFinish(ActionIntentBuilder actionBuilder, final RealNameCallback callback) {
        if (null != callback) {
            callback.onResult(actionBuilder);
        }
    }

    @Override
    public void updateAccountData() {
        HviLogger.info(TAG, "updateAccountData");
        if (cloudAccount == null) {
            HviLogger.warn(TAG, "updateAccountData failed, CloudAccount is null ...");
            return;
        }
        // The changed flag is cleared before the request. A failed fetch is therefore not retried
        // by the next checkStByAuth unless a new change broadcast sets the flag again.
        AccountConfigStore.getInstance().setAccountInfoChanged(false);
        cloudAccount.getUserInfo(AppContext.getAppContext(), THE_PARAM_GET_USERINFO,
                new UserInfoRequestHandler());
    }

    /**
     * Five fields are always written, even when empty. birthDate and userType are written only
     * when non-empty, so earlier stored values survive. After a fetch, userType comes from
     * String.valueOf and is never empty.
     */
    private void setUserInfoInSP() {
        HviLogger.info(TAG, "setUserInfoInSP");
        AccountConfigStore.getInstance().setAccountName(accountName);
        AccountConfigStore.getInstance().setLoginUserName(loginUserName);
        AccountConfigStore.getInstance().setNickName(nickName);
        AccountConfigStore.getInstance().setHeadPicUrl(headPicUrl);
        AccountConfigStore.getInstance().setNationalCode(countryCode);
        if (!StringUtils.isEmpty(birthDate)) {
            AccountConfigStore.getInstance().setBirthDate(birthDate);
        }
        if (!StringUtils.isEmpty(userType)) {
            AccountConfigStore.getInstance().setUserType(userType);
        }
    }

    /**
     * Differs from cleanUserInfoByCommit only in the store call: this one uses clearAccountCache,
     * the other clearLoginInfo.
     */
    private void cleanUserInfo() {
        HviLogger.info(TAG, "cleanUserInfo");
        AccountConfigStore.getInstance().clearAccountCache();
        accountName = "";
        loginUserName = "";
        nickName = "";
        birthDate = "";
        userType = "";
        headPicUrl = "";
        countryCode = "";
    }

    private void cleanUserInfoByCommit() {
        HviLogger.info(TAG, "cleanUserInfo");
        AccountConfigStore.getInstance().clearLoginInfo();
        accountName = "";
        loginUserName = "";
        nickName = "";
        birthDate = "";
        userType = "";
        headPicUrl = "";
        countryCode = "";
    }

    @Override
    public boolean hasAccountLogin() {

        boolean hasLogin = false;
        // 本地是否有HwId登录
        try {
            AccountManager systemAccountManager = AccountManager.get(AppContext.getAppContext());
            if (null == systemAccountManager) {
                HviLogger.debug(TAG, "systemAccountManager is null");
            } else if (0 == systemAccountManager.getAccountsByType("com.huawei.hwid").length) {
                HviLogger.debug(TAG, "accs length is 0");
            } else {
                HviLogger.debug(TAG, "local has Account");
                hasLogin = true;
            }
        } catch (Exception e) {
            HviLogger.error(TAG, "hwIdHasLogin: Get login status failed.");
        }
        return hasLogin;
    }

    /**
     * Persists the time to AccountConfigStore, where isNeedSTAuth reads it back.
     */
    private static void setCurStAuthTime(long curTime) {
        AccountConfigStore.getInstance().setAuthTime(curTime);
    }

    @Override
    public void getUserInfo(final AccountCallback accountCallback) {
        // A new CheckOnlineLoader is created per call with the caller's callback, and started with
        // the stored login channel and two true flags.
        CheckOnlineLoader checkOnlineLoader = new CheckOnlineLoader(accountCallback);
        checkOnlineLoader.loginByHwIdSdk(AccountConfigStore.getInstance().getLoginChannel(), true, true);
    }

    /**
     * Each outcome publishes UPDATE_ACCOUNT. Success carries oldHeadUrl. Failure carries
     * ErrorCode: -3 for a missing bundle or user info, otherwise the SDK code, or -1 when the
     * status is null.
     */
    private class UserInfoRequestHandler implements CloudRequestHandler {
        @Override
        public void onFinish(Bundle bundle) {
            UserInfo userInfo;
            if (bundle != null) {
                userInfo = CastUtils.castTo(bundle.getParcelable("userInfo"), UserInfo.class);
                if (userInfo == null) {
                    HviLogger.error(TAG, "userInfoRequest onFinish but the userInfo is null!");
                    sendEventMessage("com.huawei.hvi.logic.api.account.AccountEventMessageActions.UPDATE_ACCOUNT",
                        "ErrorCode", -3);
                    return;
                }
                // The account name is read from the cached CloudAccount when the callback runs,
                // not from the returned UserInfo.
                accountName = cloudAccount.getAccountName();
                headPicUrl = userInfo.getHeadPictureURL();
                nickName = userInfo.getNickName();
                loginUserName = userInfo.getLoginUserName();
                userType = String.valueOf(userInfo.getUserType());
                birthDate = userInfo.getBirthDate();
                countryCode = userInfo.getNationalCode();
                // The old picture URL is read before setUserInfoInSP overwrites it, so listeners
                // can compare it with the new one.
                String oldHeadUrl = AccountConfigStore.getInstance().getHeadPicUrl();
                setUserInfoInSP();
                sendEventMessage("com.huawei.hvi.logic.api.account.AccountEventMessageActions.UPDATE_ACCOUNT",
                    "oldHeadUrl", oldHeadUrl);
            } else {
                HviLogger.error(TAG, "userInfoRequest onFinish but bundle is null!");
                sendEventMessage("com.huawei.hvi.logic.api.account.AccountEventMessageActions.UPDATE_ACCOUNT",
                    "ErrorCode", -3);
            }
        }

        @Override
        public void onError(ErrorStatus errorStatus) {
            int errorCode = -1;
            if (errorStatus != null) {
                errorCode = errorStatus.getErrorCode();
            }
            HviLogger.error(TAG, "userInfoRequest onError,the errorCode is " + errorCode);
            sendEventMessage("com.huawei.hvi.logic.api.account.AccountEventMessageActions.UPDATE_ACCOUNT",
                "ErrorCode", errorCode);
        }
    }

}
