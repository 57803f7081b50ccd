package com.huawei.hvi.request.api.epg.resp;

import com.huawei.hvi.ability.component.http.accessor.HttpResponse;

/**
 * EPG 接口的基础响应: {"retcode", "retmsg"}. A return code of SESSION_EXPIRED means the EPG
 * session has expired; EpgRequest then reports it and fails the request.
 */
public class BaseEpgResp extends HttpResponse {
    /**
     * 成功返回码
     */
    public static final int SUCCESS = 0;

    /**
     * 会话过期返回码
     */
    public static final int SESSION_EXPIRED = 1002;

    private int retcode;

    private String retmsg;

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    /**
     * 错误码
     *
     * @return 返回码
     */
    public int getErrorCode() {
        return retcode;
    }

    /**
     * 会话是否过期
     *
     * @return true 过期
     */
    public boolean isExpired() {
        return retcode == SESSION_EXPIRED;
    }

    @Override
    public boolean isNeedResponseCache() {
        return false;
    }

    @Override
    public boolean isResponseSuccess() {
        return retcode == SUCCESS;
    }

    @Override
    public String getResponseResultCode() {
        return String.valueOf(retcode);
    }

    @Override
    public boolean isResponseHavelastModify() {
        return false;
    }
}
