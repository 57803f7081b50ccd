package com.huawei.hvi.ability.component.http.accessor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 应答监听的消息包装
 *
 * @param <E> The message Type of the ResultCallback HttpEvent
 * @param <R> Http响应事件监听器类型，请通知指定其Event类型
 */
public abstract class ResponseDispatcher<E extends HttpEvent, R extends HttpResponse> extends Handler
    implements ResponsePoster<E, R> {
    /**
     * Delivery is asynchronous through the main looper unless setAsync(false) is called.
     */
    private boolean async = true;

    /** Envelope 产生的事件队列消息 */
    private static class Envelope<E extends HttpEvent, R extends HttpResponse> {
        private final E event;

        private final R response;

        Envelope(E event, R response) {
            super();

            this.event = event;
            this.response = response;
        }
    }

    /**
     * 构造函数
     */
    public ResponseDispatcher() {
        // Bound to the main looper, so queued messages run on the main thread.
        super(Looper.getMainLooper());
    }

    /**
     * 投递错误码，异步时在主线程处理.
     * 
     * @param event 事件实例
     * @param code 错误码
     */
    @Override
    public void postEvent(E event, int code) {
        Message msg = new Message();
        // Even a code of 0 reaches onError, because handleMessage treats a message as success only
        // when obj is an Envelope.
        msg.what = code;
        msg.obj = event;

        if (this.async) {
            this.sendMessage(msg);
        } else {
            // In synchronous mode the callback runs on the calling thread, not the main thread.
            this.handleMessage(msg);
        }

    }

    /**
     * 投递结果，异步时在主线程处理.
     *
     * @param event 事件实例
     * @param val 与事件关联的结果
     */
    @Override
    public void postResult(E event, R val) {
        Message msg = new Message();
        // The pair of what 0 and an Envelope marks a success. handleMessage checks both.
        msg.what = 0;

        msg.obj = new Envelope<E, R>(event, val);

        if (this.async) {
            this.sendMessage(msg);
        } else {
            this.handleMessage(msg);
        }
    }

    /**
     * 消息处理
     */
    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 0 && msg.obj instanceof Envelope<?, ?>) {
            @SuppressWarnings("unchecked")
            Envelope<E, R> envelope = (Envelope<E, R>) msg.obj;
            // The network flag is set only while the event's data source is 1002, which is the
            // default in HttpEvent.
            if (envelope.event.getDataFrom() == 1002) {
                envelope.response.setFromNetWork(true);
            }

            this.onSuccess(envelope.event, envelope.response);

        } else if (msg.obj instanceof HttpEvent) {
            // A message whose obj is neither an Envelope nor an HttpEvent is dropped without a
            // callback.
            this.onError((E) msg.obj, msg.what);
        }
    }

    /**
     * 设置异步执行标志
     *
     * @param async true,异步执行,false同步执行
     */
    public void setAsync(boolean async) {
        this.async = async;
    }

    /**
     * Handle a successful result
     * 
     * @param source 事件实例
     * @param val 回调结果
     */
    public abstract void onSuccess(E source, R val);

    /**
     * Handle an error.
     * 
     * @param source 事件实例
     * @param val 出错码
     */
    protected abstract void onError(E source, int val);
}
