/*
 * Builds the VOD detail request body from a GetVodDetailEvent, parses the reply into a
 * VodDetailResp, and can override the request's connection settings. setLongTimeout sets a
 * per-instance flag that customizeRequest reads, so it must be called before the request is
 * customized to take effect.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.request.api.cloudservice.event.GetVodDetailEvent;
import com.huawei.hvi.request.api.cloudservice.resp.VodDetailResp;

import java.io.IOException;
import java.util.Collection;

/**
 *  协议适配层
 *
 */
public class GetVodDetailConverter extends EpgServiceConverter {
    /**
     * Defaults to false, which leaves the base class's request settings untouched.
     */
    private boolean longTimeout;

    /**
     * 解析回包
     * @param body String 相应字符串
     * @return <L> HttpResponse
     * @throws IOException IO 异常
     */
    @Override
    protected HttpResponse parseHttpResponse(String body) throws IOException {
        return parseResponse(body);
    }

    /**
     * 添加其它参数
     * @param event event
     * @param jsonObj JSONObject
     */
    @Override
    protected void fillParams(HttpEvent event, JSONObject jsonObj) {
        fillParams((GetVodDetailEvent) event, jsonObj);
    }

    protected void fillParams(GetVodDetailEvent event, JSONObject jsonObj) {
        try {
            // The vod id collection is always written, converted to JSON form; spId and
            // columnCount below are optional.
            jsonObj.put("vodId", JSON.toJSON(event.getVodIds()));
            // spId is added only when its collection is non-empty; a null or empty collection
            // leaves the key out.
            if (CollectionUtils.isNotEmpty((Collection<?>) event.getSpIds())) {
                jsonObj.put("spId", JSON.toJSON(event.getSpIds()));
            }
            // columnCount is sent only when positive; a count of 0 or below omits the key.
            if (event.getColumnCount() > 0) {
                jsonObj.put("columnCount", event.getColumnCount());
            }
        } catch (JSONException e) {
            HviLogger.error("GetVodDetailConverter", "convert failed, " + e.toString());
        }
    }

    @Override
    protected void customizeRequest(HttpRequest request) {
        // The base customization runs first, so the values set below override it.
        super.customizeRequest(request);
        if (longTimeout) {
            // Fixed values of 3000 replace the base timeouts, and the retry count of 0 means a
            // failed call is not repeated.
            request.getContext().setConnectTimeout(3000);
            request.getContext().setReadTimeout(3000);
            request.getContext().setRetryCount(0);
        }
    }

    /**
     * 回包解析
     * @param body 回包字符串
     * @return VodDetailResp
     */
    protected VodDetailResp parseResponse(String body) {
        VodDetailResp vodDetailResp = JSON.parseObject(body, VodDetailResp.class);
        if (vodDetailResp == null) {
            // The empty fallback means callers never receive null.
            vodDetailResp = new VodDetailResp();
        }
        return vodDetailResp;
    }

    public void setLongTimeout(boolean longTimeout) {
        this.longTimeout = longTimeout;
    }
}
