/*
 * Routes database creation and upgrade callbacks to at most one DbUpgradeListener per database
 * name. UpgradeHelper calls the notify methods while a database is being created or upgraded,
 * passing the same name that was used in addListener. A listener therefore has to be added before
 * its database is opened, or it is never called. With no listener present, the notifications only
 * write a log entry.
 */
package com.huawei.hvi.ability.component.db.manager.upgrade;

import com.huawei.hvi.ability.component.logging.HviLogger;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.database.Database;

/**
 * 数据升级监听器
 *
 * 数据库在新建和升级时，会回调这里，然后通知对应数据库的DbUpgradeListener
 */
public final class UpgradeListenerMgr {
    /**
     * 监听器
     */
    private Map<String, DbUpgradeListener> listeners = new HashMap<String, DbUpgradeListener>();

    /**
     * 单例
     */
    private static final UpgradeListenerMgr instance = new UpgradeListenerMgr();

    private UpgradeListenerMgr() {}

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static UpgradeListenerMgr getInstance() {
        return instance;
    }

    /**
     * 添加数据库监听器
     *
     * @param dbName 数据库名称
     * @param listener 数据库监听器
     */
    public void addListener(String dbName, DbUpgradeListener listener) {
        // A null name or a null listener is refused with a warning and leaves any existing entry
        // untouched.
        if (dbName == null) {
            HviLogger.warn("UpgradeListenerMgr", "invalid database name, ignore add operation...");
            return;
        }

        if (listener == null) {
            HviLogger.warn("UpgradeListenerMgr", "invalid listener, ignore add operation...");
            return;
        }

        // A second listener for the same name replaces the first, which then receives no
        // callbacks.
        listeners.put(dbName, listener);
    }

    /**
     * 回调数据库创建
     *
     * @param name 数据库的名称
     * @param db 数据库
     */
    public void notifyDatabaseCreate(String name, Database db) {
        DbUpgradeListener listener = listeners.get(name);
        if (listener == null) {
            HviLogger.info("UpgradeListenerMgr", "notifyDatabaseCreate, no database listener: " + name);
            return;
        }
        HviLogger.info("UpgradeListenerMgr", "notifyDatabaseCreate: " + name);
        // An exception thrown by the listener is not caught here and propagates to the caller.
        listener.onCreate(db);
        HviLogger.info("UpgradeListenerMgr", "notifyDatabaseCreate finish: " + name);
    }

    /**
     * 回调数据库更新
     *
     * @param name 数据库的名称
     * @param db 数据库
     * @param oldVersion 原版本
     * @param newVersion 新版本
     */
    public void notifyDatabaseUpgrade(String name, Database db, int oldVersion, int newVersion) {
        DbUpgradeListener listener = listeners.get(name);
        if (listener == null) {
            HviLogger.info("UpgradeListenerMgr", "notifyDatabaseUpgrade, no database listener: " + name);
            return;
        }
        HviLogger.info("UpgradeListenerMgr",
            "notifyDatabaseUpgrade: " + name + ", from " + oldVersion + ", to " + newVersion);
        // Versions are forwarded unchanged, so the listener handles every step between them, for
        // example from 2 to 4.
        listener.onUpgrade(db, oldVersion, newVersion);
        HviLogger.info("UpgradeListenerMgr", "notifyDatabaseUpgrade finish: " + name);
    }
}
