package com.huawei.hvi.logic.api.stats.playevent.constant;

/**
 * 上报字段枚举值
 */
public enum MappingKey {
    /**
     * 播放事件标识
     */
    PLAY_EVENT_ID,

    /**
     * 子事件标识
     */
    SUB_PLAY_EVENT_ID,

    /**
     * 事件类型
     */
    ACTION,

    /**
     * 触发当前事件的时间
     */
    ACTION_TIME,

    /**
     * 媒体ID
     */
    VOD_ID,

    /**
     * 点播类型
     */
    VOD_TYPE,

    /**
     * 类别类型
     */
    CATEGORY_TYPE,

    /**
     * 视频类型
     */
    VIDEO_TYPE,
    /**
     * 集编号
     */
    VOLUME_ID,
    /**
     * SP ID
     */
    SP_ID,
    /**
     * CP ID
     */
    CP_ID,
    /**
     * SP媒体ID
     */
    SP_VOD_ID,

    /**
     * SP集编号
     */
    SP_VOLUME_ID,
    /**
     * 支付类型
     */
    PAY_TYPE,

    /**
     * 结算类型
     */
    SETTLEMENT_TYPE,

    /**
     * 播放开始时间
     */
    PLAY_START_TIME,

    /**
     * 播放结束时间
     */
    PLAY_END_TIME,

    /**
     * 播放时长
     */
    DURATION,

    /**
     * 媒资时长
     */
    VOD_DURATION,

    /**
     * 播放模式
     */
    PLAY_MODE,

    /**
     * 鉴权事务ID
     */
    AUTH_TRANS_ID,

    /**
     * 产品包Code
     */
    PRODUCT_ID,
    /**
     * Sp产品包Code
     */
    SP_PRODUCT_ID,

    /**
     * 延播标识
     */
    DELAY_TAG,
    /**
     * 营销活动ID
     */
    ACTIVE_ID,
    /**
     * 直播类型
     */
    CHANNEL_TYPE,
    /**
     * 直播ID
     */
    CHANNEL_ID,

    /**
     * 订购关系ID
     */
    PACKAGE_ID,
    /**
     * 订购关系业务类型
     */
    PACKAGE_TYPE,
    /**
     * 订购关系子类型
     */
    SUBPACKAGE_TYPE,

    /**
     * 投屏标识
     */
    CASTSCREEN_TYPE,
    /**
     * 内容分发限制级别
     */
    RATING_AGE,

    /**
     * 播放来源ID
     */
    PLAY_SOURCE_ID,

    /**
     * 播放来源类型
     */
    PLAY_SOURCE_TYPE,
    /**
     * 扩展字段
     */
    EXTRA,

    /**
     * 动作场景字段
     */
    ACTION_SCENE,

    /**
     * 网络类型
     */
    NET_TYPE,

    /**
     * 媒资标题
     */
    VOD_NAME,

    /**
     * 主演姓名
     */
    ARTIST_NAME,

    /**
     * 视频文件大小
     */
    FILE_SIZE;
}
