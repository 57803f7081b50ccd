/*
 * Requests InterfaceEnum.UN_SIGN_CONTRACT for one productId, which the caller sets, with the
 * service token pre-filled from AppContext.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

public class UnSignContractEvent extends HttpEvent {
    @NotNullAnnotation
    private String productId;

    @NotNullAnnotation
    private String serviceToken;

    /**
     * 构造方法
     */
    public UnSignContractEvent() {
        super(InterfaceEnum.UN_SIGN_CONTRACT);
        // Captured once at construction, so a later token change in AppContext needs
        // setServiceToken; productId, also marked not-null, must still be set before sending.
        this.serviceToken = AppContext.getInstance().getServiceToken();
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }
}
