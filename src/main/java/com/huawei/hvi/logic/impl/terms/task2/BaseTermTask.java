/*
 * Base for the terms tasks. start asks the subclass's isAsync, then either runs execute on the
 * calling thread or submits this Runnable to the shared thread pool, whose run logs and then calls
 * execute.
 */
package com.huawei.hvi.logic.impl.terms.task2;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.ThreadPoolUtils;

/**
 * It is the base task to do some thing
 */
public abstract class BaseTermTask implements Runnable {
    // 执行方法，isAsync方法表示子类是否需要创建线程
    protected abstract void execute();

    // 获取 tag，用于打印日志
    protected abstract String getTag();

    // 任务是否可以异步执行
    protected abstract boolean isAsync();

    /**
     * 启动任务
     */
    public void start() {
        boolean isAsync = isAsync();
        HviLogger.info(getTag(), "start " + (isAsync ? "asynchronous " : "synchronous") + " task...");
        if (isAsync) {
            ThreadPoolUtils.submit(this);
        } else {
            execute();
        }
    }

    @Override
    public void run() {
        HviLogger.info(getTag(), "task is running...");
        execute();
    }
}
