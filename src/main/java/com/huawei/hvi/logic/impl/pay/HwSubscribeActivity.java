/*
 * Concrete activity for recurring withholding subscriptions: it accepts only a WithholdParam from
 * the intent extra and submits a WithholdRequest built from it through
 * HuaweiPay.HuaweiPayApi.addWithholdingPlan. Connection handling and result reporting are
 * inherited from HwPayBaseActivity, and unlike HwPayActivity it sends no stats event on
 * submission.
 */
package com.huawei.hvi.logic.impl.pay;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.entity.pay.WithholdRequest;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.PayResult;
import com.huawei.hvi.ability.util.CastUtils;
import com.huawei.hvi.logic.api.pay.bean.WithholdParam;

public class HwSubscribeActivity
    extends HwPayBaseActivity<WithholdParam>
{

    @Override
    protected PendingResult<PayResult> submitRequest(HuaweiApiClient client, WithholdParam param)
    {
        // Invoked by startPayment on a connected client; the returned PendingResult feeds the same
        // result path as a one-time payment, including the 4001 resolution.
        return submitSubscribe(client, param);
    }

    @Override
    protected WithholdParam parseParam(Object data)
    {
        return parseWithholdParam(data);
    }

    @Override
    protected String getLogTag()
    {
        return "HwSubscribeActivity";
    }

    /**
     * 解析连续包月参数
     *
     * @param data 上层传过的参数，需为WithholdParam的子类，否则无法解析成功
     * @return WithholdParam 华为IAP所需的连续包月参数，无参数返回null
     */
    protected WithholdParam parseWithholdParam(Object data)
    {
        // A null return makes hasValidParam fail, so the activity reports error -1 and finishes
        // without connecting.
        return CastUtils.castTo(data, WithholdParam.class);
    }

    /**
     * 将参数提交给华为进行订购
     *
     * @param client HuaweiApiClient
     * @param param  WithholdParam
     * @return PendingResult<PayResult>
     */
    protected PendingResult<PayResult> submitSubscribe(HuaweiApiClient client, WithholdParam param)
    {
        return HuaweiPay.HuaweiPayApi.addWithholdingPlan(client, toWithholdRequest(param));
    }

    private WithholdRequest toWithholdRequest(WithholdParam withholdParam)
    {
        // Plain field copy with no checks; unlike toPayReq it sets tradeType and does not set
        // expireTime. withholdParam is non-null here because the base class never connects without
        // a parsed param.
        WithholdRequest request = new WithholdRequest();
        request.merchantId = withholdParam.getMerchantId();
        request.merchantName = withholdParam.getMerchantName();
        request.applicationID = withholdParam.getApplicationID();
        request.productName = withholdParam.getProductName();
        request.productDesc = withholdParam.getProductDesc();
        request.requestId = withholdParam.getRequestId();
        request.amount = withholdParam.getAmount();
        request.country = withholdParam.getCountry();
        request.currency = withholdParam.getCurrency();
        request.url = withholdParam.getUrl();
        request.urlVer = withholdParam.getUrlVer();
        request.serviceCatalog = withholdParam.getServiceCatalog();
        request.sdkChannel = withholdParam.getSdkChannel();
        request.extReserved = withholdParam.getExtReserved();
        request.tradeType = withholdParam.getTradeType();
        request.sign = withholdParam.getSign();
        return request;
    }
}
