/*
 * Looks up the products for one cpId through a VipProductQueryTask and passes the first one, or
 * null, to a SingleProductCallback. doExecute starts the query with the inner listener, which
 * forwards a failure unchanged and reduces a success to one product.
 */
package com.huawei.hvi.logic.impl.subscribe.product;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.api.subscribe.callback.ProductListCallback;
import com.huawei.hvi.logic.api.subscribe.callback.SingleProductCallback;
import com.huawei.hvi.logic.api.subscribe.listener.RefreshListener;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.request.api.cloudservice.bean.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * get cp product info
 * 
 */
public class CpProductInfoTask extends RetryTask {

    /**
     * task
     */
    private RefreshListener task;

    /**
     * callback
     */
    private SingleProductCallback callback;

    /**
     * listener
     */
    private ProductListCallback listener = new ProductListCallback() {

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            // The failure code and message are forwarded unchanged; with a null callback the
            // failure is only logged.
            HviLogger.warn(getLogTag(), "onGetProductListFailed. errorCode:" + errorCode + ", errorMsg:"
                + errorMsg);
            if (callback != null) {
                callback.onFailure(errorCode, errorMsg);
            }
        }

        @Override
        public void onProductsLoaded(List<com.huawei.hvi.request.api.cloudservice.bean.Product> list) {
            HviLogger.info(getLogTag(), "onGetProductListSuccess");
            if (callback != null) {
                // Only the first product is passed on, and the callback receives null when the
                // list is null or empty.
                Product product = CollectionUtils.getOrNull(list, 0);
                callback.onProductLoaded(product);
            }
        }
    };

    /**
     * cpId
    */
    private String cpId;

    /**
     * constructor
    *
    * @param cpId
    *            cpId
    * @param callback
    *            SingleProductCallback
     */
    public CpProductInfoTask(String cpId, SingleProductCallback callback) {
        this.cpId = cpId;
        this.callback = callback;
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_QueryCpProductInfoTask";
    }

    @Override
    protected void doExecute() {
        // A fresh one-item list is built on each execution, because VipProductQueryTask takes a
        // list of cpIds.
        List<String> cpIds = new ArrayList<String>();
        cpIds.add(cpId);
        // The query task is kept in a field, and its listener is this task's inner listener.
        task = new VipProductQueryTask(cpIds, listener);
        task.refresh();
    }
}
