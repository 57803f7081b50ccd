/*
 * Lists the database operations on sign records, each paired with a fixed string that tags its
 * request.
 */
package com.huawei.hvi.logic.impl.terms.db;

/**
 * 签署记录数据库操作，描述作为数据库请求的标识（ticket）
 */
public enum Operation {
    ADD_SIGN_RECORDS("add_sign_records"),

    CLEAR_SIGN_RECORDS("clear_sign_records"),

    GET_ALL_SIGN_RECORD("get_all_sign_record"),

    GET_SPECIFIC_SIGN_RECORD("get_specific_sign_record");

    /**
     * Final and set once per constant, so the same constant always gives the same tag.
     */
    private final String desc;

    Operation(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the tag string, not the constant's name; the two differ in case.
     */
    public String getDesc() {
        return desc;
    }
}
