/*
 * Fills the request body for a query of the user's renewal rights with query mode, class ID,
 * package IDs and service token. It parses the reply into GetUserSvodRightsResp, using an empty
 * response when parsing yields null.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.GetUserSvodRightsEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserSvodRightsResp;

/**
 * 获取用户所有续订信息转化，Alt消息请求
 *
 */
public class GetUserSvodRightsConverter extends RightsServiceConverter<GetUserSvodRightsEvent, GetUserSvodRightsResp> {
    @Override
    protected GetUserSvodRightsResp parseResponse(String json) {
        GetUserSvodRightsResp svodRightsResp = JSON.parseObject(json, GetUserSvodRightsResp.class);
        // Falls back to an empty response object so callers never see null from the parse step.
        return svodRightsResp == null ? new GetUserSvodRightsResp() : svodRightsResp;
    }

    @Override
    protected void fillParams(GetUserSvodRightsEvent event, JSONObject jsonObject) {
        try {
            jsonObject.put("queryMode", event.getQueryMode());
            jsonObject.put("classId", event.getClassId());
            // The package ID collection is converted with JSON.toJSON, so it is stored as a JSON
            // structure rather than as a raw Java object.
            jsonObject.put("packageIds", JSON.toJSON(event.getPackageIds()));
            jsonObject.put("serviceToken", event.getServiceToken());
        } catch (JSONException e) {
            // A failure is logged and swallowed, leaving whichever keys were already put.
            HviLogger.error("GetUserSvodRightsConverter", "convert failed, " + e.toString());
        }
    }
}
