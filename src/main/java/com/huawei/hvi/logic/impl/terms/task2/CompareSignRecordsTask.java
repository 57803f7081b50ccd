/*
 * Reconciles the latest local and server sign records for each requested term type and reports the
 * outcome through one callback. The caller first hands both record lists to setLocalSignRecords
 * and setServerSignRecords, which reduce them to one latest record per type. execute then sorts
 * each type into records to write locally, records to upload and records to show in a dialog, and
 * updates the per-type latest agreed map along the way. callbackResults afterwards forwards the
 * three lists and that map to the wrapped callback.
 */
package com.huawei.hvi.logic.impl.terms.task2;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.api.terms.bean.DialogType;
import com.huawei.hvi.logic.api.terms.bean.SignRecord;
import com.huawei.hvi.logic.impl.terms.bean.SignRecordWrapper;
import com.huawei.hvi.logic.impl.terms.callback.TaskCallback;
import com.huawei.hvi.logic.impl.terms.config.TermsConfigStore;
import com.huawei.hvi.logic.impl.terms.utils.TermUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 比较本地与服务器的签署记录，并回调需要同步或提示的记录
 *
 */
public class CompareSignRecordsTask extends BaseTermTask implements TaskCallback {
    /**
     * May be null; each forwarding method checks it before calling.
     */
    private TaskCallback callback;

    private Map<String, SignRecord> localRecords = new HashMap<>();

    /**
     * Latest agreed record per type. compareSignRecord replaces entries with server records that
     * are agreed and newer, and the final map is what onLatestRecord reports.
     */
    private Map<String, SignRecord> localAgreedRecords = new HashMap<>();

    private Map<String, SignRecord> serverRecords = new HashMap<>();

    /**
     * Agreed, up-to-date server records that win the comparison; sent through onUpdateToLocal.
     */
    private List<SignRecord> useServerRecords = new ArrayList<>();

    /**
     * Agreed, up-to-date local records newer than the server's; sent through onUpdateToServer.
     */
    private List<SignRecord> useLocalRecords = new ArrayList<>();

    /**
     * Wrappers whose state needs a dialog; TermUtils.getDialogType picks the strongest dialog type
     * among them.
     */
    private List<SignRecordWrapper> noticeRecords = new ArrayList<>();

    private List<String> termTypes;

    CompareSignRecordsTask(List<String> termTypes, TaskCallback callback) {
        this.callback = callback;
        this.termTypes = termTypes;
    }

    @Override
    protected String getTag() {
        return "TERM_TAG_CompareSignRecordsTask";
    }

    @Override
    protected boolean isAsync() {
        return false;
    }

    @Override
    protected void execute() {
        // The comparison must finish first because callbackResults reads the lists it fills. With
        // no term types the lists stay empty and the callbacks still fire, so onShowNotice
        // receives null and null.
        compareSignRecords();
        callbackResults();
    }

    void setLocalSignRecords(List<SignRecord> localRecords) {
        HviLogger.info(getTag(), "setLocalSignRecords");
        // Both maps come from the same list. The agreed map keeps only agreed records, so a type
        // whose newest record is a refusal still has its last agreement here.
        this.localAgreedRecords = TermUtils.toAgreedLatestRecordMap(localRecords);
        this.localRecords = TermUtils.toLatestRecordMap(localRecords);
    }

    void setServerSignRecords(List<SignRecord> records) {
        HviLogger.info(getTag(), "setServerSignRecords");
        this.serverRecords = TermUtils.toLatestRecordMap(records);
    }

    private void compareSignRecords() {
        HviLogger.info(getTag(), "compareSignRecords");
        if (CollectionUtils.isEmpty(termTypes)) {
            HviLogger.warn(getTag(), "compareSignRecords, but not terms config and return.");
            return;
        }
        for (String termType : termTypes) {
            SignRecord signRecord = localRecords.get(termType);
            SignRecord localAgreedRecord = localAgreedRecords.get(termType);
            SignRecord serverRecord = serverRecords.get(termType);
            long latestVersion = TermsConfigStore.getInstance().getLatestVersion(termType);
            // The server wrapper is built first because its needSign flag is copied into the local
            // wrapper, so the local side follows the server's requirement rather than its own
            // stored flag. All three wrappers carry the configured latest version, and a missing
            // record yields a wrapper marked created.
            SignRecordWrapper serverRecordWrapper = TermUtils.createWrapper(serverRecord, termType, latestVersion);
            SignRecordWrapper localRecordWrapper = TermUtils.createWrapperNeedSign(signRecord, termType, latestVersion, serverRecordWrapper.isNeedSign());
            SignRecordWrapper localAgreedRecordWrapper = TermUtils.createWrapper(localAgreedRecord, termType, latestVersion);
            compareSignRecord(localRecordWrapper, serverRecordWrapper, localAgreedRecordWrapper);
        }
    }

    private void callbackResults() {
        HviLogger.info(getTag(), "callbackResults");
        onUpdateToLocal(useServerRecords);
        onUpdateToServer(useLocalRecords);
        // unwrapRecords returns null for an empty list, so with nothing to show both the dialog
        // type and the records are null.
        onShowNotice(TermUtils.getDialogType(noticeRecords), TermUtils.unwrapRecords(noticeRecords));
        onLatestRecord(localAgreedRecords);
    }

    private void compareSignRecord(SignRecordWrapper localSignRecord, SignRecordWrapper serverSignRecord,
        SignRecordWrapper localAgreedSignRecord) {
        HviLogger.info(getTag(), "compare sign record, local sign record: " + localSignRecord
            + ", server sign record: " + serverSignRecord + ", local agree sign record: " + localAgreedSignRecord);
        // This is the same configured value that compareSignRecords set on all three wrappers.
        long latestVersion = serverSignRecord.getLatestVersion();
        if (isLocalNewer(localSignRecord, serverSignRecord)) {
            // 本地的时间晚于服务器
            HviLogger.info(getTag(), "localSignRecord is newer than serverSignRecord.");
            if (TermUtils.isAgreed(localSignRecord)) {
                // 本地是同意的
                HviLogger.info(getTag(), "localSignRecord is agree.");
                // Example: local version 5 agreed at a later time than server version 5, with
                // latest 5, is uploaded; with latest 6 the same local record goes to the notice
                // list instead.
                if (TermUtils.isVersionAtLeast(localSignRecord, latestVersion)) {
                    HviLogger.info(getTag(), "localSignRecord is latest and use local.");
                    useLocalRecords.add(localSignRecord);
                } else {
                    HviLogger.info(getTag(), "localSignRecord is not latest but greater than server, use local.");
                    noticeRecords.add(localSignRecord);
                }
            } else {
                HviLogger.info(getTag(), "localSignRecord is not agree");
                // A local refusal newer than the server shows the server's record, so the dialog
                // type depends on the server wrapper's state.
                noticeRecords.add(serverSignRecord);
                // The server record becomes the latest agreement only if it is agreed and strictly
                // newer than the last local agreement, meaning a higher version, or the same
                // version with a later time.
                if (!isLocalNewer(localAgreedSignRecord, serverSignRecord) && TermUtils.isAgreed(serverSignRecord)) {
                    localAgreedRecords.put(serverSignRecord.getTermsType(), serverSignRecord);
                    HviLogger.info(getTag(), "localSignRecord latest agree is smaller than server ");
                }
            }
        } else {
            HviLogger.info(getTag(), "localSignRecord is not newer than serverSignRecord.");
            // Ties in version and time were resolved to local above, so reaching here means the
            // server record is strictly newer.
            if (TermUtils.isAgreed(serverSignRecord)) {
                HviLogger.info(getTag(), "serverSignRecord is agree.");
                if (TermUtils.isVersionAtLeast(serverSignRecord, latestVersion)) {
                    HviLogger.info(getTag(), "serverSignRecord is latest and use server.");
                    useServerRecords.add(serverSignRecord);
                    // Recording the server agreement here keeps onLatestRecord consistent with
                    // what onUpdateToLocal will write.
                    localAgreedRecords.put(serverSignRecord.getTermsType(), serverSignRecord);
                } else {
                    HviLogger.info(getTag(), "serverSignRecord is not latest  but greater than local, use server.");
                    noticeRecords.add(serverSignRecord);
                    localAgreedRecords.put(serverSignRecord.getTermsType(), serverSignRecord);

                }
            } else {
                HviLogger.info(getTag(), "serverSignRecord is not agree, use localAgree.");
                // This also covers a missing server record, whose wrapper is marked created and so
                // yields a confirm dialog.
                noticeRecords.add(serverSignRecord);
            }
        }
    }

    /**
     * Orders by terms version first and sign time second, and treats a null record as version 0,
     * time 0. Equal version and time count as local newer. Example: local (3, 100) against server
     * (3, 100) gives true, local (3, 90) gives false, and local (4, 0) against server (3, 999)
     * gives true.
     */
    private boolean isLocalNewer(SignRecord localRecord, SignRecord serverRecord) {
        long localVersion = 0;
        long localTime = 0;
        long serverVersion = 0;
        long serverTime = 0;
        if (localRecord != null) {
            localVersion = localRecord.getTermsVersion();
            localTime = localRecord.getSignTime();
        }
        if (serverRecord != null) {
            serverVersion = serverRecord.getTermsVersion();
            serverTime = serverRecord.getSignTime();
        }
        return localVersion > serverVersion || (localVersion == serverVersion && localTime >= serverTime);
    }

    @Override
    public void onUpdateToLocal(List<SignRecord> records) {
        HviLogger.info(getTag(), "onUpdateToLocal, SignRecords: " + records);
        // Empty lists are not forwarded. onShowNotice and onLatestRecord, by contrast, pass their
        // values through even when they are null or empty.
        if (callback != null && CollectionUtils.isNotEmpty(records)) {
            callback.onUpdateToLocal(records);
        }
    }

    @Override
    public void onUpdateToServer(List<SignRecord> records) {
        HviLogger.info(getTag(), "onUpdateToServer, SignRecords: " + records);
        if (callback != null && CollectionUtils.isNotEmpty(records)) {
            callback.onUpdateToServer(records);
        }
    }

    @Override
    public void onShowNotice(DialogType dialogType, List<SignRecord> records) {
        HviLogger.info(getTag(), "onShowNotice, dialogType is " + dialogType);
        if (callback != null) {
            callback.onShowNotice(dialogType, records);
        }
    }

    @Override
    public void onLatestRecord(Map<String, SignRecord> map) {
        HviLogger.info(getTag(), "onLatestRecord...");
        if (callback != null) {
            callback.onLatestRecord(map);
        }
    }
}
