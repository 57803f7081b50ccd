package com.huawei.hvi.request.api;

import android.os.Build;
import com.huawei.hvi.ability.component.config.EncryptedConfig;
import com.huawei.hvi.ability.component.config.StringCipher;
import com.huawei.hvi.ability.util.LocaleUtils;
import com.huawei.hvi.ability.util.PackageUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.ability.util.oaid.OaidProvider;
import com.huawei.hvi.request.api.config.device.IDeviceInfo;

/**
 * 请求配置: the one store of everything that events and converters read - the signed-in user's
 * session, the device, and the service addresses. AppContext hands it out under each of its config
 * names.
 *
 * <p>Values live under "hvi_request_config_" keys, in memory and in the persistent store, so the
 * account code may also write them by key (putString, setConfigValue).
 */
public final class RequestConfig extends EncryptedConfig {
    private static final String PREFIX = "hvi_request_config_";

    private static final String SERVICE_TOKEN = PREFIX + "service_token";

    private static final String USER_ID = PREFIX + "user_id";

    private static final String UP_DEVICE_ID = PREFIX + "up_device_id";

    private static final String UP_DEVICE_TYPE = PREFIX + "up_device_type";

    private static final String LOGIN_USER_NAME = PREFIX + "login_user_name";

    private static final String REGISTER_COUNTRY_CODE = PREFIX + "register_country_code";

    private static final String COUNTRY_CODE = PREFIX + "country_code";

    private static final String USER_TOKEN = PREFIX + "user_token";

    private static final String ACCESS_TOKEN = PREFIX + "access_token";

    private static final String ACCOUNT_NAME = PREFIX + "account_name";

    private static final String NICK_NAME = PREFIX + "nick_name";

    private static final String HEAD_PICTURE_URL = PREFIX + "head_picture_url";

    private static final String BE_ID = PREFIX + "be_id";

    private static final String TIME_ZONE = PREFIX + "time_zone";

    private static final RequestConfig INSTANCE = new RequestConfig();

    private volatile IDeviceInfo deviceInfoProvider;

    private volatile String productId;

    private volatile boolean httpsEnabled = true;

    private volatile String epgUrl;

    private volatile String epgUrlBackup;

    private volatile String payUrl;

    private volatile String searchUrl;

    private volatile String userUrl;

    private volatile String qsUrl;

    private volatile String voucherUrl;

    private volatile String rightsUrl;

    private volatile String customUrl;

    private volatile String termsUrl;

    private volatile String snsHostUrl;

    private volatile String shareHostUrl;

    private volatile String campaignHostUrl;

    private volatile String sinaDomain;

    private volatile String signupStatementUrl;

    private volatile String playRecordCompatUrl;

    private RequestConfig() {
        super("RequestConfig");
    }

    public static RequestConfig getInstance() {
        return INSTANCE;
    }

    /**
     * 按key保存并立即持久化
     *
     * @param key 配置key
     * @param value 值, null 清除
     */
    public void putString(String key, String value) {
        saveStringDurably(key, value);
    }

    /**
     * 按key保存
     *
     * @param key 配置key
     * @param value 值, null 清除
     */
    public void setConfigValue(String key, String value) {
        saveString(key, value);
    }

    // ---------------- session and account ----------------

    public String getServiceToken() {
        return getString(SERVICE_TOKEN);
    }

    public void setServiceToken(String serviceToken) {
        saveString(SERVICE_TOKEN, serviceToken);
    }

    /**
     * The session token that the cloud services check is the login's service token.
     *
     * @return service token
     */
    public String getSessionToken() {
        return getServiceToken();
    }

    /**
     * Same as getServiceToken, under the name the H5 requests use.
     *
     * @return service token
     */
    public String getSt() {
        return getServiceToken();
    }

    public String getUserId() {
        return getString(USER_ID);
    }

    public void setUserId(String userId) {
        saveString(USER_ID, userId);
    }

    /**
     * Stores the device id of the signed-in account (its "up" device id).
     *
     * @param deviceId account device id
     */
    public void setDeviceId(String deviceId) {
        saveString(UP_DEVICE_ID, deviceId);
    }

    public String getUpDeviceId() {
        return getString(UP_DEVICE_ID);
    }

    /**
     * Stores the device type of the signed-in account (its "up" device type).
     *
     * @param deviceType account device type
     */
    public void setDeviceType(String deviceType) {
        saveString(UP_DEVICE_TYPE, deviceType);
    }

    public String getUpDeviceType() {
        return getString(UP_DEVICE_TYPE);
    }

    public String getDeviceType() {
        return getUpDeviceType();
    }

    public void setLoginUserName(String loginUserName) {
        saveString(LOGIN_USER_NAME, loginUserName);
    }

    public void setUserToken(String userToken) {
        saveString(USER_TOKEN, userToken);
    }

    public void setAccessToken(String accessToken) {
        saveString(ACCESS_TOKEN, accessToken);
    }

    public void setAccountName(String accountName) {
        saveString(ACCOUNT_NAME, accountName);
    }

    public void setNickName(String nickName) {
        saveString(NICK_NAME, nickName);
    }

    public void setHeadPictureUrl(String headPictureUrl) {
        saveString(HEAD_PICTURE_URL, headPictureUrl);
    }

    public String getCountryCode() {
        return getString(COUNTRY_CODE);
    }

    public void setCountryCode(String countryCode) {
        saveString(COUNTRY_CODE, countryCode);
    }

    /**
     * Same as getCountryCode.
     *
     * @return country code
     */
    public String getCountry() {
        return getCountryCode();
    }

    /**
     * The service region is the country code.
     *
     * @return country code
     */
    public String getRegion() {
        return getCountryCode();
    }

    public String getRegisterCountry() {
        return getString(REGISTER_COUNTRY_CODE);
    }

    public String getBeId() {
        return getString(BE_ID);
    }

    public void setBeId(String beId) {
        saveString(BE_ID, beId);
    }

    public String getTimeZone() {
        return getString(TIME_ZONE);
    }

    public void setTimeZone(String timeZone) {
        saveString(TIME_ZONE, timeZone);
    }

    // ---------------- app and device ----------------

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * The app id sent to the services is the product id set at init.
     *
     * @return app id
     */
    public String getAppId() {
        return productId;
    }

    /**
     * No app key is configured for this app.
     *
     * @return null
     */
    public String getAppKey() {
        return null;
    }

    /**
     * No sub app id is configured for this app.
     *
     * @return null
     */
    public String getSubAppId() {
        return null;
    }

    /**
     * No app tag is configured for this app.
     *
     * @return null
     */
    public String getTag() {
        return null;
    }

    /**
     * Same as getTag.
     *
     * @return null
     */
    public String getAppTag() {
        return getTag();
    }

    /**
     * Sets the cipher of the values stored encrypted; null keeps the default cipher.
     *
     * @param extraConfig cipher
     */
    public void setExtraConfig(StringCipher extraConfig) {
        setCipher(extraConfig);
    }

    public void setDeviceInfoProvider(IDeviceInfo deviceInfoProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public String getDeviceId() {
        IDeviceInfo provider = deviceInfoProvider;
        return provider == null ? null : provider.getDeviceId();
    }

    public String getDeviceIdType() {
        IDeviceInfo provider = deviceInfoProvider;
        return provider == null ? null : provider.getDeviceIdType();
    }

    /**
     * No model code table is configured for this app.
     *
     * @return null
     */
    public String getDeviceModelCode() {
        return null;
    }

    /**
     * No type code table is configured for this app.
     *
     * @return null
     */
    public String getDeviceTypeCode() {
        return null;
    }

    public String getTerminalType() {
        return StringUtils.isNotEmpty(Build.MODEL) ? Build.MODEL : "UNKNOW";
    }

    public String getAppVersion() {
        return PackageUtils.getCurrentVersionName();
    }

    public String getLanguage() {
        return LocaleUtils.getLanguage();
    }

    public String getRomVersion() {
        return Build.DISPLAY;
    }

    /**
     * Same as getRomVersion.
     *
     * @return rom version
     */
    public String getRomVer() {
        return getRomVersion();
    }

    public String getOaId() {
        return OaidProvider.getInstance().getOaid();
    }

    /**
     * 是否允许广告跟踪
     *
     * @return "1" when ad tracking is not limited, else "0"
     */
    public String getIsTrackingEnabled() {
        return OaidProvider.getInstance().isAdTrackingLimited() ? "0" : "1";
    }

    // ---------------- service addresses ----------------

    public boolean isHttpsEnabled() {
        return httpsEnabled;
    }

    public void setHttpsEnabled(boolean httpsEnabled) {
        this.httpsEnabled = httpsEnabled;
    }

    /**
     * EPG address; the backup address when none is set.
     *
     * @return EPG address
     */
    public String getEpgUrl() {
        return StringUtils.isNotEmpty(epgUrl) ? epgUrl : epgUrlBackup;
    }

    public void setEpgUrl(String epgUrl) {
        this.epgUrl = epgUrl;
    }

    public void setEpgUrlBackup(String epgUrlBackup) {
        this.epgUrlBackup = epgUrlBackup;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public void setQsUrl(String qsUrl) {
        this.qsUrl = qsUrl;
    }

    public void setVoucherUrl(String voucherUrl) {
        this.voucherUrl = voucherUrl;
    }

    public void setRightsUrl(String rightsUrl) {
        this.rightsUrl = rightsUrl;
    }

    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public void setSnsHostUrl(String snsHostUrl) {
        this.snsHostUrl = snsHostUrl;
    }

    public void setShareHostUrl(String shareHostUrl) {
        this.shareHostUrl = shareHostUrl;
    }

    public void setCampaignHostUrl(String campaignHostUrl) {
        this.campaignHostUrl = campaignHostUrl;
    }

    public void setSinaDomain(String sinaDomain) {
        this.sinaDomain = sinaDomain;
    }

    public void setSignupStatementUrl(String signupStatementUrl) {
        this.signupStatementUrl = signupStatementUrl;
    }

    public void setPlayRecordCompatUrl(String playRecordCompatUrl) {
        this.playRecordCompatUrl = playRecordCompatUrl;
    }

    /**
     * Catalog and content service (category, VOD, album, filter, recommendation, play auth): the
     * EPG address.
     *
     * @return address
     */
    public String getEpgServiceUrl() {
        return getEpgUrl();
    }

    /**
     * Same as getEpgServiceUrl.
     *
     * @return address
     */
    public String getCloudServiceDomain() {
        return getEpgServiceUrl();
    }

    /**
     * Same as getEpgServiceUrl.
     *
     * @return address
     */
    public String getCloudDomain() {
        return getEpgServiceUrl();
    }

    /**
     * User service (authentication, favorites, play records): the user address.
     *
     * @return address
     */
    public String getUserServiceUrl() {
        return userUrl;
    }

    /**
     * Business-entity (country) information: the user address.
     *
     * @return address
     */
    public String getBeDomain() {
        return userUrl;
    }

    /**
     * Products, orders and contracts: the pay address.
     *
     * @return address
     */
    public String getPayServiceUrl() {
        return payUrl;
    }

    /**
     * Rights: the rights address.
     *
     * @return address
     */
    public String getRightsServiceUrl() {
        return rightsUrl;
    }

    public String getVoucherServiceUrl() {
        return voucherUrl;
    }

    /**
     * Terms service address.
     *
     * @return address
     */
    public String getDomain() {
        return termsUrl;
    }

    /**
     * Terms service address when none is set: the custom address.
     *
     * @return address
     */
    public String getDefaultDomain() {
        return customUrl;
    }

    /**
     * Campaign (H5) service address.
     *
     * @return address
     */
    public String getCampaignUrl() {
        return campaignHostUrl;
    }

    /**
     * Campaign address when none is set: the custom address.
     *
     * @return address
     */
    public String getDefaultUrl() {
        return customUrl;
    }

    /**
     * Sina service address.
     *
     * @return address
     */
    public String getBaseUrl() {
        return sinaDomain;
    }

    /**
     * No Sina token is configured for this app.
     *
     * @return null
     */
    public String getSinaToken() {
        return null;
    }

    /**
     * No Sina gsid is configured for this app.
     *
     * @return null
     */
    public String getGsid() {
        return null;
    }

    /**
     * Options of EPG requests: none beyond the defaults.
     *
     * @return 0
     */
    public int getRequestOptions() {
        return 0;
    }
}
