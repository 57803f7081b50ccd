/*
 * Answers SDK configuration queries with fixed values and sends every service URL through one
 * property override. Only the channel fields are taken from the InitParam it wraps.
 */
package com.huawei.himovie.vrsdk.hvi.configs;

import com.huawei.hvi.ability.component.config.StringCipher;

public class VrSdkConfig implements ChannelConfig {
    /**
     * Must be non-null before getChannelType or getChannelTypeId runs, since both dereference it.
     */
    private InitParam initParam;

    public VrSdkConfig(InitParam initParam) {
        this.initParam = initParam;
    }

    public int getVersionCode() {
        return 52000200;
    }

    public String getProductId() {
        return "106";
    }

    /**
     * Returns null, as getCustomUrl does, so callers must handle a missing value.
     */
    public StringCipher getExtraConfig() {
        return null;
    }

    public String getDeviceType() {
        return "AndroidPhone";
    }

    /**
     * The primary and backup EPG getters resolve to the same host. When the override property is
     * set, every URL getter here returns that one value.
     */
    public String getEpgUrl() {
        return host("https://videoepg.example");
    }

    public String getEpgUrlBackup() {
        return host("https://videoepg.example");
    }

    public String getPayUrl() {
        return host("https://videopay.example");
    }

    public String getSearchUrl() {
        return host("https://videosearch.example");
    }

    public String getUserUrl() {
        return host("https://videouser.example");
    }

    public String getVoucherUrl() {
        return host("https://voucher-drcn.example");
    }

    public String getRightsUrl() {
        return host("https://rights-drcn.example");
    }

    public String getCustomUrl() {
        return null;
    }

    public String getQsUrl() {
        return host("https://videoqs-drcn.example");
    }

    public boolean isHttpsEnabled() {
        return true;
    }

    /**
     * The cloud host set by the system property hvr.cloud.url (the local stand-in), else the given host.
     */
    private static String host(String given) {
        String url = System.getProperty("hvr.cloud.url");
        // An empty property counts as unset and yields the given host. Any other value replaces
        // it.
        return url == null || url.isEmpty() ? given : url;
    }

    @Override
    public String getChannelType() {
        return initParam.getChannelType();
    }

    @Override
    public String getChannelTypeId() {
        return initParam.getChannelTypeId();
    }

    @Override
    public boolean isSupportSelfCert() {
        // Always false, regardless of the InitParam supportSelfCert flag.
        return false;
    }
}
