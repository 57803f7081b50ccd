/*
 * Manages PlayEventFailedTab rows in the database named by DbNameHolder, on top of the inherited
 * BaseDbManager operations. Single-row writes, queries and full deletes go through the base class.
 * The batch insert and delete run as DbAsyncTask jobs on the shared AsyncTask thread pool, using
 * the DAO looked up from the session, and each job is recorded in the inherited tasks list.
 * Cleanup by age removes rows whose time stamp is at or below a cut-off.
 */
package com.huawei.hvi.logic.impl.stats.playevent.db.manager;

import android.os.AsyncTask;

import com.huawei.hvi.ability.component.db.DbItem;
import com.huawei.hvi.ability.component.db.manager.base.BaseDbManager;
import com.huawei.hvi.ability.component.db.manager.base.DbAsyncTask;
import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.impl.stats.playevent.config.DbNameHolder;
import com.huawei.hvi.logic.impl.stats.playevent.db.dao.PlayEventFailedTabDao;
import com.huawei.hvi.logic.impl.stats.playevent.db.tab.PlayEventFailedTab;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 数据库表：失败的事件
 */

public class PlayEventFailedTabManager extends BaseDbManager<PlayEventFailedTab> {
    private static final String TAG = "Play_Event_Report PlayEventFailedTabManager";

    private PlayEventFailedTabDao failedTabDao;

    public PlayEventFailedTabManager() {
        super(PlayEventFailedTab.class, DbNameHolder.getInstance().getDbName());
        // The DAO stays null when no session exists, and the batch tasks below call it directly.
        if (daoSession != null) {
            failedTabDao = (PlayEventFailedTabDao)daoSession.getDao("PlayEventFailedTabDao");
        }
    }

    /**
     * insertOrUpdate
     *
     * @param entity the entity to be inserted or updated
     * @param tag tag
     */
    @Override
    public void insertOrUpdate(PlayEventFailedTab entity, final String tag) {
        HviLogger.info(TAG, "insertOrUpdate");
        super.insertOrUpdate(entity, tag);
    }

    /**
     * insertBatch
     *
     * @param tabs tabs to be insert
     * @param tag tag
     */
    public void insertBatch(final List<PlayEventFailedTab> tabs, final String tag) {
        clearSession();
        DbAsyncTask task = new DbAsyncTask(callback, tag) {
            @Override
            public DbItem runDbOperation() throws Exception {
                // Null or empty input is rejected inside the background task by throwing
                // ParameterException, not before the task starts.
                if (CollectionUtils.isEmpty(tabs)) {
                    throw new ParameterException();
                }
                // insertOrReplaceInTx writes every row in one transaction and replaces any row
                // already stored under the same UUID.
                failedTabDao.insertOrReplaceInTx(tabs);
                return buildResult("success", tag);
            }
        };
        // On the thread pool several batches can run at once, so their order relative to each
        // other is not fixed.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        tasks.add(task);
    }

    public void deleteBatch(final List<PlayEventFailedTab> tabs, final String tag) {
        // Null is caught here with a log line and no task. An empty list still starts a task,
        // which fails with ParameterException.
        if (tabs == null) {
            HviLogger.info(TAG, "deleteBatch input tabs is null");
            return;
        }
        clearSession();
        DbAsyncTask task = new DbAsyncTask(callback, tag) {
            @Override
            public DbItem runDbOperation() throws Exception {
                if (CollectionUtils.isEmpty(tabs)) {
                    throw new ParameterException();
                }
                // deleteInTx removes each entity by its UUID key in one transaction.
                failedTabDao.deleteInTx(tabs);
                return buildResult("success", tag);
            }
        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        tasks.add(task);
    }

    /**
     * deleteByTimestamp
     *
     * @param timestamp rows with a time stamp up to this value are deleted
     * @param tag tag
     */
    public void deleteByTimestamp(long timestamp, String tag) {
        // le makes the cut-off inclusive. With timestamp 1000, rows stamped 999 and 1000 are
        // removed and 1001 stays, while rows whose TIME_STAMP is NULL never match.
        WhereCondition whereCondition =
            PlayEventFailedTabDao.Properties.timeStamp.le(timestamp);
        deleteWhere(whereCondition, tag);
    }

    @Override
    public void queryAll(String tag) {
        super.queryAll(tag);
    }

    @Override
    public void deleteAll(String tag) {
        super.deleteAll(tag);
    }

    /**
     * Wraps a single condition in the list form that deleteByCondition takes.
     */
    private void deleteWhere(WhereCondition whereCondition, String tag) {
        List<WhereCondition> allCondition = new ArrayList<>();
        allCondition.add(whereCondition);
        deleteByCondition(allCondition, tag);
    }
}
