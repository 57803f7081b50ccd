/*
 * Relays the answer to a PlayVodEvent request to a VrSdkCallback as JSON. A successful PlayVodResp
 * is serialized unchanged, while a failed request becomes a new PlayVodResp holding only the error
 * code.
 */
package com.huawei.himovie.vrsdk.hvi.callback;

import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.utils.SdkConvertUtils;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.PlayVodEvent;
import com.huawei.hvi.request.api.cloudservice.resp.PlayVodResp;

public class PlayAuthCallback implements ResponseListener<PlayVodEvent, PlayVodResp> {
    private VrSdkCallback callback;

    public PlayAuthCallback(VrSdkCallback callback) {
        this.callback = callback;
    }

    /**
     * An otherwise empty PlayVodResp lets the receiver read the result code from the same JSON
     * type used on success. errMsg is not carried over.
     */
    private void sendErrorCode(int errCode) {
        PlayVodResp response = new PlayVodResp();
        response.setResultCode(errCode);
        callback.onResult(SdkConvertUtils.toJsonString(response));
    }

    @Override
    public void onFailure(PlayVodEvent event, int errCode, String errMsg) {
        HviLogger.error("PlayAuthCallback", "onError errCode: " + errCode);
        sendErrorCode(errCode);
    }

    @Override
    public void onSuccess(PlayVodEvent event, PlayVodResp response) {
        HviLogger.info("PlayAuthCallback", "onComplete");
        callback.onResult(SdkConvertUtils.toJsonString(response));
    }

}
