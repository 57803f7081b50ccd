/*
 * Passes the result of a QueryRecmSubjectEvent request to a VrSdkCallback as a JSON string, and
 * logs the error code on failure.
 */
package com.huawei.himovie.vrsdk.hvi.callback;

import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.utils.SdkConvertUtils;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.QueryRecmSubjectEvent;
import com.huawei.hvi.request.api.cloudservice.resp.QueryRecmSubjectResp;

public class QueryRecmSubjectCallback implements ResponseListener<QueryRecmSubjectEvent,
    QueryRecmSubjectResp> {
    private VrSdkCallback callback;

    public QueryRecmSubjectCallback(VrSdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(QueryRecmSubjectEvent event, int errCode, String errMsg) {
        HviLogger.error("QueryRecmSubjectCallback", "onError errCode: " + errCode);
        // errMsg is dropped, so only errCode reaches the receiver, inside an otherwise empty
        // QueryRecmSubjectResp that keeps both outcomes as one JSON type.
        QueryRecmSubjectResp response = new QueryRecmSubjectResp();
        response.setResultCode(errCode);
        callback.onResult(SdkConvertUtils.toJsonString(response));
    }

    @Override
    public void onSuccess(QueryRecmSubjectEvent event, QueryRecmSubjectResp response) {
        HviLogger.info("QueryRecmSubjectCallback", "onComplete");
        // The response is serialized whole without checking its own result code, so a result code
        // set in the response is passed on unchecked.
        callback.onResult(SdkConvertUtils.toJsonString(response));
    }

}
