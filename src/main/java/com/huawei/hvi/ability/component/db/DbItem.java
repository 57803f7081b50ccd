/*
 * Plain holder of a name and a value of any type, with getters and setters that check nothing;
 * both fields start as null.
 */
package com.huawei.hvi.ability.component.db;

/**
 * 数据库项
 */
public class DbItem {
    private String name;
    private Object value;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
