/*
 * Builds the guest login sequence: BE info for country "CN" with failures ignored, then standard
 * authorization with mode 1, run serially.
 */
package com.huawei.hvi.logic.impl.login.task.combo;

import com.huawei.hvi.logic.impl.login.task.auth.AuthorizeTask;
import com.huawei.hvi.logic.impl.login.task.base.IComboLoginTask;
import com.huawei.hvi.logic.impl.login.task.base.ILoginTask;
import com.huawei.hvi.logic.impl.login.task.beinfo.GetBeInfoTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 访客登录组合任务
 *
 */
public class GuestComboTask extends GuestComboBaseTask {

    public GuestComboTask() {
        // 运行标识默认置为true
        super();
        // The running flag is what the base class passes to the permission check in start.
        setRunning(true);
    }

    @Override
    protected void onComplete() {
    }

    @Override
    protected List<ILoginTask> createTasks() {
        List<ILoginTask> taskList = new ArrayList<>();
        taskList.add(new GetBeInfoTask("CN", true));
        taskList.add(new AuthorizeTask());
        return taskList;
    }

    @Override
    public IComboLoginTask.TaskExecuteMode getExecuteMode(ILoginTask loginTask) {
        return IComboLoginTask.TaskExecuteMode.SERIAL;
    }
}
