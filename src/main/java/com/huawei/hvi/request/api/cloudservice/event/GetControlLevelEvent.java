package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

/**
 * Event of get control level
 *
 */
public class GetControlLevelEvent extends HttpEvent {
    /**
     * service token
     * 业务标识
     */
    @NotNullAnnotation
    private String serviceToken;

    /**
     * constructed function
     * 构造函数
     */
    public GetControlLevelEvent() {
        // The token is not prefilled here. serviceToken carries NotNullAnnotation, so the caller
        // must set it.
        super(InterfaceEnum.GET_CONTROL_LEVEL);
    }

    /**
     * get service token
     * 获取业务标识
     *
     * @return service token
     */
    public String getServiceToken() {
        return serviceToken;
    }

    /**
     * set service token
     * 设置业务标识
     *
     * @param serviceToken service token
     */
    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }
}
