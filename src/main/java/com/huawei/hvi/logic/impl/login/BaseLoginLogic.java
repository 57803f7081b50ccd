/*
 * Implements the login logic interface by passing nearly every call on to the shared LoginManager,
 * adding log lines for the main login and logout entry points. onInit wires the event side: it
 * starts LoginEventBus, creates and registers an HTTP interceptor, and installs it with
 * HttpInterceptHelper so requests needing a login are held or failed. release undoes this and must
 * follow onInit, since the interceptor field is only assigned there. Subclasses supply the
 * remaining interface methods.
 */
package com.huawei.hvi.logic.impl.login;

import com.huawei.hvi.ability.component.http.accessor.intercept.HttpInterceptHelper;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.account.IAccountLogic;
import com.huawei.hvi.logic.api.login.ILoginLogic;
import com.huawei.hvi.logic.api.login.LoginInfo;
import com.huawei.hvi.logic.api.login.observer.LoginObserver;
import com.huawei.hvi.logic.api.login.callback.BeInfoCallback;
import com.huawei.hvi.logic.api.login.callback.VuidCallback;
import com.huawei.hvi.logic.framework.LogicManager;
import com.huawei.hvi.logic.framework.base.BaseLogic;
import com.huawei.hvi.logic.impl.login.beinfo.BaseBeInfoLoader;
import com.huawei.hvi.logic.impl.login.beinfo.BeInfoLoader;
import com.huawei.hvi.logic.impl.login.config.LoginConfig;
import com.huawei.hvi.logic.impl.login.task.LoginManager;

/**
 * Login
 *  
 */

public abstract class BaseLoginLogic extends BaseLogic implements ILoginLogic {
    private static final String TAG = "BaseLoginLogic[login_logs]";
    /**
     * Created in onInit and kept so release can unsubscribe it and clear its pending requests.
     */
    private LoginHttpInterceptor mLoginHttpInterceptor;

    @Override
    public void onInit() {
        super.onInit();
        LoginEventBus.getInstance().init();
        mLoginHttpInterceptor = new LoginHttpInterceptor();
        mLoginHttpInterceptor.register();
        HttpInterceptHelper.getInstance().setInterceptor(mLoginHttpInterceptor);
    }

    @Override
    public void loginGuest() {
        HviLogger.info(TAG, "loginGuest");
        LoginManager.getInstance().loginGuest();
    }

    @Override
    public void loginCBG() {
        HviLogger.info(TAG, "loginCBG");
        LoginManager.getInstance().loginCbg();
    }

    @Override
    public void login() {
        HviLogger.info(TAG, "login");
        LoginManager.getInstance().loginAuto();
    }

    @Override
    public void login(LoginType type) {
        // Unlike the other login entry points, this one writes no log line.
        LoginManager.getInstance().loginWithType(type);
    }

    @Override
    public void setLoginObserver(LoginObserver loginObserver) {
        LoginManager.getInstance().setLoginObserver(loginObserver);
    }

    @Override
    public LoginStatus getLoginStatus() {
        return LoginManager.getInstance().getLoginStatus();
    }

    @Override
    public void logout() {
        HviLogger.info(TAG, "logout");
        LoginManager.getInstance().logout();
    }

    @Override
    public void release() {
        HviLogger.info(TAG, "release");
        // Teardown order is account, event bus, interceptor (which drops its queued requests and
        // reports an error to its processor), then the manager.
        LogicManager.getLogic(IAccountLogic.class).releaseAccount();
        LoginEventBus.getInstance().release();
        mLoginHttpInterceptor.release();
        LoginManager.getInstance().release();
    }

    @Override
    public void getBeInfo(String url, BeInfoCallback callback) {
        // A new loader is created per call, so each callback gets its own loader.
        BaseBeInfoLoader beInfoLoader = new BeInfoLoader(callback);
        beInfoLoader.loadBeInfo(url);
    }

    @Override
    public void getVUID(VuidCallback callback) {
        LoginManager.getInstance().fetchVuid(callback);
    }

    @Override
    public LoginInfo getConfig() {
        return LoginConfig.getInstance();
    }

    @Override
    public boolean hasUserLogin() {
        return LoginManager.getInstance().isCbgLogin();
    }

    @Override
    public boolean hasLogin() {
        return LoginManager.getInstance().isLoggedIn();
    }

    @Override
    public boolean isLogining() {
        return LoginManager.getInstance().isLogining();
    }

    @Override
    public void checkLoginState() {
        LoginManager.getInstance().checkLoginState();
    }

    @Override
    public void checkStAuth() {
        LoginManager.getInstance().checkStAuth();
    }
}
