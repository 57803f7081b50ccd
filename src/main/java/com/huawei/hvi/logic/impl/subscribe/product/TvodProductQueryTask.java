/*
 * Fetches TVOD products for an SP id and reports them to one of two callback types. The
 * constructor used decides which callback field is set; the other stays null, and both result
 * methods check productCallback first. doExecute sends a TvodProductsRequest with this task as its
 * listener. The HTTP layer's onSuccess or onFailure then casts its arguments and passes them to
 * onComplete or onError. From the product list, onComplete picks one type-2 product for each user
 * group id "2", "1" and "" and hands all three to the callback.
 */
package com.huawei.hvi.logic.impl.subscribe.product;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.subscribe.callback.ProductGroupCallback;
import com.huawei.hvi.logic.api.subscribe.callback.TripleProductCallback;
import com.huawei.hvi.logic.impl.subscribe.error.ErrorMessages;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.logic.impl.subscribe.util.ProductUtil;
import com.huawei.hvi.request.api.cloudservice.bean.Product;
import com.huawei.hvi.request.api.cloudservice.event.GetTvodProductsEvent;
import com.huawei.hvi.request.api.cloudservice.request.TvodProductsRequest;
import com.huawei.hvi.request.api.cloudservice.resp.GetTvodProductsResp;

import java.util.List;

/**
 * Query Tvod products from cloud service
 *
 */
public class TvodProductQueryTask extends RetryTask implements ResponseListener {
    /**
     * Set only by the spId-only constructor; it receives the three picked products but not the
     * bundle list.
     */
    private TripleProductCallback productCallback;

    private GetTvodProductsEvent event;

    private TvodProductsRequest request;

    /**
     * Set only by the four-argument constructor; it also receives the response's bundle list.
     */
    private ProductGroupCallback bundleCallback;

    /**
     * The cast relies on the request having been sent with the GetTvodProductsEvent built in the
     * constructor.
     */
    @Override
    public void onFailure(HttpEvent httpEvent, int errCode, String errMsg) {
        onError((GetTvodProductsEvent) httpEvent, errCode, errMsg);
    }

    @Override
    public void onSuccess(HttpEvent httpEvent, HttpResponse response) {
        onComplete((GetTvodProductsEvent) httpEvent, (GetTvodProductsResp)response);
    }

    public TvodProductQueryTask(String spId, TripleProductCallback productCallback) {
        this.productCallback = productCallback;

        this.event = new GetTvodProductsEvent(spId);
    }

    public TvodProductQueryTask(String spId, String subColumnId, String vodId, ProductGroupCallback bundleCallback) {
        this.bundleCallback = bundleCallback;

        this.event = new GetTvodProductsEvent(spId, subColumnId, vodId);
    }

    @Override
    protected void doExecute() {
        if (event == null) {
            HviLogger.warn(getLogTag(), "GetTvodProductsEvent is null. ");
            return;
        }

        // A new request is built on every doExecute call, and each one reports back to this task.
        request = new TvodProductsRequest(this);
        request.requestTvodProducts(event);
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_QueryTvodProductTask";
    }

    /**
     * Query the onError callback of Tvod products
     *
     * @param errCode error code
     * @param errMsg error message
     */
    public void onError(GetTvodProductsEvent event,int errCode, String errMsg) {
        HviLogger.warn(getLogTag(), "onError errCode: " + errCode + ", errMsg:" + errMsg);
        if (productCallback != null) {
            // The caller gets the text ErrorMessages maps to errCode; the server's errMsg is only
            // logged above.
            productCallback.onFailure(errCode, ErrorMessages.getErrorMessage(errCode));
        } else if (bundleCallback != null){
             bundleCallback.onFailure(errCode, ErrorMessages.getErrorMessage(errCode));
        }
    }

    /**
     * Query the onComplete callback of Tvod products
     *
     * @param response response for product query
     */
    public void onComplete(GetTvodProductsEvent event, GetTvodProductsResp response) {
        HviLogger.info(getLogTag(), "onComplete.");

        // response must not be null here, but products or bundles may be null and are passed on as
        // they are.
        List<Product> productList = response.getProducts();
        List<Product> bundleList  = response.getBundles();

        if (productList != null) {
            HviLogger.info(getLogTag(), "GetTvodProductsResp.products size:" + productList.size());
        } else {
            HviLogger.info(getLogTag(), "GetTvodProductsResp.products is null.");
        }

        //filter the three kinds of the Products
        Product oneTimeGroupProduct = ProductUtil.findProduct(productList, "2");
        // Each lookup returns the first product whose user group id equals the string exactly and
        // whose type is 2, or null; with a null list all three are null.
        Product fullGroupProduct = ProductUtil.findProduct(productList, "1");
        Product ordinaryGroupProduct = ProductUtil.findProduct(productList, "");

        if(productCallback != null) {
            // The arguments go in the order ordinary, one-time, full, which differs from the
            // lookup order above.
            productCallback.onProductsLoaded(ordinaryGroupProduct, oneTimeGroupProduct, fullGroupProduct);
        } else if(bundleCallback != null) {
            // bundleList is forwarded unchanged, even when it is null.
            bundleCallback.onProductsLoaded(ordinaryGroupProduct, oneTimeGroupProduct, fullGroupProduct, bundleList);
        }
    }
}
