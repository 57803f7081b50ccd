/*
 * Builds the CBG login sequence: account login, then BE info for country "CN" with failures
 * ignored, then CBG authorization. All three run serially, so each starts only after the one
 * before it succeeds.
 */
package com.huawei.hvi.logic.impl.login.task.combo;

import com.huawei.hvi.logic.impl.login.task.auth.AccountLoginTask;
import com.huawei.hvi.logic.impl.login.task.auth.CbgAuthorizeTask;
import com.huawei.hvi.logic.impl.login.task.base.IComboLoginTask;
import com.huawei.hvi.logic.impl.login.task.base.ILoginTask;
import com.huawei.hvi.logic.impl.login.task.beinfo.GetBeInfoTask;

import java.util.ArrayList;
import java.util.List;

/**
 * CBG登录组合任务
 *
 */
public class CbgComboTask extends CbgComboBaseTask {

    public CbgComboTask(boolean needAuth, boolean needAidl, boolean initialSdk) {
        // 运行标识默认置为true
        super(needAuth, needAidl, initialSdk);
        // The running flag is what the base class passes to the permission check in start.
        setRunning(true);
    }

    @Override
    protected List<ILoginTask> createTasks() {
        List<ILoginTask> taskList = new ArrayList<>();
        // needAidl is passed inverted to AccountLoginTask.
        taskList.add(new AccountLoginTask(needAuth, !needAidl, initialSdk));
        taskList.add(new GetBeInfoTask("CN", true));
        taskList.add(new CbgAuthorizeTask());
        return taskList;
    }

    @Override
    public IComboLoginTask.TaskExecuteMode getExecuteMode(ILoginTask loginTask) {
        return IComboLoginTask.TaskExecuteMode.SERIAL;
    }
}
