/*
 * Drives app login as a process-wide singleton. The public entry points pick a guest or CBG combo
 * task and hand it to LoginTaskController, which runs one task at a time and reports back through
 * ComboTaskCallback. Each finished step becomes a LoginEvent for LoginStatusController, and
 * getLoginStatus maps that controller's status, together with task idleness, to the public
 * ILoginLogic.LoginStatus. Final results go out through LoginEventBus; a failed account or CBG
 * step may fall back to a guest login, and a service-token auth failure reported by LoginEventBus
 * logs out and starts a guest login. fetchVuid separately sends an authenticate request and stores
 * the returned VUID in LoginConfig.
 */
package com.huawei.hvi.logic.impl.login.task;

import com.huawei.hvi.ability.component.event.EventBusManager;
import com.huawei.hvi.ability.component.event.EventMessage;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.account.IAccountLogic;
import com.huawei.hvi.logic.api.login.ILoginLogic;
import com.huawei.hvi.logic.api.login.callback.ErrorCodeCallback;
import com.huawei.hvi.logic.api.login.callback.VuidCallback;
import com.huawei.hvi.logic.api.login.observer.LoginObserver;
import com.huawei.hvi.logic.framework.LogicManager;
import com.huawei.hvi.logic.impl.login.LoginEventBus;
import com.huawei.hvi.logic.impl.login.config.LoginConfig;
import com.huawei.hvi.logic.impl.login.constants.LoginEvent;
import com.huawei.hvi.logic.impl.login.constants.LoginStatus;
import com.huawei.hvi.logic.impl.login.task.base.IComboLoginTask;
import com.huawei.hvi.logic.impl.login.task.base.ILoginTask;
import com.huawei.hvi.logic.impl.login.task.combo.CbgComboTask;
import com.huawei.hvi.logic.impl.login.task.combo.GuestComboTask;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.cloudservice.event.UserAuthenticateEvent;
import com.huawei.hvi.request.api.cloudservice.request.UserAuthenticateReq;
import com.huawei.hvi.request.api.cloudservice.resp.UserAuthenticateResp;

/**
 * 登录管理器
 *
 */
public final class LoginManager {
    private static final String CUR_CLASS = "LoginManager[login_logs]";

    /**
     * Built eagerly when the class loads, so the constructor's LogicManager lookup and
     * LoginEventBus registration run on first use of LoginManager.
     */
    private static final LoginManager instance = new LoginManager();

    private LoginTaskController taskController;

    private LoginStatusController statusController;

    private IAccountLogic accountLogic;

    /**
     * Optional gate consulted only by loginWithType; null means every requested login type is
     * allowed.
     */
    private LoginObserver loginObserver = null;

    public static LoginManager getInstance() {
        return instance;
    }

    private LoginManager() {
        // The task controller reports every task outcome to ComboTaskCallback, which is how task
        // progress reaches the status controller.
        this.taskController = new LoginTaskController(new ComboTaskCallback());
        this.statusController = new LoginStatusController();
        // Looked up once and reused by onSuccessFinal; the other methods fetch IAccountLogic
        // afresh from LogicManager.
        this.accountLogic = LogicManager.getLogic(IAccountLogic.class);
        // Registers the handler that turns a service-token auth failure into a logout plus guest
        // login.
        LoginEventBus.getInstance().setAuthFailCallback(new ServiceTokenCallback());
    }

    /**
     * 自动登录
     */
    public void loginAuto() {
        HviLogger.info(CUR_CLASS, "login");

        // Recorded first; on the no-account branch loginGuest immediately overwrites it with
        // GUEST, so AUTO remains only on the CBG path.
        LoginConfig.getInstance().setLoginType("AUTO");
        if (LogicManager.getLogic(IAccountLogic.class).hasAccountLogin()) {
            HviLogger.info(CUR_CLASS, "has account, login cbg");

            // Same CbgComboTask as loginCbg but with all three flags false.
            startLoginTask(false, false, false);
        } else { // 没有帐号登录，直接游客登录
            HviLogger.info(CUR_CLASS, "no account, just login guest");

            loginGuest();
        }
    }

    /**
     * 指定的方式登录
     *
     * @param type 登录方式
     */
    public void loginWithType(ILoginLogic.LoginType type) {
        HviLogger.info(CUR_CLASS, "login with type: " + type);
        // The observer can veto any type, including null; a veto returns before the type is
        // resolved.
        if (loginObserver != null && !loginObserver.allowLogin(type)) {
            HviLogger.info(CUR_CLASS, "loginObserver break login");
            return;
        }

        // A null type is treated as AUTO; a type matching none of the three branches does nothing.
        if (type == null || ILoginLogic.LoginType.AUTO == type) {
            loginAuto();
        } else if (ILoginLogic.LoginType.USER_LOGIN == type) {
            loginCbg();
        } else if (ILoginLogic.LoginType.GUEST_LOGIN == type) {
            loginGuest();
        }
    }

    /**
     * 使用cbg的登录方式
     */
    public void loginCbg() {
        HviLogger.info(CUR_CLASS, "loginCBG");

        LoginConfig.getInstance().setLoginType("CBG");
        startLoginTask(true, false, true);
    }

    /**
     * 使用游客的登录方式
     */
    public void loginGuest() {
        HviLogger.info(CUR_CLASS, "loginGuest");
        // Only logs: an existing guest session does not stop a new guest task from being
        // submitted.
        if (statusController.getStatus() == LoginStatus.AUTH) {
            HviLogger.info(CUR_CLASS, "Guest has Login.");
        }

        LoginConfig.getInstance().setLoginType("GUEST");
        // Ignored by the controller if a task is already running.
        taskController.addAndStartTask(new GuestComboTask());
    }

    public void logout() {
        HviLogger.info(CUR_CLASS, "logout");

        // Order matters: queued and running tasks are cancelled before the LOGOUT event, which
        // moves every registered status except NONE back to NONE.
        LoginConfig.getInstance().setLoginType(null);

        taskController.cancelAll();
        changeStatusByEvent(LoginEvent.LOGOUT);
    }

    /**
     * 退出，清理数据
     */
    public void release() {
        HviLogger.info(CUR_CLASS, "release");

        // Unlike logout, the status is forced to NONE directly instead of through the LOGOUT
        // transition, so it works from any status.
        taskController.cancelAll();
        statusController.reset();
        LoginConfig.getInstance().setLoginType(null);
    }

    /**
     * Shared by loginAuto (false, false, false) and loginCbg (true, false, true); the flags are
     * passed unchanged to CbgComboTask.
     */
    private void startLoginTask(boolean first, boolean force, boolean isCloudGame) {
        // Only logs; a CBG task is still submitted when already CBG-authenticated.
        if (statusController.getStatus() == LoginStatus.CBG_AUTH) {
            HviLogger.info(CUR_CLASS, "CBG has Login.");
        }

        taskController.addAndStartTask(new CbgComboTask(first, force, isCloudGame));
    }

    /**
     * 用户登录任务是否空闲中
     *
     * @return true/false
     */
    public boolean isTaskIdle() {
        return taskController.isIdle();
    }

    /**
     * 根据登录事件，改变状态
     *
     * @param event 登录事件
     */
    public void changeStatusByEvent(LoginEvent event) {
        HviLogger.info(CUR_CLASS, "changeStatusByEvent: " + event);

        statusController.changeStatus(event);
    }

    /**
     * Authenticated statuses win over task activity: while the status is still AUTH, a running
     * task is reported as GUEST_LOGIN, and only intermediate statuses such as ACCOUNT or GRS
     * report LOGINING while the controller is busy.
     */
    public ILoginLogic.LoginStatus getLoginStatus() {
        LoginStatus status = statusController.getStatus();
        if (status == LoginStatus.AUTH) {
            return ILoginLogic.LoginStatus.GUEST_LOGIN;
        } else if (status == LoginStatus.CBG_AUTH) {
            return ILoginLogic.LoginStatus.CBG_LOGIN;
        } else if (!taskController.isIdle()) { // 任务队列中有任务在运行
            return ILoginLogic.LoginStatus.LOGINING;
        } else {
            return ILoginLogic.LoginStatus.NOT_LOGIN;
        }
    }

    /**
     * 后台返回ServiceToken取vuid
     * @param callback 获取Vuid回调
     */
    public void fetchVuid(final VuidCallback callback) {
        // Example: CBG_LOGIN gives authMode 2; GUEST_LOGIN, LOGINING and NOT_LOGIN all give 1.
        int authMode = (getLoginStatus() == ILoginLogic.LoginStatus.CBG_LOGIN) ? 2 : 1;
        UserAuthenticateEvent event = new UserAuthenticateEvent();
        event.setAuthMode(authMode);
        event.setServiceToken(AppContext.getInstance().getServiceToken());

        // Asynchronous: the result arrives through VuidResponseListener, not as a return value.
        new UserAuthenticateReq(new VuidResponseListener(callback)).request(event);
    }

    public boolean isCbgLogin() {
        return ILoginLogic.LoginStatus.CBG_LOGIN == getLoginStatus();
    }

    public boolean isLoggedIn() {
        ILoginLogic.LoginStatus status = getLoginStatus();
        return ILoginLogic.LoginStatus.CBG_LOGIN == status || ILoginLogic.LoginStatus.GUEST_LOGIN == status;
    }

    public boolean isLogining() {
        return ILoginLogic.LoginStatus.LOGINING == getLoginStatus();
    }

    /**
     * 检查登录状态，按需重新登录
     */
    public void checkLoginState() {
        HviLogger.info(CUR_CLASS, "checkLoginState");
        // A login in progress is left alone, so the checks below never act on an intermediate
        // status.
        if (isLogining()) {
            HviLogger.info(CUR_CLASS, "isLogining");
            return;
        }

        // Guest fallback is checked before user login; at most one login is started per call.
        if (needGuestLogin()) {
            HviLogger.info(CUR_CLASS, "start guest login");
            loginWithType(ILoginLogic.LoginType.GUEST_LOGIN);
            return;
        }

        if (needUserLogin()) {
            HviLogger.info(CUR_CLASS, "start user login");
            loginWithType(ILoginLogic.LoginType.USER_LOGIN);
            // Clears the account-change flag that needUserLogin reads, so the next check does not
            // start another user login for the same change.
            LoginConfig.getInstance().setCurrentHwIdLogout(false);
        }
    }

    /**
     * True only when the session is CBG but the account logic reports no logged-in account, for
     * example after the account signs out following a CBG login.
     */
    private boolean needGuestLogin() {
        ILoginLogic.LoginStatus loginStatus = getLoginStatus();
        boolean hwIdHasLogin = LogicManager.getLogic(IAccountLogic.class).hasAccountLogin();
        HviLogger.info(CUR_CLASS, "loginStatus:" + loginStatus + ", hwIdHasLogin:" + hwIdHasLogin);
        if (ILoginLogic.LoginStatus.CBG_LOGIN == loginStatus && !hwIdHasLogin) {
            HviLogger.info(CUR_CLASS, "need LoginToGuest because hwId has logout!");
            return true;
        }
        return false;
    }

    /**
     * Example: GUEST_LOGIN with a local account returns true; CBG_LOGIN with a local account
     * returns true only if LoginConfig reports the current account as logged out; NOT_LOGIN or
     * LOGINING always returns false.
     */
    private boolean needUserLogin() {
        boolean loggedIn = isLoggedIn();

        // 没有登录成功过
        if (!loggedIn) {
            return false;
        }

        boolean hwIdHasLogin = LogicManager.getLogic(IAccountLogic.class).hasAccountLogin();

        // 本地没有帐号
        if (!hwIdHasLogin) {
            return false;
        }
        HviLogger.info(CUR_CLASS, "local has Account");

        // 当前是游客登录，需要切换帐号
        ILoginLogic.LoginStatus loginStatus = getLoginStatus();
        if (ILoginLogic.LoginStatus.GUEST_LOGIN == loginStatus) {
            HviLogger.info(CUR_CLASS, "current is guest login, have to login with account");
            return true;
        }

        // 切换帐号
        if (LoginConfig.getInstance().isCurrentHwIdLogout()) {
            HviLogger.info(CUR_CLASS, "change account, have to login with account again");
            return true;
        }

        return false;
    }

    /**
     * 刷新帐号的st
     */
    public void checkStAuth() {
        HviLogger.info(CUR_CLASS, "checkStAuth");
        if (isLogining()) {
            return;
        }

        // A CBG session whose account is gone needs a guest login rather than this refresh, so it
        // is left to checkLoginState.
        if (needGuestLogin()) {
            return;
        }

        // Only CBG sessions are refreshed; guest sessions return without any action.
        if (isCbgLogin()) {
            HviLogger.info(CUR_CLASS, "use hvi sdk to checkStAuth");
            LogicManager.getLogic(IAccountLogic.class).checkStByAuth();
        }
    }

    public void setLoginObserver(LoginObserver loginObserver) {
        this.loginObserver = loginObserver;
    }

    /**
     * Receives task outcomes relayed by LoginTaskController; the forwarder clears running only
     * after onFailed, onCancel and onSuccessFinal return, so isIdle is still false inside them
     * unless markTaskDone is called.
     */
    private class ComboTaskCallback implements IComboLoginTask.Callback {
        @Override
        public void onSuccess(ILoginTask.TaskType type) {
            HviLogger.debug(CUR_CLASS, "onSuccess task: " + type);

            // Each completed step advances the state machine; the overall result is reported only
            // in onSuccessFinal.
            advanceByTask(type);
        }

        @Override
        public void onFailed(ILoginTask.TaskType type, int errorCode, String errorMessage) {
            HviLogger.info(CUR_CLASS, "onFailed task: " + type + ", errorCode: " + errorCode);

            // Account, GetUserInfo and CBG_AUTH failures get special handling; failures of any
            // other task type are reported directly.
            if (type == ILoginTask.TaskType.Account || type == ILoginTask.TaskType.GetUserInfo
                    || type == ILoginTask.TaskType.CBG_AUTH) {
                // Error code 3002 on the Account step publishes a cancel broadcast instead of a
                // login result.
                if (type == ILoginTask.TaskType.Account && errorCode == 3002) {
                    HviLogger.info(CUR_CLASS, "login account canceled");

                    EventMessage eventMessage = new EventMessage("com.huawei.hvi.login.LOGIN_CANCEL_ACTION");
                    EventBusManager.getEventBus().getPublisher().publish(eventMessage);
                } else if (type == ILoginTask.TaskType.Account && errorCode == -2) {
                    HviLogger.warn(CUR_CLASS, "initial account failed");
                    // Error code -2 on the Account step is reported as a failure and never falls
                    // back to guest.
                    LoginEventBus.getInstance().notifyLoginResult(false, errorCode, getLoginStatus());
                } else {
                    // Any other failure of these three types falls back to guest login when
                    // LoginConfig allows it; otherwise it is reported as a failure.
                    if (LoginConfig.getInstance().isAutoChangeGuest()) {
                        HviLogger.info(CUR_CLASS, "login account or CBG failed, change to guest login...");

                        // 这里修改TaskController的running状态
                        taskController.markTaskDone();
                        // markTaskDone must come first: addAndStartTask ignores new tasks while
                        // running is true, so without it the guest task would be dropped.
                        LoginManager.this.loginGuest();
                    } else {
                        LoginEventBus.getInstance().notifyLoginResult(false, errorCode, getLoginStatus());
                    }
                }
            } else {
                LoginEventBus.getInstance().notifyLoginResult(false, errorCode, getLoginStatus());
            }
        }

        @Override
        public void onCancel(ILoginTask.TaskType type) {
            HviLogger.info(CUR_CLASS, "onCancel task: " + type);
            // Cancellation is reported as a failed result with code -100005.
            LoginEventBus.getInstance().notifyLoginResult(false, -100005, getLoginStatus());
        }

        @Override
        public void onSuccessFinal() {
            HviLogger.info(CUR_CLASS, "onSuccessFinal");

            // Account data is refreshed after a CBG login, and the account cache is cleared after
            // any other successful login, such as a guest one.
            if (getLoginStatus() == ILoginLogic.LoginStatus.CBG_LOGIN) {
                accountLogic.updateAccountData();
            } else {
                accountLogic.clearCache();
            }

            LoginEventBus.getInstance().notifyLoginResult(true, 0, getLoginStatus());
        }

        /**
         * Maps a finished step to its LoginEvent; GetUserInfo and any other unlisted type fall
         * through to default and leave the status unchanged.
         */
        private void advanceByTask(ILoginTask.TaskType type) {
            switch (type) {
                case Account: {
                    changeStatusByEvent(LoginEvent.ACCOUNT_LOGIN);
                    break;
                }
                case GRS: {
                    changeStatusByEvent(LoginEvent.GRS_FINISH);
                    break;
                }
                case BE_INFO: {
                    changeStatusByEvent(LoginEvent.BE_INFO_FINISH);
                    break;
                }
                case AUTH: {
                    changeStatusByEvent(LoginEvent.AUTH_FINISH);
                    break;
                }
                case CBG_AUTH: {
                    changeStatusByEvent(LoginEvent.CBG_AUTH_FINISH);
                    break;
                }
                default:
                    break;
            }
        }
    }

    private class ServiceTokenCallback implements ErrorCodeCallback {
        @Override
        public void onCode(int errorCode) {
            HviLogger.warn(CUR_CLASS, "ServiceToken Auth failed, error code: " + errorCode);
            HviLogger.warn(CUR_CLASS, "ServiceToken Auth failed and start loginGuest.");
            // LOGOUT first returns the status to NONE so the guest flow starts from there; if a
            // task is still running, the controller ignores the guest task.
            changeStatusByEvent(LoginEvent.LOGOUT);
            loginGuest();
        }
    }

    /**
     * Static, so it holds no reference to LoginManager; callback may be null, in which case
     * results are only logged and, on success, stored.
     */
    private static class VuidResponseListener implements ResponseListener {
        private VuidCallback callback;

        VuidResponseListener(VuidCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(HttpEvent event, HttpResponse response) {
            // The casts assume the request was built by fetchVuid with a UserAuthenticateEvent and
            // yields a UserAuthenticateResp.
            handleComplete((UserAuthenticateEvent) event, (UserAuthenticateResp) response);
        }

        @Override
        public void onFailure(HttpEvent event, int errCode, String errMessage) {
            this.handleError((UserAuthenticateEvent) event, errCode, errMessage);
        }

        public void handleError(UserAuthenticateEvent event, int errCode, String errMessage) {
            HviLogger.info(CUR_CLASS, "GetVUIDCallback onError, errCode:" + errCode);
            if (callback != null) {
                callback.onError(errCode, errMessage);
            }
        }

        public void handleComplete(UserAuthenticateEvent event, UserAuthenticateResp content) {
            HviLogger.info(CUR_CLASS, "GetVUIDCallback onComplete");

            String vuid = content.getVuid();

            //保存VUID
            LoginConfig.getInstance().setUserVuid(vuid);

            // The VUID is stored before the callback runs, so the callback can already read it
            // from LoginConfig.
            if (callback != null) {
                callback.onSuccess(vuid);
            }
        }
    }
}
