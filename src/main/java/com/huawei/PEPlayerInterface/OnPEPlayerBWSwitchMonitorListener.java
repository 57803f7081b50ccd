package com.huawei.PEPlayerInterface;

/**
 * Callback of the engine, see PEPlayer.
 */
public interface OnPEPlayerBWSwitchMonitorListener {
    void onPEPlayerBWSwitchMonitor(PEBWSwitchInfo bwSwitchInfo);
}
