/*
 * Holds an access token with its type and lifetime in seconds, as plain Serializable fields with
 * accessors.
 */
package com.huawei.hvi.request.api.cloudservice.bean.user;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;

/**
 * 用户访问令牌
 */
public class AccessToken extends CustomFieldHolder implements Serializable {
    /**
     * The fixed serial version keeps serialized tokens readable; changing it breaks earlier stored
     * forms.
     */
    private static final long serialVersionUID = -8193726003196208867L;

    /**
     * 令牌
     */
    private String token;

    /**
     * 令牌类型
     */
    private String type;

    /**
     * 有效期(秒)
     */
    private long expiresIn;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The lifetime is relative, so 3600 means one hour from issue. No issue time is stored here,
     * so the caller must record when the token arrived in order to know when it lapses.
     */
    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
