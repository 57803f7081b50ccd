/*
 * Builds the vod-id translation request from the event's two id lists and parses the reply into
 * TransVodIdResp. It returns an empty instance when parsing yields null.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.TransVodIdEvent;
import com.huawei.hvi.request.api.cloudservice.resp.TransVodIdResp;

/**
 * Converter for translating vod ids.
 *
 */

public class TransVodIdConverter extends EpgServiceConverter<TransVodIdEvent, TransVodIdResp> {
    /**
     * Sends to the EPG service URL.
     */
    @Override
    protected TransVodIdResp parseResponse(String resp) {
        TransVodIdResp transVodIdResp = JSON.parseObject(resp, TransVodIdResp.class);
        return transVodIdResp == null ? new TransVodIdResp() : transVodIdResp;
    }

    @Override
    protected void fillParams(TransVodIdEvent event, JSONObject jsonParam) {
        try {
            // Both lists go through JSON.toJSON so they nest as JSON values. A JSONException is
            // logged and leaves only the keys already put.
            jsonParam.put("spVodinfoList", JSON.toJSON(event.getSpVodInfoList()));
            jsonParam.put("foreignSnList", JSON.toJSON(event.getForeignSnList()));
        } catch (JSONException e) {
            HviLogger.error("TransVodIdConverter", "convert failed, " + e.toString());
        }
    }
}
