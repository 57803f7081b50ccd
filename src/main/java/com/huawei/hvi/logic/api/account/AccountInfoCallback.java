package com.huawei.hvi.logic.api.account;

import com.huawei.hvi.logic.framework.config.Config;

/**
 * 用户信息回调接口
 *
 */
public interface AccountInfoCallback extends Config {

    /**
     * 获取userId
     */
    String getUserId();

    /**
     * 获取accountName
     */
    String getAccountName();

    /**
     * 设置用户账号状态
     */
    void setAccountStatus(int status);

    /**
     * 设置用户类型
     */
    void setUserType(int userType);
}
