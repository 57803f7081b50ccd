/*
 * Unwraps a cloud REST envelope. The reply is read as BaseCloudRESTResp, its data field is decoded
 * into the subclass response type, and the envelope's return code and message are copied onto that
 * result.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.request.api.cloudservice.resp.BaseCloudRESTResp;

import java.io.IOException;

/**
 * common Cloud rest request converter
 *
 */

public abstract class CloudRestRequest<E extends HttpEvent, R extends BaseCloudRESTResp>
    extends CloudRequest<E, R> {
    @Override
    public R convertResponse(String response) throws IOException {
        return parseBaseResponse(response);
    }

    @SuppressWarnings("unchecked")
    public R parseBaseResponse(String resp) throws IOException {
        R commonResp = null;
        BaseCloudRESTResp baseCloudRESTResp = JSON.parseObject(resp, BaseCloudRESTResp.class);
        // If the envelope cannot be parsed, an empty response comes back without retCode or retMsg
        // set.
        if (baseCloudRESTResp == null) {
            commonResp = createEmptyResponse();
        } else {
            commonResp = (R) decode(baseCloudRESTResp.getData());
            // A null decode of the data field still yields an empty response carrying the
            // envelope's codes.
            if (commonResp == null) {
                commonResp = createEmptyResponse();
            }

            commonResp.setRetCode(baseCloudRESTResp.getRetCode());
            commonResp.setRetMsg(baseCloudRESTResp.getRetMsg());
        }

        return commonResp;
    }
}
