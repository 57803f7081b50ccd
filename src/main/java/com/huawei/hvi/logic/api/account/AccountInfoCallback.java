package com.huawei.hvi.logic.api.account;

import com.huawei.hvi.logic.framework.config.Config;

/**
 * 用户信息回调接口
 *
 */
public interface AccountInfoCallback extends Config {

    /**
     * 头像地址
     *
     * @return 头像地址
     */
    String getHeadPicUrl();

    /**
     * 昵称
     *
     * @return 昵称
     */
    String getNickName();

    /**
     * 设置登录重试次数上限
     */
    void setLoginTimes(int loginTimes);

    /**
     * 设置登录渠道
     */
    void setLoginChannel(int loginChannel);
}
