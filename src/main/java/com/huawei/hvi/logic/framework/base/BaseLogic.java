/*
 * Base class that every registered logic implementation extends. LogicCenter calls onInit, and
 * onInit hooks the logic into database create and upgrade events when the subclass names a
 * database. An inner adapter forwards each event first to the subclass hooks and then to one
 * optional external listener.
 */
package com.huawei.hvi.logic.framework.base;

import com.huawei.hvi.ability.component.db.manager.upgrade.DbUpgradeListener;
import com.huawei.hvi.ability.component.db.manager.upgrade.UpgradeListenerMgr;
import com.huawei.hvi.ability.util.StringUtils;

import org.greenrobot.greendao.database.Database;

public abstract class BaseLogic implements Logic {
    /**
     * Holds at most one external listener; a later addDbUpgradeListener call replaces the previous
     * one.
     */
    private DbUpgradeListener mDbUpgradeListener;

    protected BaseLogic() {
    }

    public void onInit() {
        registerDbUpgradeListener();
    }

    /**
     * This setter also works after onInit, because the adapter reads the field each time an event
     * arrives.
     */
    public void addDbUpgradeListener(DbUpgradeListener upgradeListener) {
        this.mDbUpgradeListener = upgradeListener;
    }

    /**
     * 将数据库创建和升级事件转发给当前Logic及外部注册的监听
     */
    private class DbListenerAdapter implements DbUpgradeListener {
        @Override
        public void onCreate(Database database) {
            // The subclass hook runs before the external listener, so the listener sees the
            // database after the logic's own create or upgrade work.
            BaseLogic.this.onDbCreate(database);
            if (BaseLogic.this.mDbUpgradeListener != null) {
                BaseLogic.this.mDbUpgradeListener.onCreate(database);
            }

        }

        @Override
        public void onUpgrade(Database database, int oldVersion, int newVersion) {
            BaseLogic.this.onDbUpgrade(database, oldVersion, newVersion);
            if (BaseLogic.this.mDbUpgradeListener != null) {
                BaseLogic.this.mDbUpgradeListener.onUpgrade(database, oldVersion, newVersion);
            }

        }
    }

    private void registerDbUpgradeListener() {
        String dbName = BaseLogic.this.getDbName();
        // getDbName returns an empty string by default, so a logic that doesn't override it
        // registers nothing and its onDbCreate and onDbUpgrade hooks are never called from here.
        if (!StringUtils.isEmpty(dbName)) {
            UpgradeListenerMgr.getInstance().addListener(dbName, new DbListenerAdapter());
        }

    }

    protected String getDbName() {
        return "";
    }

    protected void onDbCreate(Database db) {
    }

    protected void onDbUpgrade(Database db, int oldVersion, int newVersion) {
    }
}
