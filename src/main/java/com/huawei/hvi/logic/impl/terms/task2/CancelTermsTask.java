/*
 * Withdraws agreement to terms. The records are first restamped with server time and user id. A
 * guest then only has local records cleared, while a signed-in user uploads the records first and
 * clears local records only after the upload succeeds. The caller gets onSuccess once clearing
 * finishes, whatever flag the clear reports. When the upload fails, the caller gets onFailure with
 * the server's code and message, and the local records stay as they were.
 */
package com.huawei.hvi.logic.impl.terms.task2;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.terms.bean.SignRecord;
import com.huawei.hvi.logic.api.terms.callback.SignResultCallback;
import com.huawei.hvi.logic.impl.terms.callback.LocalClearCallback;
import com.huawei.hvi.logic.impl.terms.manager.LocalSignRecordManager;
import com.huawei.hvi.logic.impl.terms.manager.SignRecordUploaderFacade;
import com.huawei.hvi.logic.impl.terms.utils.TermUtils;
import com.huawei.hvi.request.extend.TimeSyncUtils;

import java.util.List;

/**
 * The task is for cancel terms, need to upload sign records to server,
 * and clear local sign records, and need to sign again
 */
public class CancelTermsTask extends BaseTermTask {
    private List<SignRecord> records;

    private SignResultCallback callback;

    public CancelTermsTask(List<SignRecord> records, SignResultCallback callback) {
        this.records = records;
        this.callback = callback;
    }

    @Override
    protected String getTag() {
        return "TERM_TAG_CancelTermsTask";
    }

    @Override
    protected boolean isAsync() {
        return false;
    }

    @Override
    protected void execute() {
        // 1.设置服务器时间
        updateRecordTimes();

        // Guests skip the server entirely, so for them cancelling only touches the local store.
        if (TermUtils.isAnonymousUser()) {
            // 访客用户只处理本地记录
            HviLogger.info(getTag(), "current user is guest and add local sign record.");
            saveLocalRecords();
        } else {
            // 2.上传记录
            uploadRecords();
        }
    }

    /**
     * 服务器时间戳
     */
    private void updateRecordTimes() {
        // Stamping happens before either branch so that the uploaded list carries the synced
        // server time.
        records = stampRecords(records);
    }

    /**
     * Clears local sign records instead of adding any; null is passed as the first argument of the
     * clear call.
     */
    private void saveLocalRecords() {
        // 清除本地记录
        LocalSignRecordManager.getInstance().clearSignRecords(null, new AddLocalRecordCallback());
    }

    private List<SignRecord> stampRecords(List<SignRecord> oldRecords) {
        String serverTime = TimeSyncUtils.getInstance().getSyncedCurrentUtcTime();
        List<SignRecord> newestRecords = TermUtils.createSignRecordsToSave(oldRecords,
            TermUtils.getEncryptedUserId(), false, serverTime);
        return newestRecords;
    }

    private void uploadRecords() {
        SignRecordUploaderFacade.getInstance().uploadSignRecords(records, new UploadResultCallback());
    }

    // 本地记录处理完成后的回调
    private class AddLocalRecordCallback implements LocalClearCallback {
        @Override
        public void onResult(boolean isDeleted) {
            HviLogger.info(getTag(), "add local sign record to db, isSuccess: " + isDeleted);
            // The isDeleted flag is only logged, so a failed clear still ends in onSuccess.
            if (callback == null) {
                HviLogger.warn(getTag(), "add local sign record to db finish, but callback is null.");
            } else {
                callback.onSuccess();
            }
        }
    }

    // 服务端记录上传的回调
    private class UploadResultCallback implements SignResultCallback {
        @Override
        public void onSuccess() {
            // Clearing waits for upload success, so when the upload fails the local records
            // remain.
            HviLogger.info(getTag(), "UploadSignRecordToTMSTask complete and start to clear local sign record.");
            // 上传成功后清除本地记录
            saveLocalRecords();
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            HviLogger.warn(getTag(), "UploadSignRecordToTMSTask failed, errorCode: " + errorCode
                + ", errorMsg: " + errorMessage);
            if (callback == null) {
                HviLogger.warn(getTag(), "UploadSignRecordToTMSTask failed, but callback is null.");
            } else {
                callback.onFailure(errorCode, errorMessage);
            }
        }
    }
}
