package com.huawei.himovie.vrsdk.hvi.monitor.util;

import com.huawei.hvi.ability.util.network.NetworkStartup;

/**
 * AnalyticsBean生成过程的一些工具
 */

public final class AnalyticsBeanUtils {
    /**
     * Holds static helpers only and is never instantiated.
     */
    private AnalyticsBeanUtils() {}

    /**
     * 网络类型
     */
    public interface NetType {
        /**
         * WiFi
         */
        String NET_WIFI = "1";

        /**
         * 移动网络
         */
        String NET_MOBILE = "2";

        /**
         * 没网
         */
        String NO_NET_WORK = "-1";
    }

    /**
     * 获取用于打点的网络类型
     *
     * @return 网络类型
     */
    public static String getNetTypeForAnalytics() {
        // With no network at all, -1 is returned before the connection kind is checked. Wi-Fi is
        // tested first, so a Wi-Fi link reports 1 even while mobile data is also connected.
        if (!NetworkStartup.isNetworkAvailable()) {
            return NetType.NO_NET_WORK;
        }

        return NetworkStartup.isWifiConnected() ? NetType.NET_WIFI : NetType.NET_MOBILE;
    }
}
