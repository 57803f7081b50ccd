/*
 * Builds the BE info request against the BE domain instead of the cloud domain, and parses the
 * reply into GetBeInfoResp. The body carries optional country, cotaType and online-cache fields.
 * Device serial and device id go in as form params in customizeRequest, after the base class has
 * assembled the request. Because the event is a GetBeInfoEvent, the base class leaves out the
 * session token and device id headers.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.util.PhoneInfoUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.cloudservice.event.GetBeInfoEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetBeInfoResp;

import java.io.IOException;

/**
 * get be info service request
 */
public class GetBeInfoConverter extends BaseCloudServiceConverter {
    @Override
    protected HttpResponse parseResponse(String jsonData) throws IOException {
        return parseJson(jsonData);
    }

    @Override
    protected void fillParams(HttpEvent event, JSONObject jsonObject) {
        // The cast assumes the converter is only used with GetBeInfoEvent.
        fillBeInfoParams((GetBeInfoEvent) event, jsonObject);
    }

    /**
     * parse and assemble the GetBeInfoResp
     *
     * @param jsonStr json str
     * @return the GetBeInfoResp
     */
    protected GetBeInfoResp parseJson(String jsonStr) {
        GetBeInfoResp result = JSON.parseObject(jsonStr, GetBeInfoResp.class);
        // A null parse result is replaced by an empty response, so callers never get null from
        // here.
        return result == null ? new GetBeInfoResp() : result;
    }

    @Override
    protected String getDefaultDomain() {
        // Overrides the base domain, so the URL uses the BE domain whenever the event gives no
        // domain of its own.
        return AppContext.getConfig().getBeDomain();
    }

    /**
     * Every field is optional: the strings are sent only when non-empty, and clientOnlineCache
     * only when it equals 1, so 0 or any other value omits it.
     */
    protected void fillBeInfoParams(GetBeInfoEvent event, JSONObject jsonObject) {
        if (StringUtils.isNotEmpty(event.getVendorCountry())) {
            jsonObject.put("vendorCountry", event.getVendorCountry());
        }
        if (StringUtils.isNotEmpty(event.getCotaType())) {
            jsonObject.put("cotaType", event.getCotaType());
        }
        if (1 == event.getClientOnlineCache()) {
            jsonObject.put("clientOnlineCache", event.getClientOnlineCache());
        }
    }

    @Override
    protected void customizeRequest(HttpRequest request) {
        // Runs after ParamFiller in buildRequest, so these form params are added to the final
        // request.
        super.customizeRequest(request);
        String sn = PhoneInfoUtils.getSerialNumber();
        // The serial number is added only when one is available.
        if (StringUtils.isNotEmpty(sn)) {
            request.addFormParam("sn", sn);
        }
        String deviceId = PhoneInfoUtils.getCachedDeviceId();
        // An empty cached device id sends a fixed deviceId with deviceIdType 0; a present id is
        // sent as is with deviceIdType 9.
        if (StringUtils.isEmpty(deviceId)) {
            request.addFormParam("deviceId", "000000000000000");
            request.addFormParam("deviceIdType", "0");
        } else {
            request.addFormParam("deviceId", deviceId);
            request.addFormParam("deviceIdType", "9");
        }
    }
}
