package com.huawei.playerinterface.popupwindow;

import com.huawei.PEPlayerInterface.PESubtitle;

/**
 * Message the subtitle view shows: the subtitle it carries.
 */
public class HAMessageStyle {
    private PESubtitle subtitle;

    public PESubtitle getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(PESubtitle subtitle) {
        this.subtitle = subtitle;
    }
}
