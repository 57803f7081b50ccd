/*
 * Activates a user voucher against its default product on the cloud service and passes the result
 * to an OrderCallback. doExecute checks the voucher, then its default product info, then that
 * product's id, and reports error code 1 to the callback at the first one that is missing.
 * Otherwise it fills an ActivateVoucherEvent and sends it through an ActivateVoucherReq, with this
 * task as the listener. The request's onSuccess and onFailure calls then reach handleSuccess and
 * handleFailure, which forward to the callback.
 */
package com.huawei.hvi.logic.impl.subscribe.cloudorder;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.subscribe.bean.VipProductInfo;
import com.huawei.hvi.logic.impl.subscribe.callback.OrderCallback;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.logic.impl.subscribe.util.UserVoucherUtil;
import com.huawei.hvi.request.api.cloudservice.bean.ProductInfo;
import com.huawei.hvi.request.api.cloudservice.bean.UserVoucher;
import com.huawei.hvi.request.api.cloudservice.event.ActivateVoucherEvent;
import com.huawei.hvi.request.api.cloudservice.request.ActivateVoucherReq;
import com.huawei.hvi.request.api.cloudservice.resp.AddOrderResp;

/**
 * 激活包周期
 */
public class ActivateVoucherTask extends RetryTask implements ResponseListener {
    /**
     * Keeps a reference to the in-flight request; it is replaced on each run, including retries.
     */
    private ActivateVoucherReq request;
    private OrderCallback callback;
    private VipProductInfo voucherInfo;

    /**
     * The cast to ActivateVoucherEvent depends on this listener serving only the
     * ActivateVoucherReq built in doExecute.
     */
    @Override
    public void onFailure(HttpEvent event, int errCode, String errMsg) {
        handleFailure((ActivateVoucherEvent) event, errCode, errMsg);
    }

    @Override
    public void onSuccess(HttpEvent event, HttpResponse response) {
        handleSuccess((ActivateVoucherEvent) event, (AddOrderResp)response);
    }
    
    public ActivateVoucherTask(VipProductInfo voucherInfo, OrderCallback callback) {
        this.voucherInfo = voucherInfo;
        this.callback = callback;
    }

    /**
     * Only the error code is forwarded; errMsg and the event are dropped.
     */
    public void handleFailure(ActivateVoucherEvent event, int errCode, String errMsg) {
        if (callback != null) {
            callback.onFailure(errCode);
        }
    }

    public void handleSuccess(ActivateVoucherEvent activateVoucherEvent, AddOrderResp addOrderResp) {
        if (callback != null) {
            callback.onSuccess(addOrderResp);
        }
    }

    @Override
    protected void doExecute() {
        UserVoucher userVoucher = voucherInfo.getUserVoucher();
        if (userVoucher == null) {
            HviLogger.warn(getLogTag(), "userVoucher is null.");
            callback.onFailure(1);
            return;
        }

        // Product id and activity id come from the voucher's default product, while the campaign
        // and order-source fields come from the wrapping VipProductInfo.
        ProductInfo info = UserVoucherUtil.getDefaultProductInfo(userVoucher);
        if (info == null) {
            HviLogger.warn(getLogTag(), "productInfo is null.");
            callback.onFailure(1);
            return;
        }

        if (StringUtils.isEmpty(info.getProductId())) {
            HviLogger.warn(getLogTag(), "productId is empty.");
            callback.onFailure(1);
            return;
        }

        ActivateVoucherEvent event = new ActivateVoucherEvent();
        event.setProductId(info.getProductId());
        event.setActivityId(info.getActivityId());
        event.setVoucherCode(userVoucher.getVoucherCode());
        event.setVoucherType(userVoucher.getVoucherType());
        event.setCampId(voucherInfo.getCampId());
        event.setOrderSourceId(voucherInfo.getOrderSourceId());
        event.setOrderSourceType(voucherInfo.getOrderSourceType());
        event.setCustomFields(voucherInfo.getVipTitle());

        // A new request is built on every run, so a retry does not reuse the previous request
        // object.
        request = new ActivateVoucherReq(this);
        request.request(event);

    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_ActivateVoucherTask";
    }
}
