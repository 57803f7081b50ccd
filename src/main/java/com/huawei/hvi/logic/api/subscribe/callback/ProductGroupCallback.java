/*
 * Callback for a product-group load: success gives three main products and a list of further VIP
 * products; failure gives an error code and message.
 */
package com.huawei.hvi.logic.api.subscribe.callback;

import com.huawei.hvi.request.api.cloudservice.bean.Product;

import java.util.List;

public interface ProductGroupCallback {
    void onProductsLoaded(Product mainVodProduct, Product mainVipProduct, Product defVipProduct, List<Product> subVipProducts);

    void onFailure(int errCode, String errMsg);
}
