package com.huawei.hvi.logic.api.terms.callback;

/**
 * 用户协议签署状态
 */
public enum SignStatus {
    /**
     * 从未签署
     */
    NO_SIGN,

    /**
     * 协议有更新，需要重新签署
     */
    NEED_SIGN,

    /**
     * 已同意最新协议
     */
    SIGNED_AGREE,

    /**
     * 已拒绝（取消）协议
     */
    SIGNED_REJECT
}
