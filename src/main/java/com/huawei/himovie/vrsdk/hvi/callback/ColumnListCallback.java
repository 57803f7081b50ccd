/*
 * Adapts a column-list network response into a JSON string for a VrSdkCallback, so the SDK caller
 * gets the same response shape on success and on failure.
 */
package com.huawei.himovie.vrsdk.hvi.callback;

import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.utils.SdkConvertUtils;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.GetColumnListEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetColumnListResp;

public class ColumnListCallback implements ResponseListener<GetColumnListEvent, GetColumnListResp> {
    private VrSdkCallback callback;

    public ColumnListCallback(VrSdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(GetColumnListEvent getColumnListEvent, int errorCode, String message) {
        GetColumnListResp columnListResp;
        HviLogger.error("ColumnListCallback", "onError errCode: " + errorCode);
        // On failure a fresh, otherwise empty response carries only the error code, so the caller
        // tells the outcome apart by the result code in the JSON; the message argument is not
        // forwarded.
        columnListResp = new GetColumnListResp();
        columnListResp.setResultCode(errorCode);
        callback.onResult(SdkConvertUtils.toJsonString(columnListResp));
    }

    @Override
    public void onSuccess(GetColumnListEvent getColumnListEvent, GetColumnListResp getColumnListResp) {
        HviLogger.info("ColumnListCallback", "onComplete");
        callback.onResult(SdkConvertUtils.toJsonString(getColumnListResp));
    }
}
