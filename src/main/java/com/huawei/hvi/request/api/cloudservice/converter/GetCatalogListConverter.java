/*
 * Builds the catalog list request body on top of EpgServiceConverter and parses the reply into
 * GetCatalogListResp. Every body field is optional: tabId, lastModify, sortType and the session
 * service token are each put only when set. lastModify is whatever the event holds when fillParams
 * runs, which buildRequest may have filled from the cache.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.cloudservice.event.GetCatalogListEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetCatalogListResp;

import java.io.IOException;

/**
 * get catalog list service request
 */
public class GetCatalogListConverter extends EpgServiceConverter {
    @Override
    protected HttpResponse parseResponse(String jsonData) throws IOException {
        return parseJson(jsonData);
    }

    @Override
    protected void fillParams(HttpEvent event, JSONObject jsonObject) {
        // The cast assumes the converter is only used with GetCatalogListEvent.
        fillCatalogListParams((GetCatalogListEvent) event, jsonObject);
    }

    /**
     * fill the GetCatalogListEvent parameter to a jsonObject
     *
     * @param event      GetCatalogList Event
     * @param jsonObject jsonObject to fill
     */
    protected void fillCatalogListParams(GetCatalogListEvent event, JSONObject jsonObject) {
        String lastModify = event.getLastModify();
        try {
            // tabId is sent only when non-empty.
            if (!TextUtils.isEmpty(event.getTabId())) {
                jsonObject.put("tabId", event.getTabId());
            }
            if (lastModify != null) {
                jsonObject.put("lastModify", lastModify);
            }
            // A sortType of 0 is treated as unset and omitted; a value of 2, for example, is sent
            // as sortType 2.
            if (event.getSortType() != 0) {
                jsonObject.put("sortType", event.getSortType());
            }
            // Like the catalog info body, the token is read from the session and left out when
            // empty.
            String serviceToken = AppContext.getSession().getServiceToken();
            if (!StringUtils.isEmpty(serviceToken)) {
                jsonObject.put("serviceToken", serviceToken);
            }
        } catch (JSONException jsonException) {
            // Errors are logged and not rethrown, so a partly filled body is still sent.
            HviLogger.error("GetCatalogListMsgConverter", "convert failed, " + jsonException.toString());
        }
    }

    /**
     * parse and assemble the GetCatalogListResp
     *
     * @param jsonStr json string
     * @return the GetCatalogListResp
     */
    protected GetCatalogListResp parseJson(String jsonStr) {
        GetCatalogListResp result = JSON.parseObject(jsonStr, GetCatalogListResp.class);
        // A null parse result becomes an empty GetCatalogListResp.
        return result == null ? new GetCatalogListResp() : result;
    }
}
