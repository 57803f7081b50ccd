package com.huawei.PEPlayerInterface;

/**
 * Aspect ratio mode handed to the engine.
 */
public class PEAspectRatio {
    public int mode;

    public int heightRatio;

    public int widthRatio;
}
