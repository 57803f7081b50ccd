/*
 * Builds server base addresses from the domains of the account held in AccountMemCache. Each
 * method returns an empty string when there is no account or the needed domain is empty. Both
 * methods share one lazily created instance and lock on it. The siteID argument appears only in
 * log messages and never affects the result.
 */
package com.huawei.hwid.cache;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hwid.core.util.log.LogUtil;
import com.huawei.hwid.core.datatype.HwAccount;

public final class SiteCountryDataManager {

    private SiteCountryDataManager() {

    }

    private static SiteCountryDataManager instance = null;

    public static synchronized SiteCountryDataManager getInstance() {
        if (instance == null) {
            instance = new SiteCountryDataManager();
        }
        return instance;
    }

    /**
     * For an AS domain d, the result is the https scheme, then d, then the /AccountServer path.
     */
    public synchronized String getASServerUrl(Context context, int siteID) {
        String retVal = "";
        LogUtil.info("SiteCountryDataManager", "getASServerUrlBySiteID siteID:" + siteID, true);
        // getAccount may load from storage here if nothing is cached yet, so this call can be the
        // first read of the stored account.
        HwAccount hwAccount = AccountMemCache.getInstance(context).getAccount();
        LogUtil.info("SiteCountryDataManager", "hwAccount == null:" + (hwAccount == null), true);
        LogUtil.info("SiteCountryDataManager", "hwAccount getASDomain:" + (hwAccount == null ? "empty" : hwAccount.getASDomain()), true);
        if ((hwAccount != null) && !TextUtils.isEmpty(hwAccount.getASDomain())) {
            LogUtil.info("SiteCountryDataManager", "getASServerUrlBySiteID getHwAccount was not empty siteID:" + siteID, true);
            retVal = new StringBuilder().append("https://").
                    append(hwAccount.getASDomain()).append("/AccountServer").toString();
        } else {
            LogUtil.info("SiteCountryDataManager", "getASServerUrlBySiteID getHwAccount was empty siteID:" + siteID, true);
        }
        return retVal;
    }

    /**
     * Unlike getASServerUrl, no path is appended: the result is the https scheme followed by the
     * CAS domain alone.
     */
    public synchronized String getCASServerUrl(Context context, int siteID) {
        String retVal = "";
        LogUtil.info("SiteCountryDataManager", "getCASServerUrlBySiteID siteID:" + siteID, true);
        HwAccount hwAccount = AccountMemCache.getInstance(context).getAccount();
        LogUtil.info("SiteCountryDataManager", "hwAccount == null:" + (hwAccount == null), true);
        LogUtil.info("SiteCountryDataManager", "hwAccount getCASDomain:" + (hwAccount == null ? "empty" : hwAccount.getCASDomain()), true);
        if ((hwAccount != null) && !TextUtils.isEmpty(hwAccount.getCASDomain())) {
            LogUtil.info("SiteCountryDataManager", "getCASServerUrlBySiteID getHwAccount was not empty siteID:" + siteID, true);
            retVal = new StringBuilder().append("https://").
                    append(hwAccount.getCASDomain()).toString();
        } else {
            LogUtil.info("SiteCountryDataManager", "getCASServerUrlBySiteID getHwAccount was empty siteID:" + siteID, true);
        }
        return retVal;
    }
}
