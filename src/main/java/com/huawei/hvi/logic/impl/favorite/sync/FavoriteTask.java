/*
 * Base class for favorite jobs run on the shared thread pool. start submits the task only when it
 * is not already running, run calls execute, and finish clears the running flag. Subclasses whose
 * work ends in an asynchronous callback override run and call finish themselves.
 */
package com.huawei.hvi.logic.impl.favorite.sync;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.ThreadPoolUtils;
import com.huawei.hvi.logic.api.account.IAccountLogic;
import com.huawei.hvi.logic.framework.LogicManager;

public abstract class FavoriteTask implements Runnable {

    private volatile boolean running = false;

    /**
     * 根据任务类型，返回任务类型TAG
     *
     * @return TASK TAG
     */
    protected abstract String getTag();

    /**
     * 子类任务执行业务逻辑，任务结束后必须调用finish方法
     */
    protected abstract void execute();

    /**
     * 启动同步任务，同步任务可以按顺序重复启动，但是不能同时执行多个任务
     */
    public void start() {
        if (running) {
            HviLogger.info(getTag(),"start favorite task, but it is already run.");
            return;
        }

        running = true;

        ThreadPoolUtils.submit(this);
    }

    @Override
    public void run() {
        HviLogger.info(getTag(),"favorite task is running.");

        execute();

        finish();
    }

    /**
     * 通过标签的方式结束job的进行，该接口必须由子类调用，才能保证job的正常进行
     */
    protected void finish() {
        running = false;

        HviLogger.info(getTag(), "favorite task is finish.");
        // Each finish also checks login. With no account logged in, the favorite cache is cleared,
        // so a task that ends after logout clears it.
        if (!LogicManager.getLogic(IAccountLogic.class).hasAccountLogin()) {
            HviLogger.info(getTag(),
                    "account not login,clear cache when task finish");
            // 清空缓存数据
            FavoriteTaskManager.getInstance().clearCache();
        }
    }

}
