/*
 * Runs sign-record database work off the main thread for the generic BaseDbManager. Each public
 * method first checks that the LocalSignRecordDao was found and otherwise reports failure through
 * callbackFailed with the caller's ticket. Insert and query start a DbAsyncTask on
 * AsyncTask.THREAD_POOL_EXECUTOR, while deletes are handed to the inherited deleteAll and
 * deleteByCondition. Results travel back through the shared callback together with the ticket, so
 * the caller can match each reply to its request. The dao is set only when the manager is built
 * for LocalSignRecord, so for any other type every public method fails at once.
 */
package com.huawei.hvi.logic.impl.terms.db;

import android.os.AsyncTask;

import com.huawei.hvi.ability.component.db.DbItem;
import com.huawei.hvi.ability.component.db.manager.base.BaseDbManager;
import com.huawei.hvi.ability.component.db.manager.base.DbAsyncTask;
import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CastUtils;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.impl.terms.bean.LocalSignRecord;
import com.huawei.hvi.logic.impl.terms.config.TermsConfigStore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 签署记录db操作类，在异步任务中操作db
 *
 */

public class SignRecordDbManager<T> extends BaseDbManager<T> {
    private static final String TAG = "TERM_TAG_SignRecordDBManager";

    /**
     * Stays null unless a dao session exists and T is LocalSignRecord.
     */
    private LocalSignRecordDao signRecordDao;

    /**
     * construct
     *
     * @param className db操作的bean对象的Class
     */
    public SignRecordDbManager(Class<T> className) {
        super(className, TermsConfigStore.getInstance().getDatabaseName());

        if (daoSession != null) {
            if (LocalSignRecord.class.equals(className)) {
                // The dao is looked up by its name string, so the cast depends on the session
                // registering it under exactly this name.
                signRecordDao = (LocalSignRecordDao) daoSession.getDao("LocalSignRecordDao");
            }
        }
    }

    /**
     * add sign records
     * 添加签署记录
     *
     */
    public void addSignRecords(final List<Object> records, final String ticket) {
        if (null == signRecordDao) {
            HviLogger.info(TAG, "addSignRecordList, localSignRecordDao is null.");
            callbackFailed(ticket);
            return;
        }
        clearSession();
        DbAsyncTask myAsync = new DbAsyncTask(callback, ticket) {
            @Override
            public DbItem runDbOperation() throws Exception {
                // An empty list, or a dao that has since become null, throws instead of building a
                // result, so nothing is inserted.
                if (CollectionUtils.isEmpty(records) || null == signRecordDao) {
                    throw new ParameterException();
                }

                List<LocalSignRecord> localRecordList = new ArrayList<>();

                for (int i = 0; i < records.size(); i++) {
                    localRecordList.add(CastUtils.castTo(records.get(i), LocalSignRecord.class));
                }

                // insertInTx runs every insert in one transaction, so either all records are
                // stored or none are.
                signRecordDao.insertInTx(localRecordList);
                return buildResult("", ticket);

            }
        };
        // The thread-pool executor runs tasks in parallel. An add followed by a query may
        // therefore finish in either order.
        myAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        tasks.add(myAsync);
    }

    /**
     * clear sign records
     * 清除签署记录
     *
     */
    public void clearSignRecords(final String userId, final String ticket) {
        if (null == signRecordDao) {
            HviLogger.info(TAG, "clearSignRecords, localSignRecordDao is null.");
            callbackFailed(ticket);
            return;
        }
        // An empty or null userId deletes every row in the table, not just one user's rows.
        if (StringUtils.isEmpty(userId)) {
            HviLogger.info(TAG, "user id is null and clear all records");
            clearAllRecords(ticket);
        } else {
            HviLogger.info(TAG, "user id is not null and clear certain user records");
            clearUserRecords(userId, ticket);
        }
    }

    private void clearUserRecords(final String userId, final String ticket) {
        List<WhereCondition> condition = new ArrayList<>();
        // The only filter is USER_ID equals userId, so all agreement types of that user are
        // removed.
        condition.add(LocalSignRecordDao.Properties.userIdProperty.eq(userId));
        deleteByCondition(condition, ticket);
    }

    private void clearAllRecords(final String ticket) {
        deleteAll(ticket);
    }

    /**
     * query sign records
     * 查询签署记录
     *
     */
    public void querySignRecords(final String userId, final List<String> agrTypes, final String ticket) {
        if (null == signRecordDao) {
            HviLogger.info(TAG, "querySignRecordList, localSignRecordDao is null.");
            callbackFailed(ticket);
            return;
        }
        clearSession();
        DbAsyncTask myAsync = new DbAsyncTask(callback, ticket) {
            @Override
            public DbItem runDbOperation() throws Exception {
                // The result holds at most one record per agreement type, in agrTypes order. Types
                // with no rows are skipped, so agrTypes [A, B] with rows only for A gives one
                // record.
                List<LocalSignRecord> signRecords = new ArrayList<>();

                // An empty type list fails before any query runs.
                if (CollectionUtils.isEmpty(agrTypes)) {
                    throw new ParameterException();
                }

                for (String agrType : agrTypes) {
                    List<LocalSignRecord> query;
                    if (StringUtils.isEmpty(userId)) {
                        query = queryByAgrType(agrType);
                    } else {
                        query = queryByUserAndAgrType(userId, agrType);
                    }
                    if (!CollectionUtils.isEmpty(query)) {
                        // Only the first row of the ordered query counts, so the ordering in the
                        // helper decides which record represents a type.
                        signRecords.add(query.get(0));
                    }
                }
                return buildResult(signRecords, ticket);
            }
        };
        myAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        tasks.add(myAsync);
    }

    /**
     * Returns null rather than an empty list when agrType is empty. Without a user filter, rows
     * from every user compete for the top position.
     */
    private List<LocalSignRecord> queryByAgrType(String agrType) {
        List<LocalSignRecord> signRecords = null;
        if (StringUtils.isNotEmpty(agrType)) {
            // Version is TEXT, so it is cast to an integer to compare numerically: version "10" sorts
            // above "9". The top row is the highest version, then the latest time.
            signRecords = signRecordDao.queryBuilder().where(LocalSignRecordDao.Properties.agrTypeProperty.eq(agrType))
                    .orderRaw("CAST(T.\"" + LocalSignRecordDao.Properties.agrVersionProperty.columnName
                            + "\" AS INTEGER) DESC")
                    .orderDesc(LocalSignRecordDao.Properties.signTimeProperty).list();
        }
        return signRecords;
    }

    /**
     * Orders only by sign time, newest first, not by version. For a given user, the first row is
     * the latest signed record, which may not be the highest version.
     */
    private List<LocalSignRecord> queryByUserAndAgrType(String userId, String agrType) {
        List<LocalSignRecord> signRecords = null;
        if (StringUtils.isNotEmpty(agrType) && StringUtils.isNotEmpty(userId)) {
            signRecords = signRecordDao.queryBuilder().where(LocalSignRecordDao.Properties.userIdProperty.eq(userId),
                    LocalSignRecordDao.Properties.agrTypeProperty.eq(agrType))
                    .orderDesc(LocalSignRecordDao.Properties.signTimeProperty).list();
        }
        return signRecords;
    }
}
