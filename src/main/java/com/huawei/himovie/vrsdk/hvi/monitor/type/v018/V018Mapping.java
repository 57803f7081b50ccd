/*
 * Keys of the V018 local-video playback event.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type.v018;

/**
 * 本地视频播放
 *
 */
public enum V018Mapping {
    action,
    Type,
    Handw,
    duration,
    currentDuration,
    from,
    to
}
