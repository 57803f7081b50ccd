/*
 * Queries one TVOD right and keeps retrying until the server returns a right that is not overdue.
 * doExecute sends spId, spVodId and resourceCode with this task as listener. onSuccess hands the
 * whole UserTvodRight to orderCallback and its end time to callback, while a missing or overdue
 * right or a transport error goes through fail, which saves the code and calls scheduleRetry. Once
 * the retries stop, onRetryStopped reports the last code with its ErrorMessages text. Each
 * constructor sets only one of the two callbacks.
 */
package com.huawei.hvi.logic.impl.subscribe.query;

import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.subscribe.callback.RetryStringCallback;
import com.huawei.hvi.logic.impl.subscribe.callback.TvodRightCallback;
import com.huawei.hvi.logic.impl.subscribe.error.ErrorMessages;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.request.api.cloudservice.event.GetUserTvodRightEvent;
import com.huawei.hvi.request.api.cloudservice.request.UserTvodRightRequest;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserTvodRightResp;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserTvodRightResp.UserTvodRight;

/**
 * 查询用户tvod权益，失败时重试
 */
public class TvodRightTask extends RetryTask
    implements ResponseListener<GetUserTvodRightEvent, GetUserTvodRightResp> {

    private UserTvodRightRequest request;

    private String spId;

    private String spVodId;

    private String resourceCode;

    /**
     * Set only by the RetryStringCallback constructor; it receives just the end-time string.
     */
    private RetryStringCallback callback;

    /**
     * Set only by the TvodRightCallback constructor; it receives the whole right object.
     */
    private TvodRightCallback orderCallback;

    /**
     * Code of the most recent failure, which onRetryStopped reads.
     */
    private int errorCode;

    /**
     * 构造函数
     *
     * @param spId         spId
     * @param spVodId      spVodId
     * @param resourceCode resourceCode
     * @param callback     callback
     */
    public TvodRightTask(String spId, String spVodId, String resourceCode, RetryStringCallback callback) {
        this.spId = spId;
        this.spVodId = spVodId;
        this.resourceCode = resourceCode;
        this.callback = callback;
    }

    /**
     * 构造函数
     *
     * @param spId          spId
     * @param spVodId       spVodId
     * @param resourceCode  resourceCode
     * @param orderCallback orderCallback
     */
    public TvodRightTask(String spId, String spVodId, String resourceCode, TvodRightCallback orderCallback) {
        this.spId = spId;
        this.spVodId = spVodId;
        this.resourceCode = resourceCode;
        this.orderCallback = orderCallback;
    }

    @Override
    public void onFailure(GetUserTvodRightEvent event, int errType, String errMsg) {
        HviLogger.warn(getLogTag(), "onError errCode: " + errType);
        fail(errType);
    }

    @Override
    public void onSuccess(GetUserTvodRightEvent event, GetUserTvodRightResp resp) {
        HviLogger.info(getLogTag(), "onComplete");
        UserTvodRight tvod = resp.getUserTvodRight();
        // A null right and a right with isOverdue "1" are handled the same way: both retry with
        // the server's result code.
        if (tvod == null || "1".equals(tvod.getIsOverdue())) {
            fail(resp.getResultCode());
        } else {
            if (null != orderCallback) {
                orderCallback.onSuccess(tvod);
            }
            if (null != callback) {
                callback.onSuccess(tvod.getEndTime());
            }
        }
    }

    @Override
    protected void doExecute() {
        GetUserTvodRightEvent event = new GetUserTvodRightEvent();
        event.setSpVodId(spVodId);
        event.setSpId(spId);
        event.setResourceCode(resourceCode);
        request = new UserTvodRightRequest(this);
        request.requestUserTvodRight(event);
    }

    @Override
    protected int getMaxRetryTimes() {
        // Returns 5 as the retry limit for the RetryTask base.
        return 5;
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_QueryTvodRightTask";
    }

    @Override
    protected void onRetryStopped() {
        if (null != orderCallback) {
            // The message comes from ErrorMessages for the stored code, not from the server.
            orderCallback.onFailure3(errorCode, ErrorMessages.getErrorMessage(errorCode));
        }
        if (null != callback) {
            callback.onFailure2(errorCode, ErrorMessages.getErrorMessage(errorCode));
        }
    }

    /**
     * The server's errMsg is not kept; only the code survives until onRetryStopped.
     */
    private void fail(int errType) {
        this.errorCode = errType;
        scheduleRetry();
    }
}
