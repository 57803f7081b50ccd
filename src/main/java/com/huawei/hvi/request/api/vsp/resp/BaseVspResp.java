/*
 * Response base that keeps the parsed Result and judges success only from its retCode. The call
 * succeeded when retCode is exactly "000000000", and a missing Result reads as code "-1".
 */
package com.huawei.hvi.request.api.vsp.resp;

import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.request.api.vsp.bean.Result;

public class BaseVspResp extends HttpResponse {
    private static final String ERROR_CODE = "-1";
    protected static final String SUCCESS = "000000000";
    protected Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }


    @Override
    public boolean isResponseSuccess() {
        return (result != null && SUCCESS.equals(result.getRetCode()));
    }

    @Override
    public boolean isResponseHavelastModify() {
        return false;
    }

    @Override
    public boolean isNeedResponseCache() {
        return false;
    }

    /**
     * 获取resultCode，result为null则返回-1
     *
     * @return resultCode
     */
    public String getRetCode() {
        return result == null ? ERROR_CODE : result.getRetCode();
    }

    /**
     * get error msg.
     *
     * @return String
     */
    public String getRetMsg() {
        // With no Result, the message is also "-1", the same placeholder as the code, rather than
        // null.
        return result == null ? ERROR_CODE : result.getRetMsg();
    }

    @Override
    public String getResponseResultCode() {
        // Delegates to getRetCode, so the base class sees "-1" rather than null when no Result was
        // parsed.
        return getRetCode();
    }
}
