/*
 * Process-wide login settings, held in one eagerly created instance over a BaseConfig store named
 * hvi_login_config. Last country code, last BE id, change flags, terms count and some login flags
 * go through save calls; terminal, currency, language and user fields go through the memory
 * setters; the current BE id and country code live in AppContext. The custom config is built
 * lazily on the first getCustomConfig call, after an optional preloader has filled it, and that
 * one object is then returned to every caller.
 */
package com.huawei.hvi.logic.impl.login.config;

import android.support.annotation.NonNull;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.login.LoginCustomConfig;
import com.huawei.hvi.logic.api.login.CustomConfigPreloader;
import com.huawei.hvi.logic.framework.config.BaseConfig;
import com.huawei.hvi.request.api.AppContext;

/**
 * 壳层配置存储类
 *
 */
public final class LoginConfig extends BaseConfig implements com.huawei.hvi.logic.api.login.LoginConfig {
    private static final String TAG = "LoginConfig[login_logs]";

    /**
     * Created eagerly, so getInstance never returns null and needs no locking.
     */
    private static final LoginConfig instance =
                                new LoginConfig();
    /**
     * Volatile so the unlocked read in getCustomConfig sees a fully built object once another
     * thread has published it.
     */
    private volatile CustomConfig customConfig;

    /**
     * Read only while the custom config is first built; set it before the first getCustomConfig
     * call, or the preload never runs for the shared config.
     */
    private CustomConfigPreloader preloader;

    private LoginConfig() {
        super("hvi_login_config");
    }

    public static LoginConfig getInstance() {
        return instance;
    }

    public String getLastCountryCode() {
        return getString("hvi_login_config_last_country_code");
    }

    public void setLastCountryCode(String countryCode) {
        saveString("hvi_login_config_last_country_code", countryCode);
    }

    public String getLastBeId() {
        return getString("hvi_login_config_last_beid");
    }

    public void setLastBeId(String beId) {
        saveString("hvi_login_config_last_beid", beId);
    }

    @NonNull
    @Override
    public LoginCustomConfig getCustomConfig() {
        // Double-checked locking on this instance: the outer check avoids locking after creation,
        // and the inner check stops two threads from both building and preloading a config.
        if (customConfig == null) {
            synchronized (this) {
                if (customConfig == null) {
                    initConfig();
                }
            }
        }
        return customConfig;
    }

    /**
     * 初始化配置对象
     * 注意，该方法已进行同步处理，避免并发创建对象
     */
    @Override
    public void setPreloader(CustomConfigPreloader preloader) {
        this.preloader = preloader;
    }

    private void initConfig() {
        HviLogger.info(TAG, "initConfig");
        CustomConfig config = new CustomConfig();

        // 预加载
        if (preloader != null) {
            HviLogger.info(TAG, "preload start");
            preloader.preload(config);
            HviLogger.info(TAG, "preload finish");
        }
        // Assigned only after preload returns, so no thread can obtain a config that is still
        // being filled.
        customConfig = config;
    }

    @Override
    public void setTerminalType(String terminalType) {
        saveStringDurably("hvi_outer_config_terminal_type", terminalType);
    }

    /**
     * BaseBeInfoLoader only ORs new changes into this flag and never clears it, so once true it
     * stays true until another caller writes false.
     */
    public void setCountryChanged(boolean countryChanged) {
        saveBoolean("hvi_cloud_config_country_changed", countryChanged);
    }

    public boolean isCountryChanged() {
        return getBoolean("hvi_cloud_config_country_changed");
    }

    public void setBeIdChanged(boolean beIdChanged) {
        saveBoolean("hvi_cloud_config_beid_changed", beIdChanged);
    }

    /**
     * The current value is held in AppContext; getLastBeId and setLastBeId keep the persisted
     * previous value used for change detection.
     */
    @Override
    public void setCurrentBeId(String beId) {
        AppContext.getInstance().setBeId(beId);
    }

    public String getCurrentBeId() {
        return AppContext.getInstance().getBeId();
    }

    public String getCurrentCountryCode() {
        return AppContext.getInstance().getCountryCode();
    }

    @Override
    public void setCurrentCountryCode(String countryCode) {
        AppContext.getInstance().setCountryCode(countryCode);
    }

    @Override
    public void setDefaultLanguage(String defaultLanguage) {
        setMemoryString("hvi_cloud_config_default_language", defaultLanguage);
    }

    @Override
    public void setTerminalId(String terminalId) {
        setMemoryString("hvi_cloud_config_terminal_id", terminalId);
    }

    @Override
    public void setCurrencyCode(String currencyCode) {
        setMemoryString("hvi_cloud_config_currency_code", currencyCode);
    }

    @Override
    public void setCurrencyRate(String currencyRate) {
        setMemoryString("hvi_cloud_config_currency_rate", currencyRate);
    }

    @Override
    public void setTerminalH265Flag(String h265Flag) {
        setMemoryString("hvi_cloud_config_terminal_h265_flag", h265Flag);
    }

    /**
     * Reads the key that setTerminalH265Flag writes, from memory.
     */
    @Override
    public String getTerminalH265Flag() {
        return getMemoryString("hvi_cloud_config_terminal_h265_flag");
    }

    @Override
    public void setMainTerminal(String mainTerminal) {
        setMemoryString("hvi_cloud_config_main_terminal", mainTerminal);
    }

    public void setLoginType(String loginType) {
        setMemoryString("hvi_login_config_login_type", loginType);
    }

    @Override
    public void setTermsCount(int termsCount) {
        saveInt("terms_key_prefixterms_count", termsCount);
    }

    public void setUserVuid(String userVuid) {
        setMemoryString("hvi_cloud_config_user_vuid", userVuid);
    }

    public void setInnerUserId(Long userId) {
        setMemoryObject("hvi_cloud_config_inner_user_id", userId);
    }

    /**
     * Reads from memory the key that setCurrentHwIdLogout writes.
     */
    @Override
    public boolean isCurrentHwIdLogout() {
        return getMemoryBoolean("hvi_login_config_current_hwid_logout");
    }

    @Override
    public void setCurrentHwIdLogout(boolean hwAccountLoggedOut) {
        setMemoryBoolean("hvi_login_config_current_hwid_logout", hwAccountLoggedOut);
    }

    public void setUserLoginBefore(boolean isLoginBefore) {
        saveBoolean("hvi_login_config_user_login_before", isLoginBefore);
    }

    /**
     * Returns true when the key was never saved, so auto-change-to-guest is on by default.
     */
    public boolean isAutoChangeGuest() {
        return getBooleanOrDefaultValue(
                "hvi_login_config_auto_change_guest", true);
    }

    @Override
    public void setAutoChangeGuest(boolean isAutoChangeGuest) {
        saveBoolean("hvi_login_config_auto_change_guest", isAutoChangeGuest);
    }

    /**
     * 是否允许弹出帐号登录界面; SDK模式下为false, 登录只走自动登录
     */
    @Override
    public void setShowLoginUi(boolean showLoginUi) {
        setMemoryBoolean("hvi_login_config_show_login_ui", showLoginUi);
    }
}
