/*
 * Pays for a created cloud order through the IPayLogic service, using the pay request embedded in
 * the AddOrderResp. PayTask has already checked the response and its order before doPay runs. This
 * class then requires the pay request, copies its fields into a PayParam and passes itself as the
 * PayCallback. Payment results therefore flow through PayTaskBase to the caller's callback.
 */
package com.huawei.hvi.logic.impl.subscribe.cloudorder;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.pay.IPayLogic;
import com.huawei.hvi.logic.api.pay.bean.PayParam;
import com.huawei.hvi.logic.api.pay.callback.PayCallback;
import com.huawei.hvi.logic.framework.LogicManager;
import com.huawei.hvi.request.api.cloudservice.resp.AddOrderResp;

/**
 * 华为支付
 */
public class HmsOrderPayTask extends PayTask {
    private static final  String TAG = "VIP_TAG_CloudOrderPayTask";

    public HmsOrderPayTask(AddOrderResp resp, PayCallback callback) {
        super(resp, callback);
    }

    @Override
    protected void doPay(AddOrderResp resp) {
        HviLogger.info(TAG, "start hms pay...");
        AddOrderResp.PayReq hmsPayReq = resp.getPayReq();
        // Without the embedded pay request there is nothing to pay with, so the task fails with
        // code 1 and does not call the pay service.
        if (hmsPayReq == null) {
            HviLogger.warn(TAG, "resp payReq is null!");
            onError(1, "invalid payReq.");
            return;
        }

        PayParam payParam = new PayParam();
        payParam.setAmount(hmsPayReq.getAmount());
        payParam.setApplicationID(hmsPayReq.getApplicationID());
        payParam.setRequestId(hmsPayReq.getRequestId());
        payParam.setProductName(hmsPayReq.getProductName());
        payParam.setProductDesc(hmsPayReq.getProductDesc());
        // An empty service catalog falls back to the fixed value X12.
        payParam.setServiceCatalog(!StringUtils.isEmpty(hmsPayReq.getServiceCatalog()) ? hmsPayReq.getServiceCatalog() : "X12");
        payParam.setMerchantName(hmsPayReq.getMerchantName());
        payParam.setMerchantId(hmsPayReq.getMerchantId());
        payParam.setSdkChannel(hmsPayReq.getSdkChannel());
        payParam.setSign(hmsPayReq.getSign());
        payParam.setCountry(hmsPayReq.getCountry());
        payParam.setCurrency(hmsPayReq.getCurrency());
        payParam.setUrl(hmsPayReq.getUrl());
        payParam.setUrlVer(hmsPayReq.getUrlVer());
        // The expire time is set only when present; otherwise PayParam keeps its own value.
        if (StringUtils.isNotEmpty(hmsPayReq.getExpireTime())) {
            payParam.setExpireTime(hmsPayReq.getExpireTime());
        }

        LogicManager.getLogic(IPayLogic.class).pay(payParam, this);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

}
