package com.huawei.hvi.request.api.cloudservice.event;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;

/**
 * get catalog list
 * 获取频道、栏目列表的情况
 *
 */
public class GetCatalogListEvent extends HttpEvent {
    /**
     * manual sorting type
     * 手动排序类型
     */
    public static final int MANUAL_SORT_TYPE = 0;

    /**
     * automatic sorting type
     * 自动排序类型
     */
    public static final int AUTO_SORT_TYPE = 1;

    /**
     * tab Id
     * 标签ID
     */
    private String tabId;

    /**
     * sorting type
     * 排序类型
     */
    private int sortType;

    /**
     * if callback in main thread
     * 是否在主线程回调
     */
    @JSONField(serialize = false)
    private boolean isCallbackRunMainThread = true;

    /**
     * Event of get catalog list<br>
     * 获取频道、栏目列表的事件
     */
    public GetCatalogListEvent() {
        // sortType defaults to 0, which equals MANUAL_SORT_TYPE. A fresh event therefore asks for
        // manual ordering.
        super(InterfaceEnum.GET_CATALOG_LIST);
    }

    /**
     * get tabId
     * 获取tabId
     *
     * @return tab id
     */
    public String getTabId() {
        return tabId;
    }

    /**
     * set tabId
     * 设置tabId
     *
     * @param tabId tab id
     */
    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    /**
     * get sort type
     * 获取排序方式
     *
     * @return sort type
     */
    public int getSortType() {
        return sortType;
    }

    /**
     * set sort type
     * 设置排序类型
     *
     * @param sortType sort type
     */
    public void setSortType(int sortType) {
        // Expected to be MANUAL_SORT_TYPE or AUTO_SORT_TYPE. Other values are stored without a
        // check.
        this.sortType = sortType;
    }

    /**
     * get isCallbackRunMainThread
     * 获取isCallbackRunMainThread
     *
     * @return callback in the main thread
     */
    public boolean isCallbackRunMainThread() {
        // Defaults to true. The field carries serialize = false, so it is not part of the request
        // body.
        return isCallbackRunMainThread;
    }

    /**
     * set isCallbackRunMainThread
     * 设置isCallbackRunMainThread
     *
     * @param isCallbackRunMainThread callback in main thread
     */
    public void setCallbackRunMainThread(boolean isCallbackRunMainThread) {
        this.isCallbackRunMainThread = isCallbackRunMainThread;
    }
}
