/*
 * Delivers the result of a catalog-info request to a VrSdkCallback as JSON text. Success passes
 * the GetCatalogResp through, and failure builds an empty GetCatalogResp with the error code, so
 * both paths share one format.
 */
package com.huawei.himovie.vrsdk.hvi.callback;

import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.utils.SdkConvertUtils;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.GetCatalogInfoEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetCatalogResp;

public class GetCategoryInfoCallback implements ResponseListener<GetCatalogInfoEvent, GetCatalogResp> {
    private VrSdkCallback callback;

    public GetCategoryInfoCallback(VrSdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(GetCatalogInfoEvent getCatalogInfoEvent, int errorCode, String message) {
        GetCatalogResp catalogResp;

        HviLogger.error("GetCategoryInfoCallback", "onError errCode: " + errorCode);
        // The error code is both logged and copied into the response, while the message argument
        // goes nowhere.
        catalogResp = new GetCatalogResp();
        catalogResp.setResultCode(errorCode);
        callback.onResult(SdkConvertUtils.toJsonString(catalogResp));
    }

    @Override
    public void onSuccess(GetCatalogInfoEvent getCatalogInfoEvent, GetCatalogResp getCatalogResp) {
        HviLogger.info("GetCategoryInfoCallback", "onComplete ");
        // Serialization goes through SdkConvertUtils, the same helper the failure path uses.
        callback.onResult(SdkConvertUtils.toJsonString(getCatalogResp));
    }
}
