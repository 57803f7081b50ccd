/*
 * Converter for the H5 get-args request. fillBody casts the event to GetArgsEvent and runs the
 * parent body filling. It then copies the app id, st, device type, device id and country from
 * AppContext's config onto the event. Replies are parsed by fastjson into GetArgsResp, with an
 * empty instance substituted when parsing yields null.
 */
package com.huawei.hvi.request.api.h5.convert;

import com.alibaba.fastjson.JSON;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.h5.event.GetArgsEvent;
import com.huawei.hvi.request.api.h5.resp.GetArgsResp;

import java.io.IOException;

import org.json.JSONException;

/**
 * 获取h5拼接参数功能相关转换类
 */
public class GetArgsConverter extends BaseH5Converter {
    /**
     * Decoding delegates to parseGetArgsResp, so it never returns null.
     */
    @Override
    protected HttpResponse decode(String strResp) throws IOException {
        return parseGetArgsResp(strResp);
    }

    /**
     * 填充body
     *
     * @param event
     *            event
     * @param request
     *            request
     * @return void
     */
    @Override
    protected void fillBody(HttpEvent event, HttpRequest request) throws JSONException {
        GetArgsEvent e = (GetArgsEvent) event;
        fillArgs(e, request);
    }

    /**
     * 填充参数
     */
    protected void fillArgs(GetArgsEvent event, HttpRequest request) throws JSONException {
        // Runs the parent body filling first, and only then writes the config values onto the
        // event.
        super.fillBody(event, request);
        event.setAppId(AppContext.getConfig().getAppId());
        event.setSt(AppContext.getConfig().getSt());
        event.setDeviceType(AppContext.getConfig().getDeviceType());
        event.setUpDeviceId(AppContext.getConfig().getUpDeviceId());
        // An empty or missing configured country falls back to "CN".
        String country = AppContext.getConfig().getCountry();
        if (!StringUtils.isEmpty(country)) {
            event.setCountry(country);
        } else {
            event.setCountry("CN");
        }
    }

    /**
     * 解析获取参数接口返回结果
     */
    protected GetArgsResp parseGetArgsResp(String result) {
        GetArgsResp resp = JSON.parseObject(result, GetArgsResp.class);
        // A null parse result is replaced by a fresh GetArgsResp, so callers can read it without a
        // null check.
        return resp == null ? new GetArgsResp() : resp;
    }
}
