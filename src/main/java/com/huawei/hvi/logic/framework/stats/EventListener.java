package com.huawei.hvi.logic.framework.stats;

import java.util.Map;

/**
 * 功能描述：统计上报时候的接口
 *
 */
public interface EventListener {

    /**
     * 事件通知
     *
     * @param key   事件名
     * @param value 事件参数
     */
    void onEvent(String key, Map<String, String> value);
}
