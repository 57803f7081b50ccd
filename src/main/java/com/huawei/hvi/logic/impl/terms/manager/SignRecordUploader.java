/*
 * Contract for uploading sign records and querying agreements. Both methods return nothing and
 * report their results through the callback they are given.
 */
package com.huawei.hvi.logic.impl.terms.manager;

import com.huawei.hvi.logic.api.terms.bean.SignRecord;
import com.huawei.hvi.logic.api.terms.callback.SignResultCallback;
import com.huawei.hvi.logic.impl.terms.callback.TermsQueryCallback;
import com.huawei.hvi.request.api.tms.bean.AgrInfo;

import java.util.List;

/**
 * Interface of sign record uploader
 *
 */
public interface SignRecordUploader {

    void uploadSignRecords(List<SignRecord> signRecords, SignResultCallback callback);

    void queryAgreements(List<AgrInfo> agrInfoList, TermsQueryCallback callback);
}
