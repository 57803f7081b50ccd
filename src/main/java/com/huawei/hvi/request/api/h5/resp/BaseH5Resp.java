/*
 * Base response for H5 requests. Success means a retCode equal to "0". The retCode starts at "-1",
 * so a reply whose JSON lacks the field counts as a failure. Both cache-related flags are fixed to
 * false.
 */
package com.huawei.hvi.request.api.h5.resp;

import com.huawei.hvi.ability.component.http.accessor.HttpResponse;

/**
 * h5请求的反馈基类
 */
public class BaseH5Resp extends HttpResponse {
    /**
     * 成功返回码
     */
    public static final String SUCCESS = "0";

    /**
     * The non-success default ensures a missing retCode reads as a failure, not as success.
     */
    private String retCode = "-1";

    private String retDesc;

    @Override
    public boolean isResponseSuccess() {
        // Calling equals on the constant makes a null retCode (set through setRetCode) yield false
        // instead of throwing.
        return SUCCESS.equals(retCode);
    }

    @Override
    public String getResponseResultCode() {
        return retCode;
    }

    /**
     * Both cache flags return false unconditionally, so these responses report neither a
     * last-modified value nor a need to be cached.
     */
    @Override
    public boolean isResponseHavelastModify() {
        return false;
    }

    @Override
    public boolean isNeedResponseCache() {
        return false;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetDesc() {
        return retDesc;
    }

    public void setRetDesc(String retDesc) {
        this.retDesc = retDesc;
    }

    @Override
    public String toString() {
        return "BaseH5Resp{" + "retCode=" + retCode + ", retDesc='" + retDesc + '\'' + '}';
    }
}
