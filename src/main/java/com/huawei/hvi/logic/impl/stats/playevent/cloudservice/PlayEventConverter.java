/*
 * Converts a PlayEventList into the JSON request body for the play-event upload and turns the
 * reply text into a PlayEventRsp. The base converter reaches this code through the overridden
 * hooks. fillParams hands off to buildRequest, which adds the session service token and then lets
 * the event write its own "playEvents" array. parseResponse hands off to parseRsp, and
 * customizeRequest sets the request method and tags the request.
 */
package com.huawei.hvi.logic.impl.stats.playevent.cloudservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.cloudservice.converter.BaseCloudServiceConverter;

import java.io.IOException;

/**
 * 播放事件数据转换类，将 PlayEventList 封装成上报接口所需的请求体
 *
 */

public class PlayEventConverter extends BaseCloudServiceConverter {

    @Override
    protected HttpResponse parseResponse(String responseBody) throws IOException {
        return parseRsp(responseBody);
    }

    @Override
    protected String buildCacheKey(HttpEvent event) {
        // The cache key is whatever getExtraPath returns for the event, so a subclass that
        // overrides getExtraPath changes how responses are cached.
        return getExtraPath((PlayEventList) event);
    }

    @Override
    protected void fillParams(HttpEvent event, JSONObject params) {
        buildRequest((PlayEventList) event, params);
    }

    protected PlayEventRsp parseRsp(String result) {
        HviLogger.info("Play_Event_Report PlayEventConverter", "PlayEventRsp convert");

        PlayEventRsp playEventRsp = JSON.parseObject(result, PlayEventRsp.class);
        if (playEventRsp == null) {
            HviLogger.info("Play_Event_Report PlayEventConverter", "PlayEventRsp convert rsp is null");
            // Replaces a null parse result with an empty response object, so callers of
            // parseResponse never receive null.
            playEventRsp = new PlayEventRsp();
        }

        return playEventRsp;
    }

    protected void buildRequest(PlayEventList request, JSONObject dst) {
        HviLogger.info("Play_Event_Report PlayEventConverter", "outerRequest convert");

        // Attaches ServerType 0 to the event through addMoreMsg before the body is written.
        request.addMoreMsg("ServerType", 0);

        try {

            //add service token into request body
            String url = AppContext.getSession().getServiceToken();
            // When the session has no token, the field is left out instead of being written as
            // null.
            if (url != null) {
                dst.put("serviceToken", url);
            }

            // Runs after the token is put, so both values end up in the same params object.
            request.constructJson(dst);

        } catch (JSONException e) {
            // The exception is logged and swallowed, so the request still goes out with whatever
            // dst already holds, for example the token but no "playEvents".
            HviLogger.error("Play_Event_Report PlayEventConverter", "convert failed, " + e.toString());
        }
    }

    @Override
    protected void customizeRequest(HttpRequest request) {
        request.getContext().setRequestMethod(0);
        addTag(request);
    }

    /**
     * 获取路径信息
     *
     * @param request 请求事件
     * @return 路径信息
     */
    protected String getExtraPath(PlayEventList request) {
        return "";
    }

    @Override
    protected String getDefaultDomain() {
        // The domain comes from the application config, not from the event, so every play-event
        // request goes to the same host.
        return AppContext.getConfig().getCloudServiceDomain();
    }
}
