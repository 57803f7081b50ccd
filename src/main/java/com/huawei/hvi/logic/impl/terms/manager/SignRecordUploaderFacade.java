/*
 * Single shared entry point for sign record uploads and agreement queries. It forwards each call
 * unchanged to one DefaultSignRecordUploader, created once. Callers get it through getInstance,
 * and the private constructor prevents any other instance.
 */
package com.huawei.hvi.logic.impl.terms.manager;

import com.huawei.hvi.logic.api.terms.bean.SignRecord;
import com.huawei.hvi.logic.api.terms.callback.SignResultCallback;
import com.huawei.hvi.logic.impl.terms.callback.TermsQueryCallback;
import com.huawei.hvi.request.api.tms.bean.AgrInfo;

import java.util.List;

/**
 * Facade of sign record uploader
 *
 */
public final class SignRecordUploaderFacade implements SignRecordUploader {
    private static final SignRecordUploader INSTANCE = new SignRecordUploaderFacade();

    /**
     * The only implementation behind the facade, so replacing this field changes the backend for
     * every caller.
     */
    private final SignRecordUploader delegate = new DefaultSignRecordUploader();

    private SignRecordUploaderFacade() {}

    public static SignRecordUploader getInstance() {
        return INSTANCE;
    }

    @Override
    public void queryAgreements(List<AgrInfo> agrInfoList, TermsQueryCallback callback) {
        delegate.queryAgreements(agrInfoList, callback);
    }

    @Override
    public void uploadSignRecords(List<SignRecord> signRecords, SignResultCallback callback) {
        delegate.uploadSignRecords(signRecords, callback);
    }
}
