/*
 * Holds one shared account in memory, loaded lazily from AccountStorage on first read or replaced
 * through saveAccount, next to a string key-value map. getInstance hands every caller the same
 * object.
 */
package com.huawei.hwid.cache;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hwid.storage.AccountStorage;
import com.huawei.hwid.core.util.log.LogUtil;
import com.huawei.hwid.core.util.BaseUtil;
import com.huawei.hwid.core.datatype.HwAccount;

import java.util.ArrayList;
import java.util.HashMap;

public final class AccountMemCache {

    private static AccountMemCache instance = null;

    private HashMap<String, String> cache = new HashMap<String, String>();

    private HwAccount account;

    private Context context;

    private AccountMemCache(Context context) {
        this.context = context;
    }

    public static AccountMemCache getInstance(Context context) {
        synchronized (AccountMemCache.class) {
            if (instance == null) {
                // Only the first caller's context is kept, as its application context; contexts
                // passed in later calls are ignored.
                instance = new AccountMemCache(context.getApplicationContext());
            }
            return instance;
        }
    }

    public void loadAccount() {
        LogUtil.info("HwIDMemCache", "initHwAccountMemCache", true);
        ArrayList<HwAccount> accounts = AccountStorage.getInstance(context).
                load(context);
        // Only the first stored account is kept. With nothing stored, account stays null, so each
        // later getAccount tries the load again.
        if (accounts.size() > 0) {
            this.account = accounts.get(0);
        } else {
            LogUtil.info("HwIDMemCache", "file has no account", true);
        }
    }

    public void saveAccount(HwAccount hwAccount) {
        LogUtil.info("HwIDMemCache", "saveHwAccountToCache", true);
        // An invalid account clears the cached one instead of leaving the previous account in
        // place.
        if (BaseUtil.isValidAccount(hwAccount)) {
            this.account = hwAccount;
        } else {
            LogUtil.error("HwIDMemCache", "save hwAccount is null", true);
            this.account = null;
        }
    }

    public HwAccount getAccount() {
        if (account == null) {
            loadAccount();
        }
        return account;
    }

    public void put(String key, String value) {
        // Null or empty values are dropped, so get returns an empty string for them just as it
        // does for absent keys.
        if (!TextUtils.isEmpty(value)) {
            cache.put(key, value);
        }
    }

    public void clear() {
        cache.clear();
    }

    public String get(String key) {
        return (cache.get(key) == null ? "" : cache.get(key));
    }
}
