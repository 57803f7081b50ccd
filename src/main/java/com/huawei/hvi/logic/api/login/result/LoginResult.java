/*
 * A serializable carrier of a login outcome (success flag, error code and resulting status) that
 * travels as an extra inside an event message. parse extracts it from a login-finish event.
 */
package com.huawei.hvi.logic.api.login.result;

import com.huawei.hvi.ability.component.event.EventMessage;
import com.huawei.hvi.ability.util.CastUtils;
import com.huawei.hvi.logic.api.login.ILoginLogic;

import java.io.Serializable;

/**
 * 登录结果
 */
public class LoginResult implements Serializable {

    /**
     * A fixed serialVersionUID lets instances written into event extras deserialize as long as the
     * class stays compatible.
     */
    private static final long serialVersionUID = -4926155794477178338L;

    /**
     * Stays false until setSuccess is called, so a result that is never filled in reads as a
     * failure.
     */
    private boolean success = false;

    private int errorCode;

    /**
     * 登录状态
     **/
    private ILoginLogic.LoginStatus loginStatus;

    /**
     * 从登录完成事件中解析登录结果
     *
     * @param msg 事件消息
     * @return 登录结果, 非登录完成事件时为null
     */
    public static LoginResult parse(EventMessage msg) {
        if (msg == null) {
            return null;
        }
        // Only this exact action is parsed, and any other action returns null, as does a null
        // message.
        if (msg.matchesAction("com.huawei.hvi.login.LOGIN__FINISH_ACTION")) {
            return CastUtils.castTo(msg.getSerializableExtra("LOGIN_RESULT"), LoginResult.class);
        }
        return null;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns null if setLoginStatus was never called.
     */
    public ILoginLogic.LoginStatus getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(ILoginLogic.LoginStatus loginStatus) {
        this.loginStatus = loginStatus;
    }
}
