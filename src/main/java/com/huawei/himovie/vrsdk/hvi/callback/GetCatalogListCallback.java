/*
 * Bridges a catalog-list request to a VrSdkCallback, with both outcomes arriving as a
 * JSON-serialized GetCatalogListResp: the server's own on success, and an empty one holding the
 * error code on failure.
 */
package com.huawei.himovie.vrsdk.hvi.callback;

import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.utils.SdkConvertUtils;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.GetCatalogListEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetCatalogListResp;

public class GetCatalogListCallback implements ResponseListener<GetCatalogListEvent, GetCatalogListResp> {
    private VrSdkCallback callback;

    public GetCatalogListCallback(VrSdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(GetCatalogListEvent getCatalogListEvent, int errorCode, String message) {
        GetCatalogListResp catalogListResp;

        HviLogger.error("GetCatalogListCallback", "onError errCode: " + errorCode);
        // Only the result code is set here, so every other field of the failure JSON stays at its
        // default; the message argument is discarded.
        catalogListResp = new GetCatalogListResp();
        catalogListResp.setResultCode(errorCode);
        callback.onResult(SdkConvertUtils.toJsonString(catalogListResp));
    }

    @Override
    public void onSuccess(GetCatalogListEvent getCatalogListEvent, GetCatalogListResp getCatalogListResp) {
        HviLogger.info("GetCatalogListCallback", "onComplete");
        // The response object is serialized as received, without checking its own result code.
        callback.onResult(SdkConvertUtils.toJsonString(getCatalogListResp));
    }
}
