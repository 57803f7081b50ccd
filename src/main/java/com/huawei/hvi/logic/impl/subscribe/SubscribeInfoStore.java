/*
 * Keeps the subscribe module's flags and column objects in one shared instance, reading and
 * writing them through BaseConfig's save and get methods under fixed keys. As a SubscribeObserver,
 * it turns the enable calls into the two forbid flags with the value inverted, so enabling a query
 * stores false for its forbid flag. The aggregate flag can only be read here, because no method in
 * this class writes it. SubscribeLogic reads these flags when a login event arrives.
 */
package com.huawei.hvi.logic.impl.subscribe;

import com.huawei.hvi.logic.api.subscribe.SubscribeObserver;
import com.huawei.hvi.logic.framework.config.BaseConfig;
import com.huawei.hvi.request.api.cloudservice.bean.user.Column;

/**
 * 订阅模块配置信息单例存储类
 *
 */
public final class SubscribeInfoStore extends BaseConfig implements SubscribeObserver {
    /**
     * Created eagerly when the class loads, and the constructor is private, so every getInstance
     * call returns this same object and every caller sees the same flags.
     */
    private static final SubscribeInfoStore INSTANCE = new SubscribeInfoStore();

    private SubscribeInfoStore() {
        // The name passed here selects the store inside BaseConfig that all keys below go into.
        super("subscribe_info_sp");
    }

    public static SubscribeInfoStore getInstance() {
        return INSTANCE;
    }

    // ***************** forbid query vip time **********************//
    private static final String KEY_FORBID_QUERY_VIP_TIME = "subscribe_key_prefix_forbid_query_vip_time";

    @Override
    public void setForbidQueryVipTime(boolean forbid) {
        saveBoolean(KEY_FORBID_QUERY_VIP_TIME, forbid);
    }

    /**
     * 是否需要禁止查询VIP
     *
     * @return forbid query true: forbid, false: not forbid
     */
    public boolean isForbidQueryVipTime() {
        return getBoolean(KEY_FORBID_QUERY_VIP_TIME);
    }

    // ***************** forbid query auto renewal **********************//
    private static final String KEY_FORBID_QUERY_AUTO_RENEWAL = "subscribe_key_prefix_forbid_query_auto_renewal";

    @Override
    public void setForbidQueryAutoRenewal(boolean forbid) {
        saveBoolean(KEY_FORBID_QUERY_AUTO_RENEWAL, forbid);
    }

    public boolean isForbidQueryAutoRenewal() {
        return getBoolean(KEY_FORBID_QUERY_AUTO_RENEWAL);
    }

    @Override
    public void setSubscribeEnabled(boolean enabled) {
        // Inverted on purpose: setSubscribeEnabled(true) stores forbid=false, so a later
        // isForbidQueryVipTime returns false and the login query is allowed.
        setForbidQueryVipTime(!enabled);
    }

    @Override
    public void setAutoQueryEnabled(boolean enabled) {
        // Same inversion for the auto-renewal flag: enabled=false stores forbid=true.
        setForbidQueryAutoRenewal(!enabled);
    }

    private static final String KEY_AGGREGATE_SUBSCRIBE = "subscribe_key_prefix_aggregate_subscribe";

    public boolean isAggregateSubscribe() {
        return getBoolean(KEY_AGGREGATE_SUBSCRIBE);
    }

    /**
     * The caller chooses the key, and this class adds no prefix to it.
     */
    public void putColumn(String key, Column column) {
        saveObject(key, column);
    }

    public Column getColumn(String key) {
        return getObject(key, Column.class);
    }
}
