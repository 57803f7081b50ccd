/*
 * Fills the request body for a query of the user's purchased products with the service token,
 * query mode and package ID. It maps the reply text onto GetUserContractsResp, falling back to an
 * empty response when parsing gives nothing.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.GetUserContractsEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserContractsResp;

/**
 * 获取用户购买的产品信息，StandBy消息请求
 *
 */
public class GetUserContractsConverter extends PayServiceConverter<GetUserContractsEvent, GetUserContractsResp> {
    @Override
    protected GetUserContractsResp parseResponse(String json) {
        GetUserContractsResp contractsResp = JSON.parseObject(json, GetUserContractsResp.class);
        // A null parse result is replaced with a new empty response, so the request layer always
        // receives an object it can test for success.
        return contractsResp == null ? new GetUserContractsResp() : contractsResp;
    }

    @Override
    protected void fillParams(GetUserContractsEvent event, JSONObject jsonObject) {
        try {
            jsonObject.put("serviceToken", event.getServiceToken());
            jsonObject.put("queryMode", event.getQueryMode());
            jsonObject.put("packageId", event.getPackageId());
        } catch (JSONException e) {
            // A JSONException is logged with its stack and swallowed; any keys put before it
            // remain in the body.
            HviLogger.errorWithMessage("GetUserContractsConverter", "convert failed, ", e);
        }
    }
}
