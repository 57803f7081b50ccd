/*
 * Static entry point for play-event reporting. Every method forwards to one IPlayEventLogic, which
 * LogicManager gives once when the class loads. Methods that take a PlayEventInfo pass on its
 * getInfo() value, not the wrapper. Most of them write an HviLogger debug line before forwarding.
 * Initialisation sets the database name before calling initPlayEvent and may then signal that the
 * app has started.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.playevent.api;

import com.huawei.himovie.vrsdk.hvi.monitor.playevent.bean.PlayEventInfo;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.stats.playevent.IPlayEventLogic;
import com.huawei.hvi.logic.api.stats.playevent.constant.ActionScene;
import com.huawei.hvi.logic.api.stats.playevent.constant.MappingKey;
import com.huawei.hvi.logic.framework.LogicManager;

/**
 * PlayEventAPI 播放事件上报接口
 */
public final class PlayEventAPI {
    private static final String TAG = "Play_Event_Report PlayEventAPI ";
    /**
     * Shared by every method. It is assigned only in the static block below.
     */
    private static IPlayEventLogic playEventLogic;

    static {
        playEventLogic = LogicManager.getLogic(IPlayEventLogic.class);
    }

    private PlayEventAPI() {
    }

    /**
     * 初始化播放事件上报
     */
    public static void initPlayEvent() {
        playEventLogic.initPlayEvent();
    }

    /**
     * 设置数据库名并初始化播放事件上报
     *
     * @param dataBaseName 数据库名
     * @param isExistDB 为true时通知应用启动
     */
    public static void initPlayEvent(String dataBaseName, boolean isExistDB) {
        // The name is set before initPlayEvent runs, so it is already in place when initialisation
        // starts.
        playEventLogic.setDataBaseName(dataBaseName);
        playEventLogic.initPlayEvent();
        HviLogger.debug(TAG, "isExistDB : " + isExistDB);
        // Only true triggers notifyAppStart. False initialises without the start notification.
        if (isExistDB) {
            playEventLogic.notifyAppStart();
        }
    }

    /**
     * 通知播放事件开始
     *
     * @param info 事件信息
     */
    public static void notifyPlayEventStart(PlayEventInfo info) {
        HviLogger.debug(TAG, "notifyPlayEventStart");
        // info must be non-null, because getInfo is called on it directly.
        playEventLogic.notifyPlayEventStart(info.getInfo());
    }

    /**
     * 通知播放暂停
     */
    public static void notifyPlayEventPause() {
        HviLogger.debug(TAG, "notifyPlayEventPause");
        playEventLogic.notifyPlayEventPause();
    }

    /**
     * 通知继续播放
     */
    public static void notifyPlayEventPlay() {
        HviLogger.debug(TAG, "notifyPlayEventPlay");
        playEventLogic.notifyPlayEventPlay();
    }

    /**
     * 通知播放结束
     */
    public static void notifyPlayEventEnd() {
        HviLogger.debug(TAG, "notifyPlayEventEnd");
        playEventLogic.notifyPlayEventEnd();
    }

    /**
     * 通知播放准备
     */
    public static void notifyPlayEventPrepare() {
        HviLogger.debug(TAG, "notifyPlayEventPrepare");
        playEventLogic.notifyPlayEventPrepare();
    }

    /**
     * 通知本次播放不计数
     */
    public static void notifyPlayEventNoCount() {
        HviLogger.debug(TAG, "notifyPlayEventNoCount");
        playEventLogic.notifyPlayEventNoCount();
    }

    /**
     * 设置事件场景
     *
     * @param scene 场景
     */
    public static void notifyPlayEventActionScene(ActionScene scene) {
        // Forwards without writing a debug log, like the two background and foreground calls
        // below.
        playEventLogic.notifyPlayEventActionScene(scene);
    }

    /**
     * 设置参数
     *
     * @param info 事件信息
     */
    public static void notifyPlayEventSetParam(PlayEventInfo info) {
        HviLogger.debug(TAG, "notifyPlayEventSetParam");
        // info must be non-null here too. Its getInfo() payload goes to the logic layer.
        playEventLogic.notifyPlayEventSetParam(info.getInfo());
    }

    /**
     * 传入用户名
     *
     * @param userId 用户名
     */
    public static void notifyPlayEventInit(String userId) {
        HviLogger.debug(TAG, "notifyPlayEventInit");
        playEventLogic.notifyPlayEventInit(userId);
    }

    /**
     * 进入后台时调用
     */
    public static void notifyStatusEnterBackground() {
        playEventLogic.notifyStatusEnterBackground();
    }

    /**
     * 返回前台时调用
     */
    public static void notifyStatusBackToForeground() {
        playEventLogic.notifyStatusBackToForeground();
    }

    /**
     * 通知应用启动
     */
    public static void notifyAppStart() {
        HviLogger.debug(TAG, "notifyAppStart");
        playEventLogic.notifyAppStart();
    }

    /**
     * 修改事件信息中映射键对应的值
     *
     * @param info 播放事件对象
     * @param mappingKey 映射键
     * @param value 修改值
     */
    public static void modifyInfoInMap(PlayEventInfo info, final MappingKey mappingKey,
            final Object value) {
        // Forwards the unwrapped info with the key and value. info must be non-null.
        playEventLogic.modifyInfoInMap(info.getInfo(), mappingKey, value);
    }

    public static void setDataBaseName(String mDatabaseName) {
        // Only stores the name and does not initialise. initPlayEvent(String, boolean) sets the
        // name and initialises in one call.
        playEventLogic.setDataBaseName(mDatabaseName);
    }
}
