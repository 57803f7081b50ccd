/*
 * Singleton account store on top of BaseConfig. Profile fields go through saveEncrypted and
 * getDecryptedOrDefault, while the login channel, retry limit and changed flag use the memory
 * setters. The auth time uses saveLongDurably and getLong, and the user id, login user name and
 * register country code are handed to RequestConfig. clearAccountCache resets values through the
 * public setters, while clearLoginInfo writes through cacheEncrypted and saveLong and sets the
 * RequestConfig keys directly.
 */
package com.huawei.hvi.logic.impl.account;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.account.AccountConfig;
import com.huawei.hvi.logic.framework.config.BaseConfig;
import com.huawei.hvi.request.api.RequestConfig;

/**
 * 功能描述：账号公共类
 */
public final class AccountConfigStore extends BaseConfig implements AccountConfig {

    private static final String ACCOUNT_KEY_PREFIX_ACCOUNT_NAME = "account_key_prefix_account_name";

    private static final String ACCOUNT_KEY_PREFIX_NICK_NAME = "account_key_prefix_nick_name";

    private static final String ACCOUNT_KEY_PREFIX_BIRTH_DATE = "account_key_prefix_birth_date";

    private static final String ACCOUNT_KEY_PREFIX_USER_TYPE = "account_key_prefix_user_type";

    private static final String ACCOUNT_KEY_PREFIX_HEAD_PIC_URL = "account_key_prefix_head_pic_url";

    // 帐号登录重试的次数上限，0表示不限制
    private static final String ACCOUNT_KEY_PREFIX_ACCOUNT_LOGIN_TIMES = "account_key_prefix_account_login_times";

    private static final String ACCOUNT_KEY_PREFIX_CHANGED = "account_key_prefix_account_info_changed";

    /**
     * HwIdSdkLoader checks this same key by its literal text through isEnabled, so the two strings
     * must stay equal.
     */
    private static final String LOGIN_CHANNEL = "hvi_outer_config_login_channel";

    private static final String SUPPORT_INITIAL_HWID = "hvi_outer_config_support_hwid_initial";

    private static final String ACCOUNT_KEY_PREFIX_TO_ACCOUNT_CENTER = "account_key_prefix_to_account_center";

    private static final String LOGIN_USER_NAME = "hvi_request_config_login_user_name";

    private static final String REGISTER_COUNTRY_CODE = "hvi_request_config_register_country_code";

    /**
     * CurrentSTAuthTime
     */
    public static final String CUR_S_T_AUTH_TIME = "CurStAuthTime";

    /**
     * 云空间账号所属国家的国家码
     */
    private static final String CLOUD_ACCOUNT_COUNTRY = "CloudAccountCountry";

    /**
     * Eagerly created, and the constructor is private, so every caller shares this one instance.
     */
    private static final AccountConfigStore instance = new AccountConfigStore();


    private AccountConfigStore() {
        // Keys written through the inherited BaseConfig methods belong to the store named
        // "account_info_sp"; the RequestConfig-backed values do not.
        super("account_info_sp");
    }

    public static AccountConfigStore getInstance() {
        return instance;
    }

    @Override
    public void setLoginChannel(int loginChannel) {
        // Kept through setMemoryInt; HwIdSdkLoader reads it back to fill the loginChannel entry of
        // its login bundle.
        setMemoryInt(LOGIN_CHANNEL, loginChannel);
    }

    public int getLoginChannel() {
        return getMemoryInt(LOGIN_CHANNEL);
    }

    public void setUserType(String userType) {
        saveEncrypted(ACCOUNT_KEY_PREFIX_USER_TYPE, userType);
    }

    public void setBirthDate(String birthDate) {
        saveEncrypted(ACCOUNT_KEY_PREFIX_BIRTH_DATE, birthDate);
    }

    /**
     * The login user name is held by RequestConfig, not by this store; clearLoginInfo clears it by
     * its raw key LOGIN_USER_NAME instead of through this setter.
     */
    public void setLoginUserName(String loginUserName) {
        RequestConfig.getInstance().setLoginUserName(loginUserName);
    }

    public void setHeadPicUrl(String headPicUrl) {
        saveEncrypted(ACCOUNT_KEY_PREFIX_HEAD_PIC_URL, headPicUrl);
    }

    @Override
    public String getHeadPicUrl() {
        return getDecryptedOrDefault(ACCOUNT_KEY_PREFIX_HEAD_PIC_URL);
    }

    public void setNickName(String nickName) {
        saveEncrypted(ACCOUNT_KEY_PREFIX_NICK_NAME, nickName);
    }

    @Override
    public String getNickName() {
        return getDecryptedOrDefault(ACCOUNT_KEY_PREFIX_NICK_NAME);
    }

    /**
     * The user id lives only in RequestConfig, and clearLoginInfo does not reset it.
     */
    public void setUserId(String userId) {
        RequestConfig.getInstance().setUserId(userId);
    }

    public void setAccountName(String accountName) {
        saveEncrypted(ACCOUNT_KEY_PREFIX_ACCOUNT_NAME, accountName);
    }

    public long getAuthTime() {
        return getLong(CUR_S_T_AUTH_TIME);
    }

    public void setAuthTime(long authTime) {
        // Written with saveLongDurably, whereas clearLoginInfo resets the same key with saveLong.
        saveLongDurably(CUR_S_T_AUTH_TIME, authTime);
    }

    /**
     * 保存帐号的注册国家码，clearLoginInfo清除
     *
     * @param nationalCode 国家码
     */
    public void setNationalCode(String nationalCode) {
        // clearLoginInfo nulls this RequestConfig key, but clearAccountCache does not call this
        // setter, so the register country code survives that reset.
        RequestConfig.getInstance().setConfigValue(REGISTER_COUNTRY_CODE, nationalCode);
    }

    public void setCountryCode(String countryCode) {
        // Uses setEncrypted rather than the saveEncrypted of the other profile fields; both clear
        // methods null it through this setter.
        setEncrypted(CLOUD_ACCOUNT_COUNTRY, countryCode);
    }

    public boolean supportsHwIdInitial() {
        String hwIdInitial = getString(SUPPORT_INITIAL_HWID);
        // Defaults to supported: a missing or empty value, or anything other than "0", gives true;
        // only the exact string "0" gives false.
        return StringUtils.isEmpty(hwIdInitial) || !"0".equals(hwIdInitial);
    }

    public void setAccountInfoChanged(boolean isChanged) {
        // Only set in memory, through setMemoryBoolean.
        setMemoryBoolean(ACCOUNT_KEY_PREFIX_CHANGED, isChanged);
    }

    public boolean isAccountInfoChanged() {
        // Reads false when no value is held.
        return getBooleanOrDefault(ACCOUNT_KEY_PREFIX_CHANGED, false);
    }

    public boolean isToAccountCenter() {
        // When true, HwIdSdkLoader adds a toAccountCenter flag to its login bundle; otherwise the
        // flag is left out.
        return getBooleanOrDefault(ACCOUNT_KEY_PREFIX_TO_ACCOUNT_CENTER, false);
    }

    public void clearAccountCache() {
        // Every reset goes through the public setters, so the user id and login user name are
        // cleared in RequestConfig and the auth time is rewritten durably as 0.
        HviLogger.info("AccountConfig", "clearAccountCache");
        setAccountName(null);
        setUserId(null);
        setNickName(null);
        setBirthDate(null);
        setUserType((String) null);
        setHeadPicUrl(null);
        setLoginUserName(null);
        setCountryCode(null);
        setAuthTime(0L);
        setAccountInfoChanged(Boolean.FALSE);
    }

    /**
     * Clears the same profile fields as clearAccountCache, but with cacheEncrypted and saveLong.
     * It also nulls the register country code and leaves the user id untouched.
     */
    public void clearLoginInfo() {
        cacheEncrypted(ACCOUNT_KEY_PREFIX_ACCOUNT_NAME, null);
        RequestConfig.getInstance().setConfigValue(LOGIN_USER_NAME, null);
        cacheEncrypted(ACCOUNT_KEY_PREFIX_NICK_NAME, null);
        cacheEncrypted(ACCOUNT_KEY_PREFIX_BIRTH_DATE, null);
        cacheEncrypted(ACCOUNT_KEY_PREFIX_USER_TYPE, null);
        cacheEncrypted(ACCOUNT_KEY_PREFIX_HEAD_PIC_URL, null);
        RequestConfig.getInstance().setConfigValue(REGISTER_COUNTRY_CODE, null);
        setCountryCode(null);
        // saveLong here, not the saveLongDurably that setAuthTime uses.
        saveLong(CUR_S_T_AUTH_TIME, 0L);

        setAccountInfoChanged(Boolean.FALSE);
    }

    /**
     * getLoginTimes
     *
     * @return int
     */
    public int getLoginTimes() {
        // A missing value reads as 0, which checkLoginRetryLimit in HwIdSdkLoader treats as no
        // limit.
        return getIntOrDefault(ACCOUNT_KEY_PREFIX_ACCOUNT_LOGIN_TIMES, 0);
    }

    @Override
    public void setLoginTimes(int loginTimes) {
        // Held through setMemoryInt, like the login channel.
        setMemoryInt(ACCOUNT_KEY_PREFIX_ACCOUNT_LOGIN_TIMES, loginTimes);
    }

}
