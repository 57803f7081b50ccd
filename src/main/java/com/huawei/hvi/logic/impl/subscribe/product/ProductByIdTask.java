/*
 * Requests the details of one product by productId through a ProductInfoRequest and hands the
 * product to a SingleProductCallback. doExecute sends the request with this task as listener, and
 * the reply arrives in onSuccess or onFailure. On failure the caller receives the code with a
 * local message from ErrorMessages, not the message returned by the server.
 */
package com.huawei.hvi.logic.impl.subscribe.product;

import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.subscribe.callback.SingleProductCallback;
import com.huawei.hvi.logic.impl.subscribe.error.ErrorMessages;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.request.api.cloudservice.bean.Product;
import com.huawei.hvi.request.api.cloudservice.event.GetProductInfoEvent;
import com.huawei.hvi.request.api.cloudservice.request.ProductInfoRequest;
import com.huawei.hvi.request.api.cloudservice.resp.GetProductInfoResp;

/**
 * get product by productId
 * 
 */
public class ProductByIdTask  extends RetryTask implements ResponseListener<GetProductInfoEvent, GetProductInfoResp> {
    
    /**
     * productId
     */
    private String productId;
    
    /**
     * 请求器
     */
    private ProductInfoRequest requester;
    
    /**
     * callback
     */
    private SingleProductCallback callback;

    /**
     * productId goes unchanged into the request event; no check is made here for null or empty
     * ids.
     */
    public ProductByIdTask(String productId, SingleProductCallback callback) {
        this.productId = productId;
        this.callback = callback;
    }
    
    @Override
    protected String getLogTag() {
        return "VIP_TAG_QueryProductByProductIdTask";
    }

    @Override
    protected void doExecute() {
        requester = new ProductInfoRequest(this);
        GetProductInfoEvent event = new GetProductInfoEvent();
        event.setProductId(productId);
        // This request class sends through requestProductInfo rather than execute.
        requester.requestProductInfo(event);
    }
    
    /**
     * @see ResponseListener#onFailure(com.huawei.hvi.ability.component.http.accessor.HttpEvent, int, java.lang.String)
     */
    @Override
    public void onFailure(GetProductInfoEvent event, int errorCode, String errorMsg) {
        HviLogger.warn(getLogTag(), "onError errCode: " + errorCode);
        if (callback != null) {
            // The server's errorMsg is only discarded here; the message passed on comes from
            // ErrorMessages for this errorCode.
            callback.onFailure(errorCode, ErrorMessages.getErrorMessage(errorCode));
        }
    }

    /**
     * @see ResponseListener#onSuccess(com.huawei.hvi.ability.component.http.accessor.HttpEvent, com.huawei.hvi.ability.component.http.accessor.HttpResponse)
     */
    @Override
    public void onSuccess(GetProductInfoEvent event, GetProductInfoResp resp) {
        HviLogger.info(getLogTag(), "get productInfo success");
        Product product = resp.getProduct();
        // The product from the response is forwarded unchanged, including null.
        callback.onProductLoaded(product);   
    } 
}
