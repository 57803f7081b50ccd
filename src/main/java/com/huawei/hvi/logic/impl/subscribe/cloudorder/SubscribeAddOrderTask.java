/*
 * Subscription order task that sends pay SDK type "1". It treats a response as carrying pay info
 * when it holds a pay request, which is the object HmsOrderPayTask needs in order to pay.
 */
package com.huawei.hvi.logic.impl.subscribe.cloudorder;

import com.huawei.hvi.logic.api.subscribe.bean.OrderRequest;
import com.huawei.hvi.logic.impl.subscribe.callback.OrderCallback;
import com.huawei.hvi.request.api.cloudservice.resp.AddOrderResp;

public class SubscribeAddOrderTask extends AddOrderTask {

    public SubscribeAddOrderTask(OrderRequest orderRequest, OrderCallback callback) {
        super(orderRequest, callback);
    }

    @Override
    protected String getPaySdkType() {
        return "1";
    }

    @Override
    protected boolean checkPayInfo(AddOrderResp resp) {
        return resp.getPayReq() != null;
    }
}
