package com.huawei.hvi.logic.api.account;

import android.content.Context;

import com.huawei.hvi.logic.api.account.callback.AccountCallback;
import com.huawei.hvi.logic.api.account.callback.RealNameCallback;
import com.huawei.hvi.logic.framework.base.Configurable;
import com.huawei.hvi.logic.framework.base.Logic;

/**
 * 已登录帐号及配置信息获取接口. <br>
 *
 */
public interface IAccountLogic extends Configurable<AccountInfoCallback>, Logic {

    /**
     * loginForAccountSDK
     *
     * @param needAuth    needAuth
     * @param loginByAidl loginByAidl
     */
    void loginForAccountSDK(boolean needAuth, boolean loginByAidl);

    /**
     * loginForAccountSDK
     *
     * @param needAuth    needAuth
     * @param loginByAidl loginByAidl
     * @param initialSdk  initialSdk
     */
    void loginForAccountSDK(boolean needAuth, boolean loginByAidl,
                            boolean initialSdk);

    /**
     * Check if hwid password is needed.
     *
     * @param requestCode Request code.
     */
    @Deprecated
    void checkHwIDPassword(Context context, int requestCode);

    /**
     * 跳转检查hwid password是否需要输入密码
     *
     * @param context context
     */
    void checkHwIDPassword(Context context);

    /**
     * 获取实名认证Intent.
     *
     * @param requestCode       请求码
     * @param realNameCallback  回调监听.
     */
    void getRealNameVerifyIntent(Context context, int requestCode, RealNameCallback realNameCallback);

    /**
     * 获取实名认证信息
     *
     * @param realNameCallback  回调信息
     */
    void getRealNameInfo(Context context, RealNameCallback realNameCallback);

    /**
     * 获取用户信息
     *
     * @param accountCallback 回调
     */
    void getUserInfo(AccountCallback accountCallback);

    /**
     * 进入账户管理页面.
     *
     * @param context activity context
     */
    void startAccountDetailActivity(Context context);

    /**
     * 帐号退出 释放帐号资源
     *
     */
    void releaseAccount();

    /**
     * 清除缓存
     *
     */
    void clearCache();

    /**
     * 清除缓存(commit方式)
     *
     */
    void clearCacheByCommit();


    /**
     * 更新帐号数据
     */
    void updateAccountData();

    /**
     * 检查Session Token(ST)
     */
    void checkStByAuth();

    /**
     * 判断是否已经登录
     *
     * @return 是否已登录
     */
    boolean hasAccountLogin();
}
