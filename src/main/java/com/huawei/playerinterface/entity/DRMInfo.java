/*
 * Describes which DRM system a stream uses (PlayReady, Widevine or ChinaDrm), together with that
 * system's URLs, headers and data, and applies it to a PEPlayer. Instances come from the public
 * five-argument constructor (PlayReady only), from the two static factories (which check URLs and
 * return null on bad input) or from a Parcel. caType decides which group of fields is in use.
 * setDRMInfo builds a PEOttCaConfig from that group, then sets the CA type and the config on the
 * player in that order. Parceling always writes every field in one fixed order, whatever the type.
 */
package com.huawei.playerinterface.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.PEPlayerInterface.PEOttCaConfig;
import com.huawei.PEPlayerInterface.PEPlayer;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * drm信息，包括playready、widevine和chinadrm
 */

public class DRMInfo implements Parcelable {

    public static final String CHINA_DRM = "ChinaDrm";

    /**
     * DRM_PLAYREADY
     */
    public static final String DRM_PLAYREADY = "PlayReady";

    private static final String TAG = "DRMInfo";

    /**
     * The CA type codes are passed unchanged to the player by setDRMInfo. The int default 0
     * matches none of them.
     */
    private static final int CA_TYPE_PLAYREADY = 1;

    private static final int CA_TYPE_WIDEVINE = 2;

    private static final int CA_TYPE_CHINADRM = 3;

    /**
     * Stays 0 when no system was chosen. With 0, setDRMInfo returns -1 and toString prints only
     * its prefix.
     */
    private int caType;

    // playready
    private String playReadyLicenseHeader;

    private String playReadyLicenseCData;

    private String playReadyServer;

    private String playReadyWhiteList;

    // widevine
    private String wideVineServer;

    private String wideVineHeader;

    private String wideVineCustomData;

    // chinadrm
    private String chinaDrmProvisionUrl;

    private String chinaDrmKeyRequestUrl;

    private String chinaDrmLicenseUrl;

    private String chinaDrmCustomHeader;

    /**
     * Used only by the factories, which set caType and their own group of fields; every other
     * field stays null.
     */
    private DRMInfo() {
    }

    /**
     * DRMInfo constructor
     *
     * @param drmSystem        drmSystem
     * @param playReadyLa_Url  ri la_Url
     * @param laHeader         ri laHeader
     * @param playReadyLicense ri license
     * @param whitelist        ri whitelist
     */
    public DRMInfo(String drmSystem, String playReadyLa_Url, String laHeader,
                   String playReadyLicense, String whitelist) {
        // The match is exact and case-sensitive, and a null drmSystem throws NullPointerException.
        // Any other name leaves caType 0 and every field null, so the object exists but setDRMInfo
        // later returns -1.
        if (drmSystem.equals(DRM_PLAYREADY)) {
            caType = CA_TYPE_PLAYREADY;
            playReadyServer = playReadyLa_Url;
            playReadyLicenseHeader = laHeader;
            playReadyLicenseCData = playReadyLicense;
            playReadyWhiteList = whitelist;
        }
    }

    /**
     * createChinaDRMInfo
     *
     * @param provisionUrl  provisionUrl
     * @param keyRequestUrl keyRequestUrl
     * @param licenseUrl    licenseUrl
     * @param customHeader  customHeader
     * @return DRMInfo
     */
    public static DRMInfo createChinaDRMInfo(String provisionUrl, String keyRequestUrl,
                                             String licenseUrl, String customHeader) {
        // Returns null unless all three URLs pass CommonUtil.isHttpUrlStrValid, so callers must
        // check for null. customHeader is not checked and may be null or empty.
        DRMInfo drmInfo = null;
        if (CommonUtil.isHttpUrlStrValid(provisionUrl) && CommonUtil.isHttpUrlStrValid(keyRequestUrl)
                && CommonUtil.isHttpUrlStrValid(licenseUrl)) {
            drmInfo = new DRMInfo();
            drmInfo.caType = CA_TYPE_CHINADRM;
            drmInfo.chinaDrmProvisionUrl = provisionUrl;
            drmInfo.chinaDrmKeyRequestUrl = keyRequestUrl;
            drmInfo.chinaDrmLicenseUrl = licenseUrl;
            drmInfo.chinaDrmCustomHeader = customHeader;
        } else {
            PlayerLog.e(TAG, "createChinaDRMInfo() error invalid argument");
        }

        return drmInfo;
    }

    /**
     * createWidevineDRMInfo
     *
     * @param licenseServerUrl licenseServerUrl
     * @param httpHeader       httpHeader
     * @param customData       customData
     * @return DRMInfo
     */
    public static DRMInfo createWidevineDRMInfo(String licenseServerUrl, String httpHeader, String customData) {
        // Only the server URL is checked; the header and custom data are stored as given,
        // including null.
        DRMInfo widevineDrmInfo = null;
        if (!CommonUtil.isHttpUrlStrValid(licenseServerUrl)) {
            PlayerLog.e(TAG, "createWidevineDRMInfo() error invalid argument");
        } else {
            widevineDrmInfo = new DRMInfo();
            widevineDrmInfo.caType = CA_TYPE_WIDEVINE;
            widevineDrmInfo.wideVineServer = licenseServerUrl;
            widevineDrmInfo.wideVineHeader = httpHeader;
            widevineDrmInfo.wideVineCustomData = customData;
        }

        return widevineDrmInfo;
    }

    /**
     * setDRMInfo
     *
     * @param playerClient playerClient
     * @return int, 0 on success, -1 on failure
     */
    public int setDRMInfo(PEPlayer playerClient) {
        PlayerLog.d(TAG, "setDRMInfo()");
        // ret keeps -1 and is returned only when playerClient is null; every other path returns
        // from inside the else branch.
        int ret = -1;
        if (playerClient == null) {
            PlayerLog.e(TAG, "setDRMInfo(): fail, invalid playerClient");
        } else {
            PEOttCaConfig caConfig = null;
            // The Widevine branch passes two nulls ahead of its server, header and custom data.
            // The ChinaDrm branch passes an empty string as its fifth argument.
            switch (caType) {
                case CA_TYPE_PLAYREADY:
                    caConfig = new PEOttCaConfig(playReadyLicenseHeader, playReadyLicenseCData,
                            playReadyServer, playReadyWhiteList);
                    break;
                case CA_TYPE_WIDEVINE:
                    caConfig = new PEOttCaConfig(null, null, wideVineServer,
                            wideVineHeader, wideVineCustomData);
                    break;
                case CA_TYPE_CHINADRM:
                    caConfig = new PEOttCaConfig(chinaDrmProvisionUrl, chinaDrmKeyRequestUrl, chinaDrmLicenseUrl,
                            chinaDrmCustomHeader, "");
                    break;
                // Reached when caType is 0 or holds an unknown value read from a parcel; the
                // player is not touched.
                default:
                    PlayerLog.e(TAG, "setDRMInfo(): fail, wrong ca type");
                    return -1;
            }
            PlayerLog.d(TAG, "setDRMInfo():" + caConfig);

            // player property ids: CA type, then CA config
            if (playerClient.pePlayer_SetParam(244181210, caType) == 0) {
                if (playerClient.pePlayer_SetParam(244163292, caConfig) == 0) {
                    return 0;
                } else {
                    PlayerLog.e(TAG, "setDRMInfo(): fail, wrong ca config");
                    return -1;
                }
            } else {
                PlayerLog.e(TAG, "setDRMInfo(): fail, wrong ca type");
                return -1;
            }
        }

        return ret;
    }

    /**
     * isPlayReady
     *
     * @return boolean
     */
    public boolean isPlayReady() {
        return caType == CA_TYPE_PLAYREADY;
    }

    /**
     * isWidevine
     *
     * @return boolean
     */
    public boolean isWidevine() {
        return caType == CA_TYPE_WIDEVINE;
    }

    /**
     * isChinaDrm
     *
     * @return boolean
     */
    public boolean isChinaDrm() {
        return caType == CA_TYPE_CHINADRM;
    }

    /**
     * getPlayReadyServer
     *
     * @return String
     */
    public String getPlayReadyServer() {
        // Getters return whatever is stored, whatever caType is. For a Widevine instance built by
        // its factory, getPlayReadyServer returns null.
        return playReadyServer;
    }

    /**
     * getPlayReadyLicenseHeader
     *
     * @return String
     */
    public String getPlayReadyLicenseHeader() {
        return playReadyLicenseHeader;
    }

    /**
     * getPlayReadyLicenseCData
     *
     * @return String
     */
    public String getPlayReadyLicenseCData() {
        return playReadyLicenseCData;
    }

    /**
     * getChinaDrmProvisionUrl
     *
     * @return String
     */
    public String getChinaDrmProvisionUrl() {
        return chinaDrmProvisionUrl;
    }

    /**
     * getChinaDrmKeyRequestUrl
     *
     * @return String
     */
    public String getChinaDrmKeyRequestUrl() {
        return chinaDrmKeyRequestUrl;
    }

    /**
     * getChinaDrmLicenseUrl
     *
     * @return String
     */
    public String getChinaDrmLicenseUrl() {
        return chinaDrmLicenseUrl;
    }

    /**
     * getChinaDrmCustomHeader
     *
     * @return String
     */
    public String getChinaDrmCustomHeader() {
        return chinaDrmCustomHeader;
    }

    /**
     * toString
     *
     * @return String
     */
    @Override
    public String toString() {
        // Masks the PlayReady header and license data and the Widevine header and custom data with
        // asterisks, and leaves out the ChinaDrm custom header. URLs and the whitelist are printed
        // as they are.
        StringBuilder strBuilder = new StringBuilder("DRMInfo:");

        switch (caType) {
            case CA_TYPE_PLAYREADY:
                strBuilder.append(" drmType= playready");
                strBuilder.append("    server=" + playReadyServer);
                strBuilder.append("    header=*****");
                strBuilder.append("    licenseCData=*****");
                strBuilder.append("    whilelist=" + playReadyWhiteList);
                break;
            case CA_TYPE_WIDEVINE:
                strBuilder.append(" drmType= widevine");
                strBuilder.append("    widevine_url=" + wideVineServer);
                strBuilder.append("    widevine_header=*****");
                strBuilder.append("    widevine_customData=*****");
                break;
            case CA_TYPE_CHINADRM:
                strBuilder.append(" drmType= chinadrm");
                strBuilder.append("    chinadrmprovisonurl=" + chinaDrmProvisionUrl);
                strBuilder.append("    chinadrmkeyrequesturl=" + chinaDrmKeyRequestUrl);
                strBuilder.append("    chinadrmlicrequesturl=" + chinaDrmLicenseUrl);
                break;
            default:
                break;
        }

        return strBuilder.toString();
    }

    private static final String WIDE_VINE = "WideVine";

    /**
     * Maps each system name to its CA code, for example "WideVine" to 2. The double-brace
     * initializer creates an anonymous HashMap subclass.
     */
    private static final Map<String, Integer> DRM_TYPE_MAP = new HashMap<String, Integer>() {
        {
            put(DRM_PLAYREADY, CA_TYPE_PLAYREADY);
            put(WIDE_VINE, CA_TYPE_WIDEVINE);
            put(CHINA_DRM, CA_TYPE_CHINADRM);
        }
    };

    /**
     * Android finds this field by the name CREATOR when unparceling DRMInfo.
     */
    public static final Parcelable.Creator<DRMInfo> CREATOR = new Parcelable.Creator<DRMInfo>() {
        @Override
        public DRMInfo[] newArray(int size) {
            return new DRMInfo[size];
        }


        @Override
        public DRMInfo createFromParcel(Parcel in) {
            return new DRMInfo(in);
        }
    };

    /**
     * DRMInfo constructor
     *
     * @param in input parcel
     */
    public DRMInfo(Parcel in) {
        // Reads caType, then four PlayReady strings, three Widevine strings and four ChinaDrm
        // strings. This must match writeToParcel exactly; groups not in use arrive as null.
        caType = in.readInt();

        playReadyLicenseHeader = in.readString();
        playReadyLicenseCData = in.readString();
        playReadyServer = in.readString();
        playReadyWhiteList = in.readString();

        wideVineServer = in.readString();
        wideVineHeader = in.readString();
        wideVineCustomData = in.readString();

        chinaDrmProvisionUrl = in.readString();
        chinaDrmKeyRequestUrl = in.readString();
        chinaDrmLicenseUrl = in.readString();
        chinaDrmCustomHeader = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all eleven strings whatever caType is, so the reader can rely on one fixed layout
        // and never branches.
        dest.writeInt(caType);

        dest.writeString(playReadyLicenseHeader);
        dest.writeString(playReadyLicenseCData);
        dest.writeString(playReadyServer);
        dest.writeString(playReadyWhiteList);

        dest.writeString(wideVineServer);
        dest.writeString(wideVineHeader);
        dest.writeString(wideVineCustomData);

        dest.writeString(chinaDrmProvisionUrl);
        dest.writeString(chinaDrmKeyRequestUrl);
        dest.writeString(chinaDrmLicenseUrl);
        dest.writeString(chinaDrmCustomHeader);
    }

    @Override
    public int describeContents() {
        // Returns 0 since no file descriptors are written.
        return 0;
    }

}
