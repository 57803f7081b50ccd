/*
 * Builds a new mutable HashMap of event parameters. Scene and method are put under the keys
 * "scene" and "method", but only when StringUtils.isNotEmpty accepts them.
 */
package com.huawei.hvi.logic.framework.stats;

import com.huawei.hvi.ability.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Event parameters
 *
 */
public final class StatsParams {
    public static Map<String, String> buildEventParams(String scene, String method) {
        Map<String, String> params = new HashMap<>();
        if (StringUtils.isNotEmpty(scene)) {
            params.put("scene", scene);
        }
        if (StringUtils.isNotEmpty(method)) {
            params.put("method", method);
        }
        return params;
    }
}
