/*
 * Cancels automatic renewal for one product by sending an UnSignContractEvent that carries the
 * product id through UnSignContractReq, with this task receiving the response. A success is logged
 * and reported to the CancelRenewalCallback with no data. A failure is logged with its code, then
 * reported with that code and the text ErrorMessages gives for it.
 */
package com.huawei.hvi.logic.impl.subscribe.cloudorder;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.subscribe.callback.CancelRenewalCallback;
import com.huawei.hvi.logic.impl.subscribe.error.ErrorMessages;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.request.api.cloudservice.event.UnSignContractEvent;
import com.huawei.hvi.request.api.cloudservice.request.UnSignContractReq;
import com.huawei.hvi.request.api.cloudservice.resp.PlainCloudServiceResp;

/**
 * 取消自动续费任务
 */
public class CancelRenewalTask extends RetryTask implements ResponseListener {
    private CancelRenewalCallback callback;
    private String productId;
    private UnSignContractReq request;

    @Override
    public void onFailure(HttpEvent event, int errCode, String errMsg) {
        handleFailure((UnSignContractEvent) event, errCode, errMsg);
    }

    @Override
    public void onSuccess(HttpEvent event, HttpResponse response) {
        handleSuccess((UnSignContractEvent) event, (PlainCloudServiceResp)response);
    }
    
    public CancelRenewalTask(String productId, CancelRenewalCallback callback) {
        this.productId = productId;
        this.callback = callback;
    }

    public void handleFailure(UnSignContractEvent event, int errCode, String errMsg) {
        HviLogger.warn(getLogTag(), "UnSignContractReq end get error!errCode:" + errCode);
        if (callback != null) {
            // The server's errMsg is replaced by the message looked up from the code.
            callback.onFailure(errCode, ErrorMessages.getErrorMessage(errCode));
        }
    }

    public void handleSuccess(UnSignContractEvent event, PlainCloudServiceResp response) {
        HviLogger.info(getLogTag(), "UnSignContractReq end and Success!");
        if (callback != null) {
            // The response body is not inspected; reaching this method counts as success.
            callback.onSuccess();
        }
    }

    @Override
    protected void doExecute() {
        // A new request is created on each run, so retries do not share request state.
        request = new UnSignContractReq(this);

        UnSignContractEvent event = new UnSignContractEvent();
        event.setProductId(productId);
        request.request(event);
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_CancelAutoRenewalTask";
    }
}
