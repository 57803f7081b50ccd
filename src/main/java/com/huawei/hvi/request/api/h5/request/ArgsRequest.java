/*
 * Adapts GetArgsReq to the ArgsResponseListener interface: the constructor wraps the listener in a
 * ResultCallback, and execute hands the event to request.
 */
package com.huawei.hvi.request.api.h5.request;

import com.huawei.hvi.request.api.h5.callback.GetArgsReq;
import com.huawei.hvi.request.api.h5.callback.ResultCallback;
import com.huawei.hvi.request.api.h5.event.GetArgsEvent;
import com.huawei.hvi.request.api.h5.resp.GetArgsResp;

/**
 * 获取H5拼接参数请求: GetArgsReq, reporting to an ArgsResponseListener.
 */
public class ArgsRequest extends GetArgsReq {
    /**
     * 构造
     *
     * @param listener 结果监听, 可为null
     */
    public ArgsRequest(final ArgsResponseListener<GetArgsResp> listener) {
        // A null listener yields a null callback, so the request still runs but its result reaches
        // no one. Otherwise a success is forwarded as onComplete, and an error passes its code and
        // message through unchanged.
        super(listener == null ? null : new ResultCallback<GetArgsResp>() {
            @Override
            public void onSuccess(GetArgsResp response) {
                listener.onComplete(response);
            }

            @Override
            public void onError(String errCode, String errMsg) {
                listener.onError(errCode, errMsg);
            }
        });
    }

    /**
     * 发送请求
     *
     * @param event 事件
     */
    public void execute(GetArgsEvent event) {
        request(event);
    }
}
