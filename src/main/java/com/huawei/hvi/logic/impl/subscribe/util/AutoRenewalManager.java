/*
 * Process-wide singleton that holds the auto-renewal subscription state for the main subscribe
 * page, along with its AutoRenewalInfo. setStatus or initStatus creates the SubscribeState,
 * isValid and getExpireTime read it, and reset clears both the state and the info. getStatus
 * returns a copy, so callers cannot change the held state. Only getInstance is synchronized.
 */
package com.huawei.hvi.logic.impl.subscribe.util;

import com.huawei.hvi.ability.util.NumberUtils;
import com.huawei.hvi.ability.util.PackageUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.subscribe.bean.AutoRenewalInfo;
import com.huawei.hvi.logic.api.subscribe.bean.SubscribeState;
import com.huawei.hvi.request.extend.TimeSyncUtils;

/**
 * 主流程订阅页自动续订相关信息及其数据的管理类
 *
 */
public final class AutoRenewalManager {
    private static AutoRenewalManager instance = null;

    /**
     * Null until setStatus or initStatus runs; reset sets it back to null.
     */
    private SubscribeState status = null;

    private AutoRenewalInfo renewalInfo =  null;

    private AutoRenewalManager() {

    }

    public static synchronized AutoRenewalManager getInstance() {
        if(instance == null) {
            instance = new AutoRenewalManager();
        }
        return instance;
    }

    public void reset() {
        setRenewalInfo(null);
        status = null;
    }

    public boolean isValid() {
        // Invalid when there is no state, the state is disabled, the flag set from setStatus's
        // hide argument is true, or the expiry is empty.
        if (status == null || !status.isEnabled() || status.isVisible() || StringUtils.isEmpty(status.getMessage())) {
            return false;
        }

        String currentTime = TimeSyncUtils.getInstance().getSyncedCurrentUtcTime();
        // The comparison is lexicographic, so the expiry string counts as later only if it uses
        // the same fixed-width format as the synced UTC time.
        return status.getMessage().compareTo(currentTime) > 0;
    }

    public String getExpireTime() {
        return status == null || !status.isEnabled() ? null : status.getMessage();
    }

    public void setStatus(String time, boolean hide) {
        if (status == null) {
            status = new SubscribeState();
        }

        status.setEnabled(true);
        status.setMessage(time);
        // The hide argument is stored as the visible flag, and isValid treats that flag as a
        // reason to return false.
        status.setVisible(hide);
    }

    public void initStatus() {
        // An existing state is left untouched, so a later call does not disable a state set by
        // setStatus.
        if (status == null) {
            status = new SubscribeState();
            status.setEnabled(false);
        }
    }

    /**
     * auto_renewal为1 代表自动续订在有效期内
     *
     *
     * @param val auto_renewal
     * @return 自动续订是否开启
     */
    public static boolean isAutoRenewEnabled(Integer val) {
        // A null value is treated as 0, so only 1 returns true.
        return 1 == NumberUtils.unboxIntOrDefault(val, 0);
    }

    public void setRenewalInfo(AutoRenewalInfo info) {
        this.renewalInfo = info;
    }

    public AutoRenewalInfo getRenewalInfo() {
        return renewalInfo;
    }

    /**
     * 判断版本是否支持
     *
     * @param strVersion 版本号
     */
    public boolean isVersionSupported(String strVersion) {
        // A null or unparsable version becomes 0, which counts as supported whenever the current
        // version code is at least 0.
        return NumberUtils.parseIntOrDefault(strVersion, 0) <= PackageUtils.getCurrentVersionCode();
    }

    public SubscribeState getStatus() {
        return status == null ? null : status.copy();
    }
}
