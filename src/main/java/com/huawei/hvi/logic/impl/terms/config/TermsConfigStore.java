/*
 * Holds the terms configuration under the config name "logic_account_terms" and resolves which
 * agreement types and versions apply. Type configs come from the login custom config and otherwise
 * from a default JSON set in memory. Version configs come from the custom config and otherwise
 * from a default latest-version JSON. getTermLatestConfig accepts the version list only when it
 * matches the type list, and otherwise falls back to one built from base versions. Latest server
 * versions are stored with saveString, defaults with setMemoryString, and branch ids in a plain
 * map on the instance.
 */
package com.huawei.hvi.logic.impl.terms.config;

import com.alibaba.fastjson.JSON;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.NumberUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.login.LoginInfo;
import com.huawei.hvi.logic.api.terms.TermsConfig;
import com.huawei.hvi.logic.framework.config.BaseConfig;
import com.huawei.hvi.logic.impl.login.config.LoginConfig;
import com.huawei.hvi.logic.impl.terms.bean.AgrTypeConfig;
import com.huawei.hvi.logic.impl.terms.bean.AgrVerConfig;
import com.huawei.hvi.logic.impl.terms.utils.TermUtils;
import com.huawei.hvi.request.api.tms.resp.TermsAgreementResp.VersionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 协议管理配置类
 *
 */
public final class TermsConfigStore extends BaseConfig implements TermsConfig {
    private static final TermsConfigStore instance = new TermsConfigStore();
    /**
     * Replaced wholesale by setBranchIdMap; it is a plain HashMap with no locking.
     */
    private Map<String, Integer> branchIdMap = new HashMap<>();

    private TermsConfigStore() {
        super("logic_account_terms");
    }

    public static TermsConfigStore getInstance() {
        return instance;
    }

    /**
     * 获取是否用户自己查询协议签署状态
     * @return true需要用户自己查询协议签署状态
     */
    public boolean isCheckTermByUser() {
        // Defaults to false when the key has never been set.
        return getBooleanOrDefault("check_term_by_user", false);
    }

    /**
     * 设置缺省的协议配置信息
     * @param defaultTermsConfigJson 缺省的协议配置json串
     */
    public void setDefaultTermsConfigJson(String defaultTermsConfigJson) {
        setMemoryString("defaultTermsConfig", defaultTermsConfigJson);
    }

    /**
     * 设置缺省的最新用户协议版本号
     * @param defaultLatestTermsVersion 缺省的最新协议版本json串
     */
    public void setDefaultLatestTermsVersion(String defaultLatestTermsVersion) {
        setMemoryString("defaultLatestTermsVersion", defaultLatestTermsVersion);
    }

    /**
     * 获取缺省的协议配置信息
     */
    public List<AgrTypeConfig> getDefaultTermsConfig() {
        String defaultTermsConfig = getMemoryString("defaultTermsConfig");
        // Starts as an empty list, so an unset default or a parse exception both give an empty
        // list rather than null.
        List<AgrTypeConfig> defaultTerms = new ArrayList<>();

        if (StringUtils.isNotEmpty(defaultTermsConfig)) {
            try {
                defaultTerms = JSON.parseArray(defaultTermsConfig, AgrTypeConfig.class);
            } catch (Exception e) {
                HviLogger.errorWithMessage("TERM_TAG_TermsConfig", "getDefaultTermsConfig parse AgrTypeConfig failed.", e);
            }
        }

        HviLogger.info("TERM_TAG_TermsConfig", "getDefaultTermsConfig defaultTerms is : " + defaultTerms);
        return defaultTerms;
    }

    /**
     * 设置数据库名
     */
    public void setDatabaseName(String databaseName) {
        setMemoryString("database_name", databaseName);
    }

    /**
     * 获取数据库名，未设置时返回缺省名
     * @return 数据库名
     */
    public String getDatabaseName() {
        String databaseName = getMemoryString("database_name");
        if (StringUtils.isEmpty(databaseName)) {
            // Used whenever no name was set or an empty string was set.
            return "hvi_terms.db";
        } else {
            return databaseName;
        }
    }

    /**
     * 获取协议类型配置信息
     */
    public List<AgrTypeConfig> getAgrTypeConfig() {
        // Stays null when the custom config string is empty or fails to parse, which is how
        // getTermsConfig knows to fall back to the defaults.
        List<AgrTypeConfig> agrTypeConfigs = null;
        LoginInfo loginInfo = LoginConfig.getInstance();

        // 获取协议类型配置信息
        String agrTypeConfigsStr = loginInfo.getCustomConfig().getAgrTypeConfigs();
        if (StringUtils.isNotEmpty(agrTypeConfigsStr)) {
            try {
                agrTypeConfigs = JSON.parseArray(agrTypeConfigsStr, AgrTypeConfig.class);
                HviLogger.info("TERM_TAG_TermsConfig", "getAgrTypeConfig: " + agrTypeConfigsStr);
            } catch (Exception e) {
                HviLogger.errorWithMessage("TERM_TAG_TermsConfig", "getAgrTypeConfig parse AgrTypeConfig failed.", e);
            }
        }

        return agrTypeConfigs;
    }

    /**
     * 获取协议版本配置信息
     */
    public List<AgrVerConfig> getTermLatestConfig() {
        // Both this fallback list and the type map call getTermsConfig, so the type JSON is parsed
        // twice per call.
        List<AgrVerConfig> defaultAgrVerConfigs = buildLatestVerConfigs();
        List<AgrVerConfig> finalAgrVerConfigs = getAgrVerCustomConfig();
        Map<String, AgrTypeConfig> agrTypeConfigsMap = TermUtils.toAgrTypeConfigMap(this.getTermsConfig());

        // Example: if no version config can be found at all, the base-version list is returned.
        // That list is itself null when there are no type configs.
        if (CollectionUtils.isEmpty(finalAgrVerConfigs) || CollectionUtils.isEmpty(agrTypeConfigsMap)) {
            HviLogger.info("TERM_TAG_TermsConfig", "getTermLatestConfig agrVerConfigs or agrTypeConfigs is null, reBack base");
            return defaultAgrVerConfigs;
        }
        // Example: two configured types but three version entries returns the base list without
        // checking the type names.
        if (finalAgrVerConfigs.size() != agrTypeConfigsMap.size()) {
            HviLogger.info("TERM_TAG_TermsConfig", "getTermLatestConfig agrVerConfigs and agrTypeConfigs size is not equal, reBack base");
            return defaultAgrVerConfigs;
        }

        boolean equal = true;
        // Example: types {A, B} with versions [A, C] pass the size check, but C is not a known
        // type, so the base list is used.
        for (AgrVerConfig agrVerConfig : finalAgrVerConfigs) {
            if (!agrTypeConfigsMap.containsKey(agrVerConfig.getArgType())) {
                equal = false;
                break;
            }
        }

        if (equal) {
            HviLogger.info("TERM_TAG_TermsConfig", "getTermLatestConfig : " + finalAgrVerConfigs);
            return finalAgrVerConfigs;
        }

        HviLogger.info("TERM_TAG_TermsConfig", "getTermLatestConfig agrVerConfig not equal, reBack base");
        return defaultAgrVerConfigs;
    }

    /**
     * 构建以协议基础版本号为最新版本号的配置列表
     * @return 以协议基础版本号为最新版本号的配置列表
     */
    private List<AgrVerConfig> buildLatestVerConfigs() {
        List<AgrVerConfig> newAgrVerConfigs;
        List<AgrTypeConfig> agrTypeConfigs = getTermsConfig();

        // Returns null, not an empty list, when no type config exists.
        if (CollectionUtils.isEmpty(agrTypeConfigs)) {
            newAgrVerConfigs = null;
        } else {
            newAgrVerConfigs = new ArrayList<>();

            for (AgrTypeConfig agrTypeConfig : agrTypeConfigs) {
                AgrVerConfig agrVerConfig = new AgrVerConfig();
                // The base version becomes the latest version and every type is marked as needing
                // a signature, so every configured type is treated as needing signing.
                agrVerConfig.setLatestVersion(agrTypeConfig.getBaseVersion()); // 以基础版本号为最新版本号
                agrVerConfig.setArgType(agrTypeConfig.getArgType());
                agrVerConfig.setNeedSign(true); // 需要签署
                newAgrVerConfigs.add(agrVerConfig);
            }
        }

        return newAgrVerConfigs;
    }

    /**
     * 获取协议版本自定义配置信息
     */
    private List<AgrVerConfig> getAgrVerCustomConfig() {
        LoginInfo loginInfo = LoginConfig.getInstance();
        List<AgrVerConfig> agrVerConfigs = null;
        // 获取协议版本配置信息
        String agrVerConfigStr = loginInfo.getCustomConfig().getAgrVerConfigs();
        // The in-memory default is consulted only when the custom config string is empty, so a
        // custom string that fails to parse does not fall back to it and yields null.
        if (StringUtils.isEmpty(agrVerConfigStr)) {
            String defaultAgrVerConfig = getMemoryString("defaultLatestTermsVersion");
            if (StringUtils.isNotEmpty(defaultAgrVerConfig)) {
                try {
                    agrVerConfigs = JSON.parseArray(defaultAgrVerConfig, AgrVerConfig.class);
                    HviLogger.info("TERM_TAG_TermsConfig", "getAgrVerCustomConfig default is : " + agrVerConfigs);
                } catch (Exception e) {
                    HviLogger.errorWithMessage("TERM_TAG_TermsConfig", "getAgrVerCustomConfig default parse agrTypeConfigs failed.", e);
                }
            }
        } else {
            try {
                agrVerConfigs = JSON.parseArray(agrVerConfigStr, AgrVerConfig.class);
                HviLogger.info("TERM_TAG_TermsConfig", "getAgrVerCustomConfig config is : " + agrVerConfigs);
            } catch (Exception e) {
                HviLogger.errorWithMessage("TERM_TAG_TermsConfig", "getAgrVerCustomConfig config parse agrTypeConfigs failed.", e);
            }
        }
        return agrVerConfigs;
    }

    /**
     * 取出协议类型配置，无配置时使用缺省配置
     * @return 协议类型配置列表
     */
    public List<AgrTypeConfig> getTermsConfig() {
        List<AgrTypeConfig> agrTypeConfigs = getAgrTypeConfig();
        if (CollectionUtils.isNotEmpty(agrTypeConfigs)) {
            HviLogger.info("TERM_TAG_TermsConfig", "getTermsConfig agrTypeConfigs is : " + agrTypeConfigs);
        } else {
            agrTypeConfigs = getDefaultTermsConfig();
        }
        return agrTypeConfigs;
    }

    /**
     * 保存最新的用户协议信息
     * @param termsInfo 由TermsAgreementResp中的VersionInfo列表转成的String
     */
    public void setLatestTermsVersion(String termsInfo) {
        HviLogger.info("TERM_TAG_TermsConfig", "setLatestTermsVersion save version info: " + termsInfo);
        saveString("latestTermsVersion", termsInfo);
    }

    /**
     * 获取最新的用户协议信息列表
     * @return 用户协议信息列表
     */
    private List<VersionInfo> getLatestTermsInfo() {
        String termsInfoStr = getString("latestTermsVersion");
        HviLogger.info("TERM_TAG_TermsConfig", "getLatestTermsInfo save version info: " + termsInfoStr);
        // The parse here is outside any try block, so malformed stored JSON raises an exception to
        // the caller of getLatestVersion.
        return StringUtils.isEmpty(termsInfoStr) ? null : JSON.parseArray(termsInfoStr, VersionInfo.class);
    }

    /**
     * 获取最新的协议版本
     *@param agrType 协议类型
     */
    public long getLatestVersion(String agrType) {
        List<VersionInfo> latestTermsInfo = getLatestTermsInfo();
        long version = 0L;
        // Returns 0 when no server versions are stored, when agrType is empty, or when no entry
        // matches.
        if (CollectionUtils.isNotEmpty(latestTermsInfo) && !StringUtils.isEmpty(agrType)) {
            Iterator<VersionInfo> iterator = latestTermsInfo.iterator();

            while (iterator.hasNext()) {
                VersionInfo versionInfo = iterator.next();
                // The stored type is turned into text before comparing, so a numeric type 7
                // matches the argument "7"; the first match wins.
                if (versionInfo != null && StringUtils.equals(agrType, versionInfo.getAgrType() + "")) {
                    version = versionInfo.getLatestVersion();
                    break;
                }
            }
        }
        return version;
    }

    /**
     * 获取协议的基础版本号
     *@param agrType 协议类型
     */
    public long getBaseVersion(String agrType) {
        List<AgrTypeConfig> withoutCachedConfig = getTermsConfig();

        long version = 0;
        if (CollectionUtils.isNotEmpty(withoutCachedConfig)) {
            Iterator<AgrTypeConfig> iterator = withoutCachedConfig.iterator();

            while (iterator.hasNext()) {
                AgrTypeConfig agrTypeConfig = iterator.next();
                if (agrTypeConfig != null && StringUtils.equals(agrTypeConfig.getArgType(), agrType)) {
                    // Base versions are stored as strings; text that does not parse as a long
                    // gives 0, as does a missing type.
                    version = NumberUtils.parseLongOrDefault(agrTypeConfig.getBaseVersion(), 0L);
                    break;
                }
            }

        }
        return version;
    }

    /**
     * 获取配置版本号
     * @return 版本
     */
    public int getConfigVersion() {
        LoginInfo loginInfo = LoginConfig.getInstance();
        // A missing channel id in the custom config gives 0.
        return NumberUtils.unboxIntOrDefault(loginInfo.getCustomConfig().getTermsChannelId(), 0);
    }

    /**
     * 保存分支id的映射信息
     * @param map 键到分支id的映射
     */
    public void setBranchIdMap(Map<String, Integer> map) {
        // Clearing first means a null or empty map leaves no old entries behind; entries are
        // copied, so later changes to the caller's map are not seen here.
        branchIdMap.clear();
        if (CollectionUtils.isEmpty(map)) {
            HviLogger.warn("TERM_TAG_TermsConfig", "branchIdMap is null.");
        } else {
            branchIdMap.putAll(map);
        }
    }

    /**
     * 根据键获取分支id
     * @param key 映射的键
     * @return 分支id，未找到时为0
     */
    public int getBranchId(String key) {
        Integer branchId = branchIdMap.get(key);
        // Keys with no mapping give 0 instead of null, so callers always receive a usable int.
        return branchId == null ? 0 : branchId;
    }
}
