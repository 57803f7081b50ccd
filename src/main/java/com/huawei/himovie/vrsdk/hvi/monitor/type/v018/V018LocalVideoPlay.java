/*
 * Builds the V018 local-video playback event; only the action key is set, and the other
 * V018Mapping keys stay unfilled.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type.v018;

import com.huawei.himovie.vrsdk.hvi.monitor.type.BIHiMovieEvent;

import java.util.EnumMap;

/**
 * 本地视频播放
 *
 */
public class V018LocalVideoPlay extends BIHiMovieEvent<V018Mapping> {


    public V018LocalVideoPlay(String action) {
        super("V018", new EnumMap<>(V018Mapping.class));
        modifyInfoInMap(V018Mapping.action, action);
    }
}
