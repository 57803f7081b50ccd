/*
 * Request event bound to InterfaceEnum.CHECK_STOP_SERVICE whose only payload is the service token,
 * which is marked NotNullAnnotation and must be set by the caller.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

public class CheckStopServiceEvent extends HttpEvent {

    @NotNullAnnotation
    private String serviceToken;

    public CheckStopServiceEvent() {
        super(InterfaceEnum.CHECK_STOP_SERVICE);
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }
}
