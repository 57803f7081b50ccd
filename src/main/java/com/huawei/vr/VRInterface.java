package com.huawei.vr;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.huawei.dmpbase.PlayerLog;

/**
 * Stand-in for the VR renderer (a native library, not rebuilt here). It keeps the output
 * surface, the view rotation and the control type, and hands the player a SurfaceTexture to
 * decode into; it draws nothing to the output surface.
 */
public final class VRInterface {
    private static final String TAG = "VRInterface";

    private static Surface outputSurface = null;

    private static SurfaceTexture inputTexture = null;

    private static int controlType = 0;

    private static float[] rotation = new float[] {0f, 0f};

    private static float[] rotateMatrix = null;

    private VRInterface() {
    }

    public static synchronized void create(Surface surface) {
        PlayerLog.i(TAG, "create surface:" + surface);
        outputSurface = surface;
    }

    /**
     * 0 turns the view by touch (setRotate), 1 by the gyroscope (setRotateMatrix).
     */
    public static synchronized void setVRControlType(int type) {
        controlType = type;
    }

    /**
     * Returns the SurfaceTexture the player decodes into.
     */
    public static synchronized Object addCallbackAndStart() {
        if (inputTexture == null) {
            inputTexture = new SurfaceTexture(0);
        }
        PlayerLog.i(TAG, "start control type:" + controlType + " output:" + outputSurface);
        return inputTexture;
    }

    public static synchronized void setRotate(float xIncrease, float yIncrease) {
        rotation = new float[] {rotation[0] + xIncrease, rotation[1] + yIncrease};
    }

    public static synchronized void setRotateMatrix(float[] matrix) {
        rotateMatrix = matrix.clone();
    }

    public static synchronized void destroy() {
        PlayerLog.i(TAG, "destroy");
        if (inputTexture != null) {
            inputTexture.release();
            inputTexture = null;
        }
        outputSurface = null;
        rotateMatrix = null;
        rotation = new float[] {0f, 0f};
    }
}
