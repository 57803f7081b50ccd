/*
 * Keeps sign records in a local database through SignRecordDbManager and mirrors added records in
 * an in-memory list. Before each database operation it installs a fresh listener on the shared
 * dbStore; the listener turns onItemChanged into success and onNameChanged into failure for the
 * caller's callback. Adds convert records to LocalSignRecord before writing and append the
 * originals to the cache. Clears remove records matching the uid from both the database and the
 * cache. getSignRecords reads only the cache, never the database.
 */
package com.huawei.hvi.logic.impl.terms.manager;

import com.huawei.hvi.ability.component.db.DbItem;
import com.huawei.hvi.ability.component.db.DbListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.terms.bean.SignRecord;
import com.huawei.hvi.logic.impl.terms.bean.LocalSignRecord;
import com.huawei.hvi.logic.impl.terms.callback.LocalClearCallback;
import com.huawei.hvi.logic.impl.terms.callback.TermsQueryCallback;
import com.huawei.hvi.logic.impl.terms.db.Operation;
import com.huawei.hvi.logic.impl.terms.db.SignRecordDbManager;
import com.huawei.hvi.logic.impl.terms.utils.TermUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Local sign record manager
 *
 */
public final class LocalSignRecordManager implements LocalRecordStore {
    private static final String TAG = "TERM_TAG_LocalTermsManager";

    /**
     * Eager singleton: the constructor runs once when the class loads and creates the database
     * manager.
     */
    private static final LocalRecordStore INSTANCE = new LocalSignRecordManager();

    private SignRecordDbManager dbStore;

    /**
     * In this class only addSignRecords fills it and only clearSignRecords empties it; it is never
     * loaded from the database.
     */
    private List<SignRecord> cache = new ArrayList<>();

    private LocalSignRecordManager() {
        initDbStore();
    }

    private void initDbStore() {
        dbStore = new SignRecordDbManager<>(LocalSignRecord.class);
    }

    public static LocalRecordStore getInstance() {
        return INSTANCE;
    }

    /**
     * getSpecificSignRecords
     *
     * @param uid uid
     * @param typeList agreement type list
     * @param callback TermsQueryCallback
     */
    @Override
    public void getSpecificSignRecords(String uid, List<String> typeList, TermsQueryCallback callback) {
        // With no callback there is nobody to report to, so no query is started.
        if (callback == null) {
            return;
        }

        // An empty type list is answered with success and null rather than an empty list, without
        // touching the database.
        if (CollectionUtils.isEmpty(typeList)) {
            callback.onSuccess(null);
            return;
        }

        // The listener must be installed before the query starts so that the result reaches this
        // caller's callback.
        dbStore.setCallback(new RecordsCallback(callback));
        dbStore.querySignRecords(uid, typeList, Operation.GET_SPECIFIC_SIGN_RECORD.getDesc());
    }

    /**
     * getAllSignRecords
     *
     * @param callback TermsQueryCallback
     */
    @Override
    public void getAllSignRecords(TermsQueryCallback callback) {
        // There is no null check on callback here; RecordsCallback checks for null itself.
        dbStore.setCallback(new RecordsCallback(callback));
        dbStore.queryAll(Operation.GET_ALL_SIGN_RECORD.getDesc());
    }

    /**
     * addSignRecords
     *
     * @param signRecords signRecords
     * @param callback LocalClearCallback
     */
    @Override
    public void addSignRecords(List<SignRecord> signRecords, LocalClearCallback callback) {
        // Having nothing to write counts as success.
        if (CollectionUtils.isEmpty(signRecords)) {
            HviLogger.info(TAG, "no sign record to add.");
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }

        HviLogger.info(TAG, "start to add sign record to local, sign record: " + signRecords);
        List<LocalSignRecord> localSignRecords = TermUtils.toLocalSignRecords(signRecords);
        dbStore.setCallback(new BooleanResultCallback(callback));
        dbStore.addSignRecords(localSignRecords, Operation.ADD_SIGN_RECORDS.getDesc());
        // The cache grows as soon as the write is started, before any database result arrives.
        // addAll does not deduplicate, so records already cached are appended again.
        cache.addAll(signRecords);
    }

    /**
     * clearSignRecords
     *
     * @param uid uid
     * @param callback LocalClearCallback
     */
    @Override
    public void clearSignRecords(String uid, LocalClearCallback callback) {
        dbStore.setCallback(new BooleanResultCallback(callback));
        dbStore.clearSignRecords(uid, Operation.CLEAR_SIGN_RECORDS.getDesc());

        // The cache is filtered by the same uid given to the database clear, right after that
        // clear is started.
        clearCache(uid);
    }

    @Override
    public List<SignRecord> getSignRecords(String uid) {
        // An empty uid returns the live cache list itself, so any change the caller makes shows up
        // in the cache. A non-empty uid returns a new list.
        if (StringUtils.isEmpty(uid)) {
            return cache;
        }

        List<SignRecord> results = new ArrayList<>();
        if (CollectionUtils.isEmpty(cache)) {
            return results;
        }

        for (SignRecord signRecord : cache) {
            // The uid is compared with the encrypted user id, so callers must pass the encrypted
            // form. For example, with a cache holding records for users A, B and A and a uid of A,
            // the two A records are returned in cache order.
            if (uid.equals(signRecord.getEncryptedUserId())) {
                results.add(signRecord);
            }
        }

        return results;
    }

    private void clearCache(String uid) {
        HviLogger.info(TAG, "start clear local sign record cache.");
        if (CollectionUtils.isEmpty(cache)) {
            HviLogger.info(TAG, "there is no cache and finish.");
            return;
        }

        if (StringUtils.isEmpty(uid)) {
            HviLogger.info(TAG, "no user id and clear all.");
            cache.clear();
            return;
        }

        // Matches are collected first and removed afterwards, because removing from a list inside
        // a for-each over it throws ConcurrentModificationException. Null entries are skipped and
        // stay in the cache.
        List<SignRecord> deleteItems = new ArrayList<>();
        for (SignRecord item : cache) {
            if (item == null) {
                continue;
            }

            if (uid.equals(item.getEncryptedUserId())) {
                deleteItems.add(item);
            }
        }

        cache.removeAll(deleteItems);
    }

    /**
     * Maps the database listener to a boolean: onItemChanged always means success and
     * onNameChanged always means failure. The item and name values are ignored.
     */
    private class BooleanResultCallback implements DbListener {
        private LocalClearCallback callback;

        BooleanResultCallback(LocalClearCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onItemChanged(DbItem dbItem) {
            if (callback != null) {
                callback.onResult(true);
            }
        }

        @Override
        public void onNameChanged(String s) {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    /**
     * Converts a query result into SignRecords for onSuccess. On onNameChanged it reports code -3
     * with one fixed message, for both query kinds.
     */
    private class RecordsCallback implements DbListener {
        private TermsQueryCallback callback;

        RecordsCallback(TermsQueryCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onItemChanged(DbItem dbItem) {
            if (callback != null) {
                callback.onSuccess(convertToSignRecords(dbItem.getValue()));
            }
        }

        @Override
        public void onNameChanged(String s) {
            if (callback != null) {
                callback.onError(-3, "Get specific local sign records failed.");
            }
        }
    }

    private List<SignRecord> convertToSignRecords(Object value) {
        List<SignRecord> records = new ArrayList<>();
        List<LocalSignRecord> localSignRecords = new ArrayList<>();

        try {
            // The cast is unchecked: it only verifies that value is a List and does not check
            // element types. A value that is not a List is logged and gives an empty list.
            localSignRecords = (List<LocalSignRecord>) value;
        } catch (ClassCastException e) {
            HviLogger.errorWithMessage(TAG, "class don't match", e);
            return records;
        }

        // An empty result gives a new empty list instead of going through TermUtils.
        if (CollectionUtils.isEmpty(localSignRecords)) {
            return records;
        }

        return TermUtils.fromLocalSignRecords(localSignRecords);
    }

}
