/*
 * Receives the main VOD, main VIP and default VIP products on success, or an error code and
 * message.
 */
package com.huawei.hvi.logic.api.subscribe.callback;

import com.huawei.hvi.request.api.cloudservice.bean.Product;

public interface TripleProductCallback {
    void onProductsLoaded(Product mainVodProduct, Product mainVipProduct, Product defVipProduct);

    void onFailure(int errCode, String errMsg);
}
