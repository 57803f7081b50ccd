/*
 * Looks up the expire time of a single package id by wrapping it in a one-element
 * QueryVipExpireTimeListTask and turning that task's map result into one string for a
 * RetryStringCallback. The inner task also updates PaymentCache as a side effect. An empty string
 * means the package is expired or not held, and failures from either task reach the listener
 * through onFailure2.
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
 * 查询服务器当前VIP套餐的过期时间，为空字符串则非VIP
 */
public class QueryVipExpireTimeTask extends RetryTask {
    private RefreshListener queryTask;

    private RetryStringCallback listener;

    private String packageId;

    /**
     * Construction function for Task to query single vip expire time.
     *
     * @param pacakgeId packageId to query
     * @param component callback used by component
     */
    public QueryVipExpireTimeTask(String pacakgeId, RetryStringCallback component) {
        listener = component;
        packageId = pacakgeId;
    }

    @Override
    protected void doExecute() {
        // An empty or null id never starts a request; the listener gets failure code 1 at once.
        if (StringUtils.isEmpty(packageId)) {
            HviLogger.warn(getLogTag(), "packageId is null");
            notifyFailed(1, "packageId is null");
            return;
        }

        List<String> packageIds = new ArrayList<>();
        packageIds.add(packageId);

        queryTask = new QueryVipExpireTimeListTask(packageIds, new StringMapCallback() {
            @Override
            public void onSuccess(Map<String, String> respMap) {
                HviLogger.info(getLogTag(), "onQueryRightsSuccess");
                // Starts as an empty string so that an empty map still yields "" rather than null;
                // the list task puts a key for every requested id, so the lookup normally finds
                // one.
                String expireTime = "";

                if (CollectionUtils.isNotEmpty(respMap)) {
                    expireTime = respMap.get(packageId);
                }

                HviLogger.info(getLogTag(), "vip expire time:" + expireTime);

                if (null != listener) {
                    listener.onSuccess(expireTime);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                HviLogger.warn(getLogTag(), "onQueryRightsFailed, "
                        + "errCode:" + errCode + ", errMsg:" + errMsg);
                notifyFailed(errCode, errMsg);
            }
        });

        queryTask.refresh();
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_QueryVipExpireTimeTask";
    }

    /**
     * Skips reporting when no listener was given, so a null callback is allowed.
     */
    private void notifyFailed(int errorCode, String errorMsg) {
        if (null != listener) {
            listener.onFailure2(errorCode, errorMsg);
        }
    }
}
