/*
 * Delivers messages to a MessageProcessor that it holds only weakly, so queued messages do not
 * keep the processor alive; once the processor is collected, handleMessage drops messages
 * silently.
 */
package com.huawei.vrlab.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Hander弱引用类
 *
 */
public class WeakHandler extends Handler
{
    private final WeakReference<MessageProcessor> listenerRef;
    
    public WeakHandler(MessageProcessor listener)
    {
        listenerRef = new WeakReference<>(listener);
    }
    
    @Override
    public void handleMessage(Message message)
    {
        MessageProcessor listener = listenerRef.get();
        if(listener != null)
        {
            listener.processMessage(message);
        }
    }
}
