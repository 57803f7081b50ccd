/*
 * Declares the configuration that the login logic is configured with, since ILoginLogic is
 * Configurable over this type. Callers use setters to supply terminal, account, locale, currency
 * and login UI settings, and read back a few of them.
 */
package com.huawei.hvi.logic.api.login;

import android.support.annotation.NonNull;
import com.huawei.hvi.logic.framework.config.Config;

/**
 * 登录信息接口
 */
public interface LoginInfo extends Config {
    void setTermsCount(int termsCount);

    /**
     * Pairs with isCurrentHwIdLogout, which reads back the flag set here.
     */
    void setCurrentHwIdLogout(boolean hwAccountLoggedOut);

    void setAutoChangeGuest(boolean isAutoChangeGuest);

    void setShowLoginUi(boolean showLoginUi);

    void setTerminalType(String terminalType);

    boolean isCurrentHwIdLogout();

    void setCurrentBeId(String beId);

    void setCurrentCountryCode(String countryCode);

    /**
     * Implementations must return an object here, so callers may use it without a null check.
     */
    @NonNull
    LoginCustomConfig getCustomConfig();

    void setDefaultLanguage(String defaultLanguage);

    /**
     * Reads the value written through setTerminalH265Flag.
     */
    String getTerminalH265Flag();

    void setTerminalId(String terminalId);

    void setCurrencyCode(String currencyCode);

    void setCurrencyRate(String currencyRate);

    void setTerminalH265Flag(String h265Flag);

    void setMainTerminal(String mainTerminal);

    /**
     * 设置配置对象创建时的预加载者
     *
     * @param preloader 预加载者，可为null
     */
    void setPreloader(CustomConfigPreloader preloader);
}
