package com.huawei.vrlab.terms;

import android.net.Uri;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.login.ILoginLogic;
import com.huawei.hvi.logic.api.login.LoginCustomConfig;
import com.huawei.hvi.logic.api.login.LoginInfo;
import com.huawei.hvi.logic.framework.LogicManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The helper to get terms config
 *
 */
public final class TermsConfigHelper {
    /**
     * Statement types
     */
    public enum StatementUrlType {
        /**
         * User Agreement type
         */
        Agreement,

        /**
         * Privacy type
         */
        Privacy,
    }

    private static final String TAG = "TermsConfigHelper";

    /**
     * Get statement url by StatementUrlType
     *
     * @param type StatementUrlType
     * @return statement url
     */
    public static String getStatementUrl(StatementUrlType type) {
        HviLogger.info(TAG, "getStatementUrl, type: " + type);
        // The URL from the config service is read first; if it is null or empty, chooseUrl falls
        // back to the built-in default.
        final String configUrl = getConfigUrl(type);
        final String defaultUrl = getDefaultUrl(type);
        return chooseUrl(configUrl, defaultUrl);
    }

    /**
     * Get statement url from config service
     *
     * @param type StatementUrlType
     * @return statement url
     */
    private static String getConfigUrl(StatementUrlType type) {
        HviLogger.info(TAG, "getConfigUrl for type: " + type);
        final Map<StatementUrlType, String> configUrls = loadConfigUrls();
        return configUrls.get(type);
    }

    /**
     * 加载配置的url
     *
     * @return config urls
     */
    private static Map<StatementUrlType, String> loadConfigUrls() {
        final Map<StatementUrlType, String> configUrls = new HashMap<>();
        // The login config is cast to LoginInfo, so a config of any other type throws
        // ClassCastException here.
        final LoginInfo configInfo = LogicManager.getLogic(ILoginLogic.class).getConfig();
        final LoginCustomConfig loginConfig = configInfo.getCustomConfig();
        configUrls.put(StatementUrlType.Agreement, loginConfig.getUserAgreementUrl());
        configUrls.put(StatementUrlType.Privacy, loginConfig.getPrivacyStatementUrl());
        return configUrls;
    }

    /**
     * the default statement urls
     *
     * @param type StatementUrlType
     * @return statement url
     */
    private static String getDefaultUrl(StatementUrlType type) {
        // The defaults map is rebuilt on every call. A type missing from it gives null, and
        // appendLocaleParams then returns null.
        final Map<StatementUrlType, String> configUrls = new HashMap<>();
        // The host is the one set by the system property hvr.cloud.url (the local stand-in), if any.
        final String host = System.getProperty("hvr.cloud.url", "https://statements.example");
        configUrls.put(StatementUrlType.Agreement,
                host + "/minisite/cloudservice/vr-video/terms.htm");
        configUrls.put(StatementUrlType.Privacy,
                host + "/minisite/cloudservice/vr-video/privacy-statement.htm");
        return configUrls.get(type);
    }

    /**
     * 选择要使用的url
     *
     * @param configUrl  url from config service
     * @param defaultUrl default url
     * @return url for display
     */
    private static String chooseUrl(String configUrl, String defaultUrl) {
        // An empty config URL keeps the default; any non-empty config URL replaces it as is.
        if (StringUtils.isEmpty(configUrl)) {
            HviLogger.info(TAG, "configUrl is empty, so use the default ");
        } else {
            defaultUrl = configUrl;
        }
        return appendLocaleParams(defaultUrl);
    }

    /**
     * 向URL中拼接语言等参数
     *
     * @param configUrl url
     * @return 处理完成后的URL
     */
    private static String appendLocaleParams(String configUrl) {
        // This returns null only when both the config URL and the default are empty, so callers
        // never get a bare query string.
        if (StringUtils.isEmpty(configUrl)) {
            HviLogger.error(TAG, "configUrl is empty ");
            return null;
        }
        // The builder has no scheme or path, so build() yields only the query,
        // "?country=CN&language=zh_cn". That text is appended directly to the URL.
        final Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("country", "CN");
        builder.appendQueryParameter("language", "zh_cn");
        return configUrl + builder.build();
    }
}
