/*
 * Key-value access to login configuration sent by the server. Implementers supply getConfig,
 * setConfig, saveConfigs and the abstract named getters. The default methods read fixed keys
 * through getConfig or parse numeric values, and getConfigValue and getValue simply forward to
 * getConfig.
 */
package com.huawei.hvi.logic.api.login;

import com.huawei.hvi.ability.util.NumberUtils;

import java.util.Map;

/**
 * 登录时从服务端下发的自定义配置（BE参数），以键值对保存
 */
public interface LoginCustomConfig {
    /**
     * 读取一项配置
     *
     * @param key 配置键
     * @return 配置值，没有时为null
     */
    String getConfig(String key);

    /**
     * 写入一项配置
     *
     * @param key 配置键
     * @param value 配置值
     */
    void setConfig(String key, String value);

    /**
     * 以服务端下发的配置替换本地保存的配置
     *
     * @param configs 配置
     */
    void saveConfigs(Map<String, String> configs);

    default String getConfigValue(String key) {
        return getConfig(key);
    }

    default String getValue(String key) {
        return getConfig(key);
    }

    String getPlayEventIntervalRecord();

    String getReportInterval();

    String getKeepDays();

    String getCacheLimit();

    /**
     * 播放事件上报的最大失败次数
     */
    default String getMaxFailedCount() {
        // Reads key playevent_max_failed_count and returns the raw string unparsed, or null when
        // it is missing, per getConfig's contract.
        return getConfig("playevent_max_failed_count");
    }

    String getCheckStPeriod();

    String getH265List();

    String getBlackList();

    String getDisableVoucherGift();

    String getAgrTypeConfigs();

    String getAgrVerConfigs();

    String getVipMemberClassId();

    String getPrivacyStatementCount();

    String getUserAgreementUrl();

    String getPrivacyStatementUrl();

    String getStatementInitTimeout();

    String getMetricsUrlIndex();

    String getBackupMetricsUrlIndex();

    /**
     * 订购接口版本配置，以";"分隔
     */
    default String getVersionConfig() {
        // Returned as one unsplit string; callers split it on ";".
        return getConfig("conf_order_version");
    }

    /**
     * 协议签署的渠道号
     */
    default Integer getTermsChannelId() {
        // Reads key conf_terms_channel_id and parses it through NumberUtils with 0 as the fallback
        // value.
        return NumberUtils.parseIntOrDefault(getConfig("conf_terms_channel_id"), 0);
    }

    /**
     * 隐私声明的条数，登录信息据此复位
     */
    default Integer getPrivacyStatementCountValue() {
        // Applies the same parse, with fallback 0, to the string from getPrivacyStatementCount,
        // which implementers supply.
        return NumberUtils.parseIntOrDefault(getPrivacyStatementCount(), 0);
    }
}
