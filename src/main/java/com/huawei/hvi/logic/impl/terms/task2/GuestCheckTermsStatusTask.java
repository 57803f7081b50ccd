/*
 * Checks a guest's locally stored sign records against the latest term configuration without any
 * server comparison. setLocalSignRecords reduces the local list to the latest and latest-agreed
 * record per type. execute then collects every configured term type whose record is missing,
 * refused or older than the configured version. It calls onDialogResult with the dialog type and
 * those records, followed by onSignRecordsLoaded with the latest agreed map.
 */
package com.huawei.hvi.logic.impl.terms.task2;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.NumberUtils;
import com.huawei.hvi.logic.api.terms.bean.SignRecord;
import com.huawei.hvi.logic.api.terms.callback.DialogCallback;
import com.huawei.hvi.logic.impl.terms.bean.AgrVerConfig;
import com.huawei.hvi.logic.impl.terms.bean.SignRecordWrapper;
import com.huawei.hvi.logic.impl.terms.config.TermsConfigStore;
import com.huawei.hvi.logic.impl.terms.utils.TermUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游客查询本地签署记录
 *
 */
public class GuestCheckTermsStatusTask extends BaseTermTask {

    private DialogCallback callback;

    private Map<String, SignRecord> localRecords = new HashMap<>();

    private Map<String, SignRecord> localAgreedRecords = new HashMap<>();

    private List<SignRecordWrapper> unsignedRecords = new ArrayList<>();

    private List<String> termTypes;

    /**
     * Refilled from TermsConfigStore on each run and keyed by agreement type; requested types
     * absent here are skipped.
     */
    private Map<String, AgrVerConfig> agrVerConfigs = new HashMap<>();

    public GuestCheckTermsStatusTask(List<String> termTypes, DialogCallback callback) {
        this.callback = callback;
        this.termTypes = termTypes;
    }

    void setLocalSignRecords(List<SignRecord> localRecords) {
        HviLogger.info(getTag(), "setLocalSignRecords");
        this.localAgreedRecords = TermUtils.toAgreedLatestRecordMap(localRecords);
        this.localRecords = TermUtils.toLatestRecordMap(localRecords);
    }

    @Override
    protected String getTag() {
        return "TERM_TAG_GuestCheckTermsStatusTask";
    }

    @Override
    protected boolean isAsync() {
        return false;
    }

    @Override
    protected void execute() {
        compareSignRecords();
    }

    private void compareSignRecords() {
        // 所有的协议信息包括未签
        agrVerConfigs = TermUtils.toAgrVerConfigMap(TermsConfigStore.getInstance().getTermLatestConfig());
        // With no requested types or no configuration, the callbacks still fire in the same order,
        // with a null dialog type and null records.
        if (CollectionUtils.isEmpty(termTypes) || CollectionUtils.isEmpty(agrVerConfigs)) {
            HviLogger.info(getTag(), "doTask, but mTermTypes or latestTerms is null, then task finish.");
            callback.onDialogResult(null, null);
            callback.onSignRecordsLoaded(localAgreedRecords);
            return;
        }
        HviLogger.info(getTag(), "compareSignRecords");
        SignRecordWrapper localRecordWrapper;
        for (String signType : termTypes) {
            SignRecord signRecord = localRecords.get(signType);
            AgrVerConfig agrVerConfig = agrVerConfigs.get(signType);

            if (agrVerConfig == null) {
                HviLogger.info(getTag(), "agrVerConfig is null");
                continue;
            }
            // An unparseable configured version becomes 0, which any record version of 0 or more
            // satisfies.
            long latestVersion = NumberUtils.parseLongOrDefault(agrVerConfig.getLatestVersion(), 0);
            localRecordWrapper = TermUtils.createWrapper(signRecord, signType, latestVersion);
            // The configured needSign flag replaces the one copied from the record, so
            // getSignDialogType follows the configuration.
            localRecordWrapper.setNeedSign(agrVerConfig.isNeedSign());

            HviLogger.info(getTag(), "compareSignRecords localSignRecordWrapper is " + localRecordWrapper +
                    ",latestVersion is :" + latestVersion);
            // A type is skipped only if its record exists, is agreed and is at least the latest
            // version. For example, an agreed version 2 with latest 3 is added.
            if (!localRecordWrapper.isCreated() && TermUtils.isAgreed(localRecordWrapper) &&
                    TermUtils.isVersionAtLeast(localRecordWrapper, latestVersion)) {
                continue;
            }

            HviLogger.info(getTag(), "compareSignRecords, localSignRecord is null or not agree or smaller, so add");
            unsignedRecords.add(localRecordWrapper);
        }

        HviLogger.info(getTag(), "compareSignRecords, localSignRecord callback...");
        // An empty unsignedRecords gives a null dialog type and null records.
        callback.onDialogResult(TermUtils.getSignDialogType(unsignedRecords), TermUtils.unwrapRecords(unsignedRecords));
        callback.onSignRecordsLoaded(localAgreedRecords);
    }
}
