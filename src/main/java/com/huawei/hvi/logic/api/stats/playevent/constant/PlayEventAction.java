package com.huawei.hvi.logic.api.stats.playevent.constant;

/**
 * 播放事件的动作，上报时取其序号
 */
public enum PlayEventAction {
    /**
     * 准备播放
     */
    PREPARE,

    /**
     * 开始播放
     */
    START,

    /**
     * 暂停
     */
    PAUSE,

    /**
     * 恢复播放
     */
    PLAY,

    /**
     * 结束播放
     */
    END
}
