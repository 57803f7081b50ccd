package com.huawei.PEPlayerInterface;

/**
 * One decoded video frame (YUV420 pixels) filled by the engine.
 */
public class PEVideoFrame {
    private byte[] pixel;

    private int width;

    private int height;

    public byte[] getPixel() {
        return pixel;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
