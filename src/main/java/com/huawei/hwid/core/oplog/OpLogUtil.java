/*
 * Records operation-log entries in OpLogCache and uploads them with OpLogRequest. opLogState
 * decides whether a new record starts an upload or waits behind one already sent. Every method is
 * static synchronized, so calls run one at a time.
 */
package com.huawei.hwid.core.oplog;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hwid.core.network.request.impl.OpLogRequest;
import com.huawei.hwid.core.util.log.LogUtil;
import com.huawei.hwid.core.util.BaseUtil;

/**
 * Records operation logs and uploads the cached ones.
 */
public class OpLogUtil {
    private static boolean opLogEnabled = true;

    /**
     * Type of the most recently recorded entry. It is applied to the next request only when it
     * lies between 1 and 999.
     */
    private static int opLogType = 0;

    private volatile static int opLogState = 0;

    /**
     * 记录oplog.
     * @param record 要记录的oplog
     * @param context 应用context
     */
    public synchronized static void recordOpLog(final OpLogRecord record, final Context context) {
        LogUtil.info("OpLogUtil", "recordOpLog", true);
        if (null == record || null == context) {
            return;
        }
        opLogType = record.getType();
        // A record arriving in state 1 is appended to wait. A record arriving in any state other
        // than 0 or 1 is dropped.
        if (0 == opLogState) {
            OpLogCache.getInstance(context).cacheRecord(record);
            uploadOpLog(context);
        } else if (1 == opLogState) {
            OpLogCache.getInstance(context).appendRecord(record);
        }

    }

    private synchronized static void uploadOpLog(final Context context) {
        if(!opLogEnabled || !BaseUtil.isNetworkAvailable(context)
                || OpLogCache.getInstance(context).getPendingRecords().isEmpty()) {
            return;
        }
        OpLogRequest request = new OpLogRequest(OpLogCache.getInstance(context)
                .toString());
        
        if(opLogType > 0 && opLogType <= 999) {
            request.setLogType(context, opLogType);
        }
        request.send(context, request, null, null);
        // The state becomes 1 only once a request is sent, and it returns to 0 only through
        // setOpLogState. The early return above leaves the state unchanged.
        opLogState = 1;
    }

    public synchronized static void uploadCachedOpLogs(final Context context) {
        boolean isEmptyRecord = OpLogCache.getInstance(context).getRecords().isEmpty();
        if(isEmptyRecord) {
            return;
        }

        // Records are cleared before the upload is tried; whether it is sent then depends on
        // getPendingRecords.
        OpLogCache.getInstance(context).clearRecords();
        uploadOpLog(context);
    }

    public synchronized static void setOpLogState(final int state) {
        opLogState = state;
    }

    /**
     * 记录oplog
     * 
     * @param bundle 包含记录oplog需要的信息
     * @param context 应用context
     */
    public synchronized static void recordOpLogFromBundle(Bundle bundle, Context context) {
        if (bundle != null) {
            OpLogRecord record = new OpLogRecord(bundle, context);
            OpLogUtil.recordOpLog(record, context);
        }

    }
}
