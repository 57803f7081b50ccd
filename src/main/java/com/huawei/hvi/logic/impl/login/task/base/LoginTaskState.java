/*
 * Holds a previous and a current LoginStatus plus the LoginEvent tied to a change, through plain
 * setters and getters with no checks. previousStatus can be set but has no getter in this class.
 */
package com.huawei.hvi.logic.impl.login.task.base;

import com.huawei.hvi.logic.impl.login.constants.LoginEvent;
import com.huawei.hvi.logic.impl.login.constants.LoginStatus;

/**
 * 描述任务过程中的登录状态变化，以及事件信息
 *
 */
public class LoginTaskState {

    private LoginStatus previousStatus;

    private LoginStatus currentStatus;

    private LoginEvent event;

    public void setPreviousStatus(LoginStatus previousStatus) {
        this.previousStatus = previousStatus;
    }

    public LoginStatus getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(LoginStatus currentStatus) {
        this.currentStatus = currentStatus;
    }

    public LoginEvent getEvent() {
        return event;
    }

    public void setEvent(LoginEvent event) {
        this.event = event;
    }
}
