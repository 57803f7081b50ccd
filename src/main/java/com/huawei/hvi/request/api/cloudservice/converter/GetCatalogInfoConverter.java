/*
 * Builds the catalog info request body on top of EpgServiceConverter and parses the reply into
 * GetCatalogResp. The body always carries catalog id, offset and count. It adds lastModify when
 * the event has one, which buildRequest may fill from the cache before calling fillParams. It also
 * adds the session service token when that token is non-empty.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.cloudservice.event.GetCatalogInfoEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetCatalogResp;

import java.io.IOException;

/**
 * get catalog info service request
 */
public class GetCatalogInfoConverter extends EpgServiceConverter {
    @Override
    protected HttpResponse parseResponse(String jsonData) throws IOException {
        return parseJson(jsonData);
    }

    @Override
    protected void fillParams(HttpEvent event, JSONObject jsonObject) {
        // The cast assumes the converter is only used with GetCatalogInfoEvent.
        fillCatalogInfoParams((GetCatalogInfoEvent) event, jsonObject);
    }

    /**
     * parse and assemble the GetCatalogResp
     *
     * @param jsonStr json string
     * @return the GetCatalogResp
     */
    protected GetCatalogResp parseJson(String jsonStr) {
        GetCatalogResp result = JSON.parseObject(jsonStr, GetCatalogResp.class);
        // A null parse result becomes an empty GetCatalogResp, so callers can read the response
        // without a null check.
        return result == null ? new GetCatalogResp() : result;
    }

    /**
     * fill the GetCatalogInfo parameter to a jsonObject
     *
     * @param event      GetCatalogInfoEvent
     * @param jsonObject json object to fill
     */
    protected void fillCatalogInfoParams(GetCatalogInfoEvent event, JSONObject jsonObject) {
        // This is read before the puts; a null value means there is no last-modify, and the field
        // is then omitted from the body.
        String lastModify = event.getLastModify();
        try {
            if (lastModify != null) {
                jsonObject.put("lastModify", lastModify);
            }
            jsonObject.put("catalogId", event.getCatalogId());
            jsonObject.put("offset", event.getOffset());
            jsonObject.put("count", event.getCount());
            // The token comes from the session, not from the event, and an empty token is left
            // out.
            String serviceToken = AppContext.getSession().getServiceToken();
            if (!StringUtils.isEmpty(serviceToken)) {
                jsonObject.put("serviceToken", serviceToken);
            }
        } catch (JSONException jsonException) {
            HviLogger.error("GetCatalogInfoConverter", "convert failed, " + jsonException.toString());
        }
    }
}
