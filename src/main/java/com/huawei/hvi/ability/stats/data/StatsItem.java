/*
 * Pairs a ValueType tag with a value held as a String; neither field can change after
 * construction.
 */
package com.huawei.hvi.ability.stats.data;

public class StatsItem {
    private ValueType type;
    private String value;

    public StatsItem(ValueType type, String value) {
        this.type = type;
        this.value = value;
    }

    public ValueType getType() {
        return this.type;
    }

    public String getValue() {
        return this.value;
    }
}
