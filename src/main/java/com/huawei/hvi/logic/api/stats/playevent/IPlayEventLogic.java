package com.huawei.hvi.logic.api.stats.playevent;

import com.huawei.hvi.ability.stats.data.StatsValue;
import com.huawei.hvi.logic.api.stats.playevent.constant.ActionScene;
import com.huawei.hvi.logic.api.stats.playevent.constant.MappingKey;
import com.huawei.hvi.logic.framework.base.Logic;

import java.util.Map;

/**
 * 播放事件接口
 */
public interface IPlayEventLogic extends Logic {
    /**
     * 通知整个APP开始启动
     */
    void notifyAppStart();

    /**
     * 初始化播放事件
     *
     * @param playSource 播放来源
     */
    void notifyPlayEventInit(String playSource);


    /**
     * 开始播放事件
     *
     * @param extMap 扩展参数
     */
    void notifyPlayEventStart(Map<MappingKey, StatsValue> extMap);

    /**
     * 播放准备事件
     */
    void notifyPlayEventPrepare();

    /**
     * 播放事件
     */
    void notifyPlayEventPlay();

    /**
     * 暂停播放事件
     */
    void notifyPlayEventPause();

    /**
     * 不计数的播放事件
     */
    void notifyPlayEventNoCount();

    /**
     * 结束播放事件
     */
    void notifyPlayEventEnd();

    /**
     * 设置扩展参数
     *
     * @param addendum 扩展参数
     */
    void notifyPlayEventSetParam(Map<MappingKey, StatsValue> addendum);

    /**
     * APP切换到后台时调用
     */
    void notifyStatusEnterBackground();

    /**
     * APP从后台恢复时调用
     */
    void notifyStatusBackToForeground();

    /**
     * 动作场景通知
     *
     * @param scene 动作场景
     */
    void notifyPlayEventActionScene(ActionScene scene);

    /**
     * 设置数据库名称
     *
     * @param dbName 数据库名称
     */
    void setDataBaseName(String dbName);

    /**
     * 初始化播放事件
     */
    void initPlayEvent();

    /**
     * 修改映射表中的内容
     *
     * @param map 要修改的映射表
     * @param key 要修改的键
     * @param value 新值
     */
    void modifyInfoInMap(Map<MappingKey, StatsValue> map, MappingKey key, Object value);
}
