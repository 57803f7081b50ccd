/*
 * Rebuilds the tables of the given greenDAO classes while keeping their rows. The first loop
 * copies each existing table into "<table>_TEMP", then drops and recreates the table through the
 * DAO's static dropTable and createTable methods, called by reflection. The second loop runs only
 * after every table is recreated. It copies back the columns shared by each new table and its
 * copy, then drops the copy. Tables that did not exist before are just created empty.
 */
package com.huawei.hvi.ability.component.db.manager.upgrade;

import android.database.Cursor;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.ReflectionUtils;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级时迁移表数据: 旧表数据先拷入临时表, 重建新表后拷回新旧表共有的列
 */
final class MigrationHelper {
    private static final String TAG = "db_tag_MigrationHelper";

    private static final MigrationHelper instance = new MigrationHelper();

    private MigrationHelper() {
    }

    static MigrationHelper getInstance() {
        return instance;
    }

    /**
     * @param db 数据库
     * @param daoClasses 要迁移的DAO类
     */
    void migrate(Database db, Class... daoClasses) {
        List<String> tables = new ArrayList<String>();
        for (Class daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (tableExists(db, table)) {
                // Clears a copy left by a run that stopped midway, since CREATE TABLE AS fails
                // when the name is already taken.
                db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
                db.execSQL("CREATE TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
                tables.add(table);
            }
            // Passing true makes the drop IF EXISTS, so a DAO whose table does not exist yet does
            // not fail here.
            ReflectionUtils.invokeStaticMethod(daoClass, "dropTable", new Class[] {Database.class, boolean.class}, db,
                true);
            ReflectionUtils.invokeStaticMethod(daoClass, "createTable", new Class[] {Database.class, boolean.class}, db,
                false);
        }
        for (String table : tables) {
            List<String> columns = columnsOf(db, table);
            // Keeps only columns present in both tables: old (A, B) and new (A, C) copy A alone, C
            // takes its default and B is discarded.
            columns.retainAll(columnsOf(db, table + "_TEMP"));
            // With no shared column the INSERT would have an empty column list, which is invalid
            // SQL, so it is skipped.
            if (!columns.isEmpty()) {
                String names = "\"" + String.join("\",\"", columns) + "\"";
                db.execSQL("INSERT INTO \"" + table + "\" (" + names + ") SELECT " + names + " FROM \"" + table
                    + "_TEMP\"");
            }
            db.execSQL("DROP TABLE \"" + table + "_TEMP\"");
            HviLogger.info(TAG, "migrated table " + table);
        }
    }

    private boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
            new String[] {table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private List<String> columnsOf(Database db, String table) {
        List<String> columns = new ArrayList<String>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
