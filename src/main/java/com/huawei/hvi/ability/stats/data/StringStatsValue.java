/*
 * Wraps a String as a StatsValue; getValue and getText return the same stored text, which may be
 * null.
 */
package com.huawei.hvi.ability.stats.data;

public class StringStatsValue extends StatsValue {
    private String text;

    @Override
    public Object getValue() {
        return getText();
    }

    public StringStatsValue(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
