/*
 * Base for tasks that run doExecute once per refresh and can be re-run after a delay. refresh
 * resets the cancel flag and the retry count, then runs doExecute on the calling thread. When
 * scheduleRetry is called, it either stops through onRetryStopped or runs doExecute again on a
 * timer thread.
 */
package com.huawei.hvi.logic.impl.subscribe.task;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.subscribe.listener.RefreshListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 可重试的任务
 *
 */
public abstract class RetryTask implements RefreshListener {
    private boolean canceled = false;

    private int retryCount = 0;

    @Override
    public void refresh() {
        HviLogger.info(getLogTag(), "start task.");
        canceled = false;
        retryCount = 0;
        doExecute();
    }

    /**
     * 未取消且未超过最大重试次数时，延迟后重新执行任务
     */
    protected void scheduleRetry() {
        if (canceled) {
            HviLogger.info(getLogTag(), "user has canceled, stop retry...");
            onRetryStopped();
            return;
        }

        final int maxRetryTimes = getMaxRetryTimes();
        // retryCount resets only in refresh, so with the default limit of 3 a task runs at most
        // four times per refresh: the first run plus three retries. Each retry starts 2000 ms
        // after its scheduleRetry call.
        if (retryCount >= maxRetryTimes) {
            HviLogger.info(getLogTag(), "retry,  current retry times "
                    + retryCount
                    + " is over max retry times "
                    + maxRetryTimes
                    + ". stop retry...");
            onRetryStopped();
            return;
        }
        retryCount++;
        HviLogger.info(getLogTag(), "retry, start " + retryCount + " times retry");

        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling the one-shot timer inside its own task ends the timer's background
                // thread; doExecute then runs on that timer thread, not on the caller's.
                timer.cancel();
                doExecute();
            }
        }, getRetryDelay());

    }

    /**
     * 当停止重试时调用
     */
    protected void onRetryStopped() {

    }

    protected boolean isCanceled() {
        return canceled;
    }

    /**
     * 获取最大的重试次数，默认为3
     * @return 最大重试次数
     */
    protected int getMaxRetryTimes() {
        return 3;
    }

    /**
     * 获取重试间隔
     * @return 重试间隔, ms
     */
    protected int getRetryDelay() {
        return 2000;
    }

    protected abstract String getLogTag();

    protected abstract void doExecute();
}
