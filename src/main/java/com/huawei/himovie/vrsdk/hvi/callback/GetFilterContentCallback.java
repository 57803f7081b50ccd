/*
 * Converts the outcome of a filtered-content request into JSON for a VrSdkCallback: the
 * FilteredContentResp itself on success, or a new empty one with only the result code set on
 * failure.
 */
package com.huawei.himovie.vrsdk.hvi.callback;

import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.utils.SdkConvertUtils;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.FilteredContentEvent;
import com.huawei.hvi.request.api.cloudservice.resp.FilteredContentResp;

public class GetFilterContentCallback implements ResponseListener<FilteredContentEvent, FilteredContentResp> {
    private VrSdkCallback callback;

    public GetFilterContentCallback(VrSdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(FilteredContentEvent filteredContentEvent, int errorCode, String message) {
        FilteredContentResp contentResp;
        HviLogger.error("GetFilterContentCallback", "GetFilterContentCallback onError");
        // Building a response object instead of sending a bare code lets the caller read success
        // and failure with one parser; the message text is not kept.
        contentResp = new FilteredContentResp();
        contentResp.setResultCode(errorCode);
        callback.onResult(SdkConvertUtils.toJsonString(contentResp));
    }

    @Override
    public void onSuccess(FilteredContentEvent filteredContentEvent, FilteredContentResp filteredContentResp) {
        HviLogger.info("GetFilterContentCallback", "GetFilterContentCallback onComplete");
        // Whatever the accessor hands over, null included, goes to the serializer as it is.
        callback.onResult(SdkConvertUtils.toJsonString(filteredContentResp));
    }
}
