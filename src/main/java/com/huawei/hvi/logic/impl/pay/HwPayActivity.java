/*
 * Concrete activity for one-time purchases: it accepts only a PayParam from the intent extra,
 * records a stats event, and submits a PayReq built from that param through
 * HuaweiPay.HuaweiPayApi.pay, while connection handling and result reporting come from
 * HwPayBaseActivity.
 */
package com.huawei.hvi.logic.impl.pay;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.PayResult;
import com.huawei.hvi.ability.util.CastUtils;
import com.huawei.hvi.logic.api.pay.bean.PayParam;
import com.huawei.hvi.logic.framework.stats.StatsDispatcher;
import com.huawei.hvi.logic.framework.stats.StatsParams;

import java.util.Map;

public class HwPayActivity
    extends HwPayBaseActivity<PayParam>
{

    @Override
    protected PendingResult<PayResult> submitRequest(HuaweiApiClient client, PayParam param)
    {
        // Called by startPayment only once the client is connected; the base class sets its result
        // callback on the returned PendingResult.
        return submitPay(client, param);
    }

    @Override
    protected PayParam parseParam(Object data)
    {
        return parsePayParam(data);
    }

    @Override
    protected String getLogTag()
    {
        return "HwPayActivity";
    }

    /**
     * 解析支付参数
     *
     * @param data 上层传过的参数，需为PayParam的子类，否则无法解析成功
     * @return PayParam 华为IAP所需的支付参数，无参数返回null
     */
    protected PayParam parsePayParam(Object data)
    {
        // A null return makes hasValidParam fail, so the activity reports error -1 and finishes
        // without connecting.
        return CastUtils.castTo(data, PayParam.class);
    }

    /**
     * 将参数提交给华为进行支付
     *
     * @param client HuaweiApiClient
     * @param param  PayParam
     * @return PendingResult<PayResult>
     */
    protected PendingResult<PayResult> submitPay(HuaweiApiClient client, PayParam param)
    {
        // Logs the pay event under event id V999 before each submission, alongside the connect and
        // disconnect events the base class sends under the same id.
        Map<String,String> dataMap = StatsParams.buildEventParams("HwPayActivity","pay");
        StatsDispatcher.getInstance().onEvent("V999", dataMap);
        return HuaweiPay.HuaweiPayApi.pay(client, toPayReq(param));
    }

    private PayReq toPayReq(PayParam payParam)
    {
        // Field-by-field copy with no checks; payParam is non-null here because the base class
        // never connects without a parsed param.
        PayReq payReq = new PayReq();
        payReq.productName = payParam.getProductName();
        payReq.productDesc = payParam.getProductDesc();
        payReq.applicationID = payParam.getApplicationID();
        payReq.requestId = payParam.getRequestId();
        payReq.amount = payParam.getAmount();
        payReq.merchantId = payParam.getMerchantId();
        payReq.serviceCatalog = payParam.getServiceCatalog();
        payReq.merchantName = payParam.getMerchantName();
        payReq.sdkChannel = payParam.getSdkChannel();
        payReq.url = payParam.getUrl();
        payReq.country = payParam.getCountry();
        payReq.currency = payParam.getCurrency();
        payReq.urlVer = payParam.getUrlVer();
        payReq.extReserved = payParam.getExtReserved();
        payReq.sign = payParam.getSign();
        payReq.expireTime = payParam.getExpireTime();
        return payReq;
    }
}
