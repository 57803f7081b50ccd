/*
 * Holds the fields of a user authentication request bound to InterfaceEnum.USER_AUTHENTICATE. The
 * public constants give named values for authMode, isGetIMToken and accountType; no field carries
 * the not-null marker and the constructor fills none, so every field is left to the caller.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;

/**
 * 用户认证接口事件
 *
 */
public class UserAuthenticateEvent extends HttpEvent {
    /**
     * Guest authentication
     */
    public static final int AUTH_MODE_GUEST = 1;
    /**
     * User authentication
     */
    public static final int AUTH_MODE_USER = 2;
    /**
     * IM token authentication
     */
    public static final int AUTH_MODE_IM_TOKEN = 4;

    /**
     * AUTH_MODE_W3_LOGIN is 3, filling the gap between AUTH_MODE_USER (2) and AUTH_MODE_IM_TOKEN
     * (4).
     */
    public static final int AUTH_MODE_W3_LOGIN = 3;

    public static final int IM_TOKEN_GET = 1;//注册后拉取网资token

    public static final int IM_TOKEN_NOT_GET = 0;//注册后不用拉取网资TOKEN

    /**
     * Named values for accountType; they share numbers with IM_TOKEN_GET and AUTH_MODE_GUEST, so
     * only the field they are put in gives them meaning.
     */
    public static final int ACCOUNT_TYPE_W3 = 1;
    public static final int ACCOUNT_TYPE_IM = 2;

    /**
     * The three boxed fields are null until set; their setters take an int, so once set they
     * cannot be put back to null through the setters.
     */
    private Integer isGetIMToken;

    private Integer accountType;

    private String accessToken;


    /**
     * authMode
     */
    private int authMode;

    /**
     * serviceToken
     */
    private String serviceToken;

    /**
     * authCode
     */
    private String authCode;

    /**
     * 构造方法
     */
    public UserAuthenticateEvent() {
        // authMode stays 0 unless set, which matches none of the AUTH_MODE constants.
        super(InterfaceEnum.USER_AUTHENTICATE);
    }
    /**
     * getAuthMode
     * @return authMode
     */
    public int getAuthMode() {
        return authMode;
    }

    /**
     * setAuthMode
     * @param authMode authMode
     */
    public void setAuthMode(int authMode) {
        this.authMode = authMode;
    }

    /**
     * getServiceToken
     * @return serviceToken
     */
    public String getServiceToken() {
        return serviceToken;
    }

    /**
     * setServiceToken
     * @param serviceToken serviceToken
     */
    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    /**
     * getAuthCode
     * @return authCode
     */
    public String getAuthCode() {
        return authCode;
    }

    /**
     * setAuthCode
     * @param authCode authCode
     */
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public Integer getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Integer getIsGetIMToken() {
        return isGetIMToken;
    }

    public void setIsGetIMToken(int isGetIMToken) {
        this.isGetIMToken = isGetIMToken;
    }

}
