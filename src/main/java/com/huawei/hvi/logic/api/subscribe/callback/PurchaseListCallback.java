package com.huawei.hvi.logic.api.subscribe.callback;

import com.huawei.hvi.logic.api.subscribe.bean.PurchaseEntity;

import java.util.List;

/**
 * total arrives separately from entities and need not equal entities.size().
 */
public interface PurchaseListCallback {
    /**
     * 请求成功
     *
     * @param entities 权益实体
     */
    void onPurchasesLoaded(List<PurchaseEntity> entities, int total);

    /**
     * 请求失败
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    void onFailure(int errCode, String errMsg);
}
