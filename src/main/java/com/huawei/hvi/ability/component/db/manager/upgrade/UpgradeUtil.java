/*
 * Applies one unconditional update to a table during upgrades, building the SQL from parallel
 * arrays of column names and values.
 */
package com.huawei.hvi.ability.component.db.manager.upgrade;

import android.database.SQLException;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级工具类
 */
public final class UpgradeUtil {
    /**
     * 将指定表的字段名称和字段值传入，如需修改多个值，则将其对应的key和value传入指定按照如下形式
     * 则语句为update table_name set values1=value1,values2=value2
     *
     * @param db 数据库
     * @param tableName 表名
     * @param columnName 字段名称
     * @param columnValue 字段值
     */
    public static void updateValues(Database db, String tableName, String[] columnName, String[] columnValue) {
        // A null database or table, empty arrays, or arrays of different lengths each log a
        // warning and execute nothing.
        if (db == null || tableName == null || CollectionUtils.isEmpty(columnName)
            || CollectionUtils.isEmpty(columnValue)) {
            HviLogger.warn("UpgradeUtil", "update conditions is not meet ");
            return;
        }
        if (columnName.length != columnValue.length) {
            HviLogger.warn("UpgradeUtil", "columnName length != columnValue.length");
            return;
        }
        int arrayLength = columnName.length;
        StringBuilder buffer = new StringBuilder();
        for (int index = 0; index < arrayLength; index++) {
            // Values are inserted verbatim, so text must arrive already quoted: names {a,b} with
            // values {1,'x'} give update t set a = 1,b = 'x'.
            String value = columnName[index] + " = " + columnValue[index];
            if (index < arrayLength - 1) {
                buffer.append(value).append(",");
            } else {
                buffer.append(value);
            }
        }
        try {
            // With no WHERE clause every row of the table is updated; SQL errors are logged, not
            // rethrown.
            db.execSQL("update " + tableName + " set " + buffer.toString());
        }  catch (SQLException e) {
            HviLogger.error("UpgradeUtil", "updateValues is error , tableName = " + tableName);
        }
    }
}
