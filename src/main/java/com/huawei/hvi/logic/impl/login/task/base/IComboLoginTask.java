/*
 * Declares a login task that runs a series of ILoginTask steps and reports on each step and on the
 * end of the whole series. Two enums share the name TaskType: the combo's own kind, returned by
 * getTaskType, and ILoginTask.TaskType, which names the step in each callback.
 */
package com.huawei.hvi.logic.impl.login.task.base;

/**
 * 登录组合任务，按顺序执行一组ILoginTask
 */
public interface IComboLoginTask {
    /**
     * 组合任务类型
     */
    enum TaskType {
        /**
         * 帐号登录
         */
        CBG,

        /**
         * 游客登录
         */
        guest
    }

    /**
     * 子任务的执行方式
     */
    enum TaskExecuteMode {
        /**
         * 上一个任务成功后再执行
         */
        SERIAL,

        /**
         * 启动后立即执行下一个任务
         */
        CONCURRENT
    }

    /**
     * 组合任务的结果回调
     */
    interface Callback {
        /**
         * 一个子任务成功
         */
        void onSuccess(ILoginTask.TaskType type);

        /**
         * Reports a failed step, with its type and the error code and message it produced.
         */
        void onFailed(ILoginTask.TaskType type, int errorCode, String errorMessage);

        /**
         * Reports a cancelled step by its type.
         */
        void onCancel(ILoginTask.TaskType type);

        /**
         * 所有子任务完成
         */
        void onSuccessFinal();
    }

    /**
     * 启动组合任务
     *
     * @param callback 结果回调
     */
    void start(Callback callback);

    /**
     * 取消组合任务
     */
    void cancel();

    /**
     * Returns the combo's own kind, not the type of any step.
     */
    TaskType getTaskType();
}
