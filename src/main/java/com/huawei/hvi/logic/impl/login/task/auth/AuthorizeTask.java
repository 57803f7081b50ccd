/*
 * Sends a user-authentication request with an auth mode and the app's service token, and stores
 * the returned vuid and inner user id in LoginConfig. onStart fires the request and calls
 * notifySuccess at once, so the login chain moves on without waiting for the response. The
 * response arrives later through the ResponseListener methods, which cast the event and response
 * and forward them to onAuthenticateComplete or onAuthenticateError. An error clears the stored
 * ids instead of failing the chain. Subclasses change only getAuthMode and getLogTag.
 */
package com.huawei.hvi.logic.impl.login.task.auth;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.impl.login.config.LoginConfig;
import com.huawei.hvi.logic.impl.login.task.base.BaseLoginTask;
import com.huawei.hvi.logic.impl.login.task.base.ILoginTask;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.cloudservice.request.UserAuthenticateReq;
import com.huawei.hvi.request.api.cloudservice.event.UserAuthenticateEvent;
import com.huawei.hvi.request.api.cloudservice.resp.UserAuthenticateResp;

/**
 * 鉴权任务
 *
 */
public class AuthorizeTask extends BaseLoginTask implements ResponseListener {

    /**
     * Created once with this task as its listener, so onCancel can cancel the same request that
     * triggerAuthenticate sent.
     */
    private UserAuthenticateReq authService;

    public AuthorizeTask() {
        authService = new UserAuthenticateReq(this);
    }

    @Override
    public void onFailure(HttpEvent event, int retCode, String errorMsg) {
        UserAuthenticateEvent autheticateEvent = (UserAuthenticateEvent) event;
        onAuthenticateError(autheticateEvent, retCode, errorMsg);
    }

    @Override
    public void onSuccess(HttpEvent event, HttpResponse response) {
        UserAuthenticateEvent autheticateEvent = (UserAuthenticateEvent) event;
        UserAuthenticateResp autheticateResp = (UserAuthenticateResp) response;

        onAuthenticateComplete(autheticateEvent, autheticateResp);
    }

    @Override
    protected void onStart() {
        HviLogger.info(getLogTag(), "onStart");
        triggerAuthenticate();
        // Success is reported before any response, so a later authentication error never reaches
        // the combo's failure path.
        notifySuccess();
    }

    /**
     * 触发鉴权
     *
     */
    private void triggerAuthenticate() {
        HviLogger.info(getLogTag(), "trigger authenticate");
        UserAuthenticateEvent autheticateEvent = new UserAuthenticateEvent();
        // The mode comes from the overridable getAuthMode, which is how the CBG subclass sends a
        // different value.
        autheticateEvent.setAuthMode(getAuthMode());
        autheticateEvent.setServiceToken(AppContext.getInstance().getServiceToken());
        authService.request(autheticateEvent);
    }

    @Override
    protected void onCancel() {
        HviLogger.info(getLogTag(), "onCancel");
        authService.cancel();
    }

    @Override
    public ILoginTask.TaskType getTaskType() {
        return ILoginTask.TaskType.AUTH;
    }

    public void onAuthenticateComplete(UserAuthenticateEvent event, UserAuthenticateResp resp) {
        HviLogger.info(getLogTag(), "authenticate onComplete");
        LoginConfig.getInstance().setUserVuid(resp.getVuid());
        LoginConfig.getInstance().setInnerUserId(resp.getInnerUserId());
    }

    public void onAuthenticateError(UserAuthenticateEvent event, int error, String errorMessage) {
        HviLogger.info(getLogTag(), "authenticate onError, errorCode:" + error);
        /* 登录流程不做失败结果处理： 鉴权失败 */
        LoginConfig.getInstance().setUserVuid("");
        LoginConfig.getInstance().setInnerUserId(null);
    }

    /**
     * Default mode 1; CbgAuthorizeTask returns 2.
     */
    protected int getAuthMode() {
        return 1;
    }

    protected String getLogTag() {
        return "AuthorizeTask[login_logs]";
    }
}
