/*
 * Holds one play-behaviour event as a map from MappingKey to StatsValue. The map is created on the
 * first modifyInfoInMap call, which wraps each string in a StringStatsValue.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.playevent.bean;

import com.huawei.hvi.ability.stats.data.StatsValue;
import com.huawei.hvi.ability.stats.data.StringStatsValue;
import com.huawei.hvi.logic.api.stats.playevent.constant.MappingKey;

import java.util.EnumMap;
import java.util.Map;

/**
 * 播放行为事件对象
 *
 */
public class PlayEventInfo {
    /**
     * Stays null until the first modifyInfoInMap call, so getInfo returns null for a new object.
     */
    private Map<MappingKey, StatsValue> info;

    public Map<MappingKey, StatsValue> getInfo() {
        return info;
    }


    /**
     * 修改播放行为事件信息
     *
     * @param key key {@link MappingKey}
     * @param val 值
     */
    public void modifyInfoInMap(MappingKey key, String val) {
        if (info == null) {
            info = new EnumMap<>(MappingKey.class);
        }
        StatsValue value = new StringStatsValue(val);
        info.put(key, value);
    }

}
