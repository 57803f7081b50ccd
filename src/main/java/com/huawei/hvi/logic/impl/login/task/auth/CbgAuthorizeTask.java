/*
 * Runs the same authentication as AuthorizeTask but sends auth mode 2, reports the CBG_AUTH task
 * type and logs under its own tag.
 */
package com.huawei.hvi.logic.impl.login.task.auth;

import com.huawei.hvi.logic.impl.login.task.base.ILoginTask;

/**
 * CBG鉴权任务
 *
 */
public class CbgAuthorizeTask extends AuthorizeTask {
    @Override
    public ILoginTask.TaskType getTaskType() {
        return ILoginTask.TaskType.CBG_AUTH;
    }

    @Override
    protected int getAuthMode() {
        return 2;
    }

    @Override
    protected String getLogTag() {

        return "CBGAuthorizeTask[login_logs]";
    }
}
