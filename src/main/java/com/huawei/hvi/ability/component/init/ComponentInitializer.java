/*
 * Runs start-up in a fixed order: store the application context, then set up logging and network
 * state, then create the database manager instance.
 */
package com.huawei.hvi.ability.component.init;

import android.content.Context;

import com.huawei.hvi.ability.component.db.manager.DatabaseManager;

/**
 * 逻辑层启动前初始化能力层组件: 上下文, 日志与网络, 以及assets/database中声明的数据库
 */
public final class ComponentInitializer {
    private ComponentInitializer() {
    }

    /**
     * @param context 应用上下文
     */
    public static void init(Context context) {
        InitManager.init(context);
        InitManager.initConfigs();
        // The result is discarded; the call only makes sure the instance exists, and it runs after
        // the context has been stored.
        DatabaseManager.getInstance();
    }
}
