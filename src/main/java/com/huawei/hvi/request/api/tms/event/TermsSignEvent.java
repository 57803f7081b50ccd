/*
 * Builds the terms-service sign event, which is sent on InterfaceEnum.TERMS_SERVICES. Both the
 * access token and the list of SignInfo records carry NotNullAnnotation, so both are expected to
 * be filled before sending.
 */
package com.huawei.hvi.request.api.tms.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;
import com.huawei.hvi.request.api.tms.bean.SignInfo;

import java.util.List;

/**
 * 条款签署事件: uploads the user's sign records to the terms service.
 */
public class TermsSignEvent extends HttpEvent {
    /**
     * 访问令牌
     */
    @NotNullAnnotation
    private String accessToken;

    /**
     * 签署记录
     */
    @NotNullAnnotation
    private List<SignInfo> signInfo;

    /**
     * 构造
     */
    public TermsSignEvent() {
        // The event is always bound to TERMS_SERVICES here; the setters fill only the token and
        // records afterwards.
        super(InterfaceEnum.TERMS_SERVICES);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public List<SignInfo> getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(List<SignInfo> signInfo) {
        this.signInfo = signInfo;
    }
}
