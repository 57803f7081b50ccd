/*
 * Program sub-category used to filter play history; toString gives the value stored in records,
 * and DEFAULT has none.
 */
package com.huawei.hvi.logic.api;

/**
 * 节目二级分类，用于按分类查询播放历史
 */
public enum CategoryType {
    /**
     * 默认值，不区分分类
     */
    DEFAULT(null),

    /**
     * 教育类 零存整取 二级分类
     */
    EDUCATION("8");

    private final String value;

    CategoryType(String value) {
        this.value = value;
    }

    /**
     * 分类在记录中保存的值；DEFAULT没有值，返回其名称
     */
    @Override
    public String toString() {
        // Example: EDUCATION gives "8", while DEFAULT has no value and gives "DEFAULT".
        return value == null ? name() : value;
    }
}
