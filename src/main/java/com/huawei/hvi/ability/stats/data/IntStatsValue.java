/*
 * Wraps a primitive int as a StatsValue, boxing it on each read so that getValue can return it as
 * an Object.
 */
package com.huawei.hvi.ability.stats.data;

public class IntStatsValue extends StatsValue {
    private int value;

    @Override
    public Object getValue() {
        return getIntValue();
    }

    public IntStatsValue(int value) {
        this.value = value;
    }

    public Integer getIntValue() {
        return Integer.valueOf(this.value);
    }
}
