/*
 * Holds the three account login flags shared by CBG combos, reports the CBG type and leaves
 * onComplete empty. equals adds needAidl and needAuth to the base type comparison, but initialSdk
 * is not compared. hashCode comes from the base class and uses the type alone, so equal objects
 * still hash alike.
 */
package com.huawei.hvi.logic.impl.login.task.combo;

import com.huawei.hvi.ability.util.CastUtils;
import com.huawei.hvi.logic.impl.login.task.base.BaseComboLoginTask;
import com.huawei.hvi.logic.impl.login.task.base.IComboLoginTask;

/**
 * CBG登录组合任务基类，提供基础能力
 *
 */
public abstract class CbgComboBaseTask extends BaseComboLoginTask {

    protected boolean needAuth;

    protected boolean needAidl;

    protected boolean initialSdk;

    public CbgComboBaseTask(boolean needAuth, boolean needAidl, boolean initialSdk) {
        this.needAuth = needAuth;
        this.needAidl = needAidl;
        this.initialSdk = initialSdk;
    }

    @Override
    protected void onComplete() {

    }

    @Override
    protected String getLogTag() {
        return "BaseCBGLoginTask[login_logs]";
    }

    @Override
    public IComboLoginTask.TaskType getTaskType() {
        return IComboLoginTask.TaskType.CBG;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        if (super.equals(obj)) {
            // super.equals has already matched the type; the cast gives access to the flags, and a
            // null result leaves equals false.
            CbgComboBaseTask task = CastUtils.castTo(obj, CbgComboBaseTask.class);
            if (task != null) {
                result = this.needAidl == task.needAidl && this.needAuth == task.needAuth;
            }
        }
        return result;
    }
}
