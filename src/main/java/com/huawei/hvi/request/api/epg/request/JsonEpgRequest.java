package com.huawei.hvi.request.api.epg.request;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.http.transport.body.StringBody;
import com.huawei.hvi.ability.stats.StatsManager;
import com.huawei.hvi.ability.util.HuaweiEmuiUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.epg.resp.BaseEpgResp;

import java.io.IOException;

/**
 * JsonEpgRequest. All api calls are JSON based, provides common to prase json object and response to easy handle the results
 * 
 */
public class JsonEpgRequest<BE extends HttpEvent> extends EpgRequest<BE, BaseEpgResp> {

    @Override
    protected void addCustomHeaders(BE event, HttpRequest req) throws IOException {
        // This must be added before serialization so that ServerType appears in the JSON body.
        // Despite the method name, it sets the request body rather than headers.
        event.addMoreMsg("ServerType", 2);
        String content = JSON.toJSONString(event);
        StringBody body = new StringBody(content, "UTF-8");
        req.setBody(body);
    }

    @Override
    protected BaseEpgResp parseResponse(String content) {
        // Empty or "null" content makes fastjson return null. A default response is substituted so
        // the session check never dereferences null.
        BaseEpgResp r = JSON.parseObject(content, BaseEpgResp.class);
        if (r == null) {
            r = new BaseEpgResp();
        }

        return r;
    }


    @Override
    public HttpRequest buildHttpRequest(BE event) throws IOException {
        // The superclass adds the common headers and the JSON body first. The device headers are
        // appended after them.
        HttpRequest req =  super.buildHttpRequest(event);
        String deviceId = AppContext.getClientInfo().getDeviceId();
        String deviceIdType = AppContext.getClientInfo().getDeviceIdType();
        String deviceIdOld = StatsManager.getInstance().getOldDeviceId();
        // Each device ID header is sent only when its value is non-empty.
        if (!StringUtils.isEmpty(deviceId)) {
            req.addHeader("x-himovie-deviceId", deviceId);
        }
        if (!StringUtils.isEmpty(deviceIdType)) {
            req.addHeader("x-himovie-deviceIdType", deviceIdType);
        }
        if(!StringUtils.isEmpty(deviceIdOld)){
            req.addHeader("x-himovie-deviceIdOld", deviceIdOld);
        }

        req.addHeader("x-emui-version", String.valueOf(HuaweiEmuiUtils.EmuiProperties.apiLevel));
        // "UNKNOW" is sent when the device model is empty.
        req.addHeader("x-device-type-info", StringUtils.isNotEmpty(Build.MODEL)? Build.MODEL : "UNKNOW");
        return req;
    }


    /**
     * The event's domain is ignored. Every request goes to its interface path on the configured EPG
     * URL.
     */
    @Override
    protected String buildUrl(BE event) {
        return  AppContext.getServerConfig().getEpgUrl() + event.getInterfaceName();
    }

    /**
     * Returns the EPG URL that buildUrl builds on, so callers can check it is configured before sending.
     */
    public String getServerUrl() {
        return AppContext.getServerConfig().getEpgUrl();
    }
}
