/*
 * Maps the cloud service's shared response envelope (retCode, retMsg, expires, lastModify) onto an
 * HttpResponse. It derives from these fields the success, result-code, cache and modification
 * checks that the HTTP layer calls through the overrides. The integer result code drives
 * isResponseSuccess, getResponseResultCode, isNeedResponseCache and isSTExpired. Every response
 * class in this package extends it and inherits these fields and checks.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;

/**
 * CMD请求的基础响应
 *
 */
public class BaseCloudServiceResp extends HttpResponse {
    /**
     * 请求成功的返回值
     */
    public static final int SUCCESS_RESULT_CODE = 0;

    /**
     * Read from the JSON key "expires"; it stays 0 when the body omits it.
     */
    @JSONField(name = "expires")
    private int expires;

    @JSONField(name = "lastModify")
    private String lastModify;

    /**
     * Bound to the JSON key "retCode". Because it is a primitive int, a body without that key
     * leaves it at 0, which isResponseSuccess counts as success.
     */
    @JSONField(name = "retCode")
    private int resultCode;

    @JSONField(name = "retMsg")
    private String resultMessage;

    /**
     * 获取返回码
     *
     * @return 返回码
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * 设置返回码
     *
     * @param resultCode 返回码
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * 判断响应是否成功
     *
     * @return 响应是否成功
     */
    @Override
    public boolean isResponseSuccess() {
        // Only a code of exactly 0 is success; for example 1000 and 1002 both return false.
        return resultCode == SUCCESS_RESULT_CODE;
    }

    /**
     * 获取响应码
     *
     * @return 响应码
     */
    @Override
    public String getResponseResultCode() {
        // Gives the numeric code as text, so 1002 becomes "1002"; it is never null.
        return String.valueOf(resultCode);
    }

    /**
     * 判断响应最后修改时间
     *
     * @return 是否修改
     */
    @Override
    public boolean isResponseHavelastModify() {
        // Null, an empty string and "0" all mean no modification time; any other string, such as
        // "5", returns true.
        return this.lastModify != null && !this.lastModify.isEmpty() && !"0".equals(this.lastModify);
    }

    /**
     * 判断是否需要缓存响应（返回码1000）
     *
     * @return 是否需要缓存响应
     */
    @Override
    public boolean isNeedResponseCache() {
        // Only code 1000 asks for caching, and that code also fails isResponseSuccess.
        return resultCode == 1000;
    }

    /**
     * 获取返回结果信息
     *
     * @return 结果信息
     */
    public String getResultMessage() {
        return resultMessage;
    }

    /**
     * 设置返回结果信息
     *
     * @param resultMessage 结果信息
     */
    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * 获取修改时间
     *
     * @return 修改时间
     */
    public String getLastModify() {
        return lastModify;
    }

    /**
     * 设置修改时间
     *
     * @param lastModify 修改时间
     */
    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    /**
     * 获取到期时间
     *
     * @return 到期时间
     */
    public int getExpires() {
        return expires;
    }

    /**
     * 设置到期时间
     *
     * @param expires 到期时间
     */
    public void setExpires(int expires) {
        this.expires = expires;
    }

    /**
     * ST过期（返回码1002）
     *
     * @return ST是否过期
     */
    public boolean isSTExpired() {
        // Goes through getResultCode rather than the field, so an override of that getter also
        // changes this check.
        return this.getResultCode() == 1002;
    }
}
