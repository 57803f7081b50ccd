/*
 * Turns the stored sign records into one SignStatus for a listener. execute loads all local
 * records, and the query callback passes them, or null on error, to handleRecords. No records
 * gives NO_SIGN; otherwise the first record after TermUtils.sortByTimeDesc decides between
 * SIGNED_AGREE and NEED_SIGN. A null listener ends the task before any query, and nothing is
 * reported.
 */
package com.huawei.hvi.logic.impl.terms.task2;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.api.terms.bean.SignRecord;
import com.huawei.hvi.logic.api.terms.callback.SignStatus;
import com.huawei.hvi.logic.api.terms.callback.SignStatusListener;
import com.huawei.hvi.logic.impl.terms.callback.TermsQueryCallback;
import com.huawei.hvi.logic.impl.terms.manager.LocalSignRecordManager;
import com.huawei.hvi.logic.impl.terms.utils.TermUtils;

import java.util.List;

/**
 * It is used to check from the local sign records whether the terms need to be signed
 */
public class CheckSignStatusTask extends BaseTermTask {
    private SignStatusListener statusCallback;

    public CheckSignStatusTask(SignStatusListener callback) {
        this.statusCallback = callback;
    }

    @Override
    protected String getTag() {
        return "TERM_TAG_CheckSignStatusTask";
    }

    @Override
    protected boolean isAsync() {
        return false;
    }

    @Override
    protected void execute() {
        if (statusCallback == null) {
            HviLogger.warn(getTag(), "doTask, but callback is null and task finish");
        } else {
            LocalSignRecordManager.getInstance().getAllSignRecords(new LocalRecordsCallback());
        }
    }

    private void handleRecords(List<SignRecord> signRecords) {
        // Both an empty list and the null sent on query error end here, so a failed read reports
        // the same status as having no records.
        if (CollectionUtils.isEmpty(signRecords)) {
            HviLogger.warn(getTag(), "Sign Records is empty and need to sign");
            statusCallback.onStatusChanged(SignStatus.NO_SIGN);
        } else {
            // 判断是否需要重新签署
            if (hasAgreed(signRecords)) {
                HviLogger.info(getTag(), "checkSignRecord, has already agreed terms");
                // 已经签署
                statusCallback.onStatusChanged(SignStatus.SIGNED_AGREE);
            } else {
                // 需要重新签署
                HviLogger.info(getTag(), "checkSignRecord, has not agreed terms");
                statusCallback.onStatusChanged(SignStatus.NEED_SIGN);
            }

        }
    }

    private boolean hasAgreed(List<SignRecord> records) {
        // Only the first element of the sorted list decides the result. An empty sorted list or a
        // null first entry counts as not agreed and leads to NEED_SIGN.
        List<SignRecord> sortedRecords = TermUtils.sortByTimeDesc(records);
        if (!CollectionUtils.isEmpty(sortedRecords) && sortedRecords.get(0) != null) {
            return sortedRecords.get(0).isAgree();
        }

        return false;
    }

    /**
     * 获取本地记录回调
     */
    private class LocalRecordsCallback implements TermsQueryCallback {
        @Override
        public void onSuccess(List<SignRecord> records) {
            HviLogger.info(getTag(), "GetLocalSignRecordCallback onSuccess, sign records: " + records);
            handleRecords(records);
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            HviLogger.warn(getTag(), "GetLocalSignRecordCallback onFailed");
            // Errors carry no records, so they are mapped to the empty case and report NO_SIGN.
            handleRecords(null);
        }
    }
}
