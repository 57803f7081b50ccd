/*
 * Builds the V005 stats event for a click on the detail page. It records the clicked element's
 * type and ID, the action, the play source ID and type, and the network type read from
 * AnalyticsBeanUtils when the event is constructed; actionValue is not set here.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type.v005;

import com.huawei.himovie.vrsdk.hvi.monitor.type.BIHiMovieEvent;
import com.huawei.himovie.vrsdk.hvi.monitor.util.AnalyticsBeanUtils;

import java.util.EnumMap;

/**
 * stats v005 详情页点击事件
 *
 */
public class V005DetailPageClick extends BIHiMovieEvent<V005Mapping> {

    public V005DetailPageClick(String srcType, String srcID, String action, String playSourceId,String playSourceType) {
        super("V005", new EnumMap<>(V005Mapping.class));
        modifyInfoInMap(V005Mapping.srcType, srcType);
        modifyInfoInMap(V005Mapping.srcID, srcID);
        modifyInfoInMap(V005Mapping.action, action);
        modifyInfoInMap(V005Mapping.netType, AnalyticsBeanUtils.getNetTypeForAnalytics());
        modifyInfoInMap(V005Mapping.playSourceId,playSourceId);
        modifyInfoInMap(V005Mapping.playSourceType,playSourceType);
    }
}
