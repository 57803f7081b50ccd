/*
 * Marker interface that a logic API must extend before LogicCenter registers it.
 */
package com.huawei.hvi.logic.framework.base;

public interface Logic {
}
