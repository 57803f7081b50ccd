/*
 * Bridges account events and login results on the app event bus. init subscribes this singleton to
 * ST auth failure, account removal and ST expiry actions, and each is routed to its own callback,
 * with only a warning logged when that callback is unset. notifyLoginResult first records whether
 * a user login has happened, then publishes a LOGIN__FINISH_ACTION message carrying a LoginResult,
 * which LoginHttpInterceptor listens for. init and release follow the login logic's own init and
 * release.
 */
package com.huawei.hvi.logic.impl.login;

import com.huawei.hvi.ability.component.event.EventBusManager;
import com.huawei.hvi.ability.component.event.EventListener;
import com.huawei.hvi.ability.component.event.EventMessage;
import com.huawei.hvi.ability.component.event.EventSubscriber;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.network.NetworkStartup;
import com.huawei.hvi.logic.api.login.ILoginLogic;
import com.huawei.hvi.logic.api.login.ILoginLogic.LoginStatus;
import com.huawei.hvi.logic.api.login.callback.AccountRemoveCallback;
import com.huawei.hvi.logic.api.login.callback.CompletionCallback;
import com.huawei.hvi.logic.api.login.callback.ErrorCodeCallback;
import com.huawei.hvi.logic.api.login.result.LoginResult;
import com.huawei.hvi.logic.framework.LogicManager;
import com.huawei.hvi.logic.impl.login.config.LoginConfig;

/**
 * Login
 *
 */
public final class LoginEventBus implements EventListener {
    private static final String TAG = "LoginEventBus[login_logs]";
    private static final LoginEventBus INSTANCE = new LoginEventBus();
    private ErrorCodeCallback authFailCallback = null;
    private CompletionCallback stExpiredCallback = null;
    private AccountRemoveCallback accountRemoveCallback = null;
    /**
     * Non-null between init and release; release clears it, so a second release does nothing.
     */
    private EventSubscriber eventSubscription = null;

    private LoginEventBus() {
    }

    public static LoginEventBus getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化，跟随Logic初始化
     */
    public void init() {
        HviLogger.info(TAG, "init");
        eventSubscription = EventBusManager.getEventBus().createSubscriber(this);
        eventSubscription.addAction("com.huawei.hwid.ACTION_ST_AUTH_FAIL");
        eventSubscription.addAction("com.huawei.hwid.ACTION_REMOVE_ACCOUNT");
        eventSubscription.addAction("com.huawei.hvi.request.action_cloud_service_st_expired");
        eventSubscription.register();
    }

    public void setAuthFailCallback(ErrorCodeCallback authFailCallback) {
        // Replaces any previous callback; passing null leaves ST auth failures with only the
        // warning log.
        this.authFailCallback = authFailCallback;
    }

    /**
     * 释放，跟随Logic释放
     */
    public void release() {
        HviLogger.info(TAG, "release");
        if (eventSubscription != null) {
            eventSubscription.unregister();
            eventSubscription = null;
        }
    }

    /**
     * 通知登录结果
     *
     * @param isSuccess   是否成功
     * @param errorCode   错误码
     * @param loginStatus 登录结果码
     */
    public void notifyLoginResult(boolean isSuccess, int errorCode, LoginStatus loginStatus) {
        HviLogger.info(TAG,
                "notify login result, isSuccess:" + isSuccess + ", errorCode:" + errorCode
                        + ", loginStatus:" + loginStatus);
        // Runs before publishing, so the stored flag is already updated when the finish message
        // goes out.
        updateUserLoginBefore(isSuccess);
        LoginResult result = new LoginResult();
        result.setSuccess(isSuccess);
        result.setErrorCode(errorCode);
        result.setLoginStatus(loginStatus);
        // The result travels under the LOGIN_RESULT extra; listeners such as LoginHttpInterceptor
        // read it back with LoginResult.parse.
        EventMessage message = new EventMessage("com.huawei.hvi.login.LOGIN__FINISH_ACTION");
        message.putSerializableExtra("LOGIN_RESULT", result);
        EventBusManager.getEventBus().getPublisher().publish(message);
    }

    private static void updateUserLoginBefore(boolean isSuccess) {
        HviLogger.info(TAG, "update UserLoginBefore");

        // With no network the stored flag is left untouched, whatever the outcome.
        if (!NetworkStartup.isNetworkAvailable()) {
            HviLogger.error(TAG, "update failed because NetWorkState is NO_NET!");
            return;
        }

        boolean hasUserLogin = LogicManager.getLogic(ILoginLogic.class).hasUserLogin();
        // True only for a successful result while the login logic reports a user login; a success
        // without a user login, or any failure, stores false.
        boolean isUserLogin = isSuccess && hasUserLogin;
        HviLogger.info(TAG, "update UserLoginBefore, isSuccess:" + isSuccess + ", hasUserLogin:"
                + hasUserLogin + ", isUserLogin:" + isUserLogin);
        LoginConfig.getInstance().setUserLoginBefore(isUserLogin);
    }

    @Override
    public void onEventMessageReceive(EventMessage event) {
        HviLogger.info(TAG, "onEventMessageReceive");
        // A null event is ignored, and actions other than the three subscribed ones fall through
        // every branch.
        if (event == null) {
            return;
        }
        if (event.matchesAction("com.huawei.hwid.ACTION_ST_AUTH_FAIL")) {
            dealWithSTAuthFailed(event);
        } else if (event.matchesAction("com.huawei.hvi.request.action_cloud_service_st_expired")) {
            dealWithSTExpired();
        } else if (event.matchesAction("com.huawei.hwid.ACTION_REMOVE_ACCOUNT")) {
            dealWithAccountRemove(event);
        }
    }

    private void dealWithAccountRemove(EventMessage event) {
        HviLogger.info(TAG, "dealWithAccountRemove");
        // The user id is read before the callback check and passed on unchanged.
        String signedUserId = event.getStringExtra("userId");
        if (accountRemoveCallback == null) {
            HviLogger.warn(TAG, "Account Removed, but Callback is null");
            return;
        }
        accountRemoveCallback.onAccountRemoved(signedUserId);
    }

    private void dealWithSTAuthFailed(EventMessage events) {
        HviLogger.info(TAG, "dealWithSTAuthFailed");
        // Falls back to the code 70002016 when the event has no ErrorCode extra.
        int errorCode = events.getIntExtra("ErrorCode", 70002016);
        if (authFailCallback == null) {
            HviLogger.warn(TAG, "ST Auth Failed, but Callback is null");
            return;
        }
        authFailCallback.onCode(errorCode);
    }

    private void dealWithSTExpired() {
        HviLogger.info(TAG, "dealWithSTExpired");
        if (stExpiredCallback == null) {
            HviLogger.warn(TAG, "ST Expired, but Callback is null");
            return;
        }
        stExpiredCallback.onComplete();
    }
}
