/*
 * Stand-in for the HUAWEI ID account SDK's user profile, handed over as a Parcelable (the SDK is
 * not available here).
 */
package com.huawei.hwid.core.datatype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries six profile values through a Parcel; createFromParcel must read them in the order
 * writeToParcel writes them, or values shift into the wrong fields.
 */
public class UserInfo implements Parcelable {
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in.readString(), in.readString(), in.readString(), in.readInt(),
                    in.readString(), in.readString());
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    private final String headPictureURL;

    private final String nickName;

    private final String loginUserName;

    private final int userType;

    private final String birthDate;

    private final String nationalCode;

    public UserInfo(String headPictureURL, String nickName, String loginUserName, int userType,
            String birthDate, String nationalCode) {
        this.headPictureURL = headPictureURL;
        this.nickName = nickName;
        this.loginUserName = loginUserName;
        this.userType = userType;
        this.birthDate = birthDate;
        this.nationalCode = nationalCode;
    }

    public String getHeadPictureURL() {
        return headPictureURL;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public int getUserType() {
        return userType;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(headPictureURL);
        dest.writeString(nickName);
        dest.writeString(loginUserName);
        dest.writeInt(userType);
        dest.writeString(birthDate);
        dest.writeString(nationalCode);
    }
}
