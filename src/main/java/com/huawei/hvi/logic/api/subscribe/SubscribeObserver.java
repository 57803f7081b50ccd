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
}
