/*
 * Result of user authentication on top of the shared response envelope: an internal user ID, a
 * vuid and a list of access tokens. The values are only stored and returned.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.request.api.cloudservice.bean.user.AccessToken;

import java.util.List;

/**
 * 用户认证响应
 *
 */
public class UserAuthenticateResp extends BaseCloudServiceResp {

    /**
     * Boxed Long, so a missing ID stays null rather than 0; unboxing it without a null check would
     * throw.
     */
    private Long innerUserId;

    private String vuid;

    private List<AccessToken> accessTokens;

    /**
     * @return vuid
     */
    public String getVuid() {
        return vuid;
    }

    /**
     * @param vuid vuid
     */
    public void setVuid(String vuid) {
        this.vuid = vuid;
    }

    /**
     * @return 用户id
     */
    public Long getInnerUserId() {
        return innerUserId;
    }

    /**
     * @param innerUserId 用户ID
     */
    public void setInnerUserId(Long innerUserId) {
        this.innerUserId = innerUserId;
    }

    /**
     * @return token列表
     */
    public List<AccessToken> getAccessTokens() {
        // Returns the stored list itself, not a copy; it is null when absent.
        return accessTokens;
    }

    /**
     * @param accessTokens token列表
     */
    public void setAccessTokens(List<AccessToken> accessTokens) {
        this.accessTokens = accessTokens;
    }
}
