/*
 * Loads the products that belong to one package id and passes them on as a product list. doExecute
 * starts a VipProductQueryTask built from the int package id, and the inner listener relays its
 * result to the ProductListCallback. A failure is forwarded unchanged. An empty or null list is
 * logged but still delivered as a success, so the caller must handle an empty result.
 */
package com.huawei.hvi.logic.impl.subscribe.product;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.api.subscribe.callback.ProductListCallback;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.request.api.cloudservice.bean.Product;

import java.util.List;

/**
 * get PackageList as ProductList by packageId
 * 
 */
public class PackageListTask extends RetryTask {
 
    /**
     * task 
     */
    private VipProductQueryTask task;
    
    /**
     * callback
     */
    private ProductListCallback callback;
    
    /**
     * packageId
     */
    private int packageId;
    
    /**
     * listener
     */
    private ProductListCallback listener = new ProductListCallback() {
        @Override
        public void onFailure(int errCode, String errMsg) {
            HviLogger.warn(getLogTag(), "getVipProductList failed. errorCode:" + errCode + ", errorMsg:"
                + errMsg);
            if (callback != null) {
                callback.onFailure(errCode, errMsg);
            }
        }

        @Override
        public void onProductsLoaded(List<Product> list) {
            HviLogger.info(getLogTag(), "onGetProductListSuccess.");
            // With no callback the reply is dropped after logging, so the empty-list check below
            // only runs when someone will receive the result.
            if (callback == null) {
                HviLogger.warn(getLogTag(), "callback is null.");
                return;
            }
            if (CollectionUtils.isEmpty(list)) {
                HviLogger.warn(getLogTag(), "get package list success, but product list is empty.");
            }
            // The list is handed over as received: it is not copied or filtered, and it can be
            // null.
            callback.onProductsLoaded(list);
        }
    };
   
    /**
     * constructor
    *
    * @param packageId
    *            packageId
    * @param callback
    *            ProductListCallback
     */
    public PackageListTask(int packageId, ProductListCallback callback) {
        this.packageId = packageId;
        this.callback = callback;
    }
    
    @Override
    protected String getLogTag() {
        return "VIP_TAG_QueryPackageListTask";
    }
    
    @Override
    protected void doExecute() {
        // The int constructor of VipProductQueryTask queries by package id, unlike the cpId-list
        // form used elsewhere.
        task = new VipProductQueryTask(packageId, listener);
        task.refresh();
    }
}
