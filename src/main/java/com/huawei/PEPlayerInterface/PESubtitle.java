/*
 * Read-only carrier of one subtitle: the class has no setters and only the default constructor, so
 * its fields are filled from outside and then only read through the getters. Timestamps are kept
 * as long and style values as float or int.
 */
package com.huawei.PEPlayerInterface;

/**
 * One subtitle the engine hands over: text (subType 0) or image (subType 1, Base64 image data),
 * shown from startTS (inclusive) to endTS (exclusive), with its position and font style.
 */
public class PESubtitle {
    private int subType;

    private String subtitle;

    private String imageData;

    private long startTS;

    private long endTS;

    private float x;

    private float y;

    private float displayWidth;

    private float displayHeight;

    private int disPlayWhByPer;

    private int disPlayPosByPer;

    private float fontSize;

    private int horAlign;

    private int verAlign;

    /**
     * Stored as an int, not a boolean, as is bold below.
     */
    private int italic;

    private int bold;

    private float marginLeft;

    private float marginTop;

    /**
     * Text and image subtitles share this one class, so a reader checks this value before choosing
     * getSubtitle or getImageData.
     */
    public int getSubType() {
        return subType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageData() {
        return imageData;
    }

    public long getStartTS() {
        return startTS;
    }

    public long getEndTS() {
        return endTS;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getDisplayWidth() {
        return displayWidth;
    }

    public float getDisplayHeight() {
        return displayHeight;
    }

    public int getDisPlayWhByPer() {
        return disPlayWhByPer;
    }

    public int getDisPlayPosByPer() {
        return disPlayPosByPer;
    }

    public float getFontSize() {
        return fontSize;
    }

    public int getHorAlign() {
        return horAlign;
    }

    public int getVerAlign() {
        return verAlign;
    }

    public int getItalic() {
        return italic;
    }

    public int getBold() {
        return bold;
    }

    public float getMarginLeft() {
        return marginLeft;
    }

    public float getMarginTop() {
        return marginTop;
    }

    /**
     * Everything but the image data, which may be large.
     */
    public String toStringNoImage() {
        // Leaves out imageData, and also the alignment, margin, italic, bold, disPlayWhByPer and
        // disPlayPosByPer fields, so this line does not show a subtitle's full style.
        return "PESubtitle subType:" + subType + " subtitle:" + subtitle + " startTS:" + startTS
                + " endTS:" + endTS + " x:" + x + " y:" + y + " displayWidth:" + displayWidth
                + " displayHeight:" + displayHeight + " fontSize:" + fontSize;
    }
}
