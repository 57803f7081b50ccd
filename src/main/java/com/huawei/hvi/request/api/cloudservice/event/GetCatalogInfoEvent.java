package com.huawei.hvi.request.api.cloudservice.event;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

/**
 * Event of get catalog info<br>
 * 获取频道/栏目详细信息接口
 *
 */
public class GetCatalogInfoEvent extends HttpEvent {
    /**
     * default request item count
     * 默认请求节目数量
     */
    private static final int DEFAULT_COUNT = 6;

    /**
     * catalog id
     * 栏目ID
     */
    @NotNullAnnotation
    private String catalogId;

    /**
     * starting program number, Default 0
     * 起始节目序号，默认从0开始
     */
    private int offset = 0;

    /**
     * request the number of programs, default as 6
     * 请求节目数量，默认6个
     */
    private int count = DEFAULT_COUNT;

    /**
     * whether this is the first request
     * 是否首次请求
     */
    private boolean initReq;

    /**
     * whether to force refresh
     * 是否强制刷新
     */
    private boolean isForceRefresh;

    /**
     * if callback in main thread
     * 是否在主线程回调
     */
    @JSONField(serialize = false)
    private boolean isCallbackRunMainThread = true;

    /**
     * constructed function
     * 构造函数
     */
    public GetCatalogInfoEvent() {
        // With the field defaults, a fresh event asks for the first page: offset 0, count 6.
        super(InterfaceEnum.GET_CATALOG_INFO);
    }

    /**
     * get catalog id
     * 获取目录ID
     *
     * @return catalog id
     */
    public String getCatalogId() {
        return catalogId;
    }

    /**
     * set catalog id
     * 设置目录ID
     *
     * @param catalogId catalog id
     */
    public void setCatalogId(String catalogId) {
        // catalogId carries NotNullAnnotation, so it must be set before the event is sent.
        this.catalogId = catalogId;
    }

    /**
     * get offset
     * 获取偏移量
     *
     * @return offset
     */
    public int getOffset() {
        // Offset and count together pick a window. For example, offset 12 with count 6 covers
        // program numbers 12 through 17.
        return offset;
    }

    /**
     * set offset
     * 设置偏移量
     *
     * @param offset offset
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * get count
     * 获取计数
     *
     * @return count
     */
    public int getCount() {
        return count;
    }

    /**
     * set count
     * 设置计数
     *
     * @param count count
     */
    public void setCount(int count) {
        // No range check. Zero or a negative count is stored as given.
        this.count = count;
    }

    /**
     * determine if it is first request
     * 判断是否为首次请求
     *
     * @return as a first request
     */
    @JSONField(serialize = false)
    public boolean isInitReq() {
        // The getter carries serialize = false, which keeps this flag out of the serialized
        // request.
        return initReq;
    }

    /**
     * mark this is first request
     * 标记此次为第一次请求
     *
     * @param initReq as a first request
     */
    public void setInitReq(boolean initReq) {
        this.initReq = initReq;
    }

    /**
     * judge whether to force refresh
     * 判断是否强制刷新
     *
     * @return Whether to force refresh
     */
    @JSONField(serialize = false)
    public boolean isForceRefresh() {
        // Also excluded from serialization through the getter annotation.
        return isForceRefresh;
    }

    /**
     * set force refresh
     * 设置强制刷新
     *
     * @param isForceRefresh force refresh
     */
    public void setForceRefresh(boolean isForceRefresh) {
        this.isForceRefresh = isForceRefresh;
    }

    /**
     * get isCallbackRunMainThread
     * 获取isCallbackRunMainThread
     *
     * @return isCallbackRunMainThread
     */
    public boolean isCallbackRunMainThread() {
        // Defaults to true. The field itself carries serialize = false.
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
