package com.huawei.hvi.logic.api.subscribe;

import com.huawei.hvi.logic.framework.config.Config;

/**
 * 订阅回调接口
 */
public interface SubscribeObserver extends Config {
    /**
     * Vip信息更新返回
     *
     * @param isvip true if user is vip
     */
    void onVipChanged(boolean isvip);

    /**
     * 自动续费信息更新返回
     *
     * @param isAutoRenew true if automatic withhold service is sign
     */
    void onAutoRenewChanged(boolean isAutoRenew);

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
