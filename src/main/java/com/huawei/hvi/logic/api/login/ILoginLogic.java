package com.huawei.hvi.logic.api.login;

import com.huawei.hvi.logic.api.login.callback.BeInfoCallback;
import com.huawei.hvi.logic.api.login.callback.GrsCallback;
import com.huawei.hvi.logic.api.login.callback.OnlineCallback;
import com.huawei.hvi.logic.api.login.callback.VuidCallback;
import com.huawei.hvi.logic.api.login.observer.LoginObserver;
import com.huawei.hvi.logic.framework.base.Configurable;
import com.huawei.hvi.logic.framework.base.Logic;

/**
 * 登录接口
 */
public interface ILoginLogic extends Configurable<LoginInfo>, Logic {
    /**
     * 登录类型
     */
    enum LoginType {
        /**
         * 自动登录
         */
        AUTO,
        /**
         * 用户主动登录
         */
        USER_LOGIN,
        /**
         * 游客登录
         */
        GUEST_LOGIN
    }

    /**
     * 登录状态
     */
    enum LoginStatus {
        /**
         * 账号登录状态
         */
        CBG_LOGIN,

        /**
         * 游客登录状态
         */
        GUEST_LOGIN,

        /**
         * 未登录状态
         */
        NOT_LOGIN,

        /**
         * 登录中
         */
        LOGINING,
    }

    /**
     * 是否当前有账号在登录
     *
     * @return true=有账号在登录中
     */
    boolean isLogining();

    /**
     * 是否当前用户已登录
     *
     * @return true=用户已登录, false:没有登录或游客登录
     */
    boolean hasUserLogin();

    /**
     * 获取登录状态
     *
     * @return 登录状态, see {@link LoginStatus}
     */
    LoginStatus getLoginStatus();

    /**
     * 是否已登录
     *
     * @return true=已登录
     */
    boolean hasLogin();

    /**
     * 设置登录观察者
     *
     * @param observer 登录观察者
     */
    void setLoginObserver(LoginObserver observer);

    /**
     * 登出
     */
    void logout();

    /**
     * 释放
     */
    void release();

    /**
     * 获取Vuid
     *
     * @param callback see {@link VuidCallback}
     */
    void getVUID(VuidCallback callback);

    /**
     * 是否支持online连接
     *
     * @return true启用online连接
     */
    boolean isSupportOnline();

    /**
     * 按类型登录
     *
     * @param type 登录类型
     */
    void login(LoginType type);

    /**
     * 获取用户信息
     *
     * @param uid 用户ID
     * @param callback see {@link BeInfoCallback}
     */
    void getBeInfo(String uid, BeInfoCallback callback);

    /**
     * 检查online连接情况
     *
     * @param callback see {@link OnlineCallback}
     */
    void checkOnline(OnlineCallback callback);

    /**
     * 检查st认证情况
     */
    void checkStAuth();

    /**
     * 加载grs接口
     *
     * @param grsType grs类型
     * @param callback see {@link GrsCallback}
     */
    void loadGrs(String grsType, GrsCallback callback);

    /**
     * 检查登录状态
     */
    void checkLoginState();


    /**
     * 用户主动登录
     */
    @Deprecated
    void login();

    /**
     * 游客登录
     */
    @Deprecated
    void loginGuest();

    /**
     * 账号登录
     */
    @Deprecated
    void loginCBG();
}
