/*
 * Derives the agreement status from local sign records alone. No records means NO_SIGN; otherwise
 * the record with the latest time decides between SIGNED_AGREE and SIGNED_REJECT.
 */
package com.huawei.hvi.logic.impl.terms.task;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.api.terms.bean.SignRecord;
import com.huawei.hvi.logic.api.terms.callback.SignStatus;
import com.huawei.hvi.logic.impl.terms.manager.LocalSignRecordManager;
import com.huawei.hvi.logic.impl.terms.utils.TermUtils;

import java.util.List;

/**
 * 从本地缓存中检查签署状态
 *
 */
public class CheckSignStatusFromCacheTask {
    private static final String TAG = "TERM_TAG_CheckSignStatusFromCacheTask";

    public SignStatus checkSignStatus() {

        // 读取本地签署记录
        List<SignRecord> signRecordList = LocalSignRecordManager.getInstance().getSignRecords(null);

        if (CollectionUtils.isEmpty(signRecordList)) {
            HviLogger.info(TAG, "there is no local cache.");
            return SignStatus.NO_SIGN;
        }

        // Only the newest record counts, so an agree at t1 followed by a reject at a later t2
        // gives SIGNED_REJECT.
        List<SignRecord> signRecords = TermUtils.sortByTimeDesc(signRecordList);

        if (signRecords.get(0).isAgree()) {
            HviLogger.info(TAG, "local cache is agree");
            return SignStatus.SIGNED_AGREE;
        }
        HviLogger.info(TAG, "local cache is reject");
        return SignStatus.SIGNED_REJECT;
    }
}
