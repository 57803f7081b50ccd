package com.huawei.hvi.logic.impl.base;

/**
 * 结果回调接口
 *
 */
public interface BehaviorCallback {
    /**
     * 返回结果
     *
     * @param info 结果信息
     */
    void onResult(BehaviorInfo info);
}
