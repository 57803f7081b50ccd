/*
 * Builds LogUpload objects during Parcel reads by passing the parcel to LogUpload's Parcel
 * constructor, and allocates LogUpload arrays of a requested length through two public helpers.
 */
package com.huawei.logupload;

import android.os.Parcel;
import android.os.Parcelable;

final class LogUploadCreator implements Parcelable.Creator<LogUpload> {
    @Override
    public LogUpload createFromParcel(Parcel in) {
        return readUpload(in);
    }

    @Override
    public LogUpload[] newArray(int size) {
        return newUploadArray(size);
    }

    public LogUpload readUpload(Parcel in) {
        return new LogUpload(in);
    }

    public LogUpload[] newUploadArray(int length) {
        return new LogUpload[length];
    }
}
