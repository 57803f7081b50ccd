/*
 * Carries the joined argument string as one String; nothing here splits or checks it.
 */
package com.huawei.hvi.request.api.h5.resp;

/**
 * 获取H5拼接参数响应
 */
public class GetArgsResp extends BaseH5Resp {
    /**
     * 拼接参数
     */
    private String args;

    public String getArgs() {
        return args;
    }

    public void setArgs(String args) {
        this.args = args;
    }
}
