package com.huawei.hvi.ability.component.db.manager.upgrade;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库创建与升级的监听, 按数据库名注册到 {@link UpgradeListenerMgr}
 */
public interface DbUpgradeListener {
    /**
     * 数据库已创建
     *
     * @param database 数据库
     */
    void onCreate(Database database);

    /**
     * 数据库已升级, 表已迁移
     *
     * @param database 数据库
     * @param oldVersion 旧版本
     * @param newVersion 新版本
     */
    void onUpgrade(Database database, int oldVersion, int newVersion);
}
