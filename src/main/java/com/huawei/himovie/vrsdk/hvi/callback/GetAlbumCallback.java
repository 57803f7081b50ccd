/*
 * Relays the outcome of an album request to a VrSdkCallback as JSON: the server response on
 * success, or a new GetAlbumResp carrying only the error code on failure.
 */
package com.huawei.himovie.vrsdk.hvi.callback;

import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.utils.SdkConvertUtils;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.GetAlbumEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetAlbumResp;

public class GetAlbumCallback implements ResponseListener<GetAlbumEvent, GetAlbumResp> {
    private VrSdkCallback callback;

    public GetAlbumCallback(VrSdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(GetAlbumEvent getAlbumEvent, int errorCode, String message) {
        GetAlbumResp albumResp;

        HviLogger.error("GetAlbumCallback", "GetAlnumCallback onError");
        // The failure JSON keeps the same shape as a success response, so the caller parses both
        // the same way; the error message is dropped and the log line carries fixed text only.
        albumResp = new GetAlbumResp();
        albumResp.setResultCode(errorCode);
        callback.onResult(SdkConvertUtils.toJsonString(albumResp));
    }

    @Override
    public void onSuccess(GetAlbumEvent getAlbumEvent, GetAlbumResp getAlbumResp) {
        HviLogger.info("GetAlbumCallback", "GetAlnumCallback onComplete");
        callback.onResult(SdkConvertUtils.toJsonString(getAlbumResp));
    }
}
