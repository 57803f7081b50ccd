package com.huawei.PEPlayerInterface;

/**
 * Callback of the engine, see PEPlayer.
 */
public interface OnPEPlayerHttpMonitorListener {
    void onPEPlayerHttpMonitor(PEHttpDownInfo httpDownInfo);
}
