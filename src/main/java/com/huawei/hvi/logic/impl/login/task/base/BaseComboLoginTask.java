/*
 * Runs the login tasks returned by createTasks one by one after a permission check, and reports
 * progress to a Callback. start fills a concurrent queue; runNextTask polls it and starts a serial
 * task with a ComboTaskCallback whose onSuccess polls again, while a concurrent task is started
 * with no listener and the next task starts at once. An empty queue leads to onComplete and then
 * listener.onSuccessFinal. A failure or a cancel is only forwarded, so the remaining tasks stay
 * queued and never run. Equality and hashing use only getTaskType.
 */
package com.huawei.hvi.logic.impl.login.task.base;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.framework.block.BlockProcessor.ContinueProcessor;
import com.huawei.hvi.logic.impl.login.permission.CheckPermissionUtil;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 登录组合任务基类，提供基础功能
 *
 */
public abstract class BaseComboLoginTask implements IComboLoginTask {

    /** 任务队列 */
    private Queue<ILoginTask> taskQueue = new ConcurrentLinkedQueue<>();

    /** 当前执行任务 */
    private ILoginTask currentTask;

    private Callback listener;

    private boolean running = false;

    @Override
    public void start(Callback listener) {
        HviLogger.info(getLogTag(), "start login combo task.");

        // A non-empty queue is taken to mean the combo is already running, so a second start is
        // ignored and the first listener is kept.
        if (!taskQueue.isEmpty()) {
            HviLogger.info(getLogTag(), "login combo task is running, ignore.");
            return;
        }

        this.listener = listener;

        // 创建任务
        List<ILoginTask> fTaskList = createTasks();
        // A null or empty list leaves the queue empty, so the first runNextTask finishes at once
        // and calls onSuccessFinal.
        if (!CollectionUtils.isEmpty(fTaskList)) {
            for (ILoginTask task : fTaskList) {
                if (!taskQueue.offer(task)) {
                    HviLogger.warn(getLogTag(), "login task queue offer failed");
                }
            }
        }

        // 检查权限后开始运行
        startWithPermissionCheck();
    }

    /**
     * 检查权限，通过后执行任务
     * 
     */
    private void startWithPermissionCheck() {
        HviLogger.info("BaseComboLoginTask[login_logs]", "willDoStart");
        // isRunning() is passed as the flag for the check, and runNextTask runs only once the
        // check calls onContinue.
        CheckPermissionUtil.checkPermission(isRunning(), new ContinueProcessor() {
            @Override
            public void onContinue() {
                HviLogger.info("BaseComboLoginTask[login_logs]", "check permission onContinue");
                runNextTask();
            }
        });
    }

    @Override
    public void cancel() {
        HviLogger.info(getLogTag(), "cancel combo login task.");
        // The queue is cleared first so nothing further can run; cancelling the current task fires
        // its onCancel, which ComboTaskCallback forwards to listener.onCancel.
        taskQueue.clear();
        if (currentTask != null) {
            currentTask.cancel();
            currentTask = null;
        }
    }

    /**
     * 执行下一个任务
     */
    private void runNextTask() {
        currentTask = taskQueue.poll();
        if (currentTask == null) {
            HviLogger.info(getLogTag(), "all combo login task is finish.");
            onComplete();
            // listener is the one stored by start, which must have been called first.
            listener.onSuccessFinal();
            return;
        }
        ILoginTask.TaskType type = currentTask.getTaskType();
        TaskExecuteMode taskExecuteMode = getExecuteMode(currentTask);
        // A null mode counts as serial.
        if (taskExecuteMode == null || TaskExecuteMode.SERIAL == taskExecuteMode) {
            HviLogger.info(getLogTag(), "start serial task: " + type);
            currentTask.start(new ComboTaskCallback());
            return;
        }

        if (TaskExecuteMode.CONCURRENT == taskExecuteMode) {
            HviLogger.info(getLogTag(), "start concurrent task: " + type);
            // A null listener means BaseLoginTask drops this task's success, failure and cancel
            // reports.
            currentTask.start(null);
            HviLogger.info(getLogTag(), "start next task");
            // Recursion starts the next task without waiting; with three concurrent tasks, all
            // three start and the chain then reaches onSuccessFinal at once.
            runNextTask();
        }
    }

    /**
     * Default mode for every task; subclasses override it to choose a mode per task.
     */
    public TaskExecuteMode getExecuteMode(final ILoginTask task) {
        return TaskExecuteMode.SERIAL;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two combos of different classes are equal when their task types match; subclasses can
        // add fields to the comparison.
        if (obj instanceof BaseComboLoginTask) {
            BaseComboLoginTask task = (BaseComboLoginTask) obj;
            return task.getTaskType() == this.getTaskType();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        IComboLoginTask.TaskType taskType = getTaskType();
        // A null type hashes to 0, matching equals, which compares types only.
        return taskType == null ? 0 : taskType.hashCode();
    }

    protected abstract String getLogTag();

    protected abstract void onComplete();

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * 创建任务
     *
     * @return 任务列表
     */
    protected abstract List<ILoginTask> createTasks();

    /**
     * Given to each serial task; success advances the chain, while failure and cancel only notify
     * the combo's listener.
     */
    private class ComboTaskCallback implements ILoginTask.TaskListener {
        @Override
        public void onSuccess(ILoginTask.TaskType type) {
            HviLogger.info(getLogTag(), "a task is success, taskType is " + type);
            listener.onSuccess(type);

            HviLogger.info(getLogTag(), "continue do next task");
            // 任务成功，执行下一个任务
            runNextTask();
        }

        @Override
        public void onFailure(ILoginTask.TaskType type, int errorCode, String msg) {
            HviLogger.info(
                    getLogTag(),
                    "a task is failed, left task size is " + taskQueue.size()
                            + ", errorCode is " + errorCode);
            // runNextTask is not called here, so the remaining queued tasks never start.
            listener.onFailed(type, errorCode, msg);
        }

        @Override
        public void onCancel(ILoginTask.TaskType type) {
            HviLogger.info(getLogTag(), "a task is cancel, taskType is " + type);
            listener.onCancel(type);
        }
    }
}
