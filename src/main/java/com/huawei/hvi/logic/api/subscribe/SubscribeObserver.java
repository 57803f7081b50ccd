package com.huawei.hvi.logic.api.subscribe;

import com.huawei.hvi.logic.framework.config.Config;

/**
 * 订阅回调接口
 */
public interface SubscribeObserver extends Config {
    /**
     * 是否禁止查询VIP有效期
     *
     * @param forbid true: forbid
     */
    void setForbidQueryVipTime(boolean forbid);

    /**
     * 是否禁止查询自动续费信息
     *
     * @param forbid true: forbid
     */
    void setForbidQueryAutoRenewal(boolean forbid);

    /**
     * 是否进行订阅相关(VIP有效期)的查询
     *
     * @param enabled false时禁止查询
     */
    void setSubscribeEnabled(boolean enabled);

    /**
     * 是否自动查询自动续费信息
     *
     * @param enabled false时禁止查询
     */
    void setAutoQueryEnabled(boolean enabled);
}
