/*
 * Builds the V014 click event for a VR playlist, holding only the action type passed in.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type.v014;

import com.huawei.himovie.vrsdk.hvi.monitor.type.BIHiMovieEvent;

import java.util.EnumMap;

/**
 * vr片单点击事件
 */
public class V014ListsClick extends BIHiMovieEvent<V014Mapping> {
    public V014ListsClick(String actionType) {
        super("V014", new EnumMap<>(V014Mapping.class));
        modifyInfoInMap(V014Mapping.action_type, actionType);
    }
}
