/*
 * Extends BaseCloudRESTResp rather than BaseCloudServiceResp, unlike its neighbours, so its
 * success check comes from that base. It holds an int totalCount, which is 0 when unset, and a
 * voucher list, which is null when unset.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.request.api.cloudservice.bean.UserVoucher;

import java.util.List;

/**
 * 用户代金券响应 (the "data" of the voucher service's envelope)
 */
public class GetUserVouchersResp extends BaseCloudRESTResp {
    /**
     * 总数
     */
    private int totalCount;

    /**
     * 代金券
     */
    private List<UserVoucher> userVouchers;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<UserVoucher> getUserVouchers() {
        return userVouchers;
    }

    public void setUserVouchers(List<UserVoucher> userVouchers) {
        this.userVouchers = userVouchers;
    }
}
