package com.huawei.hvi.logic.api.subscribe.callback;

import com.huawei.hvi.logic.api.subscribe.bean.VodBinding;

import java.util.List;

/**
 * total arrives separately from vodBindings and need not equal vodBindings.size().
 */
public interface EntityListCallback {
    /**
     * 加载成功回调
     *
     * @param vodBindings 实体列表
     */
    void onEntitiesLoaded(List<VodBinding> vodBindings, int total);

    /**
     * 失败
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    void onFailure(int errCode, String errMsg);
}
