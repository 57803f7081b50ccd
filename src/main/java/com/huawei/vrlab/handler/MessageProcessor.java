package com.huawei.vrlab.handler;

import android.os.Message;

/**
 * Handler回调接口供外部调用
 *
 */
public interface MessageProcessor
{
    /**
     * processMessage
     * 
     * @param msg Message
     */
    void processMessage(Message msg);
}
