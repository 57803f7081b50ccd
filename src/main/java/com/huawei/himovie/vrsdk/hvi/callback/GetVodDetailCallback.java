/*
 * Turns the answer to a VOD detail request into a JSON string for a VrSdkCallback. On success only
 * the first VodInfo is checked, first its compat info and then whether HDR content matches device
 * HDR support. If both pass, the response is filtered by MediaFileSelector and serialized. Every
 * rejection or request failure is sent instead as a VodDetailResp carrying only a result code, and
 * each outcome produces one onResult call.
 */
package com.huawei.himovie.vrsdk.hvi.callback;

import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.utils.CompatChecker;
import com.huawei.himovie.vrsdk.hvi.utils.PlayUtils;
import com.huawei.himovie.vrsdk.hvi.utils.SdkConvertUtils;
import com.huawei.himovie.vrsdk.hvi.utils.mediafile.MediaFileSelector;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.bean.VodInfo;
import com.huawei.hvi.request.api.cloudservice.event.GetVodDetailEvent;
import com.huawei.hvi.request.api.cloudservice.resp.VodDetailResp;
import com.huawei.hvi.request.extend.CompatInfoUtils;

import java.util.List;

public class GetVodDetailCallback implements ResponseListener<GetVodDetailEvent, VodDetailResp> {
    private VrSdkCallback callback;

    public GetVodDetailCallback(VrSdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(GetVodDetailEvent event, int errCode, String errMsg) {
        sendErrorCode(errCode);
    }

    @Override
    public void onSuccess(GetVodDetailEvent event, VodDetailResp response) {
        HviLogger.info("GetVodDetailCallback", "onComplete");
        List<VodInfo> vodInfo = response.getVodInfo();
        // A missing or empty VodInfo list is reported as code -999 rather than reaching get(0).
        if (vodInfo == null || vodInfo.size() == 0) {
            sendErrorCode(-999);
            return;
        }
        // Only the first entry decides compatibility and HDR, though filterVodDetail still
        // receives the whole response.
        VodInfo videoInfo = vodInfo.get(0);
        CompatInfoUtils.CompatResult compatResult = CompatChecker.checkCompat(videoInfo.getCompat());
        boolean compat = compatResult.isCompat();
        HviLogger.info("GetVodDetailCallback", "compatResult.isCompat()" + compat);
        if (!compat) {
            HviLogger.info("GetVodDetailCallback", "compatinfo not support");
            // These checks run in this order and the first one that fails picks the code. If
            // compat is false but none of them fails, execution falls through to the HDR check.
            if (!compatResult.isCompatDevice()) {
                sendErrorCode(80005);
                return;
            }
            if (!compatResult.isMeetMinVersion()) {
                sendErrorCode(80006);
                return;
            }
            if (compatResult.isOverHighVersion()) {
                sendErrorCode(80007);
                return;
            }
        }
        boolean isHdr = PlayUtils.isVodHdr(videoInfo);
        boolean hdrSupported = PlayUtils.isHdrSupported();
        HviLogger.debug("GetVodDetailCallback", "isVodHDR :" + isHdr + "isDeviceSupportHDR :" + hdrSupported);
        // HDR content on a device without HDR support is rejected with 80002, while non-HDR
        // content passes on any device.
        if (isHdr && !hdrSupported) {
            sendErrorCode(80002);
        } else {
            callback.onResult(SdkConvertUtils.toJsonString(
                            MediaFileSelector.getInstance().filterVodDetail(response)));
        }
    }

    /**
     * Wrapping errCode in an otherwise empty VodDetailResp gives errors the same response type as
     * success.
     */
    private void sendErrorCode(int errCode) {
        HviLogger.error("GetVodDetailCallback", "get vod detail, return code is:" + errCode);
        VodDetailResp videoInfo = new VodDetailResp();
        videoInfo.setResultCode(errCode);
        callback.onResult(SdkConvertUtils.toJsonString(videoInfo));
    }
}
