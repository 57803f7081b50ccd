/*
 * Download-authorization response that keeps its own string retCode and retMsg beside the
 * inherited integer fields. Success and the reported result code are based on this string code,
 * not on the inherited integer. isPurchase and isDefinitionPurchase compare the same string
 * against two fixed codes, so a caller can tell these failures apart once isResponseSuccess
 * returns false.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.vsp.bean.GetLicenseTrigger;

/**
 * 下载鉴权响应
 *
 */
public class DownloadAuthResp extends BaseCloudServiceResp {
    private static final String TAG = "DownloadAuthResp";
    // 需要购买授权
    private static final String PURCHASE = "208204";
    // 未授权码率
    private static final String DEFINITION_PURCHASE = "208216";

    /**
     * Success is matched as text, so a code of "00" or " 0" does not count as success.
     */
    private static final String SUCCESS = "0";

    private String retMsg;
    /**
     * Held separately from the inherited integer resultCode; the overrides below read only this
     * string.
     */
    private String retCode;
    private GetLicenseTrigger[] triggers;
    private String[] downloadURLs;

    /**
     * 返回码对应的描述
     *
     * @return 描述
     */
    public String getRetMsg() {
        return retMsg;
    }

    /**
     * 设置返回码对应的描述
     *
     * @param retMsg 描述
     */
    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * 返回码
     *
     * @return 返回码
     */
    public String getRetCode() {
        return retCode;
    }

    /**
     * 设置返回码
     *
     * @param retCode 返回码
     */
    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    /**
     * DRM内容的LicenseURL和相关信息。
     *
     * @return DRM内容的License信息。
     */
    public GetLicenseTrigger[] getTriggers() {
        return triggers;
    }

    /**
     * 设置triggers
     *
     * @param triggers 鉴权、播控信息
     */
    public void setTriggers(GetLicenseTrigger[] triggers) {
        this.triggers = triggers;
    }

    /**
     * 文件下载鉴权URL。
     *
     * @return 下载信息
     */
    public String[] getDownloadURLs() {
        return downloadURLs;
    }

    /**
     * 设置下载信息
     *
     * @param downloadURLs 下载信息
     */
    public void setDownloadURLs(String[] downloadURLs) {
        this.downloadURLs = downloadURLs;
    }

    /**
     * 判断是否需要购买授权。
     *
     * @return true:需要购买授权 false:其他
     */
    public boolean isPurchase() {
        return PURCHASE.equals(retCode);
    }

    /**
     * @return 是否为未授权码率
     */
    public boolean isDefinitionPurchase() {
        return DEFINITION_PURCHASE.equals(retCode);
    }

    @Override
    public boolean isResponseSuccess() {
        // A null retCode returns false, because the comparison is made on the constant.
        return SUCCESS.equals(retCode);
    }

    @Override
    public String getResponseResultCode() {
        // A null or empty code is reported as null rather than "", so "" gives null and "208204"
        // is returned as is.
        return StringUtils.isEmpty(retCode) ? null : retCode;
    }
}
