/*
 * Fills the request body for a per-title rights query with the provider ID, provider VOD ID,
 * resource code and service token. It parses the reply into GetUserTvodRightResp, substituting an
 * empty response when parsing returns null.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.GetUserTvodRightEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserTvodRightResp;

/**
 * 获取单部点播资源下用户权益包信息转化，Alt消息请求
 *
 */
public class GetUserTvodRightConverter extends RightsServiceConverter<GetUserTvodRightEvent, GetUserTvodRightResp> {

    @Override
    protected GetUserTvodRightResp parseResponse(String json) {
        GetUserTvodRightResp tvodRightResp = JSON.parseObject(json, GetUserTvodRightResp.class);
        // The empty fallback keeps callers from having to handle a null response.
        return tvodRightResp == null ? new GetUserTvodRightResp() : tvodRightResp;
    }

    @Override
    protected void fillParams(GetUserTvodRightEvent event, JSONObject jsonObject) {
        try {
            jsonObject.put("spId", event.getSpId());
            jsonObject.put("spVodId", event.getSpVodId());
            jsonObject.put("resourceCode", event.getResourceCode());
            jsonObject.put("serviceToken", event.getServiceToken());
        } catch (JSONException e) {
            // The exception is logged and swallowed, so the body may hold only the keys put before
            // the failure.
            HviLogger.error("GetUserTvodRightConverter", "convert failed, " + e.toString());
        }
    }
}
