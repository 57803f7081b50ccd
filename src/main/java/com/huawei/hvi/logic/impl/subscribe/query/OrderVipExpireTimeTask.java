/*
 * Wraps OrderVipExpireTimeListTask for a single package id and turns its map callback into a
 * single-string RetryStringCallback. doExecute builds a one-element list, starts the inner task
 * with refresh and forwards its result: this package's end time on success, or the error through
 * onFailure2. The retrying happens inside the list task, so its failure callback arrives only
 * after the inner retries have stopped.
 */
package com.huawei.hvi.logic.impl.subscribe.query;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.subscribe.callback.RetryStringCallback;
import com.huawei.hvi.logic.api.subscribe.listener.RefreshListener;
import com.huawei.hvi.logic.impl.subscribe.callback.StringMapCallback;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品的vip过期时间查询
 *
 */
public class OrderVipExpireTimeTask extends RetryTask {

    private RetryStringCallback callback;

    /**
     * Holds the inner list task; calling refresh() is what starts it.
     */
    private RefreshListener queryTask;

    private String packageId;

    public OrderVipExpireTimeTask(String packageId, RetryStringCallback callback) {
        this.packageId = packageId;
        this.callback = callback;
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_QueryOrderVipExpireTimeTask";
    }

    @Override
    protected void doExecute() {
        // An empty id fails at once with code 1, and the inner task is never created.
        if (StringUtils.isEmpty(packageId)) {
            HviLogger.warn(getLogTag(), "packageId is null.");
            notifyError(1, "packageId is null");
            return;
        }

        List<String> packageIds = new ArrayList<>();
        packageIds.add(packageId);

        queryTask = new OrderVipExpireTimeListTask(packageIds, new StringMapCallback() {
            @Override
            public void onSuccess(Map<String, String> expireTimeMap) {
                HviLogger.info(getLogTag(), "onQueryRightsSuccess");

                // Starts as "" so that a null or empty map reports an empty string instead of
                // null; a map without this key still gives null from get.
                String endTime = "";
                if (CollectionUtils.isNotEmpty(expireTimeMap)) {
                    endTime = expireTimeMap.get(packageId);
                }
                HviLogger.info(getLogTag(), "new endTime:" + endTime);
                if (callback != null) {
                    callback.onSuccess(endTime);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                HviLogger.warn(getLogTag(), "onQueryRightsFailed, errorCode:" + errorCode
                    + ", errorMsg:" + errorMsg);
                notifyError(errorCode, errorMsg);
            }
        });

        queryTask.refresh();
    }

    private void notifyError(int errorCode, String errorMsg) {
        if (callback != null) {
            callback.onFailure2(errorCode, errorMsg);
        }
    }

}
