/*
 * Plain mutable holder of width, height and pixel format, set through its setters and printed by
 * toString; no value is checked, so zero or negative sizes are kept as given.
 */
package com.huawei.PEPlayerInterface;

/**
 * Display area handed to the engine (PE_CONFIG_SET_VIDEO_DISPLAY).
 */
public class PEDisplay {
    private int width;

    private int height;

    /**
     * Kept as a raw int code with no mapping or check here.
     */
    private int pixFormat;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getPixFormat() {
        return pixFormat;
    }

    public void setPixFormat(int pixFormat) {
        this.pixFormat = pixFormat;
    }

    @Override
    public String toString() {
        return "PEDisplay width:" + width + " height:" + height + " pixFormat:" + pixFormat;
    }
}
