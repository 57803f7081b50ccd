package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.ability.component.http.accessor.HttpResponse;

/**
 * REST 风格云服务的基础响应: the envelope {"retCode", "retMsg", "data"} of the voucher service.
 * CloudRestRequest reads the envelope first and decodes "data" (kept here as its JSON text) into
 * the concrete response, which then takes the envelope's retCode and retMsg.
 */
public class BaseCloudRESTResp extends HttpResponse {
    /**
     * 请求成功的返回值
     */
    public static final int SUCCESS_RET_CODE = 0;

    private int retCode;

    private String retMsg;

    private String data;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public boolean isNeedResponseCache() {
        return false;
    }

    @Override
    public boolean isResponseSuccess() {
        return retCode == SUCCESS_RET_CODE;
    }

    @Override
    public String getResponseResultCode() {
        return String.valueOf(retCode);
    }

    @Override
    public boolean isResponseHavelastModify() {
        return false;
    }
}
