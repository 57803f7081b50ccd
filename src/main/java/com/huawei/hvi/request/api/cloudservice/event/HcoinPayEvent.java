/*
 * Carries the parameters of an Hcoin payment request bound to InterfaceEnum.HCION_PAY. The
 * constructor pre-fills serviceToken from the AppContext singleton, so callers normally set only
 * hcoinCode and the optional campaign and order-source fields before handing the event on.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

/**
 * Hcoin pay request event
 *
 */
public class HcoinPayEvent  extends HttpEvent {
    /**
     * hcoin pay code
     */
    @NotNullAnnotation
    private String hcoinCode;

    @NotNullAnnotation
    private String serviceToken;

    /**
     * Optional: it has no not-null marker, unlike hcoinCode and serviceToken.
     */
    private String campId;

    public String getCampId() {
        return campId;
    }

    public void setCampId(String campId) {
        this.campId = campId;
    }

    /**
     * orderSourceId and orderSourceType are optional and stay null unless set.
     */
    private String orderSourceId;

    private String orderSourceType;

    public String getOrderSourceId() {
        return orderSourceId;
    }

    public void setOrderSourceId(String orderSourceId) {
        this.orderSourceId = orderSourceId;
    }

    public String getOrderSourceType() {
        return orderSourceType;
    }

    public void setOrderSourceType(String orderSourceType) {
        this.orderSourceType = orderSourceType;
    }

    /**
     * 构造方法
     */
    public HcoinPayEvent() {
        super(InterfaceEnum.HCION_PAY);
        // Read once here, so a token that AppContext changes later is not picked up unless
        // setServiceToken is called.
        serviceToken = AppContext.getInstance().getServiceToken();
    }

    /**
     * getHcoinCode
     * @return hCoin code
     */
    public String getHcoinCode() {
        return hcoinCode;
    }

    public void setHcoinCode(String hcoinCode) {
        this.hcoinCode = hcoinCode;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }
}
