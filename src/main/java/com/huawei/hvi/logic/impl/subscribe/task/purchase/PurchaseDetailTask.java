/*
 * Serves as the base for tasks that enrich a list of PurchaseEntity objects with details fetched
 * by content id and hand them back once through PurchaseDetailCallback. The constructor marks each
 * entity subscribed and gathers the non-null content names as ids. doExecute either answers at
 * once when there are no ids or calls the subclass's startFetch, which must later call
 * notifyCallback with the filled entities.
 */
package com.huawei.hvi.logic.impl.subscribe.task.purchase;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.api.subscribe.bean.PurchaseEntity;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询订单内容详情的任务基类，最终返回的类为PurchaseEntity
 */
public abstract class PurchaseDetailTask extends RetryTask {
    protected List<String> contentIds = new ArrayList<>();

    // 结果的集合
    protected List<PurchaseEntity> purchaseEntities = new ArrayList<>();

    private String requestCode;

    private PurchaseDetailCallback callback;

    public PurchaseDetailTask(String requestCode, List<PurchaseEntity> entities, PurchaseDetailCallback callback) {

        // Entities without a content name stay in purchaseEntities, so notifyCallback returns
        // them, but they are not queried.
        if (!CollectionUtils.isEmpty(entities)) {
            for (PurchaseEntity entity : entities) {
                markEntity(entity);
                this.purchaseEntities.add(entity);

                String contentId = entity.getContentName();
                if (contentId == null) {
                    HviLogger.info(getLogTag(), "invalid purchase entity,"
                            + " no content id, " + entity.getProductName());
                } else {
                    contentIds.add(contentId);
                }
            }
        }

        this.requestCode = requestCode;
        this.callback = callback;
    }

    @Override
    protected void doExecute() {
        // 未传入contentId，直接返回.
        if (CollectionUtils.isEmpty(contentIds)) {
            HviLogger.warn(getLogTag(), "no need to get detail, content id is empty.");
            // Here the callback gets null rather than purchaseEntities, so the entities kept by
            // the constructor are not handed back on this path.
            callback.onPurchaseDetails(requestCode, null);
            return;
        }

        // 开始执行任务.
        HviLogger.info(getLogTag(), "start to do task.");
        startFetch();
    }

    protected abstract void startFetch();

    protected void notifyCallback() {
        HviLogger.info(getLogTag(), "start callbackPurchaseDetails.");
        callback.onPurchaseDetails(requestCode, purchaseEntities);
    }

    private void markEntity(PurchaseEntity entity) {
        // Every entity starts as subscribed; subclasses may clear the flag for the entities they
        // match.
        entity.setSubscribed(true);
    }

    /**
     * 回调接口定义，异步请求，接口用户需要记录请求顺序
     */
    public interface PurchaseDetailCallback {
        /**
         * 执行回调时机，一次拉取请求只有一次回调
         *
         * @param requestCode requesetCode，在拉取请求时需要告知回调接口，方便异步处理
         * @param purchaseEntities 查询结果
         */
        void onPurchaseDetails(String requestCode, List<PurchaseEntity> purchaseEntities);
    }
}
