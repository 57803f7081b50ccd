/*
 * Holds process-wide history state in one eagerly created instance: toggle values by key, the
 * current user id and the database file name. The toggle map and user id are read and written only
 * through synchronized methods, so threads see consistent values. The database name accessors are
 * not synchronized.
 */
package com.huawei.hvi.logic.impl.history.utils;

import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.history.ToggleState.ToggleKey;
import com.huawei.hvi.logic.api.history.ToggleState.ToggleValue;

import java.util.HashMap;
import java.util.Map;

/**
 * 历史开关管理器
 *  
 */
public final class HistoryToggleManager {
    private static final HistoryToggleManager INSTANCE = new HistoryToggleManager();

    /**
     * Entries are only added or replaced, never removed, so a key once set keeps a value for the
     * life of the process; null keys and values are ignored on put.
     */
    private Map<ToggleKey, ToggleValue> toggleStates = new HashMap<>();

    private String userId = "0";
    
    private String dbName;
    private HistoryToggleManager() {
    }

    /**
     * 获取存储开关管理器实例 
     */
    public static HistoryToggleManager getInstance() {
        return INSTANCE;
    }

    /**
     * 设置用户Id[同步接口]
     *
     * @param userId 用户ID
     */
    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 获取用户Id[同步接口]
     */
    public synchronized String getUserId() {
        return userId;
    }

    /**
     * 存储特定开关状态[同步接口]
     *
     * @param key   开关类型
     * @param value 开关选项
     */
    public synchronized void putToggleState(ToggleKey key, ToggleValue value) {
        if (key != null && value != null) {
            toggleStates.put(key, value);
        }
    }

    /**
     * 获取特定开关状态[同步接口]
     *
     * @param key          开关类型
     * @param defaultValue 默认开关选项
     */
    public synchronized ToggleValue getToggleState(ToggleKey key, ToggleValue defaultValue) {
        ToggleValue value = toggleStates.get(key);
        return value != null ? value : defaultValue;
    }

    /**
     * 设置数据库名称
     * @param dbName
     *             设置数据库名称
     * @return void
     */
    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public String getDbName() {
        // Null and empty both fall back to the fixed file name, so setting an empty string
        // restores the default.
        if (StringUtils.isEmpty(dbName)) {
            return "hvi_history.db";
        }
        return dbName;
    }
}
