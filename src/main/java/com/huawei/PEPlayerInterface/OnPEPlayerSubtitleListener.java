package com.huawei.PEPlayerInterface;

/**
 * Callback of the engine, see PEPlayer.
 */
public interface OnPEPlayerSubtitleListener {
    void onPEPlayerSubtitle(PESubtitle[] subtitles, int subtitleCount);
}
