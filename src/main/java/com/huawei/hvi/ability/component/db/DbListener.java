package com.huawei.hvi.ability.component.db;

/**
 * 数据库项的监听器
 */
public interface DbListener {
    /**
     * 名称回调
     *
     * @param newName 名称
     */
    void onNameChanged(String newName);

    /**
     * 条目回调
     *
     * @param item 条目
     */
    void onItemChanged(DbItem item);
}
