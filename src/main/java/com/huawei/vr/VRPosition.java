package com.huawei.vr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * VRPosition
 *
 */
public class VRPosition implements Parcelable {
    private float xIncrease;
    private float yIncrease;
    private float zIncrease;
    private float wIncrease;
    private int screenPosture;
    /**
     * Stays null unless the array constructor or the parcel supplies it.
     */
    float[] matrixData;

    public float[] getMatrixData() {
        // Returns a copy, so callers cannot change the stored matrix, and an empty array in place
        // of null.
        return matrixData == null ? new float[0] : matrixData.clone();
    }

    /*
    return the screenPosture value
    */
    public int getScreenPosture() {
        return screenPosture;
    }

    /**
     * set the screen posture
     *
     * @param screenPosture the current screen posture,
     */
    public void setScreenPosture(int screenPosture) {
        this.screenPosture = screenPosture;
    }

    /**
     * get z value
     *
     * @return float
     */
    public float getzIncrease() {
        return zIncrease;
    }

    /**
     * set the z value increase
     *
     * @param zIncrease float
     */
    public void setzIncrease(float zIncrease) {
        this.zIncrease = zIncrease;
    }

    /**
     * return the wIncrease value
     *
     * @return float
     */
    public float getwIncrease() {
        return wIncrease;
    }

    /**
     * set the wIncrease value
     *
     * @param wIncrease float
     */
    public void setwIncrease(float wIncrease) {
        this.wIncrease = wIncrease;
    }

    /**
     * set the x value increase
     *
     * @param xIncrease float
     */
    public void setxIncrease(float xIncrease) {
        this.xIncrease = xIncrease;
    }

    /**
     * set the y value increase
     *
     * @param yIncrease float
     */
    public void setyIncrease(float yIncrease) {
        this.yIncrease = yIncrease;
    }

    /**
     * get x value
     *
     * @return float
     */
    public float getxIncrease() {
        return xIncrease;
    }

    /**
     * get y value
     *
     * @return float
     */
    public float getyIncrease() {
        return yIncrease;
    }

    /**
     * VRPosition
     *
     * @param position float[]
     */
    public VRPosition(float[] position) {
        // The array is copied; a null position throws NullPointerException.
        matrixData = position.clone();
    }

    /**
     * VRPosition
     *
     * @param xIncrease11 float
     * @param yIncrease21 float
     */
    public VRPosition(float xIncrease11, float yIncrease21) {
        // z, w and posture stay 0 and matrixData stays null.
        this.xIncrease = xIncrease11;
        this.yIncrease = yIncrease21;
    }

    /**
     * VRPosition
     *
     * @param xIncrease float
     * @param yIncrease float
     * @param zIncrease float
     * @param wIncrease float
     * @param screenPosture int
     */
    public VRPosition(float xIncrease, float yIncrease, float zIncrease, float wIncrease, int screenPosture) {
        this.xIncrease = xIncrease;
        this.yIncrease = yIncrease;
        this.zIncrease = zIncrease;
        this.wIncrease = wIncrease;
        this.screenPosture = screenPosture;
    }

    public VRPosition() {
    }

    /**
     * The read order must match writeToParcel exactly: x, y, z, w, posture, then the matrix. Any
     * change to one side must be made to the other.
     */
    public VRPosition(Parcel in) {
        xIncrease = in.readFloat();
        yIncrease = in.readFloat();
        zIncrease = in.readFloat();
        wIncrease = in.readFloat();
        screenPosture = in.readInt();
        // Reads back what writeValue stored, so a null matrix comes back as null.
        matrixData = (float[])in.readValue(Float.class.getClassLoader());
    }

    @Override
    public String toString() {
        // matrixData is not included in the text.
        return "Point x:" + xIncrease + " y:" + yIncrease + " z:" + zIncrease
                + " w:" + wIncrease + " posture:" + screenPosture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(xIncrease);
        dest.writeFloat(yIncrease);
        dest.writeFloat(zIncrease);
        dest.writeFloat(wIncrease);
        dest.writeInt(screenPosture);
        // writeValue accepts both float[] and null, so a position without a matrix is still
        // written.
        dest.writeValue(matrixData);
    }

    public static final Parcelable.Creator<VRPosition> CREATOR = new Parcelable.Creator<VRPosition>() {
        @Override
        public VRPosition[] newArray(int size) {
            return new VRPosition[size];
        }

        @Override
        public VRPosition createFromParcel(Parcel in) {
            return new VRPosition(in);
        }
    };
}
