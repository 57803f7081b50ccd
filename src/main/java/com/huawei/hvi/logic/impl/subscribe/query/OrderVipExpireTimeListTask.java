/*
 * Queries SVOD rights for a list of package ids and succeeds only when every requested package has
 * a non-overdue right whose end time is later than the expire time already cached for it.
 * doExecute checks the ids, resets rightsByPackage and sends one request with this task as
 * listener, and onSuccess or onFailure receives the reply. Any shortfall goes through fail, which
 * stores the error and calls scheduleRetry so that doExecute runs again, and onRetryStopped is
 * where the last error reaches the callback. buildExpireTimeMap writes the collected rights into
 * PaymentCache on both the success path and the retry-stopped path.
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
import com.huawei.hvi.request.api.cloudservice.resp.GetUserSvodRightsResp.UserSvodRight;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品的vip过期时间查询
 */
public class OrderVipExpireTimeListTask extends RetryTask
    implements ResponseListener<GetUserSvodRightsEvent, GetUserSvodRightsResp> {

    /**
     * Receives the end-time map on success or the last stored error; it may be null, and each call
     * site checks it first.
     */
    private StringMapCallback callback;

    private UserSvodRightsRequest request;

    private List<String> packageIds;

    /**
     * Rights collected during the current attempt, keyed by package id; doExecute recreates it so
     * that a retry does not mix in entries from an earlier response.
     */
    private Map<String, UserSvodRight> rightsByPackage;

    /**
     * Together with errorMessage, holds the latest failure, set by fail or by doExecute's
     * empty-input branch; onRetryStopped reports these values.
     */
    private int errorCode;

    private String errorMessage;

    /**
     * 构造函数
     *
     * @param packageIds packageIds
     * @param callback   callback
     */
    public OrderVipExpireTimeListTask(List<String> packageIds, StringMapCallback callback) {
        this.callback = callback;
        // The list is copied, so later changes to the caller's list do not alter the ids sent or
        // the size compared in onSuccess; a null argument throws here, because ArrayList's copy
        // constructor rejects null.
        this.packageIds = new ArrayList<>(packageIds);
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_QueryOrderVipExpireTimeListTask";
    }

    @Override
    protected int getMaxRetryTimes() {
        // Returns 5 as the retry limit for the RetryTask base.
        return 5;
    }

    @Override
    protected void onRetryStopped() {
        // Caches whatever rights the last attempt collected before reporting failure, so packages
        // that did advance keep their new state even though the whole query failed; the returned
        // map is discarded.
        buildExpireTimeMap();

        if (callback != null) {
            callback.onFailure(errorCode, errorMessage);
        }
    }

    @Override
    protected void doExecute() {
        // An empty id list is rejected without sending a request and without retrying:
        // notifyFailure goes straight to the callback instead of through fail.
        if (CollectionUtils.isEmpty(packageIds)) {
            HviLogger.warn(getLogTag(), "packageIds is null.");
            errorCode = 1;
            errorMessage = "packageIds is null";
            notifyFailure();
            return;
        }

        rightsByPackage = new HashMap<>();

        GetUserSvodRightsEvent event = new GetUserSvodRightsEvent();
        event.setQueryMode(1);
        event.setPackageIds(packageIds);
        // Each attempt makes a new request registered with this task as its ResponseListener, so
        // the reply comes back to onSuccess or onFailure.
        request = new UserSvodRightsRequest(this);
        request.requestUserSvodRights(event);
    }

    @Override
    public void onFailure(GetUserSvodRightsEvent event, int errType, String errMsg) {
        HviLogger.warn(getLogTag(), "onError errCode: " + errType);
        // Transport errors are retried in the same way as an incomplete result.
        fail(errType, errMsg);
    }

    @Override
    public void onSuccess(GetUserSvodRightsEvent event, GetUserSvodRightsResp resp) {
        List<UserSvodRight> userSvodRights = resp.getUserSvodRights();
        // An empty result counts as a failure carrying the server's result code, which triggers a
        // retry.
        if (CollectionUtils.isEmpty(userSvodRights)) {
            HviLogger.warn(getLogTag(), "resp.userSvodRights are empty");
            fail(resp.getResultCode(), "userSvodRights are empty");
            return;
        }

        for (UserSvodRight righe : userSvodRights) {
            String pkgId = righe.getPackageId();
            // Only rights for requested packages that are not marked overdue ("1") are counted; a
            // skipped entry leaves the collected count short and ends in a retry.
            if (packageIds.contains(pkgId) && (!"1".equals(righe.getIsOverdue()))) {
                String endTime = righe.getEndTime();
                String oldTime = PaymentCache.getInstance().getStatusExpireTime(pkgId);
                // compareTo orders the strings lexicographically, so end times must use a format
                // whose string order matches time order. An end time equal to the cached one fails
                // just like an earlier one, and a package with no cached time always passes.
                if (oldTime != null && endTime.compareTo(oldTime) <= 0) {
                    HviLogger.info(getLogTag(), "package endTime does not increase:" + pkgId);
                    // One package that did not advance fails the whole attempt at once; rights
                    // already put for earlier packages stay in rightsByPackage and reach
                    // PaymentCache if the retries stop.
                    fail(resp.getResultCode(), "not all package rights have increased");
                    return;
                }

                rightsByPackage.put(pkgId, righe);
            }
        }

        // Success needs one collected right per requested id. For example, ids [A, B] with only A
        // advanced gives 1 against 2 and retries. Duplicate ids in packageIds keep the sizes
        // unequal, because the map holds each id once.
        if (rightsByPackage.size() == packageIds.size()) {
            Map<String, String> expireTimeMap = buildExpireTimeMap();
            if (callback != null) {
                callback.onSuccess(expireTimeMap);
            }
        } else {
            fail(resp.getResultCode(), "not all package rights have increased");
        }
    }

    /**
     * Shared failure path: records the error for onRetryStopped, then asks the base class for
     * another attempt.
     */
    private void fail(int errType, String errMsg) {
        this.errorCode = errType;
        this.errorMessage = errMsg;
        scheduleRetry();
    }

    /**
     * Reports immediately, outside the retry cycle; only the empty-input branch uses it.
     */
    private void notifyFailure() {
        if (callback != null) {
            callback.onFailure(errorCode, errorMessage);
        }
    }

    /**
     * Turns each collected right into a cached SubscribeState: enabled, message set to the end
     * time, and visible only when isOverdue is "1", which no right admitted by onSuccess has. It
     * also returns a map from package id to end time.
     */
    private Map<String, String> buildExpireTimeMap() {
        Map<String, String> expireTimeMap = new HashMap<>();

        for (Map.Entry<String, UserSvodRight> entry : rightsByPackage.entrySet()) {
            String pkgId = entry.getKey();
            UserSvodRight righe = entry.getValue();
            SubscribeState state = new SubscribeState();
            state.setEnabled(true);
            state.setMessage(righe.getEndTime());
            state.setVisible("1".equals(righe.getIsOverdue()));

            PaymentCache.getInstance().putStatus(pkgId, state);

            expireTimeMap.put(pkgId, righe.getEndTime());
        }

        return expireTimeMap;
    }
}
