/*
 * Charges an order that has already been created by withholding. doExecute checks that the
 * add-order response and its order exist. payByWithhold then copies the response's withhold
 * request field by field into a WithholdParam and hands it to the pay logic's subscribe call, with
 * this task as the callback. Each missing piece is reported through onError with code 1 instead of
 * a call to the pay logic.
 */
package com.huawei.hvi.logic.impl.subscribe.cloudorder;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.pay.bean.WithholdParam;
import com.huawei.hvi.logic.api.pay.callback.PayCallback;
import com.huawei.hvi.logic.framework.LogicManager;
import com.huawei.hvi.request.api.cloudservice.resp.AddOrderResp;
import com.huawei.hvi.request.api.cloudservice.resp.AddOrderResp.WithholdRequest;

import com.huawei.hvi.logic.api.pay.IPayLogic;

/**
 * 清单产品代扣请求Task
 */
public class CloudOrderWithholdTask extends PayTaskBase {
    /**
     * The response from order creation; its withhold request supplies the payment fields.
     */
    private AddOrderResp resp;

    /**
     * 构造
     *
     * @param resp     cloudService服务端返回的订单信息的resp
     * @param callback 回调
     */
    public CloudOrderWithholdTask(AddOrderResp resp, PayCallback callback) {
        super(callback);
        this.resp = resp;
    }

    @Override
    protected void doExecute() {
        if (resp == null) {
            HviLogger.warn(getLogTag(), "resp is null!");
            onError(1, "invalid pay resp.");
        } else if (resp.getOrder() == null) {
            HviLogger.warn(getLogTag(), "resp order in serverPayReq is null!");
            onError(1, "invalid pay order in serverPayReq.");
        } else {
            // The withhold request may still be null; payByWithhold checks it separately.
            WithholdRequest withholdRequest = resp.getWithholdRequest();
            payByWithhold(withholdRequest);
        }
    }

    private void payByWithhold(WithholdRequest withholdRequest) {
        HviLogger.info(getLogTag(), "start withhold pay...");
        if (withholdRequest == null) {
            HviLogger.warn(getLogTag(), "resp withholdRequest is null!");
            onError(1, "invalid withholdRequest.");
        } else {
            WithholdParam withholdParam = new WithholdParam();
            withholdParam.setAmount(withholdRequest.getAmount());
            withholdParam.setApplicationID(withholdRequest.getApplicationID());
            withholdParam.setCountry(withholdRequest.getCountry());
            withholdParam.setCurrency(withholdRequest.getCurrency());
            withholdParam.setExtReserved(withholdRequest.getExtReserved());
            withholdParam.setMerchantId(withholdRequest.getMerchantId());
            withholdParam.setMerchantName(withholdRequest.getMerchantName());
            withholdParam.setProductDesc(withholdRequest.getProductDesc());
            withholdParam.setProductName(withholdRequest.getProductName());
            withholdParam.setRequestId(withholdRequest.getRequestId());
            withholdParam.setSdkChannel(withholdRequest.getSdkChannel());
            String sc = withholdRequest.getServiceCatalog();
            // When the service catalog is empty, the fixed default "X12" is sent instead.
            if (StringUtils.isEmpty(sc)) {
                sc = "X12";
            }
            withholdParam.setServiceCatalog(sc);
            withholdParam.setSign(withholdRequest.getSign());
            withholdParam.setTradeType(withholdRequest.getTradeType());
            withholdParam.setUrl(withholdRequest.getUrl());
            withholdParam.setUrlVer(withholdRequest.getUrlver());

            // The pay logic reports back to this task, not directly to the order task that created
            // it.
            LogicManager.getLogic(IPayLogic.class).subscribe(withholdParam, this);
        }
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_CloudOrderWithholdTask";
    }
}
