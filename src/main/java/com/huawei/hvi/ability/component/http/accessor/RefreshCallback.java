package com.huawei.hvi.ability.component.http.accessor;

/**
 * 刷新结果回调接口
 */
public interface RefreshCallback {

    /**
     * 结果
     */
    void onRefresh();
}
