package com.huawei.hvi.logic.impl.subscribe.callback;

/**
 * 下单结果回调，与{@link OrderCallback}相同
 */
public interface AddOrderCallback extends OrderCallback {
}
