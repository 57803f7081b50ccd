/*
 * Carries six strings for a DRM certificate request: DRM type, device type, server URL, an
 * additional header, a network device id and a session id. They are passed between components as a
 * Parcelable. isValidReqParams is the readiness check and is true only when all six are non-null
 * and non-empty. The Parcel constructor reads the fields in the order writeToParcel writes them.
 */
package com.huawei.playerinterface.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * DRM证书请求信息
 */

public class DrmCertReq implements Parcelable {

    private String drmType;

    private String deviceType;

    private String serverUrl;

    private String additionalHeader;

    private String networkDeviceId;

    private String jSessionId;

    /**
     * TextUtils.isEmpty treats both null and "" as empty, but a single space counts as filled.
     * Example: all six set except jSessionId set to "" gives false.
     */
    public boolean isValidReqParams() {
        return !TextUtils.isEmpty(drmType) && !TextUtils.isEmpty(deviceType) &&
                !TextUtils.isEmpty(serverUrl) && !TextUtils.isEmpty(additionalHeader) &&
                !TextUtils.isEmpty(networkDeviceId) && !TextUtils.isEmpty(jSessionId);
    }

    public String getDrmType() {
        return drmType;
    }

    public void setDrmType(String drmType) {
        this.drmType = drmType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getAdditionalHeader() {
        return additionalHeader;
    }

    public void setAdditionalHeader(String additionalHeader) {
        this.additionalHeader = additionalHeader;
    }

    public String getNetworkDeviceId() {
        return networkDeviceId;
    }

    public void setNetworkDeviceId(String networkDeviceId) {
        this.networkDeviceId = networkDeviceId;
    }

    public String getjSessionId() {
        return jSessionId;
    }

    public void setjSessionId(String jSessionId) {
        this.jSessionId = jSessionId;
    }

    /**
     * All fields start null, so isValidReqParams is false until every setter has been given a
     * non-empty value.
     */
    public DrmCertReq() {
    }

    /**
     * Stores the arguments as given with no checks; call isValidReqParams before use.
     */
    public DrmCertReq(String drmType, String deviceType, String serverUrl,
                      String additionalHeader, String networkDeviceId, String jSessionId) {
        this.drmType = drmType;
        this.deviceType = deviceType;
        this.serverUrl = serverUrl;
        this.additionalHeader = additionalHeader;
        this.networkDeviceId = networkDeviceId;
        this.jSessionId = jSessionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order: drmType, deviceType, serverUrl, additionalHeader, networkDeviceId, jSessionId.
     * The Parcel constructor depends on this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(drmType);
        dest.writeString(deviceType);
        dest.writeString(serverUrl);
        dest.writeString(additionalHeader);
        dest.writeString(networkDeviceId);
        dest.writeString(jSessionId);
    }

    public static final Parcelable.Creator<DrmCertReq> CREATOR = new Parcelable.Creator<DrmCertReq>() {
        @Override
        public DrmCertReq createFromParcel(Parcel in) {
            return new DrmCertReq(in);
        }

        @Override
        public DrmCertReq[] newArray(int size) {
            return new DrmCertReq[size];
        }
    };

    /**
     * Each read maps to the write at the same position; reordering would assign values to the
     * wrong fields without any error.
     */
    public DrmCertReq(Parcel in) {
        this.drmType = in.readString();
        this.deviceType = in.readString();
        this.serverUrl = in.readString();
        this.additionalHeader = in.readString();
        this.networkDeviceId = in.readString();
        this.jSessionId = in.readString();
    }
}
