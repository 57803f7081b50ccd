/*
 * Holds play history in memory in a map keyed by vodId, behind one lock shared by every method
 * that touches the map. Records enter through putCache, which rewrites bookmarkType to MIX or
 * VIDEO_VOD. When a vodId is already present, putCache keeps either the incoming or the stored
 * record according to watchDate and state. After each save, trimCache keeps at most 100 entries
 * whose state is not 2. Entries with state 2 stay in the map so getDeletedList can return them,
 * but filterCache and getCacheData leave them out, and the sorted readers then cap results at 100.
 */
package com.huawei.hvi.logic.impl.history.cache;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.CategoryType;
import com.huawei.hvi.logic.api.history.AggregationPlayHistory;
import com.huawei.hvi.logic.api.history.QueryConditions;
import com.huawei.hvi.logic.impl.history.utils.HistoryUtils;
import com.huawei.hvi.request.api.epg.bean.old.ContentType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 播放记录缓存类
 */
public final class HistoryCacheManager {
    private static final String HISTORY_TAG_HISTORYCACHEMANAGER = "HISTORY_TAG_HistoryCacheManager";

    private static final HistoryCacheManager INSTANCE = new HistoryCacheManager();

    private final Object lock = new Object();
    /**
     * 缓存
     */
    private Map<String, AggregationPlayHistory> cache = new HashMap<>();

    /**
     * 空key的次数（日志用）
     */
    private int emptyKeyCount = 0;

    /**
     * 冲突的key列表（日志用）
     */
    private List<String> conflictKeys = new ArrayList<>();

    /**
     * HistoryCacheManager
     */
    private HistoryCacheManager() {

    }

    /**
     * 获取历史记录管理类快速实例
     *
     * @return 历史记录管理类实例
     */
    public static HistoryCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * 保存列表
     *
     * @param dataList 数据列表
     */
    public void saveDataList(List<AggregationPlayHistory> dataList) {
        synchronized (lock) {
            if (CollectionUtils.isEmpty(dataList)) {
                HviLogger.info(HISTORY_TAG_HISTORYCACHEMANAGER, "data list to save is empty,return.");
                return;
            }
            for (AggregationPlayHistory history : dataList) {
                putCache(history);
            }
            HviLogger.info(HISTORY_TAG_HISTORYCACHEMANAGER,
                "addDataList2Cache dataList:" + dataList.size() + ",key empty count:" + emptyKeyCount
                    + ", mKeyList:" + conflictKeys);
            // Trims once after the whole batch rather than per record; then the logging counters
            // are reset.
            trimCache();
            emptyKeyCount = 0;
            CollectionUtils.clear(conflictKeys);
        }
    }

    /**
     * 保存播放记录
     *
     * @param history 历史记录
     */
    public void saveData(AggregationPlayHistory history) {
        synchronized (lock) {
            HviLogger.info(HISTORY_TAG_HISTORYCACHEMANAGER, "addData2Cache");
            putCache(history);
            trimCache();
        }
    }

    /**
     * 非删除状态的记录超过100条时，删除排序后第100条之后的记录
     */
    private void trimCache() {
        // An empty type list means no type filter, so only state-2 entries are excluded and they
        // are never trimmed.
        List<AggregationPlayHistory> tmpList = filterCache(new ArrayList<>());
        int listSize = tmpList.size();
        if (listSize > 100) {
            // After HistoryUtils.sortByWatchDate, every entry past the first 100 is removed
            // through deleteDataList, which takes the same reentrant lock again. For example, 105
            // live entries lose the 5 at the end of the sorted order.
            HistoryUtils.sortByWatchDate(tmpList);
            List<AggregationPlayHistory> deleteList = CollectionUtils.subList(tmpList, 100, listSize);
            deleteDataList(deleteList);
        }
    }

    /**
     * 删除列表
     *
     * @param deleteList 数据列表
     */
    public void deleteDataList(List<AggregationPlayHistory> deleteList) {
        synchronized (lock) {
            HviLogger.info(HISTORY_TAG_HISTORYCACHEMANAGER, "deleteDataListInCache");
            if (CollectionUtils.isEmpty(deleteList)) {
                HviLogger.info(HISTORY_TAG_HISTORYCACHEMANAGER, "data list to delete is empty,return.");
                return;
            }
            int keyEmptyCount = 0;
            for (AggregationPlayHistory tempHistory : deleteList) {
                if (tempHistory == null) {
                    continue;
                }
                // Removal is by vodId key, so it drops whatever entry currently holds that vodId
                // even if it is a different object. Null records are skipped, and empty keys are
                // only counted for the log.
                String key = getVodKey(tempHistory);
                if (StringUtils.isEmpty(key)) {
                    keyEmptyCount++;
                } else {
                    cache.remove(key);
                }
            }
            HviLogger.info(HISTORY_TAG_HISTORYCACHEMANAGER, "deleteDataListInCache,"
                + "keyEmptyCount:" + keyEmptyCount);
        }
    }

    /**
     * 过滤缓存中的数据
     *
     * @param contentTypes 内容类型
     * @return 过滤后的历史记录
     */
    private List<AggregationPlayHistory> filterCache(List<ContentType> contentTypes) {
        // Works on a copy of the values, so callers can sort and cut the result without touching
        // the map. State-2 entries are always dropped; when contentTypes is non-empty, entries
        // whose bookmarkType does not match are dropped as well.
        List<AggregationPlayHistory> searchList = new ArrayList<>(cache.values());
        Iterator<AggregationPlayHistory> iterator = searchList.iterator();
        while (iterator.hasNext()) {
            AggregationPlayHistory history = iterator.next();
            if ((CollectionUtils.isNotEmpty(contentTypes) && !matchesContentType(contentTypes, history))
                || history.getState() == 2) {
                iterator.remove();
            }
        }
        return searchList;
    }

    /**
     * 获取当前页
     *
     * @param offset       开始位置
     * @param count        条数
     * @param contentTypes contentTypes
     * @return 历史记录
     */
    public List<AggregationPlayHistory> getPage(int offset, int count, List<ContentType> contentTypes) {
        List<AggregationPlayHistory> list = getSortedList(contentTypes);
        int size = list.size();
        // The end index is clamped to the list size, and the list itself holds at most 100
        // entries. For example, with 100 entries, offset 90 and count 20 give entries 90 to 99.
        return CollectionUtils.subList(list, offset, Math.min(size, offset + count));
    }

    /**
     * 获取历史记录
     *
     * @param id 影片id
     * @return 播放历史
     */
    public AggregationPlayHistory getCacheData(String id) {
        if (StringUtils.isEmpty(id)) {
            HviLogger.info(HISTORY_TAG_HISTORYCACHEMANAGER, "getCacheData:vodId is null,return.");
            return null;
        }
        synchronized (lock) {
            HviLogger.info(HISTORY_TAG_HISTORYCACHEMANAGER, "getCacheData");
            AggregationPlayHistory history = cache.get(id);
            // On a vodId miss, the cache is scanned linearly for an entry whose volumeId equals
            // the id and whose state is not 2; the first one found in map iteration order is
            // returned.
            if (history == null) {
                AggregationPlayHistory pHistory;
                for (Map.Entry<String, AggregationPlayHistory> entry : cache.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    pHistory = entry.getValue();
                    if (pHistory != null && id.equals(pHistory.getVolumeId())
                        && 2 != pHistory.getState()) {
                        return pHistory;
                    }
                }
                return null;
            } else if (2 == history.getState()) {
                HviLogger.info(HISTORY_TAG_HISTORYCACHEMANAGER, "getCacheData history is not null. but state is delete.");
                return null;
            } else {
                return history;
            }
        }
    }

    /**
     * 放入缓存
     *
     * @param history 当前历史记录信息
     */
    private void putCache(AggregationPlayHistory history) {
        String key = getVodKey(history);
        if (StringUtils.isEmpty(key)) {
            emptyKeyCount += 1;
            return;
        }
        // After this step, cached records only ever carry the MIX or VIDEO_VOD names, which is
        // what content-type filters later compare against.
        if (HistoryUtils.isMixType(history.getBookmarkType())) {
            history.setBookmarkType(ContentType.MIX.toString());
        } else {
            history.setBookmarkType(ContentType.VIDEO_VOD.toString());
        }

        AggregationPlayHistory old = cache.get(key);
        if (old != null) {
            // If the stored date is earlier, the incoming record wins. On equal dates it wins
            // unless the stored entry has state 2, so deletions stick. If the stored date is
            // later, it wins only when both states are 0. Otherwise the stored record stays and
            // the key is logged as a conflict.
            int result = compareWatchDate(old, history);
            if (result < 0) {
                cache.put(key, history);
            } else if (result == 0) {
                if (old.getState() != 2) {
                    cache.put(key, history);
                }
            } else if (old.getState() == 0 && history.getState() == 0) {
                cache.put(key, history);
            } else {
                conflictKeys.add(key);
            }
        } else {
            cache.put(key, history);
        }
    }

    /**
     * Compares watchDate strings lexicographically. It returns 1 when either record or date is
     * null or empty, which putCache treats as the stored record being newer.
     */
    private int compareWatchDate(AggregationPlayHistory his1, AggregationPlayHistory his2) {
        if (his1 == null || his2 == null) {
            return 1;
        }
        String date1 = his1.getWatchDate();
        String date2 = his2.getWatchDate();
        if (StringUtils.isEmpty(date2) || StringUtils.isEmpty(date1)) {
            return 1;
        }
        return date1.compareTo(date2);
    }


    /**
     * 删除登录状态下的播放记录
     */
    public void removeLoginData() {
        synchronized (lock) {
            Iterator<Map.Entry<String, AggregationPlayHistory>> it = cache.entrySet().iterator();
            while (it.hasNext()) {
                // Drops every entry whose loginState is 1, including ones with state 2.
                if (1 == it.next().getValue().getLoginState()) {
                    it.remove();
                }
            }
        }
    }

    /**
     * 获取非删除状态的播放记录，排序后取前100条
     *
     * @return 播放历史
     */
    public List<AggregationPlayHistory> getAllHistory() {
        return getSortedList(new ArrayList<>());
    }

    private List<AggregationPlayHistory> getSortedList(List<ContentType> contentTypes) {
        synchronized (lock) {
            List<AggregationPlayHistory> list = filterCache(contentTypes);
            HistoryUtils.sortByWatchDate(list);
            // The cap keeps the first 100 after sorting, as a sublist view of the filtered copy.
            if (list.size() > 100) {
                list = list.subList(0, 100);
            }
            return list;
        }
    }

    /**
     * 获取删除的列表
     *
     * @return 历史列表
     */
    public List<AggregationPlayHistory> getDeletedList() {
        synchronized (lock) {
            // Returns state-2 entries in HashMap iteration order, unsorted.
            return getByState(2);
        }
    }

    /**
     * 根据状态获取历史播放记录
     *
     * @param state 播放记录状态
     * @return 播放历史
     */
    public List<AggregationPlayHistory> getByState(int state) {
        synchronized (lock) {
            List<AggregationPlayHistory> list = new ArrayList<>();
            AggregationPlayHistory history;
            // The result is in HashMap iteration order and is not sorted.
            for (Map.Entry<String, AggregationPlayHistory> entry : cache.entrySet()) {
                if (entry == null) {
                    continue;
                }
                history = entry.getValue();
                if (history != null && state == history.getState()) {
                    list.add(history);
                }
            }
            return list;
        }
    }

    private boolean matchesContentType(List<ContentType> contentTypes, AggregationPlayHistory history) {
        boolean result = false;
        if (history == null || StringUtils.isEmpty(history.getBookmarkType())) {
            return result;
        }
        try {
            // ContentType.valueOf throws IllegalArgumentException for a name that is not an enum
            // constant; it is caught and the entry then counts as not matching.
            result = contentTypes.contains(ContentType.valueOf(history.getBookmarkType()));
        } catch (IllegalArgumentException e) {
            HviLogger.errorWithMessage(HISTORY_TAG_HISTORYCACHEMANAGER, "contains IllegalArgumentException", e);
        } catch (Exception e) {
            HviLogger.errorWithMessage(HISTORY_TAG_HISTORYCACHEMANAGER, "contains Exception", e);
        }
        return result;
    }

    /**
     * The cache key is the vodId alone, so two records with the same vodId and different volumeIds
     * share one slot.
     */
    private String getVodKey(AggregationPlayHistory history) {
        return history == null ? null : history.getVodId();
    }

    /**
     * 根据种类返回历史
     *
     * @param categoryType 影片类型
     * @return 播放历史
     */
    private List<AggregationPlayHistory> getByCategory(final CategoryType categoryType) {
        synchronized (lock) {
            // Starts from getAllHistory, which is already free of state 2, sorted and capped at
            // 100. DEFAULT keeps everything; any other category keeps only entries whose category
            // string equals the enum's toString().
            List<AggregationPlayHistory> result = getAllHistory();
            if (!CategoryType.DEFAULT.equals(categoryType)) {
                Iterator<AggregationPlayHistory> it = result.iterator();
                while (it.hasNext()) {
                    AggregationPlayHistory history = it.next();
                    if (history == null || !StringUtils.equals(categoryType.toString(), history.getCategory())) {
                        it.remove();
                    }
                }
            }
            return result;
        }
    }

    /**
     * 根据供应商ID和影片种类筛选历史记录
     *
     * @param spIds        供应商ID
     * @param contentTypes 影片类型
     * @return 播放历史
     */
    private List<AggregationPlayHistory> getBySpIdsAndContentTypes(final List<Integer> spIds,
                                                                   List<ContentType> contentTypes) {
        synchronized (lock) {
            List<AggregationPlayHistory> result = new ArrayList<>();
            AggregationPlayHistory history;
            // Unlike getSortedList, this result is not capped at 100. An entry needs a non-null
            // spId; an empty spIds list accepts any spId, and an empty contentTypes list accepts
            // any type.
            for (Map.Entry<String, AggregationPlayHistory> entry : cache.entrySet()) {
                if (entry == null) {
                    continue;
                }
                history = entry.getValue();
                if (isValidHistory(history) && matchesSpId(spIds, history.getSpId())
                    && isContentTypeAllowed(contentTypes, history)) {
                    result.add(history);
                }
            }
            HistoryUtils.sortByWatchDate(result);
            return result;
        }
    }

    private boolean isContentTypeAllowed(List<ContentType> contentTypes, AggregationPlayHistory history) {
        return CollectionUtils.isEmpty(contentTypes)
            || matchesContentType(contentTypes, history);
    }

    private boolean matchesSpId(List<Integer> spIds, Integer historySpId) {
        return historySpId != null
            && (CollectionUtils.isEmpty(spIds) || spIds.contains(historySpId));
    }

    /**
     * 判断历史记录是否有效
     *
     * @param history 播放历史
     * @return 记录有效
     */
    private boolean isValidHistory(AggregationPlayHistory history) {
        return history != null && history.getSpId() != null && 2 != history.getState();
    }

    /**
     * 获取内存中所有的播放记录，并排序
     *
     * @return 历史记录
     */
    public List<AggregationPlayHistory> getAllSorted() {
        synchronized (lock) {
            // Includes state-2 entries and applies no cap.
            List<AggregationPlayHistory> results = new ArrayList<>(cache.values());
            HistoryUtils.sortByWatchDate(results);
            return results;
        }
    }

    /**
     * 查询符合条件的历史记录
     *
     * @param conditions 历史记录查询条件
     * @return 播放记录
     */
    public List<AggregationPlayHistory> query(QueryConditions conditions) {
        List<AggregationPlayHistory> list;
        // Each condition type reads only the fields it needs from conditions; an unlisted type
        // yields an empty list.
        switch (conditions.getConditionType()) {
            case CONTENT_TYPE:
                list = getSortedList(conditions.getContentTypes());
                break;
            case CATEGORY_TYPE:
                list = getByCategory(conditions.getCategoryType());
                break;
            case SP_ID_WITH_CONTENT_TYPE:
                list = getBySpIdsAndContentTypes(conditions.getSpIds(), conditions.getContentTypes());
                break;
            default:
                list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 清除播放记录
     */
    public void clear() {
        synchronized (lock) {
            // Only the map is emptied; emptyKeyCount and conflictKeys are left as they are.
            cache.clear();
        }
    }

}
