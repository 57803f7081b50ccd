/*
 * Builds the user authentication request on top of UserServiceConverter. Six fields from the
 * event, covering the auth mode, codes and tokens, are copied into the parameters. The reply is
 * parsed into UserAuthenticateResp with an empty instance as fallback. With no customizeRequest
 * override here, UserServiceConverter's version applies and adds the tag.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.UserAuthenticateEvent;
import com.huawei.hvi.request.api.cloudservice.resp.UserAuthenticateResp;

/**
 * Converter for user authentication.
 *
 */

public class UserAuthenticateConverter extends UserServiceConverter<UserAuthenticateEvent, UserAuthenticateResp> {
    @Override
    protected UserAuthenticateResp parseResponse(String resp) {
        UserAuthenticateResp userAuthenticateResp = JSON.parseObject(resp, UserAuthenticateResp.class);
        return userAuthenticateResp == null ? new UserAuthenticateResp() : userAuthenticateResp;
    }

    @Override
    protected void fillParams(UserAuthenticateEvent event, JSONObject jsonParam) {
        try {
            // All six keys are put without null checks, so an unset getter stores a null entry.
            jsonParam.put("authMode", event.getAuthMode());
            jsonParam.put("serviceToken", event.getServiceToken());
            jsonParam.put("authCode", event.getAuthCode());
            jsonParam.put("accountType", event.getAccountType());
            jsonParam.put("accessToken", event.getAccessToken());
            jsonParam.put("isGetIMToken", event.getIsGetIMToken());
        } catch (JSONException e) {
            // Logged with the exception and swallowed; keys put before the failure remain.
            HviLogger.errorWithMessage("UserAuthenticateConverter", "convert failed, ", e);
        }
    }
}
