/*
 * Fetches VIP products, either for a channel id or for a list of user group ids, and reports them
 * to a ProductListCallback. doExecute builds a GetVipProductsReq with this task as its listener
 * and sends the event the constructor prepared. The HTTP layer's onSuccess and onFailure cast
 * their arguments and pass them to onComplete and onError. Both outcomes are dropped silently when
 * no listener was given.
 */
package com.huawei.hvi.logic.impl.subscribe.product;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.api.subscribe.callback.ProductListCallback;
import com.huawei.hvi.logic.impl.subscribe.error.ErrorMessages;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.request.api.cloudservice.bean.Product;
import com.huawei.hvi.request.api.cloudservice.event.GetVipProductsEvent;
import com.huawei.hvi.request.api.cloudservice.request.GetVipProductsReq;
import com.huawei.hvi.request.api.cloudservice.resp.GetVipProductsResp;

import java.util.List;

/**
 * 查询vip产品
 *
 */
public class VipProductQueryTask extends RetryTask implements ResponseListener {
    /**
     * May be null; each result method checks it before use.
     */
    private ProductListCallback listener;

    private GetVipProductsEvent event;

    private GetVipProductsReq request;

    @Override
    public void onFailure(HttpEvent httpEvent, int errCode, String errMsg) {
        // The cast relies on the request having been sent with the GetVipProductsEvent built in
        // the constructor.
        onError((GetVipProductsEvent) httpEvent, errCode, errMsg);
    }

    @Override
    public void onSuccess(HttpEvent httpEvent, HttpResponse response) {
        onComplete((GetVipProductsEvent) httpEvent, (GetVipProductsResp)response);
    }

    /**
     * Queries by channel; the other constructor queries by user group ids, and both store the
     * listener the same way.
     */
    public VipProductQueryTask(int channelId, ProductListCallback listener) {
        this.listener = listener;

        this.event = new GetVipProductsEvent(channelId);
    }

    public VipProductQueryTask(List<String> userGroupIds, ProductListCallback listener) {
        this.listener = listener;

        this.event = new GetVipProductsEvent(userGroupIds);
    }

    @Override
    protected void doExecute() {
        if (event == null) {
            HviLogger.warn(getLogTag(), "GetVipProductsEvent is null. ");
            return;
        }

        request = new GetVipProductsReq(this);

        request.request(event);
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_QueryVipProductTask";
    }

    /**
     * 查询vip产品onError回调
     *
     * @param errCode 错误码
     * @param errMsg 错误信息描述
     */
    public void onError(GetVipProductsEvent event, int errCode, String errMsg) {

        HviLogger.warn(getLogTag(), "onError errCode: " + errCode + ", errMsg:" + errMsg);

        if(null != listener) {
            // The server's errMsg is only logged; the listener receives the text ErrorMessages
            // maps to errCode.
            listener.onFailure(errCode, ErrorMessages.getErrorMessage(errCode));
        }
    }

    /**
     * 查询vip产品onComplete回调
     *
     * @param response 查询vip产品的响应
     */
    public void onComplete(GetVipProductsEvent event, GetVipProductsResp response) {
        HviLogger.info(getLogTag(), "onComplete.");

        // response must not be null, but the list it holds may be null or empty.
        List<Product> productList = response.getProducts();

        if(CollectionUtils.isEmpty(productList)) {
            HviLogger.info(getLogTag(), "GetVipProductsResp.productList is empty.");
        } else {
            HviLogger.info(getLogTag(), "GetVipProductsResp.productList size:" + productList.size());
        }

        if(null != listener) {
            // The list is passed on unfiltered, even when null or empty, so the listener must
            // handle both cases.
            listener.onProductsLoaded(productList);
        }
    }
}
