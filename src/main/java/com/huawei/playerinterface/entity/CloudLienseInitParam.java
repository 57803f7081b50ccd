/*
 * Holds a license server URL and an HTTP header string and carries them between Android components
 * as a Parcelable. The Parcel constructor and writeToParcel both handle licenseUrl first and
 * httpHeader second, so the two must be changed together.
 */
package com.huawei.playerinterface.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * License initialization parameters
 */
public class CloudLienseInitParam implements Parcelable {

    /**
     * setter for licenseUrl
     *
     * @param licenseUrl licenseUrl
     */
    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    /**
     * getter for licenseUrl
     *
     * @return licenseUrl
     */
    public String getLicenseUrl() {
        return licenseUrl;
    }

    /**
     * setter for httpHeader
     *
     * @param httpHeader httpHeader
     */
    public void setHttpHeader(String httpHeader) {
        this.httpHeader = httpHeader;
    }

    /**
     * getter for httpHeader
     *
     * @return httpHeader
     */
    public String getHttpHeader() {
        return httpHeader;
    }

    private String licenseUrl;
    private String httpHeader;

    /**
     * Reads the fields in the order writeToParcel wrote them; swapping the two reads would
     * silently exchange the URL and the header.
     */
    public CloudLienseInitParam(Parcel in) {
        this.licenseUrl = in.readString();
        this.httpHeader = in.readString();
    }

    /**
     * Leaves both fields null until the setters are called.
     */
    public CloudLienseInitParam() {
    }

    public CloudLienseInitParam(String licenseUrl, String httpHeader) {
        this.licenseUrl = licenseUrl;
        this.httpHeader = httpHeader;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors are written into the
        // parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(licenseUrl);
        dest.writeString(httpHeader);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a parcel.
     */
    public static final Creator<CloudLienseInitParam> CREATOR = new Creator<CloudLienseInitParam>() {
        @Override
        public CloudLienseInitParam createFromParcel(Parcel in) {
            return new CloudLienseInitParam(in);
        }

        @Override
        public CloudLienseInitParam[] newArray(int size) {
            return new CloudLienseInitParam[size];
        }
    };


}
