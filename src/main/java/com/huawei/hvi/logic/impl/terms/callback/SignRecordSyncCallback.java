package com.huawei.hvi.logic.impl.terms.callback;

/**
 * 签署记录同步回调，与{@link TaskCallback}相同
 */
public interface SignRecordSyncCallback extends TaskCallback {
}
