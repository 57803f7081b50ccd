/*
 * Adds a userId field to the BI event JSON, taken from AppContext only when an account is logged
 * in.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type;

import com.huawei.hvi.ability.stats.data.StatsValue;
import com.huawei.himovie.vrsdk.hvi.utils.AccountUtil;
import com.huawei.hvi.request.api.AppContext;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stats服务BI事件基类
 *
 */
public abstract class BIHiMovieEvent<E extends Enum> extends BIBaseEvent<E> {
    public BIHiMovieEvent(String analyticsKey, Map<E, StatsValue> valMap) {
        super(analyticsKey, valMap);
    }

    @Override
    public JSONObject constructJson() throws JSONException {
        JSONObject body = super.constructJson();

        if (body != null) {
            // 用户ID
            String userId = null;
            if (AccountUtil.hasAccountLogin()) {
                userId = AppContext.getInstance().getUserId();
            }

            // With org.json, put with a null value removes the key, so a logged-out user produces
            // a body with no userId.
            body.put("userId", userId);
        }

        return body;
    }
}
