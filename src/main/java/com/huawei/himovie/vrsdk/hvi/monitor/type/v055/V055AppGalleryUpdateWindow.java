/*
 * Builds a V055 event by storing the given type, appMode and action strings under their
 * V055Mapping keys in a fresh EnumMap, through modifyInfoInMap.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type.v055;

import com.huawei.himovie.vrsdk.hvi.monitor.type.BIHiMovieEvent;

import java.util.EnumMap;

/**
 * V055应用市场提示升级的弹框
 */
public class V055AppGalleryUpdateWindow extends BIHiMovieEvent<V055Mapping> {
    /**
     * 构造方法
     */
    public V055AppGalleryUpdateWindow(String type, String appMode, String action) {
        super("V055", new EnumMap<>(V055Mapping.class));
        modifyInfoInMap(V055Mapping.type, type);
        modifyInfoInMap(V055Mapping.appMode, appMode);
        modifyInfoInMap(V055Mapping.action, action);
    }
}
