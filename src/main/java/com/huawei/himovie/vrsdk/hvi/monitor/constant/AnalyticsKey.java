package com.huawei.himovie.vrsdk.hvi.monitor.constant;

/**
 * AnalyticsKey 统计数据上报统一管理类
 */
public interface AnalyticsKey {
    /**
     * 统计日志 打印标志
     */
    String ANALYTICS_TAG = "HVI_STATS ";

    /**
     * 用户id
     */
    String USER_ID = "userId";

    /**
     * 打开应用
     */
    String OPEN_APP = "V037";

    /**
     * 退出
     */
    String EXIT = "V038";

    /**
     * 本地播放片源
     */
    String LOCAL_VIDEO_PLAY = "V018";

    /**
     * 打开能力
     */
    String OPEN_ABILITY = "V015";

    /**
     * 频道筛选项记录
     */
    String CHANNEL_FILTER = "V004";

    /**
     * 内容详情点击
     */
    String DETAIL_CLICK = "V005";

    /**
     * 列表项点击记录
     */
    String LISTS_CLICK = "V014";

    /**
     * 播放控制
     */
    String PLAY_CONTROL = "V007";

    /**
     * 应用更新弹框
     */
    String APP_UPDATE_WINDOW = "V055";

    /**
     * 展示上报
     */
    String DISPLAY = "V013";

    /**
     * 专辑页
     */
    String ALBUM_PAGE = "albumPage";

    /**
     * 筛选页
     */
    String FILTER_PAGE = "filterPage";

    /**
     * 影片详情页
     */
    String VOD_DETAIL_PAGE = "vodDetailPage";

    /**
     * 专栏页
     */
    String COLUMN_PAGE = "columnPage";

    /**
     * 专栏专辑页
     */
    String COLUMN_ALBUM_PAGE = "columnAlbumPage";

    /**
     * 专栏影片页
     */
    String COLUMN_VOD_PAGE = "columnVodPage";
}
