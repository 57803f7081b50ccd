/*
 * Builds the recommended-subject query parameters from the event's subject list plus device state:
 * network type, a fixed scene value and the EMUI version. It parses the reply into
 * QueryRecmSubjectResp, using an empty instance as fallback. The token is read from AppContext
 * rather than the event, and there is no customizeRequest override, so request changes come only
 * from the parent classes.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.HuaweiEmuiUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.ability.util.network.NetworkStartup;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.cloudservice.event.QueryRecmSubjectEvent;
import com.huawei.hvi.request.api.cloudservice.resp.QueryRecmSubjectResp;

/**
 * Sends the recommended-subject query to the EPG service URL. The service token comes from the
 * runtime config and is sent only when non-empty.
 */
public class QueryRecmSubjectConverter extends EpgServiceConverter<QueryRecmSubjectEvent, QueryRecmSubjectResp> {
    @Override
    protected QueryRecmSubjectResp parseResponse(String resp) {
        QueryRecmSubjectResp queryRecmSubjectResp = JSON.parseObject(resp, QueryRecmSubjectResp.class);
        return queryRecmSubjectResp == null ? new QueryRecmSubjectResp() : queryRecmSubjectResp;
    }

    @Override
    protected void fillParams(QueryRecmSubjectEvent event, JSONObject jsonParam) {
        try {
            String serviceToken = AppContext.getRuntimeConfig().getServiceToken();
            if (!StringUtils.isEmpty(serviceToken)) {
                jsonParam.put("serviceToken", serviceToken);
            }

            // The subject list is converted to a JSON tree so it nests as a JSON value rather than
            // a string.
            jsonParam.put("subjectList", JSON.toJSON(event.getSubjectList()));
            jsonParam.put("net", getNetworkType());
            // Fixed at 1 for every call.
            jsonParam.put("scene", 1);
            String emuiVersion = HuaweiEmuiUtils.EmuiProperties.emuiVersion;
            // A blank EMUI version is sent as "0", so the key is always present.
            emuiVersion = StringUtils.isBlank(emuiVersion) ? "0" : emuiVersion;
            jsonParam.put("emuiVer", emuiVersion);
        } catch (JSONException e) {
            HviLogger.error("QueryRecmSubjectConverter", "convert failed, " + e.toString());
        }
    }

    // 1: wifi, 2: other connection, 3: no connection
    private int getNetworkType() {
        // Wi-Fi is checked first, so isConnected is consulted only when Wi-Fi is off.
        return NetworkStartup.isWifiConnected() ? 1 : (NetworkStartup.isConnected() ? 2 : 3);
    }
}
