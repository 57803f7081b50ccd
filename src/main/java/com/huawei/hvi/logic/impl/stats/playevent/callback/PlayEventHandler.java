package com.huawei.hvi.logic.impl.stats.playevent.callback;

import com.huawei.hvi.ability.component.db.DbItem;
import com.huawei.hvi.ability.stats.data.StatsValue;
import com.huawei.hvi.logic.api.stats.playevent.constant.ActionScene;
import com.huawei.hvi.logic.api.stats.playevent.constant.MappingKey;
import com.huawei.hvi.logic.impl.stats.playevent.cloudservice.PlayEventList;
import com.huawei.hvi.logic.impl.stats.playevent.cloudservice.PlayEventRsp;

import java.util.Map;

/**
 * playEvent 事件上报接口
 */
public interface PlayEventHandler {
    /**
     * 准备播放
     *
     * @param currentTime 当前时间
     */
    void onPrepare(long currentTime);

    /**
     * 设置参数
     *
     * @param param 初始化参数
     */
    void setParams(Map<MappingKey, StatsValue> param);

    /**
     * 开始播放
     *
     * @param currentTime 当前时间
     * @param statsParam  statsParam
     */
    void onStart(long currentTime, Map<MappingKey, StatsValue> statsParam);

    /**
     * 暂停播放
     *
     * @param currentTime 当前时间
     */
    void onPause(long currentTime);

    /**
     * 继续播放
     *
     * @param currentTime 当前时间
     */
    void onPlay(long currentTime);

    /**
     * 结束播放
     *
     * @param currentTime 当前时间
     */
    void onEnd(long currentTime);

    /**
     * 进入后台
     */
    void onEnterBackground();

    /**
     * 回到前台
     */
    void onBackToForeground();

    /**
     * 应用启动
     */
    void onAppStart();

    /**
     * 场景信息
     */
    void onActionScene(ActionScene action);

    /**
     * 插入数据库
     */
    void onInsertRecord(DbItem item);

    /**
     * 同步上报
     */
    void onCountSync();

    /**
     * 刷新入库
     */
    void onFlush();

    /**
     * 数据上报
     */
    void onListSubmit(PlayEventList list);

    /**
     * 失败
     *
     * @param events      上报数据
     * @param resultCode  错误码
     * @param description 错误信息
     */
    void onListFail(PlayEventList events, int resultCode, String description);

    /**
     * 成功
     *
     * @param events    上报数据
     * @param playEvent 上报响应
     */
    void onListSuccess(PlayEventList events, PlayEventRsp playEvent);

    /**
     * 数据上报
     */
    void onReportSubmit(PlayEventList list, PlayEventRsp result);

    /**
     * 删除指定记录
     */
    void onDeleteRecord(DbItem item);
}
