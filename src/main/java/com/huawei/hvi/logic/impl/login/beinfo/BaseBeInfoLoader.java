/*
 * Fetches BeInfo from the server and stores it. loadBeInfo records an optional country, and
 * fetchBeInfo resets time sync and sends a GetBeInfoEvent that subclasses fill in through
 * prepareEvent. Subclasses handle the reply, call saveBeInfo, and then call notifySuccess or
 * notifyFailed. saveBeInfo writes the server parameters into the custom config, copies the BE,
 * country and terminal fields into the shared LoginConfig singleton and AppContext, and updates
 * the persisted country-changed and BE-id-changed flags. Each outcome is posted to GetBeInfoResult
 * and to the optional callback.
 */
package com.huawei.hvi.logic.impl.login.beinfo;

import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.login.LoginCustomConfig;
import com.huawei.hvi.logic.api.login.LoginInfo;
import com.huawei.hvi.logic.api.login.callback.BeInfoCallback;
import com.huawei.hvi.logic.api.login.result.GetBeInfoResult;
import com.huawei.hvi.logic.impl.login.config.LoginConfig;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.cloudservice.bean.BeInfo;
import com.huawei.hvi.request.api.cloudservice.bean.CountryInfo;
import com.huawei.hvi.request.api.cloudservice.bean.TerminalInfo;
import com.huawei.hvi.request.api.cloudservice.event.GetBeInfoEvent;
import com.huawei.hvi.request.api.cloudservice.request.GetBeInfoReq;
import com.huawei.hvi.request.api.cloudservice.resp.GetBeInfoResp;
import com.huawei.hvi.request.extend.TimeSyncUtils;

import java.util.Map;

/**
 * BaseBeInfoLoader
 *
 */
public abstract class BaseBeInfoLoader implements ResponseListener<GetBeInfoEvent, GetBeInfoResp> {
    private static final String TAG = "BaseBeInfoLoader[login_logs]";

    /**
     * Kept across calls: loadBeInfo overwrites it only with a non-empty argument, so a later call
     * with an empty country still sends the last country given; it stays null until one is
     * supplied.
     */
    protected String country = null;

    /**
     * Built with this loader as its listener, so replies reach the subclass's onSuccess and
     * onFailure.
     */
    private final GetBeInfoReq requestHelper = new GetBeInfoReq(this);

    private BeInfoCallback callback;

    BaseBeInfoLoader(BeInfoCallback callback) {
        this.callback = callback;
    }

    /**
     * Clearing these two keys before the new parameters are saved means they end up null even when
     * the reply carries no parameters, because saveConfigs returns early on an empty map and
     * deletes nothing.
     */
    private void resetUnneededConfigCache() {
        HviLogger.info(TAG, "resetUnneededConfigCache");

        LoginCustomConfig customConfig = LoginConfig.getInstance().getCustomConfig();
        customConfig.setConfig("config_himovie_client_versioncode_min", null);
        customConfig.setConfig("config_himovie_client_versioncode_min_plus", null);
    }

    protected void saveBeInfo(GetBeInfoResp resp) {
        HviLogger.info(TAG, "saveBeInfo");
        resetUnneededConfigCache();

        // 保存 配置信息
        Map<String, String> configs = resp.getAllParameters();
        LoginInfo loginInfo = LoginConfig.getInstance();
        LoginCustomConfig customConfig = loginInfo.getCustomConfig();
        customConfig.saveConfigs(configs);

        // 从 beinfo 获取信息
        BeInfo beInfo = resp.getBeInfo();
        if (beInfo != null) {
            loginInfo.setCurrentBeId(beInfo.getBeId());
            CountryInfo countryInfo = beInfo.getCountryInfo();
            if (countryInfo != null) {
                loginInfo.setCurrentCountryCode(countryInfo.getCountryCode());
                loginInfo.setDefaultLanguage(countryInfo.getDefaultLanguage());
                loginInfo.setCurrencyCode(countryInfo.getCurrencyCode());
                loginInfo.setCurrencyRate(String.valueOf(countryInfo.getFractionalCurrencyRate()));
                AppContext.getInstance().setTimeZone(countryInfo.getTimeZone());
            }
        }
        // Runs after the BE id and country code were written to AppContext above, so each check
        // compares the persisted last value with this reply's value; if beInfo is null it compares
        // against whatever AppContext already held.
        checkCountryChange();
        checkBeIdChange();

        // 从 terminal 获取信息
        TerminalInfo terminalInfo = resp.getTerminalInfo();
        // Terminal fields are overwritten on every save: missing terminal info, or a missing H.265
        // flag, clears them to null instead of keeping earlier values.
        if (terminalInfo != null) {
            loginInfo.setTerminalId(terminalInfo.getTerminalId());
            Integer h265Flag = terminalInfo.getH265Flag();
            if (h265Flag != null) {
                loginInfo.setTerminalH265Flag(String.valueOf(h265Flag));
            } else {
                loginInfo.setTerminalH265Flag(null);
            }
            loginInfo.setMainTerminal(terminalInfo.getMainTerminal());
        } else {
            loginInfo.setTerminalId(null);
            loginInfo.setTerminalH265Flag(null);
            loginInfo.setMainTerminal(null);
        }
    }

    /**
     * The current code becomes the new last code before the comparison, so the next reply compares
     * against this one. The flag is sticky here: last "CN" with current "FR" sets it, and a later
     * "FR" to "FR" keeps it true. An empty last code, as on the first run, counts as no change.
     */
    private void checkCountryChange() {
        String lastCountryCode = LoginConfig.getInstance().getLastCountryCode();
        String currentCountryCode = LoginConfig.getInstance().getCurrentCountryCode();
        LoginConfig.getInstance().setLastCountryCode(currentCountryCode);
        boolean isChanged = isValueChanged(lastCountryCode, currentCountryCode);
        boolean lastChanged = LoginConfig.getInstance().isCountryChanged();
        HviLogger.info(TAG, "checkCountryChange, isChanged:" + isChanged + ", lastChanged:"
                + lastChanged);
        // 只要有一次不同才算地区发生了变化
        LoginConfig.getInstance().setCountryChanged(isChanged || lastChanged);
    }

    /**
     * Same last/current swap as the country check, but the flag is overwritten each time, so it
     * reflects only the latest reply.
     */
    private void checkBeIdChange() {
        String lastBeId = LoginConfig.getInstance().getLastBeId();
        String currentBeId = LoginConfig.getInstance().getCurrentBeId();
        LoginConfig.getInstance().setLastBeId(currentBeId);
        boolean isChanged = isValueChanged(lastBeId, currentBeId);
        HviLogger.info(TAG, "checkBeIdChange, isChanged:" + isChanged);
        LoginConfig.getInstance().setBeIdChanged(isChanged);
    }

    /**
     * An empty old value means there is no baseline, giving false; otherwise any difference,
     * including a null new value, gives true.
     */
    private boolean isValueChanged(String oldVal, String newVal) {
        return !StringUtils.isEmpty(oldVal) && !oldVal.equals(newVal);
    }

    public void loadBeInfo(String country) {
        if (!StringUtils.isEmpty(country)) {
            HviLogger.info(TAG, "get beInfo by country");
            this.country = country;
        } else {
            HviLogger.info(TAG, "get beInfo by ip");
        }

        fetchBeInfo();
    }

    /**
     * Time sync is reset before every request; BeInfoLoader.onSuccess syncs it again from the
     * reply timestamp.
     */
    private void fetchBeInfo() {
        TimeSyncUtils.getInstance().reset();

        HviLogger.info(TAG, "fetch beInfo from server");
        GetBeInfoEvent event = new GetBeInfoEvent();
        // Called on the class, not on the event instance created above.
        GetBeInfoEvent.setCountry(country);
        prepareEvent(event);
        requestHelper.execute(event);
    }

    protected abstract void prepareEvent(GetBeInfoEvent event);

    /**
     * Posts the global result first, then notifies the callback if one was given; a null callback
     * is allowed.
     */
    protected void notifyFailed(int errorCode, String errorMsg) {
        HviLogger.info(TAG, "doCallbackFailed");
        GetBeInfoResult.postResult(errorCode);
        if (callback != null) {
            callback.onError(errorCode, errorMsg);
        }
    }

    protected void notifySuccess() {
        HviLogger.info(TAG, "doCallbackSuccess");

        GetBeInfoResult.postSuccess();
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
