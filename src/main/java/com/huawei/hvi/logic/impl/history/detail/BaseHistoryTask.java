/*
 * Gives every history task one launch path. execute asks the subclass through isAsync whether to
 * submit the task to the thread pool, where run calls doTask, or to call doTask on the caller's
 * thread. Subclasses publish results through sendMessage. onFinally only logs here, and the base
 * class never calls it itself; subclasses call it from their own code.
 */
package com.huawei.hvi.logic.impl.history.detail;

import com.huawei.hvi.ability.component.event.EventBusManager;
import com.huawei.hvi.ability.component.event.EventMessage;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.ThreadPoolUtils;

/**
 * 基础任务
 */
public abstract class BaseHistoryTask implements Runnable {

    /**
     * 日志TAG
     *
     * @return 日志TAG
     */
    protected abstract String getTag();

    /**
     * 是否异步执行
     *
     * @return true/false
     */
    protected abstract boolean isAsync();

    /**
     * 任务
     */
    protected abstract void doTask();

    @Override
    public void run() {
        doTask();
    }

    /**
     * 开始执行
     */
    public void execute() {
        final boolean async = isAsync();
        HviLogger.info(getTag(), "startTask,needAsync:" + async);
        if (async) {
            ThreadPoolUtils.submit(this);
        } else {
            doTask();
        }
    }

    /**
     * 发送消息
     *
     * @param eventMessage 事件消息
     */
    protected void sendMessage(EventMessage eventMessage) {
        HviLogger.info(getTag(), "sendMessage");
        // A null message is logged and dropped, and nothing is published.
        if (null == eventMessage) {
            HviLogger.info(getTag(), "sendMessage, but message is null");
            return;
        }
        EventBusManager.getEventBus().getPublisher().publish(eventMessage);
    }

    /**
     * 最终处理
     */
    protected void onFinally() {
        HviLogger.info(getTag(), "onFinally");
    }
}
