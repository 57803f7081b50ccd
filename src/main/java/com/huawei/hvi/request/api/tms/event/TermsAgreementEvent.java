/*
 * Request event for the terms-service call: the no-argument constructor binds it to
 * InterfaceEnum.TERMS_SERVICES through HttpEvent, and the caller fills the token, the agreement
 * list and the version flag before passing it to TermsAgreementRequest.sendRequest.
 */
package com.huawei.hvi.request.api.tms.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;
import com.huawei.hvi.request.api.tms.bean.AgrInfo;

import java.util.List;

public class TermsAgreementEvent extends HttpEvent {
    /**
     * accessToken and agrInfo carry NotNullAnnotation, which obtainVersion lacks; obtainVersion is
     * a primitive and reads false unless set.
     */
    @NotNullAnnotation
    private String accessToken;

    @NotNullAnnotation
    private List<AgrInfo> agrInfo;

    private boolean obtainVersion;

    public TermsAgreementEvent() {
        super(InterfaceEnum.TERMS_SERVICES);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public List<AgrInfo> getAgrInfo() {
        return agrInfo;
    }

    public void setAgrInfo(List<AgrInfo> agrInfo) {
        this.agrInfo = agrInfo;
    }

    public boolean isObtainVersion() {
        return obtainVersion;
    }

    public void setObtainVersion(boolean obtainVersion) {
        this.obtainVersion = obtainVersion;
    }
}
