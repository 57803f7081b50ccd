/*
 * Stand-in for the HUAWEI ID account SDK's operation log cache, in memory (the SDK is not
 * available here). Cached records wait for upload; appended ones are kept apart until cleared.
 */
package com.huawei.hwid.core.oplog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class OpLogCache {
    private static OpLogCache instance;

    private final List<OpLogRecord> pending = new ArrayList<OpLogRecord>();

    private final List<OpLogRecord> records = new ArrayList<OpLogRecord>();

    private OpLogCache() {
    }

    public static synchronized OpLogCache getInstance(Context context) {
        if (instance == null) {
            instance = new OpLogCache();
        }
        return instance;
    }

    public synchronized void cacheRecord(OpLogRecord record) {
        pending.add(record);
    }

    public synchronized void appendRecord(OpLogRecord record) {
        records.add(record);
    }

    public synchronized List<OpLogRecord> getPendingRecords() {
        return new ArrayList<OpLogRecord>(pending);
    }

    public synchronized List<OpLogRecord> getRecords() {
        return new ArrayList<OpLogRecord>(records);
    }

    public synchronized void clearRecords() {
        records.clear();
    }

    @Override
    public synchronized String toString() {
        return pending.toString();
    }
}
