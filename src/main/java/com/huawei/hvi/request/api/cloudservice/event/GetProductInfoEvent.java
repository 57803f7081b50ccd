package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

/**
 * Event of get product info<br>
 * 获取产品信息事件
 *
 */
public class GetProductInfoEvent extends HttpEvent {
    /**
     * product Id
     * 产品ID
     */
    @NotNullAnnotation
    private String productId;

    /**
     * service token
     * 鉴定标识
     */
    private String serviceToken = AppContext.getInstance().getServiceToken();

    /**
     * Event of get product info<br>
     * 获取产品信息请求事件
     */
    public GetProductInfoEvent() {
        // The token field initializer runs after this super call returns. The superclass
        // constructor therefore still sees serviceToken as null.
        super(InterfaceEnum.GET_PRODUCT_INFO);
    }

    /**
     * get product Id
     * 获取产品id
     *
     * @return product Id
     */
    public String getProductId() {
        return productId;
    }

    /**
     * set product Id
     * 设置产品id
     *
     * @param productId product Id
     */
    public void setProductId(String productId) {
        // Required by NotNullAnnotation.
        this.productId = productId;
    }

    /**
     * get service token
     * 获取鉴定标识
     *
     * @return service token
     */
    public String getServiceToken() {
        return serviceToken;
    }

    /**
     * set service token
     * 设置鉴定标识
     *
     * @param serviceToken service token
     */
    public void setServiceToken(String serviceToken) {
        // Overrides the token read from AppContext when the event was built.
        this.serviceToken = serviceToken;
    }
}
