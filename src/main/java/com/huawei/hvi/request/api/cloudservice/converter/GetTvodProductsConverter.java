/*
 * Builds the request body for a per-title price query and parses its reply. fillParams copies the
 * event's query mode, package ID, provider ID, provider VOD ID and service token into the JSON
 * object it is given. The optional map of provider product IDs goes through spProductIdsToJson
 * first and becomes nested JSON. parseResponse maps the reply text onto GetTvodProductsResp.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.GetTvodProductsEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetTvodProductsResp;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 获取单片的价格信息
 *
 */
public class GetTvodProductsConverter  extends PayServiceConverter<GetTvodProductsEvent, GetTvodProductsResp> {
    /**
     * Turns the map into a JSON object with one array per key. Null or empty keys are dropped,
     * blank entries are filtered out of each list, and a null list still produces an empty array.
     * For example, {"a": ["x", ""], "": ["y"], "b": null} becomes {"a": ["x"], "b": []}.
     */
    private JSONObject spProductIdsToJson(Map<String, List<String>> spProductIds) throws JSONException {
        JSONObject json = new JSONObject();
        Set<Entry<String, List<String>>> entrySet = spProductIds.entrySet();
        for (Entry<String, List<String>> entry : entrySet) {
            String k = entry.getKey();
            // A key that is null or empty gives no field at all, so its list is discarded along
            // with it.
            if (TextUtils.isEmpty(k)) {
                continue;
            }
            JSONArray array = new JSONArray();
            List<String> values = entry.getValue();
            if (values != null) {
                for (String string : values) {
                    if (!TextUtils.isEmpty(string)) {
                        array.add(string);
                    }
                }
            }
            json.put(k, array);
        }
        return json;
    }

    @Override
    protected GetTvodProductsResp parseResponse(String json) {
        GetTvodProductsResp tvodProductsResp = JSON.parseObject(json, GetTvodProductsResp.class);
        // When parsing yields null, an empty response object is returned, so callers never get
        // null from this method.
        return tvodProductsResp == null ? new GetTvodProductsResp() : tvodProductsResp;
    }

    @Override
    protected void fillParams(GetTvodProductsEvent event, JSONObject jsonObject) {
        try {
            jsonObject.put("queryMode", event.getQueryMode());
            jsonObject.put("packageId", event.getPackageId());

            Map<String, List<String>> spProductIds = event.getSpProductIds();
            // When the event has no map, the spProductIds key is left out entirely rather than
            // sent as null.
            if (spProductIds != null) {
                jsonObject.put("spProductIds", spProductIdsToJson(spProductIds));
            }

            jsonObject.put("spId", event.getSpId());
            jsonObject.put("spVodId", event.getSpVodId());
            jsonObject.put("serviceToken", event.getServiceToken());
        } catch (JSONException e) {
            // On a JSONException, the keys already put stay in jsonObject and the remaining ones
            // are skipped; the error is only logged.
            HviLogger.error("GetTvodProductsConverter", "convert failed, " + e.toString());
        }
    }
}
