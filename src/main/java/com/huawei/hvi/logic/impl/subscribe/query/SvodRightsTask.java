/*
 * Queries SVOD rights for the given package ids and retries until the first returned right is not
 * overdue. doExecute sends the request with this task as listener. onSuccess reports that right's
 * end time, while an empty list, an overdue first right or a transport error goes through fail,
 * which stores the code and calls scheduleRetry. When the retries stop, onRetryStopped passes the
 * stored code to the callback's onFailure2.
 */
package com.huawei.hvi.logic.impl.subscribe.query;

import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.api.subscribe.callback.RetryStringCallback;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.request.api.cloudservice.event.GetUserSvodRightsEvent;
import com.huawei.hvi.request.api.cloudservice.request.UserSvodRightsRequest;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserSvodRightsResp;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserSvodRightsResp.UserSvodRight;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询用户svod权益
 */
public class SvodRightsTask extends RetryTask
    implements ResponseListener<GetUserSvodRightsEvent, GetUserSvodRightsResp> {

    private UserSvodRightsRequest request;

    /**
     * Copy of the constructor argument; addAll throws on a null list, so callers must pass a list,
     * even an empty one.
     */
    private List<String> packageIds;

    private int queryMode = 1;

    private RetryStringCallback callback;

    private int errorCode;

    private String errorMessage;

    /**
     * 构造函数
     *
     * @param packageIds packageIds
     * @param callback   callback
     */
    public SvodRightsTask(List<String> packageIds, RetryStringCallback callback) {
        this.packageIds = new ArrayList<>();
        this.packageIds.addAll(packageIds);
        this.callback = callback;
    }

    @Override
    public void onFailure(GetUserSvodRightsEvent event, int errType, String errMsg) {
        HviLogger.warn(getLogTag(), "onError errCode: " + errType);
        fail(errType);
    }

    @Override
    public void onSuccess(GetUserSvodRightsEvent event, GetUserSvodRightsResp resp) {
        HviLogger.info(getLogTag(), "onComplete");

        // With a null callback the response is dropped entirely: no result is reported and no
        // retry is scheduled.
        if (callback != null) {
            List<UserSvodRight> userSvodRights = resp.getUserSvodRights();
            if (!CollectionUtils.isEmpty(userSvodRights)) {
                // Only index 0 counts. For example, [overdue, active] fails and retries instead of
                // using the second entry.
                UserSvodRight right = CollectionUtils.getOrNull(userSvodRights, 0);
                if (right != null && !"1".equals(right.getIsOverdue())) {
                    callback.onSuccess(right.getEndTime());
                    return;
                }
            }
            // Reached for an empty list or a null or overdue first right; the retry records the
            // server's result code.
            fail(resp.getResultCode());
        }
    }

    @Override
    protected void doExecute() {
        GetUserSvodRightsEvent event = new GetUserSvodRightsEvent();
        event.setQueryMode(queryMode);
        event.setPackageIds(packageIds);
        request = new UserSvodRightsRequest(this);
        request.requestUserSvodRights(event);
    }

    @Override
    protected void onRetryStopped() {
        if (callback != null) {
            callback.onFailure2(errorCode, errorMessage);
        }
    }

    @Override
    protected int getMaxRetryTimes() {
        // Returns 5 as the retry limit for the RetryTask base.
        return 5;
    }

    /**
     * Stores only the code, so onRetryStopped reports the code from the last failed attempt.
     */
    private void fail(int errType) {
        this.errorCode = errType;
        scheduleRetry();
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_QuerySvodRightsTask";
    }
}
