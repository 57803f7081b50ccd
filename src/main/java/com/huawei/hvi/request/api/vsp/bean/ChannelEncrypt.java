/*
 * Groups four encryption-related settings of a channel as boxed Integers, so each is null when not
 * set rather than 0.
 */
package com.huawei.hvi.request.api.vsp.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.json.CustomFieldHolder;

@SuppressWarnings("squid:HiddenFieldCheck")
public class ChannelEncrypt extends CustomFieldHolder {

    private Integer encrypt;

    private Integer hdcpEnable;

    private Integer macrovision;

    /**
     * The explicit name maps this field to the upper-case JSON key CGMSA, while the other three
     * fields use keys derived from their accessor names.
     */
    @JSONField(name = "CGMSA")
    private Integer cgmsa;

    public Integer getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(Integer encrypt) {
        this.encrypt = encrypt;
    }

    public Integer getHdcpEnable() {
        return hdcpEnable;
    }

    public void setHdcpEnable(Integer hdcpEnable) {
        this.hdcpEnable = hdcpEnable;
    }

    public Integer getMacrovision() {
        return macrovision;
    }

    public void setMacrovision(Integer macrovision) {
        this.macrovision = macrovision;
    }

    public Integer getCgmsa() {
        return cgmsa;
    }

    public void setCgmsa(Integer cgmsa) {
        this.cgmsa = cgmsa;
    }
}
