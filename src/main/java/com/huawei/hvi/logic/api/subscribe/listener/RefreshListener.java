/*
 * Single-method listener called through refresh(); each implementer decides what refreshing does.
 */
package com.huawei.hvi.logic.api.subscribe.listener;

public interface RefreshListener {
    /**
     * 刷新
     */
    void refresh();
}
