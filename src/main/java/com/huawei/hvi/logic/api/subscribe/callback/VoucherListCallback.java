package com.huawei.hvi.logic.api.subscribe.callback;

import com.huawei.hvi.request.api.cloudservice.bean.UserVoucher;

import java.util.List;

/**
 * total is passed apart from the list; do not assume it equals userVouchers.size().
 */
public interface VoucherListCallback {
    /**
     * 加载成功回调
     *
     * @param userVouchers 用户点券/券
     */
    void onVouchersLoaded(List<UserVoucher> userVouchers, int total);

    /**
     * 失败回调
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    void onFailure(int errCode, String errMsg);
}
