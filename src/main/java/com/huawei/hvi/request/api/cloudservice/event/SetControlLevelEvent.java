/*
 * Carries a control-level change for InterfaceEnum.SET_CONTROL_LEVEL: a type, a PIN code and a
 * rating id plus two tokens. tempST and the account serviceToken both carry the not-null marker
 * and the constructor fills neither, so the caller must set both.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

public class SetControlLevelEvent extends HttpEvent {
    /**
     * Named constants for type. Since type is an int defaulting to 0, an event whose type is never
     * set matches neither constant.
     */
    public static final int TYPE_SET_PIN_CODE = 1;
    public static final int TYPE_RESET = 2;

    private int type;
    /**
     * pinCode and ratingId have no not-null marker; ratingId is 0 when not set.
     */
    private String pinCode;
    private int ratingId;
    @NotNullAnnotation
    private String tempST;
    /**
     * 当前账号 ST
     */
    @NotNullAnnotation
    private String serviceToken;

    /**
     * 构造方法
     */
    public SetControlLevelEvent() {
        // Nothing but the interface is set here, unlike events that read serviceToken from
        // AppContext.
        super(InterfaceEnum.SET_CONTROL_LEVEL);
    }

    /**
     * getType
     *
     * @return type
     */
    public int getType() {
        return type;
    }

    /**
     * setType
     *
     * @param type type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * getPinCode
     *
     * @return pinCode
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
     * getRatingId
     *
     * @return ratingId
     */
    public int getRatingId() {
        return ratingId;
    }

    /**
     * setRatingId
     *
     * @param ratingId ratingId
     */
    public void setRatingId(int ratingId) {
        this.ratingId = ratingId;
    }

    /**
     * getTempST
     *
     * @return tempST
     */
    public String getTempST() {
        return tempST;
    }

    /**
     * setTempST
     *
     * @param tempST tempST
     */
    public void setTempST(String tempST) {
        this.tempST = tempST;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }
}
