package com.huawei.hvi.request.api.cloudservice.event;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;
import com.huawei.hvi.request.api.sina.event.SinaBaseEvent;

import java.util.List;

/**
 * Request event for VOD details. Only vodIds is required; the other fields are optional filters or
 * local dispatch flags.
 */
public class GetVodDetailEvent extends SinaBaseEvent{
    /**
     * The entrance constants are meant for setEntrance; entrance stays null until one is set.
     */
    public static final int ENTRANCE_FOR_DISPLAY = 1; // 应用内展示入口
    public static final int ENTRANCE_FOR_DETAIL = 2;  // 详情页入口

    /**
     * Checked by the not-null validator, so vodIds must be set before the event is sent.
     */
    @NotNullAnnotation
    private List<String> vodIds;

    private List<Integer> spIds;

    /**
     * Stays 0 if the caller never sets a column count.
     */
    private int columnCount;//请求影片时传入的栏目参数

    private Integer entrance; // 请求入口: 应用内展示1和详情页2

    /**
     * 回调是否放到主线程
     */
    @JSONField(serialize = false)
    private boolean isCallbackRunMainThread = true;

    /**
     * 是否为快速请求
     */
    @JSONField(serialize = false)
    private boolean isFastRequest;

    /**
     * 是否使用新请求池
     */
    @JSONField(serialize = false)
    private boolean fromNewPool;

    /**
     * Always targets CLOUD_GET_VOD_DETAIL and records no SpId.
     */
    public GetVodDetailEvent() {
        super(InterfaceEnum.CLOUD_GET_VOD_DETAIL);
    }

    /**
     * spId 8 selects CLOUD_GET_SINA_VOD_DETAIL and any other value selects CLOUD_GET_VOD_DETAIL.
     * The choice has to be made inside the super call, and it cannot be changed afterwards.
     */
    public GetVodDetailEvent(int spId) {
        super(8 == spId ? InterfaceEnum.CLOUD_GET_SINA_VOD_DETAIL :
                InterfaceEnum.CLOUD_GET_VOD_DETAIL);
        // The SpId is recorded for every spId, not only for 8.
        addMoreMsg("SpId", spId);
    }

    /**
     * Get vod ids
     * @return list
     */
    public List<String> getVodIds() {
        return vodIds;
    }

    /**
     * Set vod ids
     *
     * @param vodIds vodIds
     */
    public void setVodIds(List<String> vodIds) {
        this.vodIds = vodIds;
    }

    /**
     * If callback run in main thread
     * @return true or false
     */
    public boolean isCallbackRunMainThread() {
        return isCallbackRunMainThread;
    }

    /**
     * If callback run in main thread
     * @param callbackRunMainThread  isCallbackRunMainThread
     */
    public void setCallbackRunMainThread(boolean callbackRunMainThread) {
        isCallbackRunMainThread = callbackRunMainThread;
    }

    /**
     * 是否为快速请求
     * @return true or false
     */
    public boolean isFastRequest() {
        return isFastRequest;
    }

    /**
     * 设置是否为快速请求
     * @param fastRequest fastRequest
     */
    public void setFastRequest(boolean fastRequest) {
        isFastRequest = fastRequest;
    }

    /**
     * 是否使用新请求池
     * @return true or false
     */
    public boolean isFromNewPool() {
        return fromNewPool;
    }

    /**
     * 设置是否使用新请求池
     * @param fromNewPool fromNewPool
     */
    public void setFromNewPool(boolean fromNewPool) {
        this.fromNewPool = fromNewPool;
    }

    /**
     * Get sp id list
     * @return list
     */
    public List<Integer> getSpIds() {
        return spIds;
    }

    /**
     * Set sp id list
     *
     * @param spIds spIds
     */
    public void setSpIds(List<Integer> spIds) {
        this.spIds = spIds;
    }

    /**
     * Get column count
     * @return int
     */
    public int getColumnCount() {
        return columnCount;
    }

    /**
     * Set column count
     *
     * @param columnCount columnCount
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * get entrance
     * @return entrance
     */
    public Integer getEntrance() {
        return entrance;
    }

    /**
     * set entrance
     * @param entrance entrance
     */
    public void setEntrance(Integer entrance) {
        this.entrance = entrance;
    }
}
