package com.huawei.hvi.logic.api.history;

import com.huawei.hvi.logic.api.CategoryType;
import com.huawei.hvi.logic.framework.base.Logic;
import com.huawei.hvi.request.api.epg.bean.old.ContentType;

import java.util.List;

/**
 * 播放历史接口：<br>
 * 通过该接口，可以对播放历史进行相关操作<br>
 * <br>
 *
 */
public interface IHistoryLogic extends Logic {

    /**
     * 设置数据库名
     *
     * @param  databaseName 数据库名
     */
    void setDatabaseName(String databaseName);

    /**
     * 获取播放历史.
     */
    void queryHistoryList(QueryConditions filterConditions, HistoryCallback callBack);

    /**
     * 添加详情播放历史.
     *
     * @param history 当前播放历史对象.
     */
    void addHistory(AggregationPlayHistory history);

    /**
     * 批量删除历史.
     *
     * @param list list
     */
    void deleteHistoryList(List<AggregationPlayHistory> list);

    /**
     * 清除本地播放历史信息
     */
    void clearCacheData();

    /**
     * 内存读取播放历史list.
     *
     * @param index 当前索引.
     * @param size  条数.
     * @return 历史列表.
     */
    List<AggregationPlayHistory> getHistoryListFromCache(int index, int size);

    /**
     * 内存读取播放历史list.
     *
     * @param index        当前索引.
     * @param size         条数.
     * @param contentTypes 内容类型
     * @return 历史列表.
     */
    List<AggregationPlayHistory> getHistoryListFromCache(int index, int size, List<ContentType> contentTypes);

    /**
     * 异步获取播放历史信息
     */
    void getHistoryInfoAsync(String vodId, HistoryInfoCallback callBack);

    /**
     * 同步获取播放历史信息
     */
    AggregationPlayHistory getHistoryInfoSync(String vodId);

    /**
     * 按指定分类查询播放历史信息
     */
    AggregationPlayHistory queryHistoryInfoWithCategory(String vodId, CategoryType type);

    /**
     * 保存开关到配置文件.
     *
     * @param key   需要保存的key.
     * @param value 需要保存的值.
     */
    void saveToggleConfig(ToggleState.ToggleKey key, ToggleState.ToggleValue value);

    /**
     * Overload of registerLoginEvent that takes a flag. Its effect is decided by the
     * implementation.
     */
    void registerLoginEvent(boolean res);

    void registerLoginEvent();

    /**
     * Counterpart to the registerLoginEvent overloads above. Call it to stop the registration they
     * set up.
     */
    void unRegisterLoginEvent();
}
