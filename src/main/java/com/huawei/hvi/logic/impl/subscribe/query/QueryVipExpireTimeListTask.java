/*
 * Asks the cloud for the user's SVOD rights on a batch of package ids, then updates a
 * SubscribeState for each id in PaymentCache and reports an id-to-expire-time map to a
 * StringMapCallback. doExecute sends the request with this object as the response listener, so
 * onSuccess or onFailure runs later with the result. Each requested id starts with a default state
 * and an empty expire time, and rights returned by the server then overwrite those defaults.
 * Expired or missing ids map to an empty string, and unexpired ones map to their end time.
 */
package com.huawei.hvi.logic.impl.subscribe.query;

import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.api.subscribe.bean.SubscribeState;
import com.huawei.hvi.logic.impl.subscribe.callback.StringMapCallback;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.logic.impl.subscribe.util.PaymentCache;
import com.huawei.hvi.request.api.cloudservice.event.GetUserSvodRightsEvent;
import com.huawei.hvi.request.api.cloudservice.request.UserSvodRightsRequest;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserSvodRightsResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按批量的包ID去请求vip过期时间，本类会同时修改缓存中的VIP过期时间已经修改订阅按钮的状态.
 * 过期的会返回空字符串，未过期的会返回实际过期时间.
 */
public class QueryVipExpireTimeListTask extends RetryTask
        implements ResponseListener<GetUserSvodRightsEvent, GetUserSvodRightsResp> {
    private UserSvodRightsRequest rightsRequest;

    private StringMapCallback listener;

    private List<String> packageIds;

    /**
     * Construction function for Task to query vip expire time from cloud.
     *
     * @param pacakgeIdList packageIdList to query
     * @param component callback used by component
     */
    public QueryVipExpireTimeListTask(List<String> pacakgeIdList, StringMapCallback component) {
        // Copies the caller's list so later changes to it do not alter the ids sent or cached; a
        // null list fails here with NullPointerException.
        this.packageIds = new ArrayList<>(pacakgeIdList);
        this.listener = component;
    }

    @Override
    public void onFailure(GetUserSvodRightsEvent event, int errCode, String errorMsg) {
        HviLogger.warn(getLogTag(), "GetUserSvodRights onError "
                + "errCode: " + errCode + ", errMsg:" + errorMsg);
        // On failure every requested id is reset in the cache through initStatus before the error
        // is forwarded, so no stale state is left for these ids.
        for (String packageId : packageIds) {
            PaymentCache.getInstance().initStatus(packageId);
        }

        if (null != listener) {
            listener.onFailure(errCode, errorMsg);
        }
    }

    @Override
    public void onSuccess(GetUserSvodRightsEvent event, GetUserSvodRightsResp resp) {
        HviLogger.info(getLogTag(), "GetUserSvodRights onComplete");

        List<GetUserSvodRightsResp.UserSvodRight> rightList = resp.getUserSvodRights();

        Map<String, String> respMap = new HashMap<>(CollectionUtils.size(packageIds));
        Map<String, SubscribeState> stateMap = new HashMap<>(CollectionUtils.size(packageIds));
        // Seeds defaults so that ids the server leaves out still get a cache entry and a map key:
        // enabled, visible, an empty message and an empty expire time.
        for (String packageId : packageIds) {
            // 所有请求包ID对应的状态都要更新
            respMap.put(packageId, "");
            SubscribeState state = new SubscribeState();
            state.setEnabled(true);
            state.setVisible(true);
            state.setMessage("");
            stateMap.put(packageId, state);
        }


        // 填充服务器返回的真实包ID的状态
        if (CollectionUtils.isNotEmpty(rightList)) {
            for (GetUserSvodRightsResp.UserSvodRight right : rightList) {
                if (right == null) {
                    continue;
                }

                // Rights for ids that were not requested have no seeded state and are skipped, so
                // the cache is only written for requested ids.
                SubscribeState state = stateMap.get(right.getPackageId());
                if (state == null) {
                    HviLogger.warn("VIP_TAG_QueryVipExpireTimeListTask", "unexpected packageId, skip");
                    continue;
                }

                // Visible is true only when isOverdue is the string "1"; for example, isOverdue
                // "0" with end time T gives visible false, message T, and T in the result map.
                state.setVisible("1".equals(right.getIsOverdue()));
                state.setMessage(right.getEndTime());

                if (!state.isVisible()) {
                    // 只有未过期的时候，才真正需要返回给列表.
                    respMap.put(right.getPackageId(), right.getEndTime());
                }
            }
        }

        // 写回缓存.
        for (Map.Entry<String, SubscribeState> entry : stateMap.entrySet()) {
            PaymentCache.getInstance().putStatus(entry.getKey(), entry.getValue());
        }

        if (null != listener) {
            listener.onSuccess(respMap);
        }
    }

    @Override
    protected void doExecute() {
        if (CollectionUtils.isEmpty(packageIds)) {
            HviLogger.warn(getLogTag(), "packageIds is empty.");
            if (null != listener) {
                listener.onFailure(1, "packageIds is empty");
            }
            return;
        }

        GetUserSvodRightsEvent event = new GetUserSvodRightsEvent();
        event.setQueryMode(1);
        event.setPackageIds(packageIds);

        rightsRequest = new UserSvodRightsRequest(this);
        rightsRequest.requestUserSvodRights(event);
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_QueryVipExpireTimeListTask";
    }
}
