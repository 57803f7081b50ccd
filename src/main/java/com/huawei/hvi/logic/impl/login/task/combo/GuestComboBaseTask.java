/*
 * Base for guest combos: start clears the user identity fields in AppContext and then runs the
 * base start. Concrete guest combos supply the tasks and their execution mode.
 */
package com.huawei.hvi.logic.impl.login.task.combo;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.impl.login.task.base.BaseComboLoginTask;
import com.huawei.hvi.logic.impl.login.task.base.IComboLoginTask;
import com.huawei.hvi.request.api.AppContext;

/**
 * 访客状态切换任务基类
 *
 */
public abstract class GuestComboBaseTask extends BaseComboLoginTask {

    @Override
    protected String getLogTag() {
        return "GuestLoginTask[login_logs]";
    }

    @Override
    public IComboLoginTask.TaskType getTaskType() {
        return IComboLoginTask.TaskType.guest;
    }

    @Override
    public void start(IComboLoginTask.Callback listener) {
        // The session is cleared before the base start creates and runs any task, so the guest
        // tasks see no user token or ids; this also happens when the base start ignores the call
        // because tasks are still queued.
        prepareGuestSession();
        super.start(listener);
    }

    /**
     * 清除会话信息
     *
     */
    protected void prepareGuestSession() {
        HviLogger.info("GuestLoginTask[login_logs]", "prepare");
        AppContext.getInstance().setUserId(null);
        AppContext.getInstance().setUserToken(null);
        AppContext.getInstance().setAccessToken(null);
        AppContext.getInstance().setAccountName(null);
        AppContext.getInstance().setNickName(null);
        AppContext.getInstance().setHeadPictureUrl(null);
        AppContext.getInstance().setLoginUserName(null);
    }
}
