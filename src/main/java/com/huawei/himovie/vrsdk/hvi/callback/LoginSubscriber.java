/*
 * Listens for login-finish, account-update and VIP-expiry events and reports them to up to three
 * VrSdkCallbacks. A login finish is parsed into a LoginResult, and a failure goes straight to the
 * main callback. On success, the stored encoded user id is compared with the current user, treated
 * as a guest when AppContext has no user id, to decide whether local data must be cleared before
 * the result is sent. The first-install flag is reset on every login path, and the stored user id
 * is replaced whenever the user changed.
 */
package com.huawei.himovie.vrsdk.hvi.callback;

import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.utils.AccountUtil;
import com.huawei.himovie.vrsdk.hvi.utils.SdkConvertUtils;
import com.huawei.himovie.vrsdk.hvi.utils.UnityUtils;
import com.huawei.hvi.ability.component.codec.Codec;
import com.huawei.hvi.ability.component.event.EventListener;
import com.huawei.hvi.ability.component.event.EventMessage;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.favorite.IFavoriteLogic;
import com.huawei.hvi.logic.api.history.IHistoryLogic;
import com.huawei.hvi.logic.api.login.result.LoginResult;
import com.huawei.hvi.logic.framework.LogicManager;
import com.huawei.hvi.request.api.AppContext;

public class LoginSubscriber implements EventListener {
    private VrSdkCallback callback;

    /**
     * These two may be null, in which case their events are skipped, but callback is used without
     * a null check.
     */
    private VrSdkCallback updateAccountCallback;
    private VrSdkCallback updateVipCallback;


    public LoginSubscriber(VrSdkCallback callback, VrSdkCallback updateAccountCallback
        , VrSdkCallback updateVipCallback) {
        this.callback = callback;
        this.updateAccountCallback = updateAccountCallback;
        this.updateVipCallback = updateVipCallback;
    }

    @Override
    public void onEventMessageReceive(EventMessage message) {
        // Only one branch runs per message, and the login action is tested first.
        if (message.matchesAction("com.huawei.hvi.login.LOGIN__FINISH_ACTION")) {
            HviLogger.info("LoginSubscriber", "LoginSubscriber onEventMessageReceive："
                + "LOGIN_FINISH_ACTION");
            handleLoginEvent(message);
        } else if (updateAccountCallback != null && message.matchesAction(
            "com.huawei.hvi.logic.api.account.AccountEventMessageActions.UPDATE_ACCOUNT")) {
            HviLogger.debug("LoginSubscriber", "UPDATE_ACCOUNT");
            updateAccountCallback.onResult("updateAccount");
        } else if (updateVipCallback != null && message.matchesAction("com.huawei.setvipexpiretime.end")) {
            HviLogger.debug("LoginSubscriber", "UPDATE_VIP");
            updateVipCallback.onResult("updateVip");
        }
    }

    private void handleLoginEvent(EventMessage message) {
        LoginResult result = LoginResult.parse(message);
        // A null parse result becomes a failed LoginResult with error code -1, so the caller still
        // gets an answer.
        if (result == null) {
            HviLogger.debug("LoginSubscriber", "login result is null");
            result = new LoginResult();
            result.setErrorCode(-1);
            result.setSuccess(false);
        }
        // A failed login only resets the first-install flag and reports; the stored user id and
        // caches stay untouched.
        if (!result.isSuccess()) {
            HviLogger.debug("LoginSubscriber", "isSuccess:" + result.isSuccess());
            AccountUtil.setFirstInstall(false);
            callback.onResult(SdkConvertUtils.toJsonString(result));
            return;
        }

        AccountUtil.setAutoLogin(false);
        handleLoggedInUser(result);
    }

    private void handleLoggedInUser(LoginResult result) {
        // A null user id in AppContext means the session is a guest. The stored id is held in
        // encoded form, so each comparison encodes the other side first.
        if (AppContext.getInstance().getUserId() == null) {
            HviLogger.info("LoginSubscriber", "current user is geust");
            String userId = AccountUtil.getUserId();
            // A stored id other than the encoded guest marker means an account became a guest, so
            // all local data is cleared and "Geust" is stored.
            if (!Codec.getInstance().encode("Geust").equals(userId)) {
                HviLogger.info("LoginSubscriber", "change to geust clear history");
                clearCacheAndNotify(result, "Geust");
            } else {
                callback.onResult(SdkConvertUtils.toJsonString(result));
                HviLogger.info("LoginSubscriber", "geust id not change");
                AccountUtil.setFirstInstall(false);
            }
        } else {
            HviLogger.info("LoginSubscriber", "current user is Account");
            String userId = AccountUtil.getUserId();
            // This branch calls equals on the stored id, so it requires AccountUtil.getUserId to
            // be non-null here.
            if (!userId.equals(Codec.getInstance().encode(AppContext.getInstance().getUserId()))) {
                HviLogger.info("LoginSubscriber", "change to Account");
                handleAccountSwitch(result, userId);
            } else {
                callback.onResult(SdkConvertUtils.toJsonString(result));
                HviLogger.info("LoginSubscriber", "Account not change");
                AccountUtil.setFirstInstall(false);
            }
        }
    }

    private void handleAccountSwitch(LoginResult result, String originalUserId) {
        // A stored guest marker means a guest is moving to an account. Any other stored id means
        // one account replaced another.
        if (Codec.getInstance().encode("Geust").equals(originalUserId)) {
            AccountUtil.setUserId(AppContext.getInstance().getUserId());
            // In the guest-to-account case only local terms can be cleared, and only when this is
            // not a first install. History, favorites and Unity settings are kept either way.
            if (!AccountUtil.isFirstInstall()) {
                HviLogger.info("LoginSubscriber", "guest to Account, not first install"
                    + ", clear history");
                // Here the login result is delivered only when clearLocalTerm calls back, not
                // when this method returns.
                AccountUtil.clearLocalTerm(new VrSdkCallback() {
                    @Override
                    public void onResult(String  callbackStr) {
                        callback.onResult(SdkConvertUtils.toJsonString(result));
                    }
                });
                // The flag is reset as soon as clearLocalTerm starts, without waiting for its
                // callback.
                AccountUtil.setFirstInstall(false);
            } else {
                HviLogger.info("LoginSubscriber", "guest to Account, first install,"
                    + " not clear history");
                callback.onResult(SdkConvertUtils.toJsonString(result));
                AccountUtil.setFirstInstall(false);
            }
        } else {
            HviLogger.info("LoginSubscriber", "Account to Account, change to guest "
                + "clear history");
            // The new account's raw user id is stored and everything is cleared, the same as a
            // switch to guest.
            clearCacheAndNotify(result, AppContext.getInstance().getUserId());
        }
    }

    /**
     * Stores newUserId and clears play history, Unity settings, favorites and the history cache in
     * that order. It then clears local terms and sends the login result only from their callback.
     */
    private void clearCacheAndNotify(LoginResult result, String newUserId) {
        AccountUtil.setUserId(newUserId);
        AccountUtil.clearPlayHistory();
        UnityUtils.clearUnity3DSettings();

        LogicManager.getLogic(IFavoriteLogic.class).clearFavoriteCache();
        LogicManager.getLogic(IHistoryLogic.class).clearCacheData();
        AccountUtil.clearLocalTerm(new VrSdkCallback() {
            @Override
            public void onResult(String  callbackStr) {
                callback.onResult(SdkConvertUtils.toJsonString(result));
            }
        });
        AccountUtil.setFirstInstall(false);
    }

}
