/*
 * Declares one login step that is started with a listener, may be cancelled, and names itself
 * through its task type so callers can tell which step reported.
 */
package com.huawei.hvi.logic.impl.login.task.base;

/**
 * 登录流程中的单个任务
 */
public interface ILoginTask {
    /**
     * 任务类型
     */
    enum TaskType {
        /**
         * 帐号登录
         */
        Account,

        /**
         * 获取用户信息
         */
        GetUserInfo,

        /**
         * 加载GRS
         */
        GRS,

        /**
         * 获取BE信息
         */
        BE_INFO,

        /**
         * 游客鉴权
         */
        AUTH,

        /**
         * 帐号鉴权
         */
        CBG_AUTH
    }

    /**
     * 任务结果监听
     */
    interface TaskListener {
        /**
         * Reports that the step of this type succeeded.
         */
        void onSuccess(TaskType type);

        /**
         * Reports a failed step with the error code and message.
         */
        void onFailure(TaskType type, int errorCode, String msg);

        /**
         * Reports that the step was cancelled.
         */
        void onCancel(TaskType type);
    }

    /**
     * 启动任务
     *
     * @param listener 结果监听，可为null
     */
    void start(TaskListener listener);

    /**
     * 取消任务
     */
    void cancel();

    /**
     * 获取任务类型
     *
     * @return 任务类型
     */
    TaskType getTaskType();
}
