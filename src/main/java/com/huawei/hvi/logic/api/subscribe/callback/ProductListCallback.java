/*
 * Receives a list of VOD products on success, or an error code and message on failure.
 */
package com.huawei.hvi.logic.api.subscribe.callback;

import com.huawei.hvi.request.api.cloudservice.bean.Product;

import java.util.List;

public interface ProductListCallback {
    void onProductsLoaded(List<Product> vodProducts);

    void onFailure(int errCode, String errMsg);
}
