/*
 * Builds the V007 play-control event from element type and ID, action, action subcategory and play
 * type; the from, to and play-source keys of V007Mapping are not filled by this constructor.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type.v007;

import com.huawei.himovie.vrsdk.hvi.monitor.type.BIHiMovieEvent;

import java.util.EnumMap;

/**
 * stats v007播放操作事件
 *
 */
public class V007PlayCtrl extends BIHiMovieEvent<V007Mapping> {

    public V007PlayCtrl(String srcType, String srcID, String action, String actionCatelog,String playType) {
        super("V007", new EnumMap<>(V007Mapping.class));
        modifyInfoInMap(V007Mapping.srcType, srcType);
        modifyInfoInMap(V007Mapping.srcID, srcID);
        modifyInfoInMap(V007Mapping.action, action);
        modifyInfoInMap(V007Mapping.actionCatelog, actionCatelog);
        modifyInfoInMap(V007Mapping.playType, playType);
    }

}
