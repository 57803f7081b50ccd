/*
 * Builds the add-favorites request and parses its reply on top of UserServiceConverter. fillParams
 * copies the event's favorites and service token into the parameters. customizeRequest lets the
 * parent add the tag, then adds stats parameters, and parseResponse maps the body onto
 * AddCollectionsResp.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.AddCollectionEvent;
import com.huawei.hvi.request.api.cloudservice.resp.AddCollectionsResp;

/**
 * AddCollection interface converter.
 *
 */

public class AddCollectionConverter extends UserServiceConverter<AddCollectionEvent, AddCollectionsResp> {
    @Override
    protected AddCollectionsResp parseResponse(String resp) {
        AddCollectionsResp addCollectionsResp = JSON.parseObject(resp, AddCollectionsResp.class);
        // A null parse result becomes an empty AddCollectionsResp, so this never returns null.
        return addCollectionsResp == null ? new AddCollectionsResp() : addCollectionsResp;
    }

    @Override
    protected void fillParams(AddCollectionEvent event, JSONObject jsonParam) {
        try {
            jsonParam.put("favorites", JSON.toJSON(event.getFavorites()));
            jsonParam.put("serviceToken", event.getServiceToken());
        } catch (JSONException e) {
            // The exception is logged and swallowed, so jsonParam keeps only the keys put before
            // the failure.
            HviLogger.errorWithMessage("AddCollectionConverter", "convert failed", e);
        }
    }

    @Override
    protected void customizeRequest(HttpRequest request) {
        super.customizeRequest(request);
        addStatsParams(request);
    }
}
