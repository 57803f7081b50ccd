/*
 * Receives one loaded product on success, or an error code and message.
 */
package com.huawei.hvi.logic.api.subscribe.callback;

import com.huawei.hvi.request.api.cloudservice.bean.Product;

public interface SingleProductCallback {
    void onProductLoaded(Product product);

    void onFailure(int errCode, String errMsg);
}
