/*
 * Polls the user's SVOD rights until the service reports an end time later than the one
 * AutoRenewalManager already holds, then stores the new time and hands it to the callback.
 * doExecute sends a GetUserSvodRightsEvent through UserSvodRightsRequest with this task as
 * listener. Each unacceptable answer and each transport error goes through failWith and
 * scheduleRetry, with the retry limit set to 5 here. When retrying stops, the manager status is
 * reset with initStatus and the callback gets the last code.
 */
package com.huawei.hvi.logic.impl.subscribe.query;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.subscribe.callback.RetryStringCallback;
import com.huawei.hvi.logic.impl.subscribe.util.AutoRenewalManager;
import com.huawei.hvi.logic.impl.subscribe.util.OrderUtil;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.request.api.cloudservice.event.GetUserSvodRightsEvent;
import com.huawei.hvi.request.api.cloudservice.request.UserSvodRightsRequest;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserSvodRightsResp;

public class CloudVipExpireTimeTask extends RetryTask implements ResponseListener {
    private RetryStringCallback callback;

    private UserSvodRightsRequest request;

    private int errorCode;

    private String errorMessage;

    @Override
    public void onFailure(HttpEvent event, int errCode, String errorMessage) {
        handleError((GetUserSvodRightsEvent) event, errCode, errorMessage);
    }

    @Override
    public void onSuccess(HttpEvent event, HttpResponse resp) {
        handleResponse((GetUserSvodRightsEvent) event, (GetUserSvodRightsResp) resp);
    }

    public CloudVipExpireTimeTask(RetryStringCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void doExecute() {
        GetUserSvodRightsEvent event = new GetUserSvodRightsEvent();
        event.setQueryMode(2);
        event.setClassId(OrderUtil.getConfigVersion());
        request = new UserSvodRightsRequest(this);
        request.requestUserSvodRights(event);
    }

    @Override
    protected int getMaxRetryTimes() {
        // Overrides the base retry limit for this task only.
        return 5;
    }

    @Override
    protected void onRetryStopped() {
        // The reset happens before the callback, so the callback already sees the reset manager
        // state.
        AutoRenewalManager.getInstance().initStatus();
        if (callback != null) {
            callback.onFailure2(errorCode, errorMessage);
        }
    }

    public void handleError(GetUserSvodRightsEvent event, int errCode, String errorMessage) {
        HviLogger.warn(getLogTag(), "onError errCode: " + errCode + ", errMsg:" + errorMessage);
        failWith(errCode);
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_CloudQueryOrderVipExpireTimeTask";
    }

    public void handleResponse(GetUserSvodRightsEvent event, GetUserSvodRightsResp resp) {
        HviLogger.info(getLogTag(), "onComplete");
        // With no callback the response is dropped, with no retry and no change to the manager.
        if (callback == null) {
            HviLogger.warn(getLogTag(), "callback is null, return");
            return;
        }
        // Only the first right is read; getOrNull yields null for an empty list, which the next
        // check treats as invalid.
        GetUserSvodRightsResp.UserSvodRight svodRight = CollectionUtils.getOrNull(resp.getUserSvodRights(), 0);
        // Three cases lead to a retry: no right, a right flagged overdue with "1", or a right with
        // an empty end time.
        if (svodRight == null || "1".equals(svodRight.getIsOverdue())
            || StringUtils.isEmpty(svodRight.getEndTime())) {
            HviLogger.warn(getLogTag(), "resp.userSvodRights is invalid");
            failWith(resp.getResultCode());
            return;
        }
        String expireTime = svodRight.getEndTime();
        String cacheExpireTime = AutoRenewalManager.getInstance().getExpireTime();
        HviLogger.info(getLogTag(), "onComplete, vip end time in cache is: " + cacheExpireTime);
        // End times are compared as strings, so the order is right only when both share one
        // fixed-width format; for example, a new "099" against a cached "100" compares lower and
        // retries, while "101" is accepted. A null cache accepts any valid time.
        if (cacheExpireTime != null && expireTime.compareTo(cacheExpireTime) <= 0) {
            failWith(resp.getResultCode());
        } else {
            // false marks the stored right as not overdue.
            AutoRenewalManager.getInstance().setStatus(expireTime, false);
            callback.onSuccess(expireTime);
        }
    }

    private void failWith(int errorCode) {
        this.errorCode = errorCode;
        scheduleRetry();
    }
}
