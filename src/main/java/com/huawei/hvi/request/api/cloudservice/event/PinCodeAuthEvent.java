/*
 * Holds a service token and PIN code for the request bound to InterfaceEnum.PIN_CODE_AUTH. Both
 * fields carry the not-null marker and the constructor fills neither, so the caller must set both
 * before sending.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

/**
 * 二级PIN码鉴权请求对象
 *
 */
public class PinCodeAuthEvent extends HttpEvent {

    @NotNullAnnotation
    private String serviceToken;

    @NotNullAnnotation
    private String pinCode;

    /**
     * 构造方法
     */
    public PinCodeAuthEvent() {
        // Unlike HcoinPayEvent, nothing is read from AppContext here; serviceToken stays null
        // until setServiceToken is called.
        super(InterfaceEnum.PIN_CODE_AUTH);
    }

    /**
     * getPinCode
     *
     * @return  pinCode
     */
    public String getPinCode() {
        return pinCode;
    }

    /**
     * setPinCode
     *
     * @param pinCode pinCode
     */
    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    /**
     * getServiceToken
     *
     * @return  serviceToken
     */
    public String getServiceToken() {
        return serviceToken;
    }

    /**
     * setServiceToken
     *
     * @param serviceToken serviceToken
     */
    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }
}
