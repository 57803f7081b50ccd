package com.huawei.hvi.request.api.sns.resp;

import com.huawei.hvi.ability.component.http.accessor.HttpResponse;

/**
 * 活动服务的基础响应: {"retCode", "retDesc"}, as the H5 responses of the same
 * campaign service; retCode "0" is success and a body without it is a failure.
 */
public class BaseSnsResp extends HttpResponse {
    /**
     * 成功返回码
     */
    public static final String SUCCESS = "0";

    private String retCode = "-1";

    private String retDesc;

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
    public boolean isNeedResponseCache() {
        return false;
    }

    @Override
    public boolean isResponseSuccess() {
        return SUCCESS.equals(retCode);
    }

    @Override
    public String getResponseResultCode() {
        return retCode;
    }

    @Override
    public boolean isResponseHavelastModify() {
        return false;
    }
}
