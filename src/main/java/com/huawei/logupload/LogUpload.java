package com.huawei.logupload;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One log upload: its name, the file that is uploaded and that file's size. Written to parcels as
 * name, file path, size.
 */
public class LogUpload implements Parcelable {
    public static final Parcelable.Creator<LogUpload> CREATOR = new LogUploadCreator();

    private String name;

    private String filePath;

    private long size;

    /**
     * @param name the key that the upload is found by
     * @param filePath the log file, or a directory whose files are gathered into one zip
     */
    public LogUpload(String name, String filePath) {
        this.name = name;
        this.filePath = filePath;
    }

    LogUpload(Parcel in) {
        readFromParcel(in);
    }

    public String getName() {
        return name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void readFromParcel(Parcel in) {
        name = in.readString();
        filePath = in.readString();
        size = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(filePath);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
