/*
 * Base type whose subclasses expose their wrapped payload as a plain Object through getValue.
 */
package com.huawei.hvi.ability.stats.data;

public abstract class StatsValue {
    public abstract Object getValue();
}
