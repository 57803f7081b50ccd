/*
 * Key-value store for server-delivered custom parameters, backed by an EncryptedConfig named
 * hvi_custom_config. Keys in a fixed sensitive list are written and read through the encrypted
 * calls, all others as plain strings; the named getters read fixed keys through getConfig.
 * saveConfigs replaces the store with a server map: it writes each entry, removes stored keys
 * absent from the map, logs the result when verbose logging is on, and then pushes host, domain,
 * statement and play-record URLs into AppContext so request code uses the new values.
 */
package com.huawei.hvi.logic.impl.login.config;

import com.huawei.hvi.ability.component.config.EncryptedConfig;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.login.LoginCustomConfig;
import com.huawei.hvi.request.api.AppContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 自定义配置
 *
 */
class CustomConfig extends EncryptedConfig implements LoginCustomConfig {
    private static final String TAG = "CustomConfig";

    /**
     * Keys in this list go through saveEncrypted and getDecryptedOrDefault instead of the plain
     * string calls, and their values are masked in the verbose log.
     */
    private static List<String> sensitiveKeys = new ArrayList<String>() {
        {
            add("sqm_username");
            add("sqm_key");
            add("sqmSessionId");
            add("sqmToken");
            add("sina_tk");
        }
    };

    CustomConfig() {
        super("hvi_custom_config");
    }

    @Override
    public String getPlayEventIntervalRecord() {
        return getConfig("playevent_interval_record");
    }

    @Override
    public String getReportInterval() {
        return getConfig("playevent_interval_sink");
    }

    @Override
    public String getKeepDays() {
        return getConfig("playevent_max_days");
    }

    @Override
    public String getCacheLimit() {
        return getConfig("playevent_max_records");
    }

    public String getSnsHostUrl() {
        return getConfig("sns_host_url");
    }

    public String getCampaignHostUrl() {
        return getConfig("campaign_host_url");
    }

    public String getSinaDomain() {
        return getConfig("sina_domain");
    }

    @Override
    public String getCheckStPeriod() {
        return getConfig("check_st_period");
    }

    public String getShareHostUrl() {
        return getConfig("share_host_url");
    }

    @Override
    public String getH265List() {
        return getConfig("optimized_support_h265");
    }

    @Override
    public String getDisableVoucherGift() {
        return getConfig("conf_disable_voucher_gift_2");
    }

    public String getSignupStatementUrl() {
        return getConfig("conf_url_statement_signup");
    }

    @Override
    public String getAgrTypeConfigs() {
        return getConfig("conf_url_statement_argtype");
    }

    @Override
    public String getAgrVerConfigs() {
        return getConfig("conf_url_statement_argver");
    }

    @Override
    public String getBlackList() {
        return getConfig("terminal_blacklist_h265");
    }

    @Override
    public String getVipMemberClassId() {
        return getConfig("conf_classid_vipmember");
    }

    @Override
    public String getPrivacyStatementCount() {
        return getConfig("conf_count_statement_privacy");
    }

    @Override
    public String getUserAgreementUrl() {
        return getConfig("conf_url_statement_agreement");
    }

    @Override
    public String getPrivacyStatementUrl() {
        return getConfig("conf_url_statement_privacy");
    }

    @Override
    public String getStatementInitTimeout() {
        return getConfig("conf_timeout_statement_init");
    }

    @Override
    public String getBackupMetricsUrlIndex() {
        return getConfig("config_bi_maintenance_url_type");
    }

    @Override
    public String getMetricsUrlIndex() {
        return getConfig("config_bi_operation_url_type");
    }

    @Override
    public void saveConfigs(Map<String, String> configs) {
        HviLogger.info(TAG, "saveConfigs start");
        // An empty map returns before deletion and before the AppContext sync, so the previously
        // stored values and request settings stay as they were.
        if (CollectionUtils.isEmpty(configs)) {
            HviLogger.warn(TAG, "configs is empty");
            return;
        }

        for (Map.Entry<String, String> config : configs.entrySet()) {
            String key = config.getKey();
            String value = config.getValue();
            // Entries with an empty key are skipped, but the key stays in the map, so
            // deleteUnusedConfigs still treats it as present.
            if (!StringUtils.isEmpty(key)) {
                setConfig(key, value);
            }
        }
        HviLogger.info(TAG, "saveConfigs end");

        // Must follow the writes: anything stored from an earlier reply but missing from this map
        // is removed, so only keys present in this map remain.
        deleteUnusedConfigs(configs);

        printSavedConfigs(configs.keySet());

        // Runs last so the values pushed to AppContext are read from the store after the writes
        // and deletions.
        syncConfigsToRequest();
    }

    /**
     * Walks every stored entry and removes each key the new map lacks; for example, stored keys a,
     * b and c with a new map holding a and c removes b.
     */
    private void deleteUnusedConfigs(Map<String, String> configs) {
        HviLogger.info(TAG, "deleteUnusedConfigs begin");

        Map<String, Object> allCustomConfig = getAll();
        if (CollectionUtils.isNotEmpty(allCustomConfig)) {
            Iterator<Map.Entry<String, Object>> iter = allCustomConfig.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Object> entry = iter.next();
                String key = entry.getKey();
                if (!configs.containsKey(key)) {
                    HviLogger.debug(TAG, "remove config: " + key);
                    remove(key);
                }
            }
        }
        HviLogger.info(TAG, "deleteUnusedConfigs finish");
    }

    /**
     * Runs only when verbose logging is on, and reads each non-sensitive value back through getConfig.
     */
    private void printSavedConfigs(Set<String> savedKeys) {
        if (HviLogger.isVerboseEnabled()) {
            HviLogger.debug(TAG, "printSavedConfigsWhenDebug");
            for (String key : savedKeys) {
                HviLogger.debug(TAG, "config -> " + key + " : " + (isSensitiveKey(key) ? "******" : getConfig(key)));
            }
        }
    }

    /**
     * Uses the same sensitive-key test as setConfig, so each key is read through the same path it
     * was written with; an empty key returns null.
     */
    @Override
    public String getConfig(String key) {
        String config;
        if (StringUtils.isEmpty(key)) {
            HviLogger.info(TAG, "getConfig failed, key is empty");
            config = null;
        } else if (isSensitiveKey(key)) {
            config = getDecryptedOrDefault(key);
        } else {
            config = getString(key);
        }
        return config;
    }

    /**
     * An empty key is ignored with only a log line, so callers get no error.
     */
    @Override
    public void setConfig(String key, String value) {
        if (StringUtils.isEmpty(key)) {
            HviLogger.info(TAG, "setConfig failed, key is empty");
            return;
        }

        if (isSensitiveKey(key)) {
            saveEncrypted(key, value);
        } else {
            saveString(key, value);
        }
    }

    public String getPlayRecordCompatUrl() {
        return getConfig("conf_url_compat_playrecord");
    }

    /**
     * Synchronized on the class; after static initialization the list is only read, and only here.
     */
    private static synchronized boolean isSensitiveKey(String key) {
        return sensitiveKeys.contains(key);
    }

    /**
     * 同步请求所需的配置
     */
    private void syncConfigsToRequest() {
        HviLogger.info(TAG, "syncConfigs2Request");
        AppContext.getHostConfig().setSnsHostUrl(getSnsHostUrl());
        AppContext.getHostConfig().setShareHostUrl(getShareHostUrl());
        AppContext.getHostConfig().setCampaignHostUrl(getCampaignHostUrl());
        AppContext.getDomainConfig().setSinaDomain(getSinaDomain());
        AppContext.getStatementConfig().setSignupStatementUrl(
                getSignupStatementUrl());
        AppContext.getPlayRecordConfig().setPlayRecordCompatUrl(
                getPlayRecordCompatUrl());
    }
}
