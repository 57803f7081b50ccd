/*
 * Reads the user's current SVOD right once and publishes its state to AutoRenewalManager and the
 * callback. doExecute sends the same event as CloudVipExpireTimeTask, but nothing here retries. A
 * transport error resets the manager with initStatus and reports failure. Every response, even one
 * without rights, counts as success.
 */
package com.huawei.hvi.logic.impl.subscribe.query;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.api.subscribe.callback.RetryStringCallback;
import com.huawei.hvi.logic.impl.subscribe.error.ErrorMessages;
import com.huawei.hvi.logic.impl.subscribe.util.AutoRenewalManager;
import com.huawei.hvi.logic.impl.subscribe.util.OrderUtil;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.request.api.cloudservice.event.GetUserSvodRightsEvent;
import com.huawei.hvi.request.api.cloudservice.request.UserSvodRightsRequest;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserSvodRightsResp;

import java.util.List;

public class VipExpireTimeQueryTask extends RetryTask implements ResponseListener {
    private RetryStringCallback callback;

    private UserSvodRightsRequest request;

    @Override
    public void onFailure(HttpEvent event, int errCode, String errorMessage) {
        handleError((GetUserSvodRightsEvent) event, errCode, errorMessage);
    }

    @Override
    public void onSuccess(HttpEvent event, HttpResponse resp) {
        handleResponse((GetUserSvodRightsEvent) event, (GetUserSvodRightsResp) resp);
    }

    public VipExpireTimeQueryTask(RetryStringCallback callback) {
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
    protected String getLogTag() {
        return "VIP_TAG_CloudQueryVipExpireTimeTask";
    }

    public void handleError(GetUserSvodRightsEvent event, int errCode, String errorMessage) {
        // The server's errorMessage is dropped; the callback gets a message looked up from the
        // code.
        HviLogger.warn(getLogTag(), "onError errCode: " + errCode);
        AutoRenewalManager.getInstance().initStatus();
        if (callback != null) {
            callback.onFailure2(errCode, ErrorMessages.getErrorMessage(errCode));
        }
    }

    public void handleResponse(GetUserSvodRightsEvent event, GetUserSvodRightsResp resp) {
        HviLogger.info(getLogTag(), "onComplete");
        List<GetUserSvodRightsResp.UserSvodRight> svodRights = resp.getUserSvodRights();
        // These defaults describe "no right": overdue, with empty end times.
        boolean isOverdue = true;
        String rightEndTime = "";
        String vipEndTime = "";
        if (!CollectionUtils.isEmpty(svodRights)) {
            // Only the first right is used.
            GetUserSvodRightsResp.UserSvodRight svodRight = CollectionUtils.getOrNull(svodRights, 0);
            if (svodRight != null) {
                isOverdue = "1".equals(svodRight.getIsOverdue());
                rightEndTime = svodRight.getEndTime();
                // rightEndTime keeps the end time even when the right is overdue, while vipEndTime
                // blanks it; with end time T, "1" gives setStatus(T, true) and onSuccess(""), and
                // any other value gives setStatus(T, false) and onSuccess(T).
                vipEndTime = "1".equals(svodRight.getIsOverdue()) ? "" : svodRight.getEndTime();
            }
        }
        // Runs for every response, so an empty rights list sets the manager to ("", true).
        AutoRenewalManager.getInstance().setStatus(rightEndTime, isOverdue);
        if (callback != null) {
            callback.onSuccess(vipEndTime);
        }
    }
}
