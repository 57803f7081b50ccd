/*
 * Passes the result of a filter-condition request to a VrSdkCallback as a JSON string. On failure
 * it substitutes an empty FilterConditionResp holding just the error code, so the caller always
 * receives one response shape.
 */
package com.huawei.himovie.vrsdk.hvi.callback;

import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.utils.SdkConvertUtils;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.FilterConditionEvent;
import com.huawei.hvi.request.api.cloudservice.resp.FilterConditionResp;

public class GetFilterConditionCallback implements ResponseListener<FilterConditionEvent, FilterConditionResp> {

    private VrSdkCallback callback;

    public GetFilterConditionCallback(VrSdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(FilterConditionEvent filterConditionEvent, int errorCode, String message) {
        FilterConditionResp conditionResp;

        // Unlike the column and catalog callbacks, this log line omits the error code, which
        // appears only in the JSON sent to the caller.
        HviLogger.error("GetFilterConditionCallback", "GetFilterConditionCallback onError");
        conditionResp = new FilterConditionResp();
        conditionResp.setResultCode(errorCode);
        callback.onResult(SdkConvertUtils.toJsonString(conditionResp));
    }

    @Override
    public void onSuccess(FilterConditionEvent filterConditionEvent, FilterConditionResp filterConditionResp) {
        HviLogger.info("GetFilterConditionCallback", "GetFilterConditionCallback onComplete");
        // The server response is forwarded unchanged.
        callback.onResult(SdkConvertUtils.toJsonString(filterConditionResp));
    }
}
