/*
 * Runs login combo tasks one at a time, using a running flag guarded by the object's lock and a
 * concurrent queue. addAndStartTask queues a task and starts it at once when nothing is running. A
 * TaskCallbackForwarder relays each outcome to the owner's callback and, after a failure, cancel
 * or final success, clears running and polls the next queued task.
 */
package com.huawei.hvi.logic.impl.login.task;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.impl.login.task.base.IComboLoginTask;
import com.huawei.hvi.logic.impl.login.task.base.ILoginTask;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 登录任务控制器
 *
 */
class LoginTaskController {
    private static final String CUR_CLASS = "LoginTaskController[login_logs]";

    private Queue<IComboLoginTask> taskQueue;

    /**
     * True from the moment a task is started until finishAndStartNext or markTaskDone clears it;
     * while true, a second add does nothing.
     */
    private boolean running;

    private IComboLoginTask currentTask;

    private IComboLoginTask.Callback callback;

    LoginTaskController(IComboLoginTask.Callback callback) {
        this.taskQueue = new ConcurrentLinkedQueue<IComboLoginTask>();
        this.callback = callback;
    }

    /**
     * 任务是否空闲
     *
     * @return true if is idle
     */
    synchronized boolean isIdle() {
        // Idle needs both an empty queue and no running task.
        return taskQueue.isEmpty() && !running;
    }

    /**
     * 添加并启动一个任务
     *
     * @param comboTask 任务，相同任务不能重复添加
     */
    synchronized void addAndStartTask(IComboLoginTask comboTask) {
        HviLogger.info(CUR_CLASS, "add and start task");

        // A task offered while another runs is dropped, not queued, so callers must wait for idle
        // or clear running first.
        if (running) {
            HviLogger.info(CUR_CLASS, "addAndStartTask, task already running!");
            return;
        }

        // Duplicate detection uses the task's equals.
        if (taskQueue.contains(comboTask)) {
            HviLogger.info(CUR_CLASS, "try add task, but a same task is exist...");
            return;
        }

        boolean ok = taskQueue.offer(comboTask);
        if (!ok) {
            HviLogger.warn(CUR_CLASS, "add new task result:  " + ok);
        } else {
            HviLogger.info(CUR_CLASS, "add new task, the task size is " + taskQueue.size());
            startNextTask();
        }
    }

    /**
     * 启动下一个任务
     */
    private synchronized void startNextTask() {
        if (running) {
            HviLogger.warn(CUR_CLASS, "startTask, but there is a task already running!");
            return;
        }

        // poll returns null on an empty queue, in which case running stays false.
        currentTask = taskQueue.poll();
        if (currentTask != null) {
            // Set before start, so a callback fired synchronously inside start still sees a
            // running task.
            running = true;

            HviLogger.info(CUR_CLASS, "start new task...");
            currentTask.start(new TaskCallbackForwarder());
        }
    }

    /**
     * 标记当前任务结束
     */
    synchronized void markTaskDone() {
        // Clears the flag without starting the next task, letting the owner submit a new task from
        // inside a failure callback.
        running = false;
    }

    /**
     * 任务执行完成，启动下一个任务
     */
    private synchronized void finishAndStartNext() {
        running = false;
        startNextTask();
    }

    /**
     * 取消正在运行以及未运行的任务
     */
    synchronized void cancelAll() {
        // Queued tasks are discarded without any callback; only the current task is told to
        // cancel.
        taskQueue.clear();

        if (currentTask != null) {
            currentTask.cancel();
            currentTask = null;
        }
    }

    private class TaskCallbackForwarder implements IComboLoginTask.Callback {
        @Override
        public void onSuccess(ILoginTask.TaskType type) {
            HviLogger.info(CUR_CLASS, "onSuccess:" + type);
            // Intermediate steps are only forwarded, because the task has not finished yet.
            callback.onSuccess(type);
        }

        @Override
        public void onFailed(ILoginTask.TaskType type, int errorCode, String errorMessage) {
            HviLogger.info(CUR_CLASS, "onFailed:" + type + ", errorCode:" + errorCode);
            callback.onFailed(type, errorCode, errorMessage);
            // Called after the owner's callback, so running is still true while the owner handles
            // the failure.
            finishAndStartNext();
        }

        @Override
        public void onCancel(ILoginTask.TaskType type) {
            HviLogger.info(CUR_CLASS, "onCancel:" + type);
            callback.onCancel(type);
            finishAndStartNext();
        }

        @Override
        public void onSuccessFinal() {
            HviLogger.info(CUR_CLASS, "onSuccessFinal");
            callback.onSuccessFinal();
            finishAndStartNext();
        }
    }
}
