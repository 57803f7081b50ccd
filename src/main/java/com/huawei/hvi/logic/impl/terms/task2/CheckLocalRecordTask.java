/*
 * Decides from local sign records alone which terms need a dialog, and reports to a
 * DialogCallback. When a callback is set, each branch calls onDialogResult and then
 * onSignRecordsLoaded. The caller builds the task, passes records through cacheRecords and then
 * calls start; without cacheRecords both maps stay empty and the task behaves as if no local
 * record exists. With no types it reports nulls. With no local records it asks for every type
 * using configured versions. Otherwise it collects the types that are not agreed or are agreed to
 * an older version.
 */
package com.huawei.hvi.logic.impl.terms.task2;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.api.terms.bean.DialogType;
import com.huawei.hvi.logic.api.terms.bean.SignRecord;
import com.huawei.hvi.logic.api.terms.callback.DialogCallback;
import com.huawei.hvi.logic.impl.terms.bean.SignRecordWrapper;
import com.huawei.hvi.logic.impl.terms.config.TermsConfigStore;
import com.huawei.hvi.logic.impl.terms.utils.TermUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * It is used to check the sign records in local
 */
public class CheckLocalRecordTask extends BaseTermTask {
    private List<String> termTypes;

    private DialogCallback callback;

    // key  : termsType
    // value : signRecord
    private Map<String, SignRecord> localRecords = new HashMap<>();

    /**
     * Map from TermUtils.toAgreedLatestRecordMap, handed unchanged to onSignRecordsLoaded when
     * local records exist.
     */
    private Map<String, SignRecord> latestRecords = new HashMap<>();

    /**
     * Package-private, so only classes in this package can create it.
     */
    CheckLocalRecordTask(List<String> termsTypes, DialogCallback callback) {
        this.termTypes = termsTypes;
        this.callback = callback;
    }

    /**
     * Builds both maps from the same list: localRecords holds the latest record per terms type and
     * decides which types are checked, while latestRecords is kept for the final report.
     */
    public void cacheRecords(List<SignRecord> records) {
        latestRecords = TermUtils.toAgreedLatestRecordMap(records);
        localRecords = TermUtils.toLatestRecordMap(records);
    }

    @Override
    protected String getTag() {
        return "TERM_TAG_CheckLocalRecordTask";
    }

    @Override
    protected boolean isAsync() {
        return false;
    }

    @Override
    protected void execute() {
        if (CollectionUtils.isEmpty(termTypes)) {
            notifyNotice(null, null);
            notifyLatest(null);
        } else {
            if (CollectionUtils.isEmpty(localRecords)) {
                HviLogger.info(getTag(), "there is no local sign record.");
                List<SignRecord> missingRecords = new ArrayList<>();
                for (String type : termTypes) {
                    SignRecord record = new SignRecord();
                    record.setTermsType(type);
                    // Uses the larger of the configured latest and base versions; for example,
                    // latest 3 and base 5 gives 5.
                    record.setLatestVersion(maxVersion(TermsConfigStore.getInstance().getLatestVersion(type),
                        TermsConfigStore.getInstance().getBaseVersion(type)));
                    missingRecords.add(record);
                }
                // With no local record at all, every requested type counts as missing, so confirmB
                // is used and no latest records are reported.
                notifyNotice(DialogType.confirmB, missingRecords);
                notifyLatest(null);
            } else {
                HviLogger.info(getTag(), "there are local sign records and start to check.");
                List<SignRecordWrapper> unagreedRecords = new ArrayList<>();
                for (String type : termTypes) {
                    SignRecord record = localRecords.get(type);
                    // null means there is no specific terms type in local
                    if (record == null) {
                        // A type absent from a non-empty local map is skipped and never enters the
                        // dialog list, unlike the empty-map case, where every type is asked for.
                        continue;
                    }
                    // not agree means agreed = false
                    if (!record.isAgree()) {
                        HviLogger.warn(getTag(), "not agree: " + record);
                        unagreedRecords.add(TermUtils.toWrapper(record));
                        continue;
                    }
                    if (!isLatest(record)) {
                        // Flags the record for re-signing before it is wrapped and reported.
                        HviLogger.warn(getTag(), "not latest: " + record);
                        // need to sign again
                        record.setNeedSign(true);
                        unagreedRecords.add(TermUtils.toWrapper(record));
                        continue;
                    }

                    HviLogger.warn(getTag(), "agree latest version: " + record);
                }
                notifyNotice(TermUtils.getDialogType(unagreedRecords), TermUtils.unwrapRecords(unagreedRecords));
                notifyLatest(latestRecords);
            }
        }
    }

    private long maxVersion(long a, long b) {
        return a <= b ? b : a;
    }

    private boolean isLatest(SignRecord record) {
        if (record == null) {
            return false;
        }
        // A record is current when its signed version is at least the latest. For example, signed
        // 2 against latest 3 gives false and triggers re-signing, while 3 against 3 passes.
        return record.getTermsVersion() >= record.getLatestVersion();
    }

    private void notifyNotice(DialogType dialogType, List<SignRecord> records) {
        if (callback == null) {
            HviLogger.warn(getTag(), "onShowNotice, but callback is null and return.");
        } else {
            callback.onDialogResult(dialogType, records);
        }
    }

    private void notifyLatest(Map<String, SignRecord> records) {
        if (callback == null) {
            HviLogger.warn(getTag(), "onLatestRecord, but callback is null and return.");
        } else {
            callback.onSignRecordsLoaded(records);
        }
    }
}
