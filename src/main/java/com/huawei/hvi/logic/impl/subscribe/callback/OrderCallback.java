/*
 * Callback that receives the order response on success, or only an integer error code on failure.
 */
package com.huawei.hvi.logic.impl.subscribe.callback;

import com.huawei.hvi.request.api.cloudservice.resp.AddOrderResp;

public interface OrderCallback {
    void onSuccess(AddOrderResp addOrderResp);

    void onFailure(int  errorCode);

}
