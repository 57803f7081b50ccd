/*
 * Builds the live channel detail request body on top of EpgServiceConverter and parses the reply
 * into GetLiveChannelDetailResp. The body is filled only when the event has at least one channel
 * id. In that case it holds the ids as a JSON array, plus columnCount when it is positive and the
 * access token with account type when a token is present.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.request.api.cloudservice.event.GetLiveChannelDetailEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetLiveChannelDetailResp;

import java.io.IOException;
import java.util.List;

/**
 * get live channel detail service request
 */
public class GetLiveChannelDetailConverter extends EpgServiceConverter {
    @Override
    protected HttpResponse parseResponse(String jsonData) throws IOException {
        return parseJson(jsonData);
    }

    @Override
    protected void fillParams(HttpEvent event, JSONObject jsonObject) {
        // The cast assumes the converter is only used with GetLiveChannelDetailEvent.
        fillLiveChannelDetailParams((GetLiveChannelDetailEvent) event, jsonObject);
    }

    /**
     * fill the GetLiveChannelDetailEvent parameter to a jsonObject
     *
     * @param event      GetLiveChannelDetailEvent
     * @param jsonObject json object to fill
     */
    protected void fillLiveChannelDetailParams(GetLiveChannelDetailEvent event, JSONObject jsonObject) {
        try {
            List<String> channelIdArray = event.getChannelid();
            // A null or empty channel list puts nothing at all, not even columnCount or the token,
            // so the body is then an empty object.
            if (!CollectionUtils.isEmpty(channelIdArray)) {
                JSONArray jsonArray = new JSONArray();
                // The ids are copied into a fresh JSONArray in list order, so the body holds its
                // own array rather than the event's list.
                jsonArray.addAll(channelIdArray);

                jsonObject.put("channelid", jsonArray);

                // A columnCount of 0 or less is omitted; 5, for example, is sent as columnCount 5.
                if (event.getColumnCount() > 0) {
                    jsonObject.put("columnCount", event.getColumnCount());
                }
                // accountType is sent only together with a non-null access token; an empty but
                // non-null token still sends both.
                if (null != event.getAccessToken()) {
                    jsonObject.put("accessToken", event.getAccessToken());
                    jsonObject.put("accountType", event.getAccountType());
                }
            }
        } catch (JSONException jsonException) {
            // The error is logged and not rethrown, so the body may hold only some of the fields.
            HviLogger.error("GetLiveChannelDetailConverter", "convert failed, " + jsonException.toString());
        }
    }

    /**
     * parse and assemble the GetLiveChannelDetailResp
     *
     * @param jsonStr json string
     * @return the GetLiveChannelDetailResp
     */
    protected GetLiveChannelDetailResp parseJson(String jsonStr) {
        GetLiveChannelDetailResp result = JSON.parseObject(jsonStr, GetLiveChannelDetailResp.class);
        // A null parse result becomes an empty GetLiveChannelDetailResp.
        return result == null ? new GetLiveChannelDetailResp() : result;
    }
}
