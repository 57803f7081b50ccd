/*
 * Extends the upgrade helper so that creation also notifies the listener registered for this
 * database name, and upgrades migrate existing tables through MigrationHelper before notifying
 * that listener.
 */
package com.huawei.hvi.ability.component.db.manager.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.hvi.ability.component.db.dao.GreenDaoMaster;
import com.huawei.hvi.ability.component.db.manager.base.config.DaoClass;
import com.huawei.hvi.ability.component.db.manager.base.config.DbConfigManager;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.ReflectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级Helper
 */
public class UpgradeHelper extends GreenDaoMaster.UpgradeOpenHelper {
    public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(Database db) {
        // Tables are created before the listener runs, so the listener can write into them.
        super.onCreate(db);
        UpgradeListenerMgr.getInstance().notifyDatabaseCreate(getDatabaseName(), db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Only a real version increase triggers migration; the listener below is notified either
        // way.
        if (newVersion > oldVersion) {
            List<DaoClass> daoClassList = DbConfigManager.getInstance().getConfig().getDaoClassList();
            List<Class> daoClazzList = new ArrayList<Class>();
            for (int i = 0; i < daoClassList.size(); i++) {
                Class clazz = ReflectionUtils.forName(daoClassList.get(i).getPackageName());
                // Keeps only tables that already existed at the old version: with oldVersion 2,
                // classes whose first version is 1 or 2 are migrated, while one first added in
                // version 3 is left out.
                if (daoClassList.get(i).getFirstVersion() <= oldVersion) {
                    daoClazzList.add(clazz);
                }
            }

            Class[] daoClazzArray = new Class[daoClazzList.size()];
            for (int i = 0; i < daoClazzList.size(); i++) {
                daoClazzArray[i] = daoClazzList.get(i);
            }

            // Receives the filtered classes as an array; when none qualify, the array is empty.
            MigrationHelper.getInstance().migrate(db, daoClazzArray);
        }

        UpgradeListenerMgr.getInstance().notifyDatabaseUpgrade(getDatabaseName(), db, oldVersion, newVersion);

        HviLogger.info("db_tag_UpgradeHelper", "oldVersion =" + oldVersion);
        HviLogger.info("db_tag_UpgradeHelper", "newVersion =" + newVersion);
    }
}
