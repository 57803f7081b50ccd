/*
 * Wraps AggregationCollectionDao for the "hvi_collection.db" database with clear, bulk-insert and
 * query-all operations. The constructor fetches the DAO by name from the inherited daoSession.
 * Each operation first checks that the DAO exists, logging a warning and doing nothing if it does
 * not, and calls clearSession() before using it.
 */
package com.huawei.hvi.logic.impl.favorite.db;

import com.huawei.hvi.ability.component.db.manager.base.BaseDbManager;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;

import java.util.List;

public class AggregationCollectionManager extends BaseDbManager<AggregationCollection> {
    private AggregationCollectionDao collectionDao;

    /**
     * Constructor
     */
    public AggregationCollectionManager() {
        super(AggregationCollection.class, "hvi_collection.db");
        if (daoSession != null) {
            // The cast assumes that the DAO registered under this name is an
            // AggregationCollectionDao; when daoSession is null, collectionDao stays null and
            // every method takes its warning branch.
            collectionDao = (AggregationCollectionDao) daoSession.getDao("AggregationCollectionDao");
        }
    }

    /**
     * Clear all collection data
     */
    public void clearCollectionData() {
        if (null == collectionDao) {
            HviLogger.warn("FAVORITE_TAG_AggregationCollectionManager", "deleteAllCollectionData failed ,for the dao is null");
        } else {
            clearSession();
            collectionDao.deleteAll();
        }
    }

    /**
     * Insert collection table
     *
     * @param items AggregationCollection
     */
    public void insertCollectionData(List<AggregationCollection> items) {
        if (null == collectionDao) {
            HviLogger.warn("FAVORITE_TAG_AggregationCollectionManager", "insertCollectionData failed ,for the dao is null");
        } else {
            // A null or empty list returns before clearSession(), so nothing is touched.
            if (CollectionUtils.isEmpty(items)) {
                return;
            }
            clearSession();
            // Inserts all items in one transaction; a row whose content ID already exists is
            // replaced, not duplicated.
            collectionDao.insertOrReplaceInTx(items);
        }
    }

    /**
     * Query all collection data
     *
     * @return Aggregation collection list
     */
    public List<AggregationCollection> queryAllCollectionData() {
        if (null == collectionDao) {
            HviLogger.warn("FAVORITE_TAG_AggregationCollectionManager", "queryAllCollectionData failed ,for the dao is null");
            // Returns null, not an empty list, when the DAO is missing, so callers must check for
            // null as well as for empty.
            return null;
        } else {
            clearSession();
            return collectionDao.queryBuilder().list();
        }
    }
}
