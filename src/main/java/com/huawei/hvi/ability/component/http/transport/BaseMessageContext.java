package com.huawei.hvi.ability.component.http.transport;

/**
 * 一次请求处理过程中共享的消息上下文
 *
 */
public class BaseMessageContext extends RequestContext {
    /**
     * 设置属性, 例如 "aborted" 终止请求
     *
     * @param key 属性名
     * @param value 属性值
     */
    public void setProperty(String key, Object value) {
        setAttribute(key, value);
    }

    /**
     * 请求处理结束
     */
    public void onRequestFinished() {
        setAttribute("finishedTime", System.currentTimeMillis());
    }
}
