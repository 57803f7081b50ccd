package com.huawei.hvi.request.api.cloudservice.event;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;
import com.huawei.hvi.request.api.cloudservice.bean.RecmContent;

/**
 * 推荐内容查询事件
 *
 */
public class QueryRecmContentEvent extends HttpEvent {
    /**
     * 推荐内容
     */
    @NotNullAnnotation
    private RecmContent recmContent;

    /**
     * Used only for client-side caching, as the accessor comments note.
     */
    private String cacheKey;

    /**
     * offset and count default to 0 when not set.
     */
    private int offset;

    private int count;

    /**
     * 回调是否放到主线程
     */
    @JSONField(serialize = false)
    private boolean isCallbackRunMainThread = true;

    /**
     * Neither annotated nor prefilled, so it stays null unless the caller sets it.
     */
    private String serviceToken;
    /**
     * 构造方法
     */
    public QueryRecmContentEvent() {
        // Only recmContent is checked by the not-null validator.
        super(InterfaceEnum.QUERY_RECMCONTENT);
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    /**
     * getOffset
     *
     * @return offset
     */
    public int getOffset() {
        return offset;
    }

    /**
     * setOffset
     *
     * @param offset offset
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * getCount
     *
     * @return count
     */
    public int getCount() {
        return count;
    }

    /**
     * setCount
     *
     * @param count count
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * get recm Content
     * @return recmContent
     */
    public RecmContent getRecmContent() {
        return recmContent;
    }

    /**
     * set recm Content
     * @param recmContent recmContent
     */
    public void setRecmContent(RecmContent recmContent) {
        this.recmContent = recmContent;
    }

    /**
     * 客户端缓存用
     *
     * @return  cacheKey
     */
    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * 客户端缓存用
     *
     * @param cacheKey cacheKey
     */
    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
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
}
