/*
 * Keeps the play-history table in a greenDAO database through one process-wide instance, and
 * answers lookups and paged lists from it. The DAO is resolved once in the constructor from the
 * DatabaseManager session named by HistoryToggleManager's database name; if that fails, dao stays
 * null and each public method logs and returns null or does nothing. Incoming records are matched
 * to stored rows by vodId, spVodId and volumeId, and the stored row's id is copied onto them so
 * that insertOrReplace overwrites instead of duplicating. Rows with state 2 are left out of
 * lookups and listings. The insert paths finish with trimHistory, which caps rows whose state is
 * not 2 at 100.
 */
package com.huawei.hvi.logic.impl.history.cache;

import android.text.TextUtils;

import com.huawei.hvi.ability.component.db.manager.DatabaseManager;
import com.huawei.hvi.ability.component.db.dao.DaoSession;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CastUtils;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.history.AggregationPlayHistory;
import com.huawei.hvi.logic.impl.history.db.AggregationPlayHistoryDao;
import com.huawei.hvi.logic.impl.history.db.AggregationPlayHistoryDao.Properties;
import com.huawei.hvi.logic.impl.history.utils.HistoryToggleManager;
import com.huawei.hvi.request.api.epg.bean.old.ContentType;

import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 播放历史记录数据库管理类
 *
 */
public final class AggregationPlayHistoryManager {
    private static final String HISTORY_TAG = "HISTORY_TAG_AggregationPlayHistoryManager";

    /**
     * Built eagerly when the class is initialized, so the DAO lookup happens exactly once; dao is
     * assigned nowhere else, so if the database is not registered at that moment the instance
     * stays without a DAO for the life of the process.
     */
    private static final AggregationPlayHistoryManager INSTANCE = new AggregationPlayHistoryManager();

    /**
     * Serializes query-then-write sequences such as count, match, copy id and replace, so two
     * writers cannot both see no existing row and insert duplicates. Java monitors are reentrant,
     * which lets deleteHistory and findExistingHistory take it again while a caller already holds
     * it.
     */
    private final Object lock = new Object();

    /**
     * Null means initialization failed; every public entry point checks it first.
     */
    private volatile AggregationPlayHistoryDao dao;

    /**
     * AggregationPlayHistoryManager
     */
    private AggregationPlayHistoryManager() {
        Map<String, DaoSession> daoSessionMap = DatabaseManager.getInstance().getDaoSessions();
        if (CollectionUtils.isEmpty(daoSessionMap)) {
            HviLogger.warn(HISTORY_TAG, "AggregationPlayHistoryManager init failed,daoSessionMap is empty.");
        } else {
            DaoSession session = daoSessionMap.get(HistoryToggleManager.getInstance().getDbName());
            if (session == null) {
                HviLogger.warn(HISTORY_TAG, "AggregationPlayHistoryManager init failed,daoSession is null.");
            } else {
                // The DAO is fetched from the session by its class-name string and cast to the
                // concrete DAO type.
                dao = CastUtils.castTo(session.getDao("AggregationPlayHistoryDao"),
                    AggregationPlayHistoryDao.class);
            }
        }
    }


    /**
     * 获取历史记录管理类快速实例
     *
     * @return 历史记录管理类实例
     */
    public static AggregationPlayHistoryManager getInstance() {
        return INSTANCE;
    }

    /**
     * 根据id获取当前历史记录信息（先按volumeId查，再按vodId查），如果该播放记录被删除，本地库查不出数据
     *
     * @param id 影片ID
     * @return 历史记录对象
     */
    public AggregationPlayHistory getHistory(String id) {
        AggregationPlayHistory history = null;
        if (dao == null) {
            HviLogger.warn(HISTORY_TAG, "getHistory,mDao is null,return.");
            return history;
        }
        if (TextUtils.isEmpty(id)) {
            HviLogger.warn(HISTORY_TAG, "getHistory,id is empty,return.");
            return history;
        }
        // Tries the id as a volumeId first and falls back to vodId only when nothing matched. Rows
        // with state 2 never match either query. This read does not take the lock.
        history = dao.queryBuilder().where(Properties.volumeId.eq(id), Properties.state.notEq(2))
            .limit(1).unique();
        if (history == null) {
            history = dao.queryBuilder().where(Properties.vodId.eq(id), Properties.state.notEq(2))
                .limit(1).unique();
        }
        return history;
    }

    /**
     * 获取历史记录表中 vodId 为空 且状态为 1 的播放记录
     *
     * @return 可转移的历史记录数据
     */
    public List<AggregationPlayHistory> getTransferHistoryList() {
        List<AggregationPlayHistory> list;
        if (dao == null) {
            HviLogger.warn(HISTORY_TAG, "getTransferHistoryList,mDao is null,return.");
            list = null;
        } else {
            synchronized (lock) {
                // Candidate rows for transfer are those with state 1 and no vodId. They come
                // newest watchDate first, ties broken by descending id, and at most 30 are
                // returned.
                list = dao.queryBuilder()
                    .where(Properties.state.eq(1), Properties.vodId.isNull())
                    .orderDesc(Properties.watchDate, Properties.id)
                    .limit(30).list();
            }
        }
        return list;
    }

    /**
     * 全部新老聚合层播放历史
     *
     * @return 本地数据库的播放历史
     */
    public List<AggregationPlayHistory> getAllHistoryList() {
        List<AggregationPlayHistory> list;
        if (dao == null) {
            HviLogger.warn(HISTORY_TAG, "getAllHistoryList,mDao is null,return.");
            list = null;
        } else {
            synchronized (lock) {
                // Returns up to 500 rows in storage order with no state filter, so rows with state
                // 2 are included.
                list = dao.queryBuilder().limit(500).list();
            }
        }
        return list;
    }

    /**
     * 获取历史记录
     *
     * @param offset       开始位置
     * @param limit        条数
     * @param contentTypes contentTypes, default value is null
     * @return 历史记录
     */
    public List<AggregationPlayHistory> getHistoryList(int offset, int limit, List<ContentType> contentTypes) {
        List<AggregationPlayHistory> list;
        if (dao == null) {
            HviLogger.warn(HISTORY_TAG, "getHistoryList,mDao is null,return.");
            list = null;
        } else {
            // A null or empty contentTypes means no type filter. Both branches order by watchDate
            // and then vodId, descending, before applying the offset and limit; for example,
            // offset 20 with limit 10 yields rows 21 to 30 of that order. This read runs without
            // the lock.
            if (CollectionUtils.isEmpty(contentTypes)) {
                list = dao.queryBuilder()
                    .where(Properties.vodId.isNotNull(),
                        Properties.state.notEq(2))
                    .orderDesc(Properties.watchDate, Properties.vodId)
                    .offset(offset)
                    .limit(limit)
                    .list();
            } else {
                list = dao.queryBuilder()
                    .where(Properties.vodId.isNotNull(),
                        Properties.state.notEq(2),
                        Properties.bookmarkType.in(contentTypes))
                    .orderDesc(Properties.watchDate, Properties.vodId)
                    .offset(offset)
                    .limit(limit)
                    .list();
            }
        }
        return list;
    }

    /**
     * 插入或者替换数据库中的播放记录（按spVodId查到多条记录时，删除该记录）
     *
     * @param history 历史记录
     */
    public void insertOrUpdateHistory(AggregationPlayHistory history) {
        if (dao == null) {
            HviLogger.warn(HISTORY_TAG, "insertOrDelete,mDao is null,return.");
            return;
        }
        if (history == null) {
            return;
        }
        String spVodId = history.getSpVodId();
        if (TextUtils.isEmpty(spVodId)) {
            return;
        }
        // The same builder is reused below, so the later limit(1).unique() still filters on this
        // spVodId.
        QueryBuilder<AggregationPlayHistory> builder = dao.queryBuilder();
        builder.where(Properties.spVodId.eq(spVodId));
        synchronized (lock) {
            // When more than one stored row shares the spVodId, the incoming record is not saved.
            // deleteHistory then removes only the row that findExistingHistory can resolve by
            // vodId, spVodId or volumeId, if any.
            if (builder.list().size() > 1) {
                deleteHistory(history);
            } else {
                // With zero or one match, the stored row's id is copied so insertOrReplace
                // overwrites it; with no match, the record is written with its own id.
                AggregationPlayHistory historyRecord =
                    builder.limit(1).unique();
                if (historyRecord != null) {
                    history.setId(historyRecord.getId());
                }
                dao.insertOrReplace(history);
                HviLogger.info(HISTORY_TAG, "insert_old_history_over");
                trimHistory();
            }
        }
    }

    /**
     * 插入数据库播放记录
     * 根据影片vodId，如果存在该影片的播放记录，更新后再存入到数据库中，不存在则直接存入到数据库中
     *
     * @param history 历史记录
     */
    public void insertHistory(AggregationPlayHistory history) {
        if (dao == null) {
            HviLogger.warn(HISTORY_TAG, "insert,mDao is null,return.");
            return;
        }
        synchronized (lock) {
            insertHistoryByVodId(history);
            HviLogger.info(HISTORY_TAG, "insert_history_over");
        }
    }

    /**
     * 说明：基于vodId插入数据库播放记录
     *
     * @param history 历史记录
     */
    private void insertHistoryByVodId(AggregationPlayHistory history) {
        if (history == null) {
            return;
        }
        String vodId = history.getVodId();
        String volumeId = history.getVolumeId();
        if (TextUtils.isEmpty(vodId)) {
            return;
        }
        AggregationPlayHistory historyRecord = null;
        QueryBuilder<AggregationPlayHistory> builder = dao.queryBuilder();
        builder.where(Properties.vodId.eq(vodId));
        // Narrowing by volumeId adds a second where condition to the same builder, so both vodId
        // and volumeId must match. If several rows share the vodId but no volumeId is given, the
        // first match is taken.
        if (builder.list().size() > 1 && !TextUtils.isEmpty(volumeId)) {
            historyRecord = builder.where(Properties.volumeId.eq(volumeId)).limit(1).unique();
        } else {
            historyRecord = builder.limit(1).unique();
        }
        if (historyRecord != null) {
            history.setId(historyRecord.getId());
            // A record going from stored state 0 to incoming state 1 remembers the old content id:
            // the old volumeId, or the old vodId when volumeId is empty. For example, an old row
            // with empty volumeId and vodId "A" gives lastContentId "A".
            if (history.getState() == 1 && historyRecord.getState() == 0) {
                // 保存老的播放记录的contentId
                HviLogger.info(HISTORY_TAG, "insert_last_contentId");
                history.setLastContentId(TextUtils.isEmpty(historyRecord.getVolumeId())
                    ? historyRecord.getVodId() : historyRecord.getVolumeId());
            } else if (history.getState() == 1
                && !TextUtils.isEmpty(historyRecord.getLastContentId())) {
                HviLogger.info(HISTORY_TAG, "insert_last_contentId_again");
                history.setLastContentId(historyRecord.getLastContentId());
            }
        }
        dao.insertOrReplace(history);
        trimHistory();
    }

    /**
     * 批量插入数据库中的播放记录列表
     *
     * @param list 历史记录列表
     */
    public void insertHistoryList(List<AggregationPlayHistory> list) {
        if (dao == null) {
            HviLogger.warn(HISTORY_TAG, "insertList,mDao is null,return.");
            return;
        }
        synchronized (lock) {
            if (CollectionUtils.isNotEmpty(list)) {
                // Inserts the whole list in one transaction without matching existing rows, then
                // trims once.
                dao.insertInTx(list);
                trimHistory();
            }
        }
    }

    /**
     * 说明：删除数据库播历史放记录
     *
     * @param history 历史记录
     */
    public void deleteHistory(AggregationPlayHistory history) {
        if (dao == null) {
            HviLogger.warn(HISTORY_TAG, "delete,mDao is null,return.");
            return;
        }
        synchronized (lock) {
            deleteHistoryByKeyEx(history);
        }
    }

    /**
     * 说明：删除数据库播历史放记录(批量删除)
     *
     * @param list 历史记录列表
     */
    public void deleteHistoryList(List<AggregationPlayHistory> list) {
        if (dao == null) {
            HviLogger.warn(HISTORY_TAG, "deleteList,mDao is null,return.");
            return;
        }
        synchronized (lock) {
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            // Each record is resolved and deleted on its own; records that match no single row are
            // skipped.
            for (AggregationPlayHistory history : list) {
                deleteHistoryByKeyEx(history);
            }
        }
    }

    /**
     * 说明：查找数据库中已存在的对应记录并删除
     *
     * @param history 历史记录
     */
    private void deleteHistoryByKeyEx(AggregationPlayHistory history) {
        if (history == null) {
            return;
        }
        // Deletes only when findExistingHistory resolves exactly one row, so ambiguous or
        // unmatched records delete nothing.
        AggregationPlayHistory historyDb = findExistingHistory(history);
        if (historyDb != null) {
            dao.delete(historyDb);
        }
    }

    /**
     * 删除登录状态下的历史数据
     */
    public void deleteAllLoginData() {
        if (dao == null) {
            HviLogger.warn(HISTORY_TAG, "deleteAllLoginData,mDao is null,return.");
            return;
        }
        synchronized (lock) {
            // Raw SQL on the table, so it removes every row whose LOGIN_STATE column is 1 in one
            // statement, without loading entities.
            dao.getDatabase().execSQL("delete from AGGREGATION_PLAY_HISTORY where LOGIN_STATE = 1");
        }
    }

    /**
     * 删除所有数据，vodId为空且状态为1的可转移数据除外
     */
    public void deleteAllExceptTransfer() {
        if (dao == null) {
            HviLogger.warn(HISTORY_TAG, "deleteAllExceptTransfer,mDao is null,return.");
            return;
        }
        synchronized (lock) {
            // Keeps exactly the rows matching getTransferHistoryList's condition, state 1 with a
            // null VOD_ID; everything else is deleted.
            dao.getDatabase().execSQL("DELETE FROM AGGREGATION_PLAY_HISTORY WHERE VOD_ID NOTNULL OR STATE != 1");
        }
    }

    /**
     * 说明：更新数据库历史记录
     *
     * @param list 历史记录列表
     */
    public void updateHistoryList(List<AggregationPlayHistory> list) {
        if (dao == null) {
            HviLogger.warn(HISTORY_TAG, "updateList,mDao is null,return.");
            return;
        }
        synchronized (lock) {
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            // Each record goes through updateHistory's match-and-replace. Unlike the insert paths,
            // this does not call trimHistory.
            for (AggregationPlayHistory hisTemp : list) {
                updateHistory(hisTemp);
            }
        }
    }

    /**
     * 删除全部
     */
    public void deleteAll() {
        if (dao == null) {
            HviLogger.warn(HISTORY_TAG, "deleteAll,but dao is null,return.");
            return;
        }
        synchronized (lock) {
            dao.deleteAll();
        }
    }

    /**
     * 更新播放历史
     *
     * @param history 当前历史记录信息
     */
    private void updateHistory(AggregationPlayHistory history) {
        // Reuses the matched row's id so the write replaces it; otherwise the record is inserted
        // under whatever id it already carries.
        AggregationPlayHistory historyRecord = findExistingHistory(history);
        // db id存在，更新
        if (historyRecord != null) {
            history.setId(historyRecord.getId());
        }
        dao.insertOrReplace(history);
    }

    /**
     * 查找数据库中已存在的播放记录
     *
     * @param history 传入的历史记录对象
     * @return 当前查询到的数据库中的播放记录对象，如果为空，表示数据库中不存在该影片的播放记录
     */
    private AggregationPlayHistory findExistingHistory(AggregationPlayHistory history) {
        synchronized (lock) {
            AggregationPlayHistory historyRecord = null;
            String vodId = history.getVodId();
            String spvodId = history.getSpVodId();
            String volumeId = history.getVolumeId();
            // A blank vodId returns null at once, so the spVodId fallback below only applies to
            // records that do have a vodId.
            if (StringUtils.isBlank(vodId)) {
                return historyRecord;
            }
            QueryBuilder<AggregationPlayHistory> builder = dao.queryBuilder();

            if (StringUtils.isNotBlank(vodId)) {
                builder.where(Properties.vodId.eq(vodId));
                // The builder is replaced rather than extended, so the spVodId query does not also
                // require the vodId.
                if (builder.list().size() == 0 && StringUtils.isNotBlank(spvodId)) {
                    builder = dao.queryBuilder();
                    builder.where(Properties.spVodId.eq(spvodId));
                }
            }
            // Exactly one match is taken as is. Several matches are narrowed by volumeId, and give
            // null when volumeId is blank. For example, two rows with vodId "V" and volumeIds "a"
            // and "b" resolve to the "b" row for a record with volumeId "b".
            int count = builder.list().size();
            if (count > 1 && StringUtils.isNotBlank(volumeId)) {
                historyRecord = builder.where(Properties.volumeId.eq(volumeId)).limit(1).unique();
            } else if (count == 1) {
                historyRecord = builder.limit(1).unique();
            }
            return historyRecord;
        }
    }


    /**
     * 非删除状态的记录超过100条时，删除观看时间较早的记录
     */
    private void trimHistory() {
        // Loads every row whose state is not 2, newest watchDate first and then by descending id,
        // and deletes everything from index 100 on. For example, 103 such rows lose the 3 at the
        // end of that order. Callers hold the lock.
        QueryBuilder<AggregationPlayHistory> queryBuilder = dao.queryBuilder();
        List<AggregationPlayHistory> histories = queryBuilder.where(Properties.state.notEq(2))
                .orderDesc(Properties.watchDate, Properties.id).list();
        if (!CollectionUtils.isEmpty(histories) && histories.size() > 100) {
            dao.deleteInTx(histories.subList(100, histories.size()));
        }
    }
}
