package com.huawei.PEPlayerInterface;

/**
 * Callback of the engine, see PEPlayer.
 */
public interface OnPEPlayerEventListener {
    void onPEPlayerEvent(int event);
}
