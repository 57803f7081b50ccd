package com.huawei.hvi.logic.impl.terms.callback;

import com.huawei.hvi.logic.api.terms.bean.SignRecord;

import java.util.List;

/**
 * 用户协议查询回调函数
 *
 */
public interface TermsQueryCallback {
    /**
     * 查询用户协议成功的回调
     * @param result 协议记录列表
     */
    void onSuccess(List<SignRecord> result);

    /**
     * 查询用户协议失败的回调
     * @param errorCode 错误码
     * @param errorDesc 错误描述
     */
    void onError(int errorCode, String errorDesc);
}
