/*
 * Carries a login result code over the event bus. postLoginResult wraps the code in a message with
 * the LoginResult action and publishes it, and fromEvent turns a received message back into an
 * instance. isSuccess treats code 0 as success. The sender and the receiver must use the same
 * action and extra-key strings, or fromEvent rejects the message or loses the code.
 */
package com.huawei.hvi.logic.api.account;

import com.huawei.hvi.ability.component.event.EventBusManager;
import com.huawei.hvi.ability.component.event.EventMessage;

/**
 * 登录结果事件
 *
 */
public final class LoginResultEvent {
    private int resultCode;

    private LoginResultEvent(int resultCode) {
        this.resultCode = resultCode;
    }

    private void sendLoginResult() {
        EventMessage eventMsg = new EventMessage(
                "com.huawei.hvi.logic.api.account.AccountEventMessageActions.LoginResult");
        eventMsg.putIntExtra(
                "com.huawei.hvi.logic.api.account.AccountEventMessageActions.LoginResultCode", resultCode);
        EventBusManager.getEventBus().getPublisher().publish(eventMsg);
    }

    /**
     * Returns null for a null message or any other action, so a receiver can pass every message it
     * gets and test the result. A matching message without the code extra yields -1, which
     * isSuccess reports as a failure.
     */
    public static LoginResultEvent fromEvent(EventMessage message) {
        if (message == null || !message
                .matchesAction("com.huawei.hvi.logic.api.account.AccountEventMessageActions.LoginResult")) {
            return null;
        }

        int resultCode;
        resultCode = message.getIntExtra(
                "com.huawei.hvi.logic.api.account.AccountEventMessageActions.LoginResultCode", -1);
        return new LoginResultEvent(resultCode);
    }

    public static void postLoginResult(int resultCode) {
        LoginResultEvent loginEvent = new LoginResultEvent(resultCode);
        loginEvent.sendLoginResult();
    }

    public int getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return resultCode == 0;
    }
}
