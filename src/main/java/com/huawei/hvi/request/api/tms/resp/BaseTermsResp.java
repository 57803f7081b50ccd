/*
 * Base of the terms-service replies, mapping the int errorCode onto the HttpResponse checks.
 * Success means errorCode equals SUCCESS, the result code is errorCode's decimal string, and
 * neither response caching nor last-modify handling applies.
 */
package com.huawei.hvi.request.api.tms.resp;

import com.huawei.hvi.ability.component.http.accessor.HttpResponse;

/**
 * 条款服务的基础响应: {"errorCode", "errorMessage"}; errorCode 0 is success.
 */
public class BaseTermsResp extends HttpResponse {
    /**
     * 成功错误码
     */
    public static final int SUCCESS = 0;

    /**
     * As a primitive int, errorCode is 0 when the body omits it, which equals SUCCESS, so a reply
     * without the field counts as a success.
     */
    private int errorCode;

    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public boolean isNeedResponseCache() {
        return false;
    }

    @Override
    public boolean isResponseSuccess() {
        return errorCode == SUCCESS;
    }

    @Override
    public String getResponseResultCode() {
        // For example, an errorCode of 7 yields the result code "7".
        return String.valueOf(errorCode);
    }

    @Override
    public boolean isResponseHavelastModify() {
        return false;
    }
}
