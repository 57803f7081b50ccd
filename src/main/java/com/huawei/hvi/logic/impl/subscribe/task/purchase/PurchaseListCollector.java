/*
 * Sits between the order-list query and its caller: it receives a page of PurchaseEntity results,
 * splits single-video and series entries from the rest, and sends the former to
 * QueryContentDetailTask for details. It then merges both groups, sorts them by end time
 * descending and reports once to the wrapped PurchaseListCallback. When only a count is wanted, it
 * forwards the total and skips the detail lookup. The lists are never cleared, so one instance
 * gathers the results of one query.
 */
package com.huawei.hvi.logic.impl.subscribe.task.purchase;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.api.subscribe.bean.OrderProductType;
import com.huawei.hvi.logic.api.subscribe.bean.PurchaseEntity;
import com.huawei.hvi.logic.api.subscribe.callback.PurchaseListCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 汇总任务类，收集PurchaseList数据，完成后再统一回调使用端.
 */
public class PurchaseListCollector implements PurchaseListCallback, PurchaseDetailTask.PurchaseDetailCallback {
    private List<PurchaseEntity> normalEntities = new ArrayList<>();

    private List<PurchaseEntity> vodEntities = new ArrayList<>();

    // 最终拼装的列表.
    private List<PurchaseEntity> resultList = new ArrayList<>();

    /**
     * Kept from onPurchasesLoaded because onPurchaseDetails, which reports the final list,
     * receives no total of its own.
     */
    private int totalCount;

    private boolean countOnly;

    private PurchaseListCallback listener;

    /**
     * 构造函数.
     *
     * @param onlyCountLeft 是否只获取数量
     * @param callback callback
     */
    public PurchaseListCollector(boolean onlyCountLeft, PurchaseListCallback callback) {
        this.countOnly = onlyCountLeft;
        this.listener = callback;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        HviLogger.warn(tag(), "onQueryOrderListFailed, errorCode: " + errorCode + ", errorMsg: "
                + errorMsg);
        listener.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onPurchasesLoaded(List<PurchaseEntity> purchaseEntityList, int total) {
        HviLogger.info(tag(), "onQueryOrderListSuccess, total: " + total);

        totalCount = total;
        if (countOnly) {
            HviLogger.info(tag(), "onQueryOrderListSuccess, only need count. ");
            // Passes null as the list in count-only mode, so the caller only gets the total.
            listener.onPurchasesLoaded(null, total);
            return;
        }

        if (CollectionUtils.isEmpty(purchaseEntityList)) {
            HviLogger.info(tag(), "onQueryOrderListSuccess, purchaseEntityList is empty. ");
            listener.onPurchasesLoaded(purchaseEntityList, total);
            return;
        }

        // TVOD and SERIES entities need content details; every other type goes straight into the
        // result unchanged.
        for (PurchaseEntity entity : purchaseEntityList) {
            if (entity.getProductType() == OrderProductType.ORDER_PRODUCT_TYPE_TVOD
                    || entity.getProductType() == OrderProductType.ORDER_PRODUCT_TYPE_SERIES) {
                vodEntities.add(entity);
            } else {
                normalEntities.add(entity);
            }
        }

        fetchProductDetails();
    }

    protected String tag() {
        return "VIP_TAG_QueryProductDetailTask";
    }

    private void fetchProductDetails() {
        HviLogger.info(tag(), "startGetProductDetails");

        // Runs even when vodEntities is empty; the detail task then calls back at once with null,
        // and only normalEntities reach the result.
        PurchaseDetailTask task = new QueryContentDetailTask("QueryContentDetailTask", vodEntities, this);
        task.refresh();
    }

    /**
     * 获取具体物品详情后的回调方法.
     *
     * @param requestCode requestCode
     * @param purchaseEntities purchaseEntities
     */
    @Override
    public void onPurchaseDetails(String requestCode, List<PurchaseEntity> purchaseEntities) {
        HviLogger.info(tag(), "onGetPurchaseDetails, "
                + " requestCode: " + requestCode);

        if (!CollectionUtils.isEmpty(purchaseEntities)) {
            resultList.addAll(purchaseEntities);
        }

        // Normal entities are appended after the detail results, whether or not the detail lookup
        // succeeded.
        resultList.addAll(normalEntities);

        // Sorting reorders the merged list, so the order in which the two groups were added does
        // not matter.
        Collections.sort(resultList, new PurchaseEntityComparator());

        if (null != listener) {
            listener.onPurchasesLoaded(resultList, totalCount);
        }
    }

    private static class PurchaseEntityComparator implements Comparator {
        /**
         * 比较两个订单实体.
         *
         * @param obj1 PurchaseEntity
         * @param obj2 PurchaseEntity
         * @return int
         */
        @Override
        public int compare(Object obj1, Object obj2) {
            PurchaseEntity purchaseEntity1 = (PurchaseEntity) obj1;
            PurchaseEntity purchaseEntity2 = (PurchaseEntity) obj2;

            return compareEntities(purchaseEntity1, purchaseEntity2);
        }

        /**
         * Compares end times as plain strings, putting newer first when their format sorts
         * lexically; null becomes "" and so sorts last. For end times "B" and "A",
         * "A".compareTo("B") is negative, which places "B" first.
         */
        public int compareEntities(PurchaseEntity entity1, PurchaseEntity entity2) {
            String endTime1 = entity1.getEndTime();
            String endTime2 = entity2.getEndTime();
            endTime1 = (endTime1 == null) ? "" : endTime1;
            endTime2 = (endTime2 == null) ? "" : endTime2;

            // 倒序排列
            return endTime2.compareTo(endTime1);
        }
    }
}
