package com.huawei.hvi.ability.stats;

import org.json.JSONObject;

/**
 * 把公共统计字段(活动ID, 渠道, 旧设备ID)填入上报的JSON
 */
public final class StatsJsonHelper {
    private StatsJsonHelper() {
    }

    /**
     * @param json 要上报的JSON, null时只记录日志
     */
    public static void fillCommonInfo(JSONObject json) {
        StatsManager.getCommonData().addCommonInfo(json);
    }
}
