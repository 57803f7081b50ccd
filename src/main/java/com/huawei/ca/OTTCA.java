package com.huawei.ca;

import com.huawei.dmpbase.PlayerLog;
import com.huawei.loadlibrary.DmpLibLoader;
import com.huawei.playerinterface.entity.DrmCertReq;

/**
 * Static wrapper over the OTT CA native library. No instances exist, and all state is the single
 * load flag.
 */
public final class OTTCA {
    /**
     * OTT CA library name
     */
    static final String LIBOTTCA = "OttCaInterface";

    static final String TAG = "HAPlayer_ottca";

    /**
     * library load flag
     */
    private static boolean loaded = false;

    /**
     * Drop the bit rate state
     */
    public static final int DROP_BITRATE = 1;

    /**
     * Restricted playback state
     */
    public static final int BAN_OUT_DISPLAY = 2;

    /**
     * Normal play state
     */
    public static final int NORMAL_PLAY = 0;

    /**
     * Play error state
     */
    public static final int PLAY_ERROR = 3;

    /**
     * ANTI_MIRRORING
     */
    private static final String ANTI_MIRRORING = "anti_mirroring_enabled";

    /**
     * BEST_EFFPRT_ENABLE
     */
    private static final String BEST_EFFPRT_ENABLE = "best_effort_enabled";

    /**
     * HDCP
     */
    private static final String HDCP = "hdcp_enabled";

    /**
     * CIT_DIGITAL
     */
    private static final String CIT_DIGITAL_ENABLED = "cit_digital_enabled";

    /**
     * HEADER
     */
    public static final int PLAYREADY_REQ_LICENSE_HEADER = 0;

    /**
     * PLAYREADY_REQ_LICENSE_CDATA
     */
    public static final int PLAYREADY_REQ_LICENSE_CDATA = 1;

    /**
     * PLAYREADY_LICENSE_SERVER_URL
     */
    public static final int PLAYREADY_LICENSE_SERVER_URL = 2;

    /**
     * PLAYREADY_LICENSE_SERVER_WHITELIST
     */
    public static final int PLAYREADY_LICENSE_SERVER_WHITELIST = 3;
    static {
        // Loading runs once, when the class is initialised. Every public method checks loaded
        // before any native call, so a failed load makes each call return its failure value
        // instead of throwing.
        loaded = DmpLibLoader.load("curl");
        // The short-circuit skips loading the CA library when the first load failed. loaded ends
        // true only if both libraries loaded.
        loaded = loaded && DmpLibLoader.load(LIBOTTCA);
        PlayerLog.i(TAG, "load library,loaded =" + loaded);
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private OTTCA() {
        ;
    }

    /**
     * Set the DRM device cert request parameters.
     *
     * @param playreadyDevCertReq DrmCertReq
     * @return int result of the native call, -1 on failure
     */
    public static int setPrDevCertReqParam(DrmCertReq playreadyDevCertReq) {
        PlayerLog.i(TAG, "setPrDevCertReqParam");
        // The argument is dereferenced here, before the validity check, so a null request throws
        // NullPointerException rather than returning -1.
        PlayerLog.d(TAG, "setPrDevCertReqParam :" + playreadyDevCertReq.toString());
        int iRet = -1;

        // Invalid parameters return -1 without a native call, even when the libraries loaded.
        if (!playreadyDevCertReq.isValidReqParams()) {
            return iRet;
        }

        if (loaded) {
            try {
                iRet = nativeSetPrDevCertReqPara(playreadyDevCertReq.getDrmType(),
                        playreadyDevCertReq.getDeviceType(),
                        playreadyDevCertReq.getServerUrl(),
                        playreadyDevCertReq.getAdditionalHeader(),
                        playreadyDevCertReq.getNetworkDeviceId(),
                        playreadyDevCertReq.getjSessionId());
            } catch (Exception e) {
                // Only Exception subclasses are caught. An Error raised by the native call still
                // propagates to the caller.
                PlayerLog.e(TAG, "setPrDevCertReqParam fail:" + e.getMessage());
                iRet = -1;
            }
        } else {
            PlayerLog.e(TAG, "setPrDevCertReqParam fail ca loaded fail");
        }

        return iRet;
    }

    /**
     * Set the property. This is used for playready parameter setting.
     *
     * @param propertyType int
     *                     Parameter name
     * @param propertyData String
     *                     Parameter value
     * @return int 0 on success, -1 on failure
     */
    public static int playReadySetPara(int propertyType, String propertyData) {
        // The load check comes before the null check, so with the libraries missing even a null
        // value returns -1.
        if (!loaded) {
            PlayerLog.w(TAG, "playReadySetPara fail (load lib fail)");
            return -1;
        }

        // A null value counts as success, and nothing is passed to the native side for this
        // property.
        if (propertyData == null) {
            return 0;
        }

        try {
            // The native setter returns nothing, so 0 means only that it did not throw.
            nativeSetDrmPara(propertyType, propertyData);
        } catch (Exception e) {
            PlayerLog.w(TAG, "playReadySetPara fail:" + e.getMessage());
            return -1;
        }

        return 0;
    }

    /**
     * Initiate the domain joining.
     *
     * @param domainId             Domain ID
     * @param domainAccountId      domain account id
     * @param serviceCer           service cert
     * @return int result of the native call, -1 on failure
     */
    public static int playReadyJoinDomain(String domainId, String domainAccountId, String serviceCer) {
        int iRet = -1;

        // The native result is passed through unchanged. -1 is returned only when the libraries
        // are not loaded or the call throws, so a native -1 looks the same as those failures.
        if (loaded) {
            try {
                iRet = nativeJoinDomain(domainId, domainAccountId, serviceCer);
            } catch (Exception e) {
                PlayerLog.w(TAG, "playReadyJoinDomain fail:" + e.getMessage());
            }
        } else {
            PlayerLog.w(TAG, "playReadyJoinDomain fail (load lib fail)");
        }

        return iRet;
    }

    /**
     * Leave the joined domain
     *
     * @param domainId             Domain ID
     * @param domainAccountId      domain account id
     * @param serviceCer           service cert
     * @return int result of the native call, -1 on failure
     */
    public static int playReadyLeaveDomain(String domainId, String domainAccountId, String serviceCer) {
        int iRet = -1;

        // Same contract as playReadyJoinDomain: the native result is passed through, or -1 when
        // not loaded or on an exception.
        if (loaded) {
            try {
                iRet = nativeLeaveDomain(domainId, domainAccountId, serviceCer);
            } catch (Exception e) {
                PlayerLog.w(TAG, "playReadyLeaveDomain fail:" + e.getMessage());
            }
        } else {
            PlayerLog.w(TAG, "playReadyLeaveDomain fail (load lib fail)");
        }

        return iRet;
    }

    /**
     * Acquire the DRM license.
     *
     * @param licenseServerMessage license to server
     * @param licenseServerUrl     license server URL
     * @param licenseServerAppdata app data
     * @param licenseServerchallengeType challenge type
     * @return int result of the native call, -1 on failure
     */
    public static int playReadyGetRootLicense(String licenseServerMessage, String licenseServerUrl,
                                              String licenseServerAppdata, String licenseServerchallengeType) {
        int iRet = -1;

        // Same contract as playReadyJoinDomain: the native result is passed through, or -1 when
        // not loaded or on an exception.
        if (loaded) {
            try {
                iRet = nativeGetRootLicense(licenseServerMessage,
                        licenseServerUrl, licenseServerAppdata, licenseServerchallengeType);
            } catch (Exception e) {
                PlayerLog.w(TAG, "playReadyGetRootLicense fail:" + e.getMessage());
            }
        } else {
            PlayerLog.w(TAG, "playReadyGetRootLicense fail (load lib fail)");
        }

        return iRet;
    }

    /**
     * Acquire the DRM license.
     *
     * @param licensechallage challage
     * @return int result of the native call, -1 on failure
     */
    public static int playReadyGetLicense(String licensechallage) {
        int iRet = -1;

        // Same contract as playReadyJoinDomain: the native result is passed through, or -1 when
        // not loaded or on an exception.
        if (loaded) {
            try {
                iRet = nativeGetLicense(licensechallage);
            } catch (Exception e) {
                PlayerLog.w(TAG, "playReadyGetLicense fail:" + e.getMessage());
            }
        } else {
            PlayerLog.w(TAG, "playReadyGetLicense fail (load lib fail)");
        }

        return iRet;
    }

    /**
     * OTT CA version
     *
     * @return OTT CA version string
     */
    public static String getVer() {
        // This text is returned only when the libraries failed to load. A native exception gives
        // "get version failed" instead, so callers can tell the two cases apart.
        String version = "not support";

        if (loaded) {
            try {
                version = nativeGetOTTCAVer();
            } catch (Exception e) {
                PlayerLog.e(TAG, "getVer: " + e.getMessage());
                version = "get version failed";
            }
        }

        return version;
    }

    /**
     * Set the device cert request parameters.
     */
    protected static native int nativeSetPrDevCertReqPara(String drmType, String deviceType,
                                                          String certServerUrl, String additionalHeader,
                                                          String netDeviceId, String jSessionId) throws Exception;

    /**
     * Set drm parameters
     */
    protected static native void nativeSetDrmPara(int propertyType, String propertyData) throws Exception;

    /**
     * Initiate the domain joining
     */
    protected static native int nativeJoinDomain(String domainId, String domainAccountIDt, String serviceCert) throws Exception;

    /**
     * Leave the joined domain
     */
    protected static native int nativeLeaveDomain(String domainId, String domainAccountId, String serviceCert) throws Exception;

    /**
     * Acquire the DRM license
     */
    protected static native int nativeGetRootLicense(String licenseServerMessage, String licenseServerUrl, String licenseServerAppdata, String licenseServerChallengeType) throws Exception;

    /**
     * Acquire the DRM license.
     */
    protected static native int nativeGetLicense(String licensechallage) throws Exception;

    /**
     * Get the OTT CA version
     *
     * @return OTTCA version
     */
    protected static native String nativeGetOTTCAVer() throws Exception;
}
