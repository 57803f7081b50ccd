/*
 * Builds the unsign-contract request on top of PayServiceConverter: the event's product id and
 * service token become the parameters. The reply is parsed into PlainCloudServiceResp, or into an
 * empty one when parsing yields null.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.UnSignContractEvent;
import com.huawei.hvi.request.api.cloudservice.resp.PlainCloudServiceResp;

/**
 * Converter for unSignContract.
 *
 */

public class UnSignContractConverter extends PayServiceConverter<UnSignContractEvent, PlainCloudServiceResp> {
    /**
     * Sends to the pay service URL.
     */
    @Override
    protected PlainCloudServiceResp parseResponse(String resp) {
        PlainCloudServiceResp plainCloudServiceResp = JSON.parseObject(resp, PlainCloudServiceResp.class);
        return plainCloudServiceResp == null ? new PlainCloudServiceResp() : plainCloudServiceResp;
    }

    @Override
    protected void fillParams(UnSignContractEvent event, JSONObject jsonParam) {
        try {
            // Neither value is null-checked, so both keys are always put.
            jsonParam.put("productId", event.getProductId());
            jsonParam.put("serviceToken", event.getServiceToken());
        } catch (JSONException e) {
            // Only a fixed message is logged, without the exception, and keys put earlier remain
            // in jsonParam.
            HviLogger.error("UnSignContractConverter", "convert failed, JSONException!");
        }
    }
}
