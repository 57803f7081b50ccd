package com.huawei.PEPlayerInterface;

/**
 * DRM settings handed to the engine (PlayReady, WideVine or ChinaDRM). Each CA type fills only
 * its own fields; the others stay null.
 */
public class PEOttCaConfig {
    private String licenseHeader;

    private String licenseData;

    private String licenseServerUrl;

    private String serverWhiteList;

    private String keyRequestUrl;

    private String customHeader;

    private String customData;

    /**
     * PlayReady: license request header and custom data, license server and its white list.
     */
    public PEOttCaConfig(String licenseHeader, String licenseData, String licenseServerUrl,
            String serverWhiteList) {
        this.licenseHeader = licenseHeader;
        this.licenseData = licenseData;
        this.licenseServerUrl = licenseServerUrl;
        this.serverWhiteList = serverWhiteList;
    }

    /**
     * WideVine and ChinaDRM: provision (or request header) and key request URLs, license server,
     * custom header and custom data.
     */
    public PEOttCaConfig(String licenseHeader, String keyRequestUrl, String licenseServerUrl,
            String customHeader, String customData) {
        this.licenseHeader = licenseHeader;
        this.keyRequestUrl = keyRequestUrl;
        this.licenseServerUrl = licenseServerUrl;
        this.customHeader = customHeader;
        this.customData = customData;
    }

    @Override
    public String toString() {
        return "PEOttCaConfig licenseServerUrl:" + licenseServerUrl + " keyRequestUrl:" + keyRequestUrl
                + " whiteList:" + serverWhiteList + " hasHeader:" + (licenseHeader != null || customHeader != null)
                + " hasData:" + (licenseData != null || customData != null);
    }
}
