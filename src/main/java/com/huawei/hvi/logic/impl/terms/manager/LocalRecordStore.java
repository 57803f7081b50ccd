/*
 * Contract for storing sign records on the device. Queries, adds and clears report through
 * callbacks, while getSignRecords returns a list directly.
 */
package com.huawei.hvi.logic.impl.terms.manager;

import com.huawei.hvi.logic.api.terms.bean.SignRecord;
import com.huawei.hvi.logic.impl.terms.callback.LocalClearCallback;
import com.huawei.hvi.logic.impl.terms.callback.TermsQueryCallback;

import java.util.List;

/**
 * Interface of local sign record manager
 *
 */
public interface LocalRecordStore {

    void getSpecificSignRecords(String uid, List<String> agrType, TermsQueryCallback callback);

    void getAllSignRecords(TermsQueryCallback callback);

    void addSignRecords(List<SignRecord> signRecords, LocalClearCallback callback);

    void clearSignRecords(String uid, LocalClearCallback callback);

    /**
     * The only synchronous method, answered without a callback.
     */
    List<SignRecord> getSignRecords(String uid);
}
