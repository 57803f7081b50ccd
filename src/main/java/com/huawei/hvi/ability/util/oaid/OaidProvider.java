/*
 * Singleton that reads the stored OAID and the limited-ad-tracking flag from an EncryptedConfig
 * built with the name OTT_IPTV, under the keys "oaid" and "isTrackLimited".
 */
package com.huawei.hvi.ability.util.oaid;

import com.huawei.hvi.ability.component.config.EncryptedConfig;

/**
 * oaid provider
 *
 */
public final class OaidProvider extends EncryptedConfig {
    private static final OaidProvider instance = new OaidProvider();

    private OaidProvider() {
        super("OTT_IPTV");
    }

    public static OaidProvider getInstance() {
        return instance;
    }

    public String getOaid() {
        return getString("oaid");
    }

    public boolean isAdTrackingLimited() {
        return getBoolean("isTrackLimited");
    }

}
