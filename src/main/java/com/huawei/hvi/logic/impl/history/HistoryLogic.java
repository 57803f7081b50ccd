/*
 * Serves play history to callers. Single entries and pages are read from the in-memory
 * HistoryCacheManager first and fall back to the database held by AggregationPlayHistoryManager,
 * while adds, deletes and async lookups run as background tasks. A paged query at offset zero
 * first answers from memory. It then chains tasks that load the database into the cache, transfer
 * history, sync, and finally query details. Pages beyond the first go straight to the detail
 * query. Login and account-removal events, received once registerLoginEvent has run, clear stored
 * data or trigger the first-page load. A database upgrade from an older schema version resets the
 * VOD_INFO column.
 */
package com.huawei.hvi.logic.impl.history;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hvi.ability.component.db.manager.upgrade.UpgradeUtil;
import com.huawei.hvi.ability.component.event.EventBusManager;
import com.huawei.hvi.ability.component.event.EventListener;
import com.huawei.hvi.ability.component.event.EventMessage;
import com.huawei.hvi.ability.component.event.EventSubscriber;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.CategoryType;
import com.huawei.hvi.logic.api.history.AggregationPlayHistory;
import com.huawei.hvi.logic.api.history.HistoryCallback;
import com.huawei.hvi.logic.api.history.HistoryInfoCallback;
import com.huawei.hvi.logic.api.history.IHistoryLogic;
import com.huawei.hvi.logic.api.history.QueryConditions;
import com.huawei.hvi.logic.api.history.ToggleState;
import com.huawei.hvi.logic.framework.base.BaseLogic;
import com.huawei.hvi.logic.impl.base.BehaviorCallback;
import com.huawei.hvi.logic.impl.base.BehaviorInfo;
import com.huawei.hvi.logic.impl.history.detail.AddHistoryTask;
import com.huawei.hvi.logic.impl.history.detail.ClearHistoryDataTask;
import com.huawei.hvi.logic.impl.history.detail.DeleteHistoryTask;
import com.huawei.hvi.logic.impl.history.detail.GetHistoryInfoTask;
import com.huawei.hvi.logic.impl.history.detail.HistoryDb2CacheTask;
import com.huawei.hvi.logic.impl.history.detail.HistoryDetailQueryTask;
import com.huawei.hvi.logic.impl.history.detail.HistorySyncTask;
import com.huawei.hvi.logic.impl.history.detail.HistoryTransferTask;
import com.huawei.hvi.logic.impl.history.cache.AggregationPlayHistoryManager;
import com.huawei.hvi.logic.impl.history.cache.HistoryCacheManager;
import com.huawei.hvi.logic.impl.history.bean.HistoryDetailResponse;
import com.huawei.hvi.logic.impl.history.utils.HistoryToggleManager;
import com.huawei.hvi.logic.impl.history.utils.HistoryUtils;
import com.huawei.hvi.request.api.epg.bean.old.ContentType;

import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * 历史记录逻辑处理
 *
 */
public class HistoryLogic extends BaseLogic implements IHistoryLogic {
    /**
     * Log tag, also used by CallbackErrorRunnable.
     */
    private static final String TAG = "HISTORY_TAG_HistoryLogic";

    // 用户登录后首次查询条目
    private static final int FIRST_INIT_NUM = 30;
    /**
     * Schema versions below this one get their VOD_INFO column reset on upgrade.
     */
    private static final int NEED_CLEAR_VOD_INFO_VERSION = 10008301;
    /**
     * Paired by index with DB_COLUMN_VALUE: each column name gets the value at the same position.
     */
    private static final String[] DB_COLUMN_NAME = {"VOD_INFO"};
    private static final String[] DB_COLUMN_VALUE = {"null"};

    /**
     * Set by registerLoginEvent and read by initWhenLogin to decide whether a login triggers the
     * first-page query.
     */
    private boolean mNeedAutoRequest;

    /**
     * Account removal clears history data and login finish runs initWhenLogin. Any other action is
     * ignored.
     */
    private EventListener loginEventMessageReceiver = new EventListener() {
        @Override
        public void onEventMessageReceive(EventMessage eventMessage) {
            // 执行操作 接收到登录或者登出成功的信息
            if (eventMessage.matchesAction("com.huawei.hwid.ACTION_REMOVE_ACCOUNT")) {
                HviLogger.info(TAG, "onEventMessageReceive: account remove.delete login data.");
                new ClearHistoryDataTask().execute();
            } else if (eventMessage.matchesAction("com.huawei.hvi.login.LOGIN__FINISH_ACTION")) {
                HviLogger.info(TAG, "onEventMessageReceive login event finish.");
                initWhenLogin();
            }
        }
    };

    /**
     * Created with the object, but it receives nothing until registerLoginEvent adds the two
     * actions and registers it.
     */
    private EventSubscriber mSubscriber = EventBusManager.getEventBus()
            .createSubscriber(loginEventMessageReceiver);

    /**
     * Returns null for an empty id. Otherwise it returns the memory cache entry, or the database
     * entry when memory has none. Everything runs on the caller's thread, including the database
     * read.
     */
    @Override
    public AggregationPlayHistory getHistoryInfoSync(String vodId) {
        HviLogger.info(TAG, "getHistoryInfoSync");
        AggregationPlayHistory historyInfo;

        if (StringUtils.isEmpty(vodId)) {
            HviLogger.info(TAG, "getHistoryInfoSync,id is empty.");
            historyInfo = null;
        } else {
            historyInfo = HistoryCacheManager.getInstance().getCacheData(vodId);
            if (historyInfo != null) {
                HviLogger.info(TAG, "getHistoryInfoSync from memory cache.");
            } else {
                HviLogger.info(TAG, "getHistoryInfoSync from db.");
                historyInfo = AggregationPlayHistoryManager.getInstance()
                        .getHistory(vodId);
            }
        }

        return historyInfo;
    }

    /**
     * The lookup runs in GetHistoryInfoTask and the result arrives through the callback.
     */
    @Override
    public void getHistoryInfoAsync(String vodId, HistoryInfoCallback callback) {
        HviLogger.info(TAG, "getHistoryInfoAsync");
        new GetHistoryInfoTask(vodId, callback).execute();
    }

    /**
     * Deletion is handed to a background task, so callers should not assume it has finished when
     * this returns.
     */
    @Override
    public void deleteHistoryList(List<AggregationPlayHistory> needDeleteHistoryList) {
        HviLogger.info(TAG, "deleteHistoryList");
        new DeleteHistoryTask(needDeleteHistoryList).execute();
    }

    /**
     * The add likewise runs in a background task, AddHistoryTask.
     */
    @Override
    public void addHistory(final AggregationPlayHistory aggregationPlayHistory) {
        HviLogger.info(TAG, "addHistory");
        new AddHistoryTask(aggregationPlayHistory).execute();
    }

    /**
     * Passing null content types leaves the filtering to HistoryCacheManager and the database
     * query.
     */
    @Override
    public List<AggregationPlayHistory> getHistoryListFromCache(int offPosition, int pageSize) {
        return getHistoryListFromCache(offPosition, pageSize, null);
    }

    /**
     * The database is read only when the memory page is null or empty, so a partly filled memory
     * cache is returned as is.
     */
    @Override
    public List<AggregationPlayHistory> getHistoryListFromCache(int offPosition, int pageSize,
            List<ContentType> contentType) {
        List<AggregationPlayHistory> historyList = HistoryCacheManager.getInstance()
                .getPage(offPosition, pageSize, contentType);
        if (CollectionUtils.isEmpty(historyList)) {
            HviLogger.info(TAG, "getHistoryListFromCache: data from db.");
            historyList = AggregationPlayHistoryManager.getInstance()
                    .getHistoryList(offPosition, pageSize, contentType);
        }
        return historyList;
    }

    @Override
    public void queryHistoryList(QueryConditions conditions, HistoryCallback callback) {
        fetchHistoryList(conditions, callback);
    }

    /**
     * 开始查询流程
     *
     * @param conditions
     *            the conditions to query.
     * @param callback
     *            the callback for the application.
     */
    private void fetchHistoryList(final QueryConditions conditions, final HistoryCallback callback) {
        // Invalid conditions end the query silently and the callback is never called.
        if (!conditionValid(conditions)) {
            return;
        }
        HviLogger.info(TAG, "fetchHistoryList queryConditions: " + conditions.toString());

        // The conditions are already checked, so a null here only mirrors the check inside
        // fetchCacheResponse.
        final HistoryDetailResponse response = fetchCacheResponse(conditions);
        if (response == null) {
            HviLogger.info(TAG, "fetchHistoryList QueryHistoryResponse is null.");
            return;
        }

        // Only offset zero runs the full refresh chain. Later offsets are served from the current
        // cache by the detail query.
        if (conditions.getOffPosition() == 0) {
            // 有多页缓存且第一页有数据
            if (CollectionUtils.isNotEmpty(response.getHistoryList()) && callback != null) {
                HviLogger.info(TAG, "queryHistoryList: callback from MerCache.");
                callback.onHistoryLoaded(response.getSpId(), response.getHistoryList(),
                        response.getTotalSize(), true);
            }
            // Runs whether or not cached data was delivered above, so the same callback may be
            // called again once fresher data has loaded.
            prepareQueryFirstPageData(conditions, callback);
        } else {
            new HistoryDetailQueryTask(response, callback).execute();
        }
    }

    /**
     * Valid means non-null, an offset of at least zero and a page size of at least one. For
     * example, offset 0 with page size 0 is rejected and logged.
     */
    private boolean conditionValid(QueryConditions conditions) {
        boolean flag = conditions != null && conditions.getOffPosition() >= 0
                && conditions.getPageSize() > 0;
        if (!flag) {
            HviLogger.info(TAG, "fetchHistoryList: queryConditions is invalid."
                    + "please check it.");
        }
        return flag;
    }

    /**
     * 准备首页数据
     *
     * @param conditions the conditions to query.
     * @param callback   the callback for the application.
     */
    private void prepareQueryFirstPageData(final QueryConditions conditions,
            final HistoryCallback callback) {
        // Each step starts the next from its completion callback: database to cache, then history
        // transfer, then sync in startQueryFirstPageData.
        final HistoryDb2CacheTask cache2CacheTask = new HistoryDb2CacheTask(new BehaviorCallback() {
            @Override
            public void onResult(BehaviorInfo taskResult) {
                HviLogger.info(TAG, "db2CacheTask finish.");
                // Re-reads the cache now that the database rows have been loaded into it.
                final HistoryDetailResponse response = fetchCacheResponse(conditions);
                if (response == null) {
                    HviLogger.info(TAG, "prepareQueryFirstPageData QueryHistoryResponse is null.");
                    return;
                }

                if (callback != null) {
                    HviLogger.info(TAG, "HistoryDb2CacheTask: callback from DbCache.");
                    // 从DB缓存过来则fromCache标志置为true
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onHistoryLoaded(response.getSpId(), response.getHistoryList(),
                                    response.getTotalSize(), true);
                        }
                    });
                }

                // Sync starts only after the transfer task reports back, whatever its result.
                HistoryTransferTask historyTransferTask = new HistoryTransferTask(
                        new BehaviorCallback() {
                            @Override
                            public void onResult(final BehaviorInfo behaviorInfo) {
                                HviLogger.info(TAG, "transferTask finish,start sync history.");
                                startQueryFirstPageData(conditions, callback);
                            }
                        });
                historyTransferTask.execute();
            }
        });
        cache2CacheTask.execute();
    }

    /**
     * 同步当前第一页数据
     *
     * @param conditions conditions
     * @param callback   callback
     */
    private void startQueryFirstPageData(final QueryConditions conditions,
            final HistoryCallback callback) {
        // The sync result decides between a detail query and an error callback.
        final HistorySyncTask syncTask = new HistorySyncTask(new BehaviorCallback() {
            @Override
            public void onResult(BehaviorInfo taskResult) {
                HviLogger.info(TAG, "syncTask finish,start query history details.");
                HistoryDetailResponse response = fetchCacheResponse(conditions);
                if (response == null) {
                    HviLogger.info(TAG, "syncTask onFinish QueryHistoryResponse is null.");
                    return;
                }
                // A null task result counts as success. A failed sync still queries details when
                // the cache holds rows for this page, so local data is shown instead of an error.
                if (taskResult == null || CollectionUtils.isNotEmpty(response.getHistoryList())) {
                    HviLogger.info(TAG,
                            "syncTask success or historyList is not empty.start query detail");
                    HistoryDetailQueryTask detailQueryTask = new HistoryDetailQueryTask(response,
                            callback);
                    detailQueryTask.execute();
                } else {
                    // 仅在callback不为null时回调
                    HviLogger.warn(TAG, "syncTask failed and historyList is empty.");
                    // Reached only with a non-null taskResult, which CallbackErrorRunnable reads
                    // for the error code and name.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(
                            new CallbackErrorRunnable(callback, response, taskResult));
                }
            }
        });
        syncTask.execute();
    }

    /**
     * 将指定Condition的数据查询出来
     *
     * @param conditions
     *            the conditions to query.
     * @return the qery data.
     */
    private HistoryDetailResponse fetchCacheResponse(QueryConditions conditions) {
        // Slices one page out of the cache query result. Example: 45 cached items with offset 30
        // and page size 20 give an end of min(45, 50) = 45, so the page holds items 30 to 44 and
        // the total size is 45.
        HistoryDetailResponse response;
        if (conditionValid(conditions)) {
            List<AggregationPlayHistory> cacheDataList = HistoryCacheManager.getInstance()
                    .query(conditions);
            int size = cacheDataList.size();
            int offPosition = conditions.getOffPosition();

            int rangeEndPos = Math.min(size, conditions.getPageSize() + offPosition);
            List<AggregationPlayHistory> result = CollectionUtils.subList(cacheDataList, offPosition,
                    rangeEndPos);
            response = new HistoryDetailResponse(result, size, conditions.getSpId(),
                    conditions.getOffPosition());
        } else {
            response = null;
        }
        return response;
    }

    @Override
    public AggregationPlayHistory queryHistoryInfoWithCategory(String vodId, CategoryType category) {
        // A null category is treated as DEFAULT, which matches any stored category.
        if (category == null) {
            category = CategoryType.DEFAULT;
        }
        HviLogger.info(TAG, "queryHistoryInfoWithCategory");
        if (StringUtils.isEmpty(vodId)) {
            HviLogger.info(TAG, "queryHistoryInfoWithCategory,id is empty.");
            return null;
        }

        AggregationPlayHistory historyInfo = HistoryCacheManager.getInstance().getCacheData(vodId);
        // A memory entry with a different category does not end the search; the database entry is
        // checked next.
        if (cacheValid(historyInfo, category)) {
            HviLogger.info(TAG, "queryHistoryInfoWithCategory from memory cache.");
            // 内存有 并且 category匹配
            return historyInfo;
        }

        historyInfo = AggregationPlayHistoryManager.getInstance()
                .getHistory(vodId);
        if (cacheValid(historyInfo, category)) {
            HviLogger.info(TAG, "queryHistoryInfoWithCategory from db cache.");
            return historyInfo;
        }

        // Null when neither memory nor the database holds an entry with a matching category.
        return null;
    }

    /**
     * DEFAULT accepts any non-null history. Otherwise the stored category string must equal the
     * enum's toString.
     */
    private boolean cacheValid(AggregationPlayHistory history, CategoryType category) {
        return history != null
                && (CategoryType.DEFAULT.equals(category) || StringUtils
                        .equals(history.getCategory(), category.toString()));
    }

    @Override
    public void registerLoginEvent() {
        registerLoginEvent(true);
    }

    /**
     * Each call overwrites mNeedAutoRequest. If the user is already logged in, initWhenLogin runs
     * at once instead of waiting for the next login event.
     */
    @Override
    public void registerLoginEvent(boolean needAutoRequest) {
        HviLogger.info(TAG, "registerLoginEvent: needAutoRequest = " + needAutoRequest);
        mNeedAutoRequest = needAutoRequest;
        mSubscriber.addAction("com.huawei.hvi.login.LOGIN__FINISH_ACTION");
        mSubscriber.addAction("com.huawei.hwid.ACTION_REMOVE_ACCOUNT");
        mSubscriber.register();
        if (HistoryUtils.isLoggedIn()) {
            HviLogger.info(TAG, "registerLoginEvent,has already login.");
            initWhenLogin();
        }
    }

    @Override
    public void unRegisterLoginEvent() {
        // Stops both login and account-removal handling; mNeedAutoRequest keeps its last value.
        HviLogger.info(TAG, "unRegisterLoginEvent");
        mSubscriber.unregister();
    }

    @Override
    public void saveToggleConfig(ToggleState.ToggleKey key, ToggleState.ToggleValue value) {
        // The toggle state is stored by HistoryToggleManager; nothing here reads it back.
        HistoryToggleManager.getInstance().putToggleState(key, value);
    }

    @Override
    public void setDatabaseName(String dbPrefix) {
        HistoryToggleManager.getInstance().setDbName(dbPrefix);
    }

    /**
     * Runs synchronously on the caller's thread: it clears memory first, then all database rows,
     * then publishes a history_clear_finish event for listeners.
     */
    @Override
    public void clearCacheData() {
        HistoryCacheManager.getInstance().clear();

        AggregationPlayHistoryManager.getInstance().deleteAll();

        HviLogger.info(TAG, "clearCacheData finish");

        EventMessage clearCacheEvent = new EventMessage("history_clear_finish");
        EventBusManager.getEventBus().getPublisher().publish(clearCacheEvent);
    }

    /**
     * Each call resets the toggle manager's user id to "0" and clears stored history when
     * HistoryUtils.isCbgLogin is false. It then loads the first page if auto request is enabled.
     */
    private void initWhenLogin() {
        HviLogger.info(TAG, "initWhenLogin mNeedAutoRequest = " + mNeedAutoRequest);
        HistoryToggleManager.getInstance().setUserId("0");
        if (!HistoryUtils.isCbgLogin()) {
            HviLogger.info(TAG, "initWhenLogin: login out.delete login data.");
            new ClearHistoryDataTask().execute();
        } else {
            HviLogger.info(TAG, "initWhenLogin: login in");
        }
        // 触发自动请求
        if (mNeedAutoRequest) {
            // Offset 0 with FIRST_INIT_NUM items and a null callback: the query only refreshes the
            // cache and runs the sync, and nobody receives its result.
            QueryConditions conditions = QueryConditions.ofContentType(null, 0, FIRST_INIT_NUM, null);
            queryHistoryList(conditions, null);
        }
    }

    @Override
    protected String getDbName() {
        return "hvi_history.db";
    }

    /**
     * Example: upgrading from 10008300 writes DB_COLUMN_VALUE into the VOD_INFO column of
     * AGGREGATION_PLAY_HISTORY. Upgrading from 10008301 or later leaves the table as is. The base
     * upgrade runs first.
     */
    @Override
    protected void onDbUpgrade(Database db, int oldVersion, int newVersion) {
        super.onDbUpgrade(db, oldVersion, newVersion);
        HviLogger.info(TAG, "Database onUpgrade,oldVersion: " + oldVersion
                + ",newVersion: " + newVersion);
        if (oldVersion < NEED_CLEAR_VOD_INFO_VERSION) {
            UpgradeUtil.updateValues(db,
                    "AGGREGATION_PLAY_HISTORY", DB_COLUMN_NAME, DB_COLUMN_VALUE);
        }
    }

    /**
     * Carries a failed sync to the main thread. It calls onHistoryResult with the task's code and
     * name plus the cached page, and does nothing when the callback is null.
     */
    static class CallbackErrorRunnable implements Runnable {
        private HistoryCallback queryCallback;

        private HistoryDetailResponse historyResponse;

        private BehaviorInfo taskResult;

        CallbackErrorRunnable(HistoryCallback queryCallback,
                              HistoryDetailResponse historyResponse, BehaviorInfo taskResult) {
            this.queryCallback = queryCallback;
            this.historyResponse = historyResponse;
            this.taskResult = taskResult;
        }

        @Override
        public void run() {
            HviLogger.warn(TAG, "CallbackErrorRunnable queryCallback = " + queryCallback);
            if (queryCallback != null) {
                queryCallback.onHistoryResult(historyResponse.getSpId(),
                        taskResult.getCode(), taskResult.getName(), historyResponse.getHistoryList(),
                        historyResponse.getTotalSize());
            }
        }
    }
}
