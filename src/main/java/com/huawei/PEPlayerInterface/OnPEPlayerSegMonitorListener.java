package com.huawei.PEPlayerInterface;

/**
 * Callback of the engine, see PEPlayer.
 */
public interface OnPEPlayerSegMonitorListener {
    void onPEPlayerSegMonitor(PESegDownInfo segDownInfo);
}
