/*
 * HTTP event base that carries a token and a gsid beside the inherited request data, with both
 * fields kept out of fastjson serialization.
 */
package com.huawei.hvi.request.api.sina.event;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;

public class SinaBaseEvent extends HttpEvent {
    /**
     * Excluded from any fastjson output of the event, so the value is held only for code that
     * reads it through the getter.
     */
    @JSONField(serialize = false)
    private String token;

    @JSONField(serialize = false)
    private String gsid;

    public SinaBaseEvent() {
        super();
    }

    public SinaBaseEvent(InterfaceEnum interfaceEnum) {
        super(interfaceEnum);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGsid() {
        return gsid;
    }

    public void setGsid(String gsid) {
        this.gsid = gsid;
    }
}
