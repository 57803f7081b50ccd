/*
 * Moves old bookmark records into the aggregated play history table once, guarded by the shared
 * preference key "has_migrationed_to_new_table". doTransfer checks that key and the old database
 * file, reads every bookmark through BookMarkDbController, collects their VOD ids and asks VrSdk
 * for VOD details. vodDetailCallback then uses the result code to choose one of three outcomes:
 * build and insert history rows, clear the old bookmarks, or leave everything for a later run. The
 * history DAO is resolved once in the constructor and shared by the insert and trimming steps.
 */
package com.huawei.himovie.vrsdk.hvi.playrecord.migration;

import android.annotation.SuppressLint;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.huawei.himovie.vrsdk.hvi.VrSdk;
import com.huawei.himovie.vrsdk.hvi.callback.Callback;
import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.playrecord.callback.MainThreadCallback;
import com.huawei.himovie.vrsdk.hvi.playrecord.db.BookMarkDbController;
import com.huawei.himovie.vrsdk.hvi.playrecord.model.BookMark;
import com.huawei.hvi.ability.component.db.dao.DaoSession;
import com.huawei.hvi.ability.component.db.manager.DatabaseManager;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.CastUtils;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.FileUtils;
import com.huawei.hvi.ability.util.NumberUtils;
import com.huawei.hvi.logic.api.account.IAccountLogic;
import com.huawei.hvi.logic.api.history.AggregationPlayHistory;
import com.huawei.hvi.logic.framework.LogicManager;
import com.huawei.hvi.logic.impl.history.db.AggregationPlayHistoryDao;
import com.huawei.hvi.request.api.cloudservice.bean.VodInfo;
import com.huawei.hvi.request.api.cloudservice.bean.VolumeInfo;
import com.huawei.hvi.request.api.cloudservice.resp.VodDetailResp;
import com.huawei.hvi.request.api.epg.bean.old.ContentType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * About the principle of migration
 * <p>
 * The VOD details of the old bookmarks are queried online.
 * Result code 0 writes the new history records,
 * 2002, 206401 and 204106 drop the old bookmarks,
 * other error codes mean that the migration runs again next time.
 * <p>
 * In every case the callback is executed afterwards.
 */
public class HistoryMigration {
    private static final String TAG = "hwvr_2d_db_HistoryMigration";

    /**
     * Null when no session named "hvi_history.db" was registered at construction time;
     * insertHistories and checkLimit then return without touching any table.
     */
    private AggregationPlayHistoryDao historyDao;

    /**
     * Run when migration for this launch is finished or deferred; it carries no outcome, so
     * callers cannot tell which branch ran.
     */
    private Callback callback;

    /**
     * The DAO is resolved eagerly here, so the history database must already be registered with
     * DatabaseManager when this object is built.
     */
    public HistoryMigration(Callback callback) {
        this.callback = callback;
        initDao();
    }

    /**
     * Early exits run the callback before returning; otherwise completion is signalled only
     * through the callback chain started here.
     */
    @SuppressLint("HandlerLeak")
    public void doTransfer() {
        HviLogger.info(TAG, "doTransfer start....");

        // Only the presence of the key is checked, not its value, so a stored false would also
        // count as already migrated.
        if (PreferenceManager.getDefaultSharedPreferences(AppContext.getAppContext()).contains("has_migrationed_to_new_table")) {
            // 判断是否已经迁移数据了
            HviLogger.info(TAG, "old history has migration to new table");
            callback.run();
            return;
        }

        // A missing old database means there is nothing to migrate, so the key is written and the
        // file check is skipped on later launches.
        if (!isOldDbExist()) {
            // 不存在旧版本，不需要迁移
            HviLogger.info(TAG, "old history db is not exist");
            PreferenceManager.getDefaultSharedPreferences(AppContext.getAppContext()).edit()
                    .putBoolean("has_migrationed_to_new_table", true).apply();
            callback.run();
            return;
        }

        BookMarkDbController.getInstance().queryAllBookMarkList(new MainThreadCallback<List<BookMark>>() {
            @Override
            public void onProcess(List<BookMark> data) {
                // An old database that exists but holds no bookmarks is also marked as fully
                // migrated.
                if (CollectionUtils.isEmpty(data)) {
                    HviLogger.info(TAG, "not exit old bookmark");
                    PreferenceManager.getDefaultSharedPreferences(AppContext.getAppContext()).edit()
                            .putBoolean("has_migrationed_to_new_table", true).apply();
                    callback.run();
                    return;
                }
                // 1.获取旧版本数据VodId
                HviLogger.info(TAG, "getVodDetail start...");
                // One id is copied per bookmark as stored, so duplicates are not removed before
                // the request.
                List<String> vodIds = getVodIds(data);

                // 2.网络获取VodDeatil
                VrSdk.getInstance().getVodDetail(vodIds, vodDetailCallback);
            }
        });
    }

    /**
     * Parses the JSON reply into VodDetailResp and branches on its result code.
     */
    private VrSdkCallback vodDetailCallback = new VrSdkCallback() {
        @SuppressLint("HandlerLeak")
        @Override
        public void onResult(String result) {
            HviLogger.info(TAG, "getVodDetail end...");

            // The reply is parsed before branching and kept final because the success path reads
            // its VodInfo list later, inside the nested bookmark query callback.
            final VodDetailResp resp = JSON.parseObject(result, VodDetailResp.class);
            int resultCode = resp.getResultCode();
            // On success the key is written before any row is built, so a later failure to build
            // or insert rows is not retried on the next launch.
            if (resultCode == 0) {
                // 标记已经迁移过了
                PreferenceManager.getDefaultSharedPreferences(AppContext.getAppContext()).edit()
                        .putBoolean("has_migrationed_to_new_table", true).apply();

                // 查询出所有老版本书签
                BookMarkDbController.getInstance().queryAllBookMark(new MainThreadCallback<Map<String, BookMark>>() {
                    @Override
                    public void onProcess(Map<String, BookMark> data) {
                        HviLogger.info(TAG, "query all BookMark success");
                        // 如果不存在老版本的书签，则取消下一步操作
                        List<VodInfo> vodInfoList = resp.getVodInfo();
                        // Rows are built only when the server returned VOD details and bookmarks
                        // are still stored; otherwise nothing is inserted, the old bookmarks stay,
                        // and the key remains set.
                        if (CollectionUtils.isNotEmpty(vodInfoList) && CollectionUtils.isNotEmpty(data)) {

                            HviLogger.info(TAG, "exist old bookmark");

                            // 3.构造新数据模型
                            ArrayList<AggregationPlayHistory> newHistory = buildHistories(data, vodInfoList);

                            // 4.插入新数据库；超过100条，删除
                            insertHistories(newHistory);
                        }

                        HviLogger.info(TAG, "insert success");
                        callback.run();
                    }
                });
            } else if (resultCode == 2002
                    || resultCode == 206401
                    || resultCode == 204106
            ) {
                // These codes end the migration for good: the key is set and the old bookmarks are
                // deleted without building any history.
                HviLogger.error(TAG, "get vod detail failed");
                // 标记已经迁移过了
                PreferenceManager.getDefaultSharedPreferences(AppContext.getAppContext()).edit()
                        .putBoolean("has_migrationed_to_new_table", true).apply();
                // 5.清空旧版本BookmarkData
                BookMarkDbController.getInstance().clearAll();
                callback.run();
            } else { // 其它错误码
                // Any other code leaves both the key and the old bookmarks untouched, so the whole
                // flow repeats on the next doTransfer.
                HviLogger.info(TAG, "insert old history next time");
                callback.run();
            }
        }
    };

    /**
     * 是否存在旧版本数据库文件
     */
    private boolean isOldDbExist() {
        // The databases directory is derived by removing "files" from the app files path, e.g.
        // "/data/user/0/app/files" becomes "/data/user/0/app/" and then
        // "/data/user/0/app/databases/BookMarkData.db".
        String filePath = AppContext.getFilesDirPath().replace("files", "") + "databases/" + "BookMarkData.db";
        boolean isExist = FileUtils.isFileExists(filePath);

        if (isExist) {
            HviLogger.info(TAG, "isExistHimovieDB is true");
        } else {
            HviLogger.info(TAG, "isExistHimovieDB is false");
        }

        return isExist;
    }

    /**
     * 获取旧版本书签的VodId
     *
     * @param data 已查询出来的旧版本的书签
     */
    private List<String> getVodIds(List<BookMark> data) {
        // Returns one id per bookmark in list order; an empty input gives an empty list rather
        // than null.
        List<String> vodIds = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(data)) {
            for (BookMark bookMark : data) {
                vodIds.add(bookMark.getVodId());
            }
        }

        return vodIds;
    }

    /**
     * 获取新模型
     *
     * @param data        旧版本书签
     * @param vodInfoList VodInfo
     */
    @NonNull
    private ArrayList<AggregationPlayHistory> buildHistories(Map<String, BookMark> data, List<VodInfo> vodInfoList) {
        HviLogger.info(TAG, "getAggregationPlayHistories start");
        ArrayList<AggregationPlayHistory> newHistoryList = new ArrayList<>();
        // The loop runs over the server's VodInfo list, not the bookmarks, so a bookmark whose VOD
        // the server did not return is not migrated; each VOD finds its bookmark by looking up its
        // vodId in the map.
        for (VodInfo vodInfo : vodInfoList) {
            final BookMark oldBookMark = data.get(vodInfo.getVodId());
            VolumeInfo volumeInfo = findVolumeInfo(vodInfo, oldBookMark);

            AggregationPlayHistory playHistory = buildHistory(vodInfo, volumeInfo, oldBookMark);
            // buildHistory returns null for cases such as a series with no matching volume, so the
            // result can be shorter than vodInfoList.
            if (null != playHistory) {
                newHistoryList.add(playHistory);
            }
        }
        HviLogger.info(TAG, "getAggregationPlayHistories end, newHistory.size:" + newHistoryList.size());

        return newHistoryList;
    }

    /**
     * Linear search of the VOD's volumes for the one whose id equals the bookmark's volumeId;
     * returns null when the VOD has no volumes or none matches.
     */
    private VolumeInfo findVolumeInfo(VodInfo vodInfo, BookMark bookMark) {
        HviLogger.info(TAG, "getVolumeInfo start");
        List<VolumeInfo> volumeInfoList = vodInfo.getVolume();
        if (CollectionUtils.isEmpty(volumeInfoList)) {
            HviLogger.info(TAG, "volumeInfoList is empty");
            return null;
        }
        for (VolumeInfo volumeInfo : volumeInfoList) {
            if (bookMark.getVolumeId().equals(volumeInfo.getVolumeId())) {
                HviLogger.info(TAG, "getVolumeInfo end");
                return volumeInfo;
            }
        }

        HviLogger.info(TAG, "getVolumeInfo is null");
        return null;
    }

    /**
     * Combines the bookmark's position, ids and time with the title, type and serialized details
     * from VodInfo into one new history row.
     */
    private AggregationPlayHistory buildHistory(VodInfo vodInfo, VolumeInfo volumeInfo, BookMark oldBookMark) {
        HviLogger.info(TAG, "getAggregationPlayHistory start");
        if (null == vodInfo) {
            HviLogger.info(TAG, "vodInfo is null");
            return null;
        }

        // PlayHistory.vodName ---- VodInfo.vodName
        // PlayHistory.volumeId ---- BookMark.volumeId
        // PlayHistory.seriesNum ---- VolumeInfo.volumeIndex
        // PlayHistory.progressTime ---- BookMark.playTime
        // PlayHistory.watchDate ---- BookMark.createTime
        // PlayHistory.spId ---- BookMark.spId
        // PlayHistory.spVodId ---- BookMark.spVodId
        // PlayHistory.spVolumeId ---- BookMark.spVolumeId

        if ("1".equals(vodInfo.getVodType()) && null == volumeInfo) {
            HviLogger.info(TAG, "volumeInfo is null");
            return null;
        }

        // Past this point a VOD of type "1" always has a volumeInfo, which the series fields below
        // rely on; other types may have none.
        AggregationPlayHistory playHistory = new AggregationPlayHistory();

        playHistory.setVodId(oldBookMark.getVodId());
        playHistory.setVolumeId(oldBookMark.getVolumeId());
        playHistory.setProgressTime(oldBookMark.getPlayTime());
        // createTime is stored as its decimal string, e.g. 12345 becomes "12345".
        playHistory.setWatchDate(String.valueOf(oldBookMark.getCreateTime()));
        // spId is kept as text in the bookmark and falls back to 0 when it cannot be parsed as an
        // int.
        playHistory.setSpId(NumberUtils.parseIntOrDefault(oldBookMark.getSpId(), 0));

        playHistory.setSpVodId(oldBookMark.getSpVodId());
        playHistory.setSpVolumeId(oldBookMark.getSpVolumeId());

        // Short videos are stored with the MIX content type, every other VOD as VIDEO_VOD.
        if (vodInfo.isShortVideo()) {
            playHistory.setBookmarkType(ContentType.MIX.toString());
        } else {
            playHistory.setBookmarkType(ContentType.VIDEO_VOD.toString());
        }

        // State 1 is not the excluded state 2, so migrated rows count toward the 100-row limit
        // applied in checkLimit.
        playHistory.setState(1);
        playHistory.setIsDown(0);

        // Login state is set only when an account is logged in at migration time; otherwise it
        // keeps the model's default.
        if (LogicManager.getLogic(IAccountLogic.class).hasAccountLogin()) {
            playHistory.setLoginState(1);
        }

        playHistory.setVodType(vodInfo.getVodType());
        playHistory.setVodInfo(JSON.toJSONString(vodInfo));
        playHistory.setVodName(vodInfo.getVodName());

        // Type "1" takes the volume's name and its index as the series number; other types get
        // series number 0 and no volume name.
        if ("1".equals(vodInfo.getVodType())) {
            playHistory.setVolumeName(volumeInfo.getVolumeName());
            playHistory.setSeriesNum(volumeInfo.getVolumeIndex());
        } else {
            playHistory.setSeriesNum(0);
        }

        HviLogger.info(TAG, "getAggregationPlayHistory end");
        return playHistory;
    }

    /**
     * If the session is absent the DAO stays null and migrated rows are not written, although a
     * successful reply still sets the migrated key.
     */
    private void initDao() {
        DaoSession daoSession = DatabaseManager.getInstance().getDaoSessions().get("hvi_history.db");
        if (null == daoSession) {
            HviLogger.info(TAG, "initDao failed because daoSession is null.");
            return;
        }
        HviLogger.info(TAG, "initDao start get Dao.");
        historyDao = CastUtils.castTo(daoSession.getDao("AggregationPlayHistoryDao"), AggregationPlayHistoryDao.class);
    }

    /**
     * Rows are inserted in one transaction, the table is trimmed, and only then are the old
     * bookmarks cleared, so bookmarks are deleted only when rows were actually inserted.
     */
    private void insertHistories(List<AggregationPlayHistory> newHistoryList) {
        HviLogger.info(TAG, "insertList start");
        if (null == historyDao) {
            HviLogger.info(TAG, "insertList historyDao is null.");
            return;
        }

        if (CollectionUtils.isEmpty(newHistoryList)) {
            HviLogger.info(TAG, "new history list is empty");
            return;
        }

        historyDao.insertInTx(newHistoryList);
        // Trimming runs after the insert so the migrated rows take part in the newest-100 ranking.
        checkLimit();
        BookMarkDbController.getInstance().clearAll();
        HviLogger.info(TAG, "insertList end");
    }

    /**
     * Keeps the 100 newest rows whose state is not 2, ordered by watchDate and then id, both
     * descending; rows with state 2 are neither counted nor deleted.
     */
    private void checkLimit() {
        HviLogger.info(TAG, "checkLimit start");
        if (null == historyDao) {
            HviLogger.info(TAG, "checkLimit dao is null.can not check limit.");
            return;
        }

        List<AggregationPlayHistory> list = historyDao.queryBuilder()
                .where(AggregationPlayHistoryDao.Properties.state.notEq(2))
                .orderDesc(AggregationPlayHistoryDao.Properties.watchDate, AggregationPlayHistoryDao.Properties.id)
                .list();

        // 最多统计100条历史
        if (!CollectionUtils.isEmpty(list) && list.size() > 100) {
            // With 130 qualifying rows, for example, indices 100 to 129 are deleted, which are the
            // 30 last in the descending order.
            List<AggregationPlayHistory> need_to_delete = list.subList(100, list.size());
            historyDao.deleteInTx(need_to_delete);
        }
        HviLogger.info(TAG, "checkLimit end");
    }
}
