/*
 * Runs the main terms check on the thread pool. It gathers terms types from the config, loads
 * local sign records, then either compares them for a guest or fetches server records and compares
 * both. Dialog and latest-record results go to the caller's DialogCallback. Each step is chained
 * from the previous step's callback, so the order is config, local query, server query,
 * comparison. A failed server query falls back to local records only, a failed local query still
 * proceeds to the server query without local records, and an empty config ends the task without
 * any callback.
 */
package com.huawei.hvi.logic.impl.terms.task2;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.NumberUtils;
import com.huawei.hvi.logic.api.terms.bean.DialogType;
import com.huawei.hvi.logic.api.terms.bean.SignRecord;
import com.huawei.hvi.logic.api.terms.callback.DialogCallback;
import com.huawei.hvi.logic.impl.terms.bean.AgrTypeConfig;
import com.huawei.hvi.logic.impl.terms.callback.SignRecordSyncCallback;
import com.huawei.hvi.logic.impl.terms.callback.TermsQueryCallback;
import com.huawei.hvi.logic.impl.terms.config.TermsConfigStore;
import com.huawei.hvi.logic.impl.terms.manager.LocalSignRecordManager;
import com.huawei.hvi.logic.impl.terms.manager.SignRecordUploaderFacade;
import com.huawei.hvi.logic.impl.terms.utils.TermUtils;
import com.huawei.hvi.request.api.tms.bean.AgrInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * It is the Main flow about terms, which has many sub tasks
 */
public class CheckTermsStatusTask extends BaseTermTask {
    /**
     * Types the caller wants judged. When empty, they are replaced by the full config type list;
     * they are passed to the comparison tasks, not to the queries.
     */
    private List<String> requestedTypes;

    private DialogCallback callback;

    /**
     * Set by the local query callback; stays null when that query fails.
     */
    private List<SignRecord> localRecords;

    /**
     * Set only on server success and used only by compareWithServer.
     */
    private List<SignRecord> serverRecords;

    /**
     * Every type from the config; the local and server queries ask for all of these, even when
     * fewer types were requested.
     */
    private List<String> termTypes = new ArrayList<>();

    public CheckTermsStatusTask(List<String> termsTypes, DialogCallback taskCallback) {
        this.requestedTypes = termsTypes;
        callback = taskCallback;
    }

    @Override
    protected String getTag() {
        return "TERM_TAG_CheckTermsStatusTask";
    }

    @Override
    protected boolean isAsync() {
        // True, so start submits the task to the pool and the whole chain begins off the caller's
        // thread.
        return true;
    }

    @Override
    protected void execute() {
        HviLogger.info(getTag(), "CheckTermsStatusTask start, term types: " + requestedTypes);
        List<AgrTypeConfig> configs = TermsConfigStore.getInstance().getTermsConfig();
        if (CollectionUtils.isEmpty(configs)) {
            HviLogger.warn(getTag(), "there is no specific terms type and no terms config, then task finish.");
        } else {
            for (AgrTypeConfig config : configs) {
                termTypes.add(config.getArgType());
            }
            HviLogger.info(getTag(), "CheckTermsStatusTask start,config term types: " + termTypes);
            // 未指定协议类型时，使用配置中的全部类型
            if (CollectionUtils.isEmpty(requestedTypes)) {
                // This shares the same list object as termTypes rather than copying it.
                requestedTypes = termTypes;
            }
            queryLocalRecords();
        }
    }

    private void queryLocalRecords() {
        HviLogger.info(getTag(), "getLocalSignRecords");
        // With per-user checking, the local query is given the encrypted user id; otherwise null
        // is passed in its place.
        if (TermsConfigStore.getInstance().isCheckTermByUser()) {
            HviLogger.info(getTag(), "getLocalSignRecords by userId");
            LocalSignRecordManager.getInstance().getSpecificSignRecords(TermUtils.getEncryptedUserId(),
                termTypes, new LocalRecordsFetchCallback());
        } else {
            HviLogger.info(getTag(), "getLocalSignRecords not by userId");
            LocalSignRecordManager.getInstance().getSpecificSignRecords(null,
                termTypes, new LocalRecordsFetchCallback());
        }
    }

    private void queryServerRecords() {
        HviLogger.info(getTag(), "getServerSignRecords");
        // 拼装特定服务协议
        List<AgrInfo> agrInfos = new ArrayList<>();
        HviLogger.info(getTag(), "Check corresponding terms: " + termTypes);
        for (String type : termTypes) {
            // Types are numeric strings converted to int, so "10" becomes 10; a type that does not
            // parse becomes 0.
            agrInfos.add(TermUtils.createAgrInfo(NumberUtils.parseIntOrDefault(type, 0)));
        }
        SignRecordUploaderFacade.getInstance().queryAgreements(agrInfos, new ServerRecordsCallback());
    }

    /**
     * 与服务端记录比较
     */
    private void compareWithServer() {
        HviLogger.info(getTag(), "compareSignRecords");
        // Given requestedTypes, while both record lists were fetched for every configured type.
        CompareSignRecordsTask task = new CompareSignRecordsTask(requestedTypes, new TaskCallback());
        task.setLocalSignRecords(localRecords);
        task.setServerSignRecords(serverRecords);
        task.start();
    }

    /**
     * 与访客比较
     */
    private void compareForGuest() {
        HviLogger.info(getTag(), "compareSignRecordsForGuest");
        GuestCheckTermsStatusTask task =
            new GuestCheckTermsStatusTask(requestedTypes, new NoticeCallback());
        task.setLocalSignRecords(localRecords);
        task.start();
    }

    // 只检测本地的记录
    private void checkLocalOnly() {
        // Unlike the other two comparisons, this hands over the caller's callback directly instead
        // of a forwarding wrapper.
        CheckLocalRecordTask task = new CheckLocalRecordTask(requestedTypes, callback);
        task.cacheRecords(localRecords);
        task.start();
    }

    private class LocalRecordsFetchCallback implements TermsQueryCallback {

        @Override
        public void onSuccess(List<SignRecord> records) {
            HviLogger.info(getTag(), "getLocalSignRecords success...");
            localRecords = records;
            // Guests get no server query; their local records are compared on their own.
            if (TermUtils.isAnonymousUser()) {
                compareForGuest();
            } else {
                queryServerRecords();
            }
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            HviLogger.warn(getTag(), "getLocalSignRecords failed, errorCode: "
                + errorCode + ", errorMsg: " + errorMessage);
            // A local read error does not stop the check; the server query runs with localRecords
            // still null.
            queryServerRecords();
        }
    }

    private class ServerRecordsCallback implements TermsQueryCallback {

        @Override
        public void onSuccess(List<SignRecord> records) {
            HviLogger.info(getTag(), "getServerSignRecords success...");
            serverRecords = records;
            compareWithServer();
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            HviLogger.warn(getTag(), "getServerSignRecords failed, errorCode: "
                + errorCode + ", errorMsg: " + errorMessage);
            // When the server query fails, the check falls back to judging local records only.
            checkLocalOnly();
        }
    }

    private class TaskCallback implements SignRecordSyncCallback {
        @Override
        public void onUpdateToLocal(List<SignRecord> records) {
            HviLogger.info(getTag(), "onUpdateToLocal, start add sign records to DB.");
            // Null callbacks make the database write and the upload fire-and-forget, so their
            // results never reach the caller.
            LocalSignRecordManager.getInstance().addSignRecords(records, null);
        }

        @Override
        public void onUpdateToServer(List<SignRecord> records) {
            HviLogger.info(getTag(), "onUpdateToServer, start upload sign records to server.");
            SignRecordUploaderFacade.getInstance().uploadSignRecords(records, null);
        }

        @Override
        public void onShowNotice(DialogType dialogType, List<SignRecord> records) {
            HviLogger.info(getTag(), "onShowNotice, DialogType: " + dialogType + ", signRecordsInfo: " + records);
            // Dialog and latest-record results are forwarded unchanged; with a null caller
            // callback they are dropped after logging.
            if (callback != null) {
                callback.onDialogResult(dialogType, records);
            }
        }

        @Override
        public void onLatestRecord(Map<String, SignRecord> records) {
            HviLogger.info(getTag(), "onLatestRecord, latest record: " + records);
            if (callback != null) {
                callback.onSignRecordsLoaded(records);
            }
        }
    }

    /**
     * Forwards the guest comparison results to the caller the same way TaskCallback does.
     */
    private class NoticeCallback implements DialogCallback {
        @Override
        public void onDialogResult(DialogType dialogType, List<SignRecord> records) {
            HviLogger.info(getTag(), "onShowNotice, DialogType: "
                + dialogType + ", signRecordsInfo: " + records);
            if (callback != null) {
                callback.onDialogResult(dialogType, records);
            }
        }

        @Override
        public void onSignRecordsLoaded(Map<String, SignRecord> records) {
            HviLogger.info(getTag(), "onLatestRecord, latest record: " + records);
            if (callback != null) {
                callback.onSignRecordsLoaded(records);
            }
        }
    }
}
