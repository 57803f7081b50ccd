/*
 * Builds the cancel-favorites request on top of UserServiceConverter. The event's favorites and
 * service token become the parameters, and the request gets the parent's tag and then stats
 * parameters. The reply is read as a NoOpCloudServiceResp.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.CancelCollectionEvent;
import com.huawei.hvi.request.api.cloudservice.resp.NoOpCloudServiceResp;

/**
 * converter to cancel a collection.
 *
 */

public class CancelCollectionConverter extends UserServiceConverter<CancelCollectionEvent, NoOpCloudServiceResp> {
    @Override
    protected NoOpCloudServiceResp parseResponse(String resp) {
        NoOpCloudServiceResp response = JSON.parseObject(resp, NoOpCloudServiceResp.class);
        // Returns an empty NoOpCloudServiceResp instead of null when parsing yields nothing.
        return response == null ? new NoOpCloudServiceResp() : response;
    }

    @Override
    protected void fillParams(CancelCollectionEvent event, JSONObject jsonParam) {
        try {
            jsonParam.put("favorites", JSON.toJSON(event.getFavorites()));
            jsonParam.put("serviceToken", event.getServiceToken());
        } catch (JSONException e) {
            // The error is logged, not rethrown, so jsonParam keeps whatever was put before the
            // failure.
            HviLogger.errorWithMessage("CancelCollectionConverter", "convert failed", e);
        }
    }

    @Override
    protected void customizeRequest(HttpRequest request) {
        super.customizeRequest(request);
        addStatsParams(request);
    }
}
