/*
 * Holds one process-wide database file name for play events, created eagerly. getDbName returns
 * the last name set when it is non-empty, and otherwise the built-in default.
 */
package com.huawei.hvi.logic.impl.stats.playevent.config;

import com.huawei.hvi.ability.util.StringUtils;

public final class DbNameHolder {

    private static final DbNameHolder instance = new DbNameHolder();

    private String dbName;

    private DbNameHolder() {

    }

    public static DbNameHolder getInstance() {
        return instance;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public String getDbName() {
        if (StringUtils.isEmpty(dbName)) {
            return "hvi_play_event.db";
        }
        return dbName;
    }
}
