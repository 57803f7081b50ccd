/*
 * Static helpers over the login and account logic modules, plus a local cache holding the user id
 * and a first-install flag. Most getters look up ILoginLogic or IAccountLogic through getLogic on
 * each call, so they reflect the current state of those modules. needLogin combines the login
 * status, whether an account is signed in and the auto-login setting to decide whether a new login
 * should start. clearPlayHistory wipes play bookmarks from both the database and memory, and a
 * static pending flag is kept for callers to set and read.
 */
package com.huawei.himovie.vrsdk.hvi.utils;

import static com.huawei.hvi.logic.api.login.ILoginLogic.LoginStatus.CBG_LOGIN;
import static com.huawei.hvi.logic.api.login.ILoginLogic.LoginStatus.GUEST_LOGIN;
import static com.huawei.hvi.logic.framework.LogicManager.getLogic;

import com.huawei.himovie.vrsdk.hvi.VrSdk;
import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.playrecord.db.BookMarkDbController;
import com.huawei.himovie.vrsdk.hvi.playrecord.logic.BookMarkLogic;
import com.huawei.hvi.ability.component.codec.Codec;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.account.AccountConfig;
import com.huawei.hvi.logic.api.account.IAccountLogic;
import com.huawei.hvi.logic.api.login.ILoginLogic;
import com.huawei.hvi.logic.api.login.LoginConfig;

public final class AccountUtil {

    private static boolean guestFlag = false;

    /**
     * This is a plain static field with no synchronization; it is written only by setPendingFlag
     * and read only by getPendingFlag.
     */
    private static boolean pendingFlag = false;

    public static String getUserId() {
        // The default is the encoded placeholder, and the result is returned as stored, so callers
        // get the encoded form that setUserId writes.
        String userId = AccountInfoCache.getString("userid", Codec.getInstance().encode("Geust"));
        return userId;
    }

    public static void setUserId(String userID) {
        // A null id is replaced by the placeholder before encoding, so this method never writes a
        // null user id.
        if (userID == null) {
            userID = "Geust";
        }
        AccountInfoCache.putString("userid", Codec.getInstance().encode(userID));
    }

    public static void setFirstInstall(boolean isFirst) {
        HviLogger.debug("AccountUtil", "setIsFirstInstall:" + isFirst);
        AccountInfoCache.putBoolean("isFirstInstall", isFirst);
    }

    public static boolean isFirstInstall() {
        // This is true until setFirstInstall(false) has been stored, including on a fresh cache.
        return AccountInfoCache.getBoolean("isFirstInstall", true);
    }

    /**
     * 是否自动登陆
     *
     * @return 是否自动登陆
     */
    public static boolean isAutoLogin() {
        // The config is cast to LoginConfig on every call; the value lives in the login logic, not
        // in this class.
        return ((LoginConfig) getLogic(ILoginLogic.class).getConfig()).isAutoLogin();
    }

    /**
     * 设置是否自动登陆
     *
     * @param autoLogin 自动登陆
     */
    public static void setAutoLogin(boolean autoLogin) {
        ((LoginConfig) getLogic(ILoginLogic.class).getConfig()).setAutoLogin(autoLogin);
    }

    /**
     * 检查用户是否需要登录
     *
     * @return 是否需要登录
     */
    public static boolean needLogin() {
        // A login in progress blocks any new one. For example, status LOGINING gives false even
        // when the account has signed out. Otherwise the result is true if either the signed-out
        // check or the account-switch check returns true.
        return !isLoggingIn() && (needGuestLoginAfterLogout() || needAccountLoginAgain());
    }

    /**
     * 是否正在登录中 LOGINING-正在登录中
     *
     * @return 是否正在登录中
     */
    public static boolean isLoggingIn() {
        return ILoginLogic.LoginStatus.LOGINING == getLoginStatus();
    }

    /**
     * 从帐号登录状态退出后是否需要重新使用guestlogin登录
     *
     * @return 是否需要
     */
    private static boolean needGuestLoginAfterLogout() {
        // This is true only when the status is CBG_LOGIN while the account logic reports no
        // account logged in.
        ILoginLogic.LoginStatus loginStatus = getLoginStatus();
        boolean hwIdHasLogin = getLogic(IAccountLogic.class).hasAccountLogin();
        HviLogger.info("AccountUtil", "loginStatus:" + loginStatus + ", hwIdHasLogin:" + hwIdHasLogin);
        if (CBG_LOGIN == loginStatus && !hwIdHasLogin) {
            HviLogger.info("AccountUtil", "need LoginToGuest because hwId has logout!");
            return true;
        }
        return false;

    }

    public static ILoginLogic.LoginStatus getLoginStatus() {
        return getLogic(ILoginLogic.class).getLoginStatus();
    }

    /**
     * <P/>1、 检查当前登录状态是否是guest登录
     * <p/>2、 检查当前是否切换了账号，有新的账号登录
     *
     * @return 是否需要
     */
    private static boolean needAccountLoginAgain() {
        // All three must hold: a login exists, an account is signed in, and then either the status
        // is GUEST_LOGIN or, for any other status, auto-login is on.
        if (hasLogin()) {
            if (getLogic(IAccountLogic.class).hasAccountLogin()) {
                ILoginLogic.LoginStatus loginStatus = getLoginStatus();
                if (GUEST_LOGIN == loginStatus) {
                    // 用游客方式登录，后续需要使用帐号登录
                    HviLogger.info("AccountUtil", "current is guest login, have to login with account");
                    return true;
                } else if (AccountUtil.isAutoLogin()) {
                    HviLogger.info("AccountUtil", "change account, have to login with account again");
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasLogin() {
        return getLogic(ILoginLogic.class).hasLogin();
    }

    public static boolean hasAccountLogin() {
        return getLogic(IAccountLogic.class).hasAccountLogin();
    }

    public static boolean hasUserLogin() {
        return getLogic(ILoginLogic.class).hasUserLogin();
    }

    /**
     * 获取账号头像url
     *
     * @return 头像地址
     */
    public static String getHeadPicUrl() {
        return ((AccountConfig) getLogic(IAccountLogic.class).getConfig()).getHeadPicUrl();
    }

    /**
     * 获取用户注册昵称
     *
     * @return 账号昵称
     */
    public static String getNickName() {
        return ((AccountConfig) getLogic(IAccountLogic.class).getConfig()).getNickName();
    }

    /**
     * 清除历史
     * 帐号登出后清空内存和数据库书签
     */
    public static void clearPlayHistory() {
        HviLogger.info("AccountUtil", "clear play history");
        /* 清空历史、播放书签 */
        BookMarkDbController.getInstance().clearAll();
        // The database is cleared first and then the in-memory bookmark state is reset, so the
        // reset does not leave stale entries behind in memory.
        BookMarkLogic.getInstance().reset();
    }

    /**
     * 清除本地term
     *
     * @param callback 回调
     */
    public static void clearLocalTerm(VrSdkCallback callback) {
        VrSdk.getInstance().clearLocalTerm(callback);
    }

    public static boolean isCbgLogin() {
        ILoginLogic.LoginStatus loginStatus = getLogic(ILoginLogic.class).getLoginStatus();
        HviLogger.debug("HVI_STATS ", "currentStatus:" + loginStatus);
        // This is true only for CBG_LOGIN; every other status, LOGINING included, gives false.
        if (loginStatus == ILoginLogic.LoginStatus.CBG_LOGIN) {
            return true;
        }
        return false;
    }

    public static boolean getPendingFlag() {
        return pendingFlag;
    }

    public static void setPendingFlag(boolean pendingFlag) {
        AccountUtil.pendingFlag = pendingFlag;
    }
}
