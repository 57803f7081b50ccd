/*
 * Runs the account SDK login as one step of a login task chain and reports the outcome through the
 * BaseLoginTask callbacks. onStart registers an event-bus subscriber for the login-result action
 * before asking the account logic to log in, so a result published during that call can still
 * arrive. onEventMessageReceive then maps the result to onSuccess or onLoginFailed. The subscriber
 * is the shared state: onSuccess, onLoginFailed and onCancel each unregister it and set it to
 * null.
 */
package com.huawei.hvi.logic.impl.login.task.auth;

import com.huawei.hvi.ability.component.event.EventBusManager;
import com.huawei.hvi.ability.component.event.EventListener;
import com.huawei.hvi.ability.component.event.EventMessage;
import com.huawei.hvi.ability.component.event.EventSubscriber;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.account.IAccountLogic;
import com.huawei.hvi.logic.api.account.LoginResultEvent;
import com.huawei.hvi.logic.framework.LogicManager;
import com.huawei.hvi.logic.impl.login.task.base.BaseLoginTask;
import com.huawei.hvi.logic.impl.login.task.base.ILoginTask;

/**
 * 登录账户任务
 *
 */
public class AccountLoginTask extends BaseLoginTask implements EventListener {

    /**
     * Taken from LogicManager in the constructor, so the account logic exists before onStart uses
     * it.
     */
    private IAccountLogic accountLogic;

    private boolean needAuth;

    private boolean needAidl;

    private boolean initialSdk;

    /**
     * Set only while a login is in flight; null before onStart and after a result or a cancel.
     */
    private EventSubscriber eventSubscription;

    /**
     * Subscribes to the login result action in onStart, not on construction.
     */
    public AccountLoginTask(boolean needAuth, boolean needAidl, boolean initialSdk) {
        this.needAuth = needAuth;
        this.needAidl = needAidl;
        this.initialSdk = initialSdk;
        this.accountLogic = LogicManager.getLogic(IAccountLogic.class);
    }

    @Override
    protected void onStart() {
        HviLogger.info(
                "AccountLoginTask[login_logs]",
                "start login account task, needAuth: " + needAuth + ", needAidl: " + needAidl
                        + ", initialSdk:" + initialSdk);
        eventSubscription = EventBusManager.getEventBus().createSubscriber(this);
        // The action string must match the one checked in onEventMessageReceive, or every result
        // is ignored.
        eventSubscription.addAction("com.huawei.hvi.logic.api.account.AccountEventMessageActions.LoginResult");
        eventSubscription.register();
        accountLogic.loginForAccountSDK(needAuth, needAidl, initialSdk);
    }

    @Override
    protected void onCancel() {
        HviLogger.info("AccountLoginTask[login_logs]", "cancel login account task.");
        // The null check covers a cancel before onStart or after a result has already been
        // handled.
        if (eventSubscription != null) {
            eventSubscription.unregister();
            eventSubscription = null;
        }
    }

    @Override
    public ILoginTask.TaskType getTaskType() {
        return ILoginTask.TaskType.Account;
    }

    private void onSuccess() {
        HviLogger.info("AccountLoginTask[login_logs]", "Login Account Success.");
        // Unregistering before reporting stops later login-result events from reaching this task.
        eventSubscription.unregister();
        eventSubscription = null;
        notifySuccess();
    }

    private void onLoginFailed(int errorCode) {
        HviLogger.warn("AccountLoginTask[login_logs]", "Login Account Failed, the errorCode :" + errorCode);
        eventSubscription.unregister();
        eventSubscription = null;
        notifyFailure(errorCode, "");
    }

    @Override
    public void onEventMessageReceive(EventMessage event) {
        // Events that are null or carry another action are dropped without ending the task.
        if (event == null || !event.matchesAction(
                "com.huawei.hvi.logic.api.account.AccountEventMessageActions.LoginResult")) {
            return;
        }

        // 获取登录结果
        LoginResultEvent loginResult = LoginResultEvent.fromEvent(event);

        if (loginResult == null) {
            HviLogger.warn("AccountLoginTask[login_logs]", "login result message received but result is null");
            // When fromEvent yields no result, the fixed code -900000 is reported, so the chain
            // still receives a failure instead of waiting.
            onLoginFailed(-900000);
            return;
        }

        // The result code is passed on only in the failure branch.
        int errorCode = loginResult.getResultCode();

        if (loginResult.isSuccess()) {
            onSuccess();
        } else {
            onLoginFailed(errorCode);
        }
    }
}
