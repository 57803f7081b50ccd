/*
 * Adapts greenDAO's master to a DAO list held by DbConfigManager instead of a fixed schema. The
 * constructor registers each DAO class that DbConfigManager reports, and sessions are built as
 * DaoSession objects over the resulting config map. The static create and drop helpers call each
 * DAO's static createTable or dropTable by reflection. The schema version is a static field
 * written by the BaseOpenHelper constructor and shared by all masters in the process. A helper
 * must therefore be constructed before a master, or the master gets 0 or the last helper's
 * version.
 */
package com.huawei.hvi.ability.component.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.hvi.ability.component.db.manager.base.config.DbConfigManager;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.ReflectionUtils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO的DaoMaster
 */
public class GreenDaoMaster extends AbstractDaoMaster {

    /**
     * 数据库版本，由OpenHelper构造时设置
     */
    private static int schemaVersion;

    public GreenDaoMaster(SQLiteDatabase createDb) {
        this(new StandardDatabase(createDb));
    }

    public GreenDaoMaster(Database db) {
        // Passes the version last stored by a BaseOpenHelper constructor.
        super(db, schemaVersion);
        registerDaos();
    }

    @Override
    public AbstractDaoSession newSession() {
        return createSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return createScopedSession(type);
    }

    private void registerDaos() {
        List<Class<? extends AbstractDao<?, ?>>> registeredDaoClazz = DbConfigManager.getInstance().getRegisteredDaoClasses();
        DbConfigManager.getInstance().clearDaoClasses();
        for (Class<? extends AbstractDao<?, ?>> clazz : registeredDaoClazz) {
            registerDaoClass(clazz);
        }
    }

    /**
     * Creates underlying database table using DAOs.  所有表
     */
    public static void createAllTables(Database db) {
        List<Class<? extends AbstractDao<?, ?>>> daoClazzList = DbConfigManager.getInstance().getRegisteredDaoClasses();
        for (Class daoClazz : daoClazzList) {
            // Each DAO class is expected to declare a static createTable method taking a Database,
            // looked up by that exact signature.
            ReflectionUtils.invokeStaticMethod(daoClazz, "createTable", new Class[]{Database.class}, db);
        }
    }

    /**
     * Drops underlying database table using DAOs.  所有表
     */
    public static void dropAllTables(Database db) {
        List<Class<? extends AbstractDao<?, ?>>> daoClazzList = DbConfigManager.getInstance().getRegisteredDaoClasses();
        for (Class daoClazz : daoClazzList) {
            ReflectionUtils.invokeStaticMethod(daoClazz, "dropTable", new Class[]{Database.class}, db);
        }
    }

    /**
     * 创建会话
     *
     * @return 会话
     */
    public DaoSession createSession() {
        // Defaults to the Session identity scope; createScopedSession lets the caller choose
        // another type, such as None.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * 创建区域独立的会话
     *
     * @param type  标识类型
     * @return 会话
     */
    public DaoSession createScopedSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 升级数据库时仅记录日志的helper
     */
    public static class UpgradeOpenHelper extends BaseOpenHelper {
        public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        /**
         * 数据库升级：仅打印升级日志。
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Tables are left untouched here; UpgradeHelper overrides this method to migrate them.
            HviLogger.info("greenDAO",
                "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        }
    }

    /**
     * 记录数据库版本并在创建时建表的helper
     */
    public abstract static class BaseOpenHelper extends DatabaseOpenHelper {
        public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
            // This is written before any master is created from this helper, so GreenDaoMaster's
            // constructor and onCreate below see this version; a later helper overwrites it for
            // all masters.
            schemaVersion = version;
        }

        @Override
        public void onCreate(Database db) {
            HviLogger.info("greenDAO", "Creating tables for schema version " + schemaVersion);
            // This runs when the database file is first created and creates every registered DAO
            // table.
            GreenDaoMaster.createAllTables(db);
        }
    }
}
