/*
 * Passes the app's statistics settings to the StatsManager singleton: consent, the sub-channels,
 * and the top-level channel type and ID. The consent and sub-channel methods are static, while the
 * two channel setters are called through getInstance.
 */
package com.huawei.hvi.ability.stats;

/**
 * 来自应用(Unity侧)的统计设置: 用户是否同意上报, 各级渠道
 */
public final class AnalyticsDataManager {
    private static final AnalyticsDataManager INSTANCE = new AnalyticsDataManager();

    private AnalyticsDataManager() {
    }

    public static AnalyticsDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param isEnable 用户是否同意上报统计数据
     */
    public static void updateAgreement(boolean isEnable) {
        // Until this is called with true, StatsManager skips every report.
        StatsManager.getInstance().setEnabled(isEnable);
    }

    /**
     * @param subChannel 二级渠道
     * @param subSubChannel 三级渠道
     */
    public static void initComData(String subChannel, String subSubChannel) {
        // StatsManager stores null as an empty string; both values go into every report envelope.
        StatsManager.getInstance().setSubChannels(subChannel, subSubChannel);
    }

    /**
     * @param channelType 顶级渠道类型
     */
    public void setChannelType(String channelType) {
        StatsManager.getInstance().setChannelType(channelType);
    }

    /**
     * @param channelId 顶级渠道ID
     */
    public void setChannelId(String channelId) {
        // Stored as StatsManager's channel type ID, which goes into the common data along with the
        // active ID.
        StatsManager.getInstance().setChannelTypeId(channelId);
    }
}
