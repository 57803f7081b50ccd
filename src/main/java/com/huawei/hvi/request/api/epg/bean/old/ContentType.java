/*
 * Enumerates content kinds and makes them Parcelable by writing each constant's ordinal as one int
 * and reading it back as an index into values(). The declaration order of the constants is
 * therefore the wire format, so the writer and reader of a parcel must use the same order.
 */
package com.huawei.hvi.request.api.epg.bean.old;

import android.os.Parcel;
import android.os.Parcelable;

public enum ContentType implements Parcelable {
    // 专题
    SUBJECT, // 0
    VOD, // 1
    AUDIO_VOD, // 2
    VIDEO_VOD, // 3
    TELEPLAY_VOD, // 4
    CREDIT_VOD, // 5
    CHANNEL, // 6
    AUDIO_CHANNEL, // 7
    VIDEO_CHANNEL, // 8
    WEB_CHANNEL, // 9
    MIX, // 10
    VAS, // 11
    PROGRAM, // 12
    TVOD, // 13
    // 短视频
    SHORT_VIDEO, // 14

    UNKOWN; // 15

    public static final Creator<ContentType> CREATOR = new Creator<ContentType>() {
        @Override
        public ContentType createFromParcel(Parcel in) {
            return readContentType(in);
        }

        @Override
        public ContentType[] newArray(int size) {
            return createArray(size);
        }

        public ContentType readContentType(Parcel in) {
            ContentType[] contentType = ContentType.values();
            // The int must be a valid ordinal: for example, SHORT_VIDEO is written as 14 and read
            // back as values()[14], while a value outside 0..15 throws
            // ArrayIndexOutOfBoundsException.
            return contentType[in.readInt()];
        }

        public ContentType[] createArray(int size) {
            return new ContentType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is stored, so inserting or reordering constants changes what an
        // already-written parcel decodes to.
        dest.writeInt(this.ordinal());
    }
}
