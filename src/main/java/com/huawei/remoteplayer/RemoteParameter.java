package com.huawei.remoteplayer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A value that goes across the player service: anything a Parcel can write (boxed numbers,
 * strings, string arrays, Parcelable or Serializable objects).
 */
public class RemoteParameter implements Parcelable {
    public static final Parcelable.Creator<RemoteParameter> CREATOR = new Parcelable.Creator<RemoteParameter>() {
        @Override
        public RemoteParameter createFromParcel(Parcel in) {
            return new RemoteParameter(in.readValue(RemoteParameter.class.getClassLoader()));
        }

        @Override
        public RemoteParameter[] newArray(int size) {
            return new RemoteParameter[size];
        }
    };

    private Object innerData;

    public RemoteParameter(Object innerData) {
        this.innerData = innerData;
    }

    public Object getInnerData() {
        return innerData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(innerData);
    }

    @Override
    public String toString() {
        return "RemoteParameter:" + innerData;
    }
}
