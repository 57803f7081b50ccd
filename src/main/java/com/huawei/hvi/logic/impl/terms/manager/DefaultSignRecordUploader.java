/*
 * Implements the uploader by starting one network task per call. Uploads first convert the sign
 * records to SignInfo objects; queries pass the agreement list straight to a query task. Neither
 * method waits, and results reach the caller only through the callback given to the task.
 */
package com.huawei.hvi.logic.impl.terms.manager;

import com.huawei.hvi.logic.api.terms.bean.SignRecord;
import com.huawei.hvi.logic.api.terms.callback.SignResultCallback;
import com.huawei.hvi.logic.impl.terms.callback.TermsQueryCallback;
import com.huawei.hvi.logic.impl.terms.task.QueryTmsSignRecordTask;
import com.huawei.hvi.logic.impl.terms.task.UploadSignRecordToTmsTask;
import com.huawei.hvi.logic.impl.terms.utils.TermUtils;
import com.huawei.hvi.request.api.tms.bean.AgrInfo;
import com.huawei.hvi.request.api.tms.bean.SignInfo;

import java.util.List;

/**
 * Send sign records to TMS
 *
 */
public class DefaultSignRecordUploader implements SignRecordUploader {

    @Override
    public void queryAgreements(List<AgrInfo> agrInfoList, TermsQueryCallback callback) {
        queryAgreements2(agrInfoList, callback);
    }

    @Override
    public void uploadSignRecords(List<SignRecord> signRecords, SignResultCallback callback) {
        // Converting here means the upload task only ever sees SignInfo objects.
        List<SignInfo> signInfos = TermUtils.toSignInfos(signRecords);

        uploadSignInfos(signInfos, callback);
    }

    private void uploadSignInfos(List<SignInfo> signInfos, SignResultCallback callback) {
        new UploadSignRecordToTmsTask(signInfos, callback).execute();
    }

    private void queryAgreements2(List<AgrInfo> agrInfoList, TermsQueryCallback callback) {
        // Every query from this class passes false as the first task argument.
        new QueryTmsSignRecordTask(false, agrInfoList, callback).execute();
    }
}
