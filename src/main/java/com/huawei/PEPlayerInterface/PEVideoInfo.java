/*
 * Stream description whose size and display ratio are fixed by the constructor and read back
 * through getters. Bitrate, codec and vmosCodecType have neither a constructor parameter nor a
 * setter, so Java code alone leaves them at 0 and null.
 */
package com.huawei.PEPlayerInterface;

/**
 * Video stream information filled by the engine.
 */
public class PEVideoInfo {
    private int width;

    private int height;

    private int displayWidthRatio;

    private int displayHeightRatio;

    private int bitrate;

    private String codec;

    private int vmosCodecType;

    /**
     * Takes the values as given, with no check that width, height or the ratios are positive.
     */
    public PEVideoInfo(int width, int height, int displayWidthRatio, int displayHeightRatio) {
        this.width = width;
        this.height = height;
        this.displayWidthRatio = displayWidthRatio;
        this.displayHeightRatio = displayHeightRatio;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDisplayWidthRatio() {
        return displayWidthRatio;
    }

    public int getDisplayHeightRatio() {
        return displayHeightRatio;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getCodec() {
        return codec;
    }

    public int getVmosCodecType() {
        return vmosCodecType;
    }
}
