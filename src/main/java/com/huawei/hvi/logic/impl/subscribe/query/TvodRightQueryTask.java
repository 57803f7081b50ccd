/*
 * Queries a user's TVOD right for one content item in a single attempt and reports its end time as
 * a string. doExecute sends spId, spVodId and resourceCode with this task as listener. onSuccess
 * reports the end time, or "" when there is no right or it is overdue. onFailure passes the code
 * with its ErrorMessages text, and nothing here calls scheduleRetry, so any failure reaches the
 * callback at once.
 */
package com.huawei.hvi.logic.impl.subscribe.query;

import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.subscribe.callback.RetryStringCallback;
import com.huawei.hvi.logic.impl.subscribe.error.ErrorMessages;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.request.api.cloudservice.event.GetUserTvodRightEvent;
import com.huawei.hvi.request.api.cloudservice.request.UserTvodRightRequest;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserTvodRightResp;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserTvodRightResp.UserTvodRight;

/**
 * Tvod 产品权益查询
 */
public class TvodRightQueryTask extends RetryTask
    implements ResponseListener<GetUserTvodRightEvent, GetUserTvodRightResp> {

    private UserTvodRightRequest request;

    private String spId;

    private String spVodId;

    private String resourceCode;

    private RetryStringCallback callback;

    /**
     * 构造函数
     *
     * @param spId         spId
     * @param spVodId      spVodId
     * @param resourceCode resourceCode
     * @param callback     callback
     */
    public TvodRightQueryTask(String spId, String spVodId, String resourceCode, RetryStringCallback callback) {
        this.spId = spId;
        this.spVodId = spVodId;
        this.resourceCode = resourceCode;
        this.callback = callback;
    }

    @Override
    public void onFailure(GetUserTvodRightEvent event, int errType, String errMsg) {
        HviLogger.warn(getLogTag(), "onError errCode: " + errType);
        // The server's errMsg is dropped in favour of the local text for errType.
        if (null != callback) {
            callback.onFailure2(errType, ErrorMessages.getErrorMessage(errType));
        }
    }

    @Override
    public void onSuccess(GetUserTvodRightEvent event, GetUserTvodRightResp resp) {
        HviLogger.info(getLogTag(), "onComplete");
        if (null != callback) {
            // A missing or overdue right is still a success: for example, isOverdue "1" leads to
            // onSuccess("") and not to a failure.
            String endTime = "";
            UserTvodRight tvod = resp.getUserTvodRight();
            if (tvod != null && !"1".equals(tvod.getIsOverdue())) {
                endTime = tvod.getEndTime();
            }
            callback.onSuccess(endTime);
        }
    }

    @Override
    protected void doExecute() {
        GetUserTvodRightEvent event = new GetUserTvodRightEvent();
        event.setSpId(spId);
        event.setSpVodId(spVodId);
        event.setResourceCode(resourceCode);
        // Each execution makes a new request with this task as its listener.
        request = new UserTvodRightRequest(this);
        request.requestUserTvodRight(event);
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_QueryTvodRightTask";
    }
}
