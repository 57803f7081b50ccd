/*
 * Records the user's agreement to terms. execute first restamps the given sign records with the
 * synced server UTC time and the encrypted user id, then hands them to the local record store.
 * Only when the store reports the records as added is the caller told of success, and for a
 * non-guest user the same stamped list is then uploaded. The upload result is only logged and
 * never reaches the caller. A failed local add reports code -1 with an empty message, and nothing
 * is uploaded.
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
 * The task is for agree terms, saves the sign records to local
 * and uploads them to server when the user is not a guest
 */
public class AgreeTermsTask extends BaseTermTask {
    /**
     * Optional caller callback; each use is null-checked, so a null callback means the outcome is
     * only logged.
     */
    private SignResultCallback callback;

    private List<SignRecord> records;

    public AgreeTermsTask(List<SignRecord> signRecords, SignResultCallback callback) {
        this.callback = callback;
        this.records = signRecords;
    }

    @Override
    protected String getTag() {
        return "TERM_TAG_AgreeTermsTask";
    }

    @Override
    protected boolean isAsync() {
        // False, so start runs execute directly on the thread that calls it.
        return false;
    }

    @Override
    protected void execute() {
        // Stamping must come first so that the stored list, and the later upload that reuses the
        // same field, carry the server time and user id.
        updateRecordTimes();
        saveLocalRecords();
    }

    /**
     * 服务器时间戳
     */
    private void updateRecordTimes() {
        // Replaces the field with the list built by TermUtils, so saving and uploading both work
        // on the stamped list, not the caller's original one.
        records = stampRecords(records);
    }

    /**
     * 新增记录
     */
    private void saveLocalRecords() {
        LocalSignRecordManager.getInstance().addSignRecords(records, new AddRecordCallback());
    }

    private List<SignRecord> stampRecords(List<SignRecord> oldRecords) {
        String serverTime = TimeSyncUtils.getInstance().getSyncedCurrentUtcTime();
        // The true flag is what separates this from the cancel task, which builds its records the
        // same way but passes false.
        List<SignRecord> newestRecords = TermUtils.createSignRecordsToSave(oldRecords,
            TermUtils.getEncryptedUserId(), true, serverTime);
        return newestRecords;
    }

    /**
     * 上传所有记录
     */
    private void uploadRecords() {
        SignRecordUploaderFacade.getInstance().uploadSignRecords(records, new UploadCallback());
    }

    // 本地记录添加完成的回调
    private class AddRecordCallback implements LocalClearCallback {
        @Override
        public void onResult(boolean isAdded) {
            HviLogger.info(getTag(), "AgreeTermsTask, is add sign record to local success? : " + isAdded);
            if (isAdded) {
                if (callback != null) {
                    callback.onSuccess();
                }
                if (!TermUtils.isAnonymousUser()) {
                    HviLogger.info(getTag(), "current user is not guest and upload record to server");
                    uploadRecords();
                }
            } else {
                if (callback != null) {
                    callback.onFailure(-1, "");
                }
            }

        }
    }

    // 服务端记录上传完成的回调
    private class UploadCallback implements SignResultCallback {
        @Override
        public void onSuccess() {
            HviLogger.info(getTag(), "Upload records to Server complete.");
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            HviLogger.info(getTag(), "Upload records to Server failed, errorCode: " + errorCode
                + ", errorMsg: " + errorMessage);
        }
    }
}
