package com.huawei.hvi.logic.api.subscribe.callback;

import com.huawei.hvi.request.api.cloudservice.bean.user.Column;

/**
 * Reports either a loaded Column or a failure with code and message.
 */
public interface ColumnCallback {
    /**
     * 加载成功回调
     *
     * @param column 栏目
     */
    void onColumnLoaded(Column column);

    /**
     * 失败回调
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    void onFailure(int errCode, String errMsg);
}
