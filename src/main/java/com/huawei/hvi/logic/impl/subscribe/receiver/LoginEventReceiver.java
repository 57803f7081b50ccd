/*
 * Reacts to account events from the event bus to keep subscription state in step with login, but
 * only when SubscribeInfoStore has aggregate subscription enabled. Removing the account, or a
 * successful non-CBG login, clears PaymentCache's status cache. A failed login is only logged, and
 * a successful CBG login starts the aggregate query. That query loads the column and takes the
 * first package id of each sub-column. Unless SubscribeInfoStore forbids them, it then queries VIP
 * expire times and per-package auto renewal, and publishes an end event on the bus as each one
 * finishes.
 */
package com.huawei.hvi.logic.impl.subscribe.receiver;

import com.huawei.hvi.ability.component.event.EventBusManager;
import com.huawei.hvi.ability.component.event.EventListener;
import com.huawei.hvi.ability.component.event.EventMessage;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.login.ILoginLogic;
import com.huawei.hvi.logic.api.login.result.LoginResult;
import com.huawei.hvi.logic.api.subscribe.IAggregateSubscribeLogic;
import com.huawei.hvi.logic.api.subscribe.bean.AutoRenewalInfo;
import com.huawei.hvi.logic.api.subscribe.callback.AutoRenewalCallback;
import com.huawei.hvi.logic.api.subscribe.callback.ColumnCallback;
import com.huawei.hvi.logic.framework.LogicManager;
import com.huawei.hvi.logic.impl.subscribe.SubscribeInfoStore;
import com.huawei.hvi.logic.impl.subscribe.callback.StringMapCallback;
import com.huawei.hvi.logic.impl.subscribe.query.AutoRenewalInfoQueryTask;
import com.huawei.hvi.logic.impl.subscribe.query.QueryVipExpireTimeListTask;
import com.huawei.hvi.logic.impl.subscribe.util.PaymentCache;
import com.huawei.hvi.request.api.cloudservice.bean.user.Column;
import com.huawei.hvi.request.api.cloudservice.bean.user.Package;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 登录事件处理器
 *
 */
public class LoginEventReceiver implements EventListener {
    private static final String TAG = "VIP_TAG_LoginEventMessageReceiver";


    @Override
    public void onEventMessageReceive(EventMessage eventMessage) {
        // With aggregate subscription off, every event is ignored, including logout, so the cache
        // is left as it is.
        if (!SubscribeInfoStore.getInstance().isAggregateSubscribe()) {
            HviLogger.info(TAG, "keep old subscribe flow, skip.");
            return;
        }

        if ("com.huawei.hwid.ACTION_REMOVE_ACCOUNT".equals(eventMessage.getAction())) {
            // 退出登录，清空当前的包周期信息
            HviLogger.info(TAG, "Receive logout event, clear vip info");
            PaymentCache.getInstance().clearStatusCache();
        } else if ("com.huawei.hvi.login.LOGIN__FINISH_ACTION".equals(eventMessage.getAction())) {
            // 登录回调
            LoginResult result = LoginResult.parse(eventMessage);
            // A message that cannot be parsed into a LoginResult is dropped without touching the
            // cache.
            if (result == null) {
                HviLogger.warn(TAG, "LoginResult is null.");
                return;
            }

            ILoginLogic.LoginStatus loginStatus = result.getLoginStatus();
            // On failure the cache is kept, unlike a successful non-CBG login, which clears it.
            if (!result.isSuccess()) { // 登录失败
                HviLogger.info(TAG, "login fail");
            } else if (loginStatus == ILoginLogic.LoginStatus.CBG_LOGIN) {
                HviLogger.info(TAG, "login success, CBG login");
                startAggregateQuery();
            } else {
                HviLogger.info(TAG, "login success, not CBG login, clear vip info");
                PaymentCache.getInstance().clearStatusCache();
            }
        }
    }

    private void startAggregateQuery() {
        HviLogger.info(TAG, "startAggregateQuery");
        // 获取包周期信息
        IAggregateSubscribeLogic aggregateSubscribeLogic = LogicManager.getLogic(IAggregateSubscribeLogic.class);
        aggregateSubscribeLogic.queryColumn(new ColumnCallback() {
            @Override
            public void onColumnLoaded(Column column) {
                // Both a null and an empty list from getPackageIds stop here, so the counter below
                // always gets a total of at least one.
                List<String> packageIdList = getPackageIds(column);
                if (CollectionUtils.isEmpty(packageIdList)) {
                    HviLogger.warn(TAG, "packageIdList are empty");
                    return;
                }

                HviLogger.info(TAG, "packageIdList:" + packageIdList.toString());
                // The expire-time and auto-renewal queries are independent; either, both or
                // neither may run, depending on the store's flags.
                if (!SubscribeInfoStore.getInstance().isForbidQueryVipTime()) {
                    QueryVipExpireTimeListTask task = new QueryVipExpireTimeListTask(packageIdList,
                            new StringMapCallback() {
                                @Override
                                public void onSuccess(Map<String, String> map) {
                                    // The map and the error are ignored; success and failure
                                    // publish the same end event, so listeners learn the query
                                    // finished either way.
                                    notifyVipExpireQueryEnd();
                                }

                                @Override
                                public void onFailure(int errCode, String errMessage) {
                                    notifyVipExpireQueryEnd();
                                }
                            });
                    task.refresh();
                }

                if (!SubscribeInfoStore.getInstance().isForbidQueryAutoRenewal()) {
                    // One counter is shared by all the per-package tasks, so the end event is
                    // published once, after each task has reported once. Duplicate ids are counted
                    // separately. Example: three ids give a total of 3, and the event fires on the
                    // third callback.
                    CompletionCounter counter = new CompletionCounter(packageIdList.size());
                    for (String packageId : packageIdList) {
                        new AutoRenewalInfoQueryTask(packageId, counter).refresh();
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // A column failure is only logged; neither end event is published.
                HviLogger.warn(TAG, "onGetColumnFailed, errCode:" + errCode + ", errMsg:" + errMsg);
            }
        });
    }

    /**
     * Counts auto-renewal query outcomes, treating success and failure alike, and publishes the
     * auto-renewal end event when the count reaches the total.
     */
    private static class CompletionCounter implements AutoRenewalCallback {
        private final Object lock = new Object();
        private int total;
        private int completed;

        CompletionCounter(int total) {
            this.total = total;
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            countDone();
        }

        @Override
        public void onAutoRenewalLoaded(AutoRenewalInfo renewalInfo) {
            countDone();
        }

        private void countDone() {
            synchronized (lock) {
                // The lock keeps the increment and the comparison together, so concurrent
                // callbacks cannot both miss the total or both hit it. Callbacks past the total
                // push the count beyond it and never republish.
                completed++;
                if (completed == total) {
                    notifyAutoRenewalEnd();
                }
            }
        }
    }

    /**
     * 包周期查询
     */
    private static void notifyVipExpireQueryEnd() {
        HviLogger.info(TAG, "query vip expireTime end.");
        EventMessage event = new EventMessage("com.huawei.setvipexpiretime.end");
        EventBusManager.getEventBus().getPublisher().publish(event);
    }

    /**
     * 自动续费查询
     */
    private static void notifyAutoRenewalEnd() {
        HviLogger.info(TAG, "query auto renewal end.");
        EventMessage event = new EventMessage("com.huawei.setautorenewal.end");
        EventBusManager.getEventBus().getPublisher().publish(event);
    }

    /**
     * Returns null when the column is null or has no sub-columns. Otherwise it returns a list,
     * which is empty when no sub-column has a usable first package. Example: sub-columns with
     * packages [p1, p2] and [] yield [p1].
     */
    private List<String> getPackageIds(Column column) {
        if (column == null) {
            HviLogger.warn(TAG, "column is null");
            return null;
        }

        List<Column> columns = column.getSubColumns();
        if (CollectionUtils.isEmpty(columns)) {
            HviLogger.warn(TAG, "subColumns are empty");
            return null;
        }

        List<String> ids = new ArrayList<>();
        for (Column item : columns) {
            // Only the first package of each sub-column is used, and it is skipped when absent or
            // when its id is empty.
            Package mainPkg = CollectionUtils.getOrNull(item.getPackages(), 0);
            if (mainPkg != null && StringUtils.isNotEmpty(mainPkg.getPackageId())) {
                ids.add(mainPkg.getPackageId());
            }
        }
        return ids;
    }
}
