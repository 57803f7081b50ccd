/*
 * Base class for one login step: start stores the listener, clears the cancelled flag and runs
 * onStart only once the permission check continues. Subclasses report through notifySuccess and
 * notifyFailure, which are dropped after a cancel or when the listener is null. cancel sets the
 * flag, calls onCancel, then reports onCancel whenever a listener exists.
 */
package com.huawei.hvi.logic.impl.login.task.base;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.framework.block.BlockProcessor.ContinueProcessor;
import com.huawei.hvi.logic.impl.login.permission.CheckPermissionUtil;

/**
 * 登录任务基类， 提供基础功能
 *
 */
public abstract class BaseLoginTask implements ILoginTask {
    /** 取消标识，用于通知后续的异步操作已被取消 */
    private boolean cancelled = false;

    /** 准备标识 */
    private boolean ready = false;

    private TaskListener listener;

    protected void notifySuccess() {
        if (!cancelled && listener != null) {
            listener.onSuccess(getTaskType());
        }
    }

    protected void notifyFailure(int errorCode, String errorMsg) {
        if (!cancelled && listener != null) {
            listener.onFailure(getTaskType(), errorCode, errorMsg);
        }
    }

    private void notifyCancel() {
        if (listener != null) {
            listener.onCancel(getTaskType());
        }
    }

    @Override
    public void start(TaskListener listener) {
        // Clearing the flag lets a cancelled task be started again and report results.
        cancelled = false;
        this.listener = listener;
        HviLogger.info("BaseLoginTask[login_logs]", getTaskType() + " task is accepted and start.");
        checkPermissionThenStart();
    }

    private void checkPermissionThenStart() {
        // isReady() is passed as the flag for the permission check; onStart runs only through
        // onContinue.
        CheckPermissionUtil.checkPermission(isReady(), new ContinueProcessor() {
            @Override
            public void onContinue() {
                HviLogger.info("BaseLoginTask[login_logs]", "continue onStart");
                onStart();
            }
        });
    }

    @Override
    public void cancel() {
        cancelled = true;
        onCancel();
        // notifyCancel skips the cancelled check, so the listener still receives the cancel report
        // after the flag is set.
        notifyCancel();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * 任务启动实现接口
     */
    protected abstract void onStart();

    /**
     * 任务取消实现接口
     */
    protected abstract void onCancel();
}
