package com.huawei.PEPlayerInterface;

/**
 * Subtitle font handed to the engine: the path of the font file.
 */
public class PEFontStyle {
    private String fontPath;

    public PEFontStyle(String fontPath) {
        this.fontPath = fontPath;
    }

    public String getFontPath() {
        return fontPath;
    }
}
