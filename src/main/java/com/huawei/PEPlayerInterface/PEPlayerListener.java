package com.huawei.PEPlayerInterface;

/**
 * All the engine callbacks in one type, as a player that takes them all implements it.
 */
public interface PEPlayerListener extends OnPEPlayerEventListener, OnPEPlayerSubtitleListener,
        OnPEPlayerHttpMonitorListener, OnPEPlayerSegMonitorListener, OnPEPlayerBWSwitchMonitorListener {
}
