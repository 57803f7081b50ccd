/*
 * Holds the static start-up steps. init stores the application context, and initConfigs starts
 * logging at the configured level and refreshes network state. Replacing the component config
 * reruns initConfigs so a new log level applies at once; the store config is only held.
 */
package com.huawei.hvi.ability.component.init;

import android.content.Context;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.network.NetworkStartup;

/**
 * 能力层的启动: 应用上下文, 日志, 网络状态
 */
public final class InitManager {
    private static ComponentConfig componentConfig = ComponentConfig.getInstance();

    private static StoreConfig storeConfig = StoreConfig.getInstance();

    private InitManager() {
    }

    /**
     * 保存应用上下文, 其它组件都从这里取得上下文, 须最先调用
     *
     * @param context 任意上下文, 保存其应用上下文
     */
    public static void init(Context context) {
        Context appContext = context.getApplicationContext();
        // If getApplicationContext returns null, the passed context itself is stored instead.
        AppContext.setAppContext(appContext == null ? context : appContext);
    }

    /**
     * 按组件配置打开日志(写入应用目录下的log), 并刷新网络状态
     */
    public static void initConfigs() {
        // Reads the log level from the current config on every call, so the config most recently
        // set through setComponentConfig is the one applied.
        HviLogger.init(0, true, componentConfig.getLogLevel(), null, "HVI");
        NetworkStartup.refresh();
    }

    /**
     * @param config 组件配置, 立即生效
     */
    public static void setComponentConfig(ComponentConfig config) {
        // Assigned before initConfigs runs, so the new config's log level is the one logging
        // starts with.
        componentConfig = config;
        initConfigs();
    }

    /**
     * @param config 存储配置
     */
    public static void setStoreConfig(StoreConfig config) {
        storeConfig = config;
    }
}
