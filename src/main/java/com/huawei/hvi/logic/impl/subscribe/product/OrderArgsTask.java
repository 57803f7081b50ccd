/*
 * Fetches the order arguments stored under argsKey through an ArgsRequest and returns them as text
 * to a TextCallback. doExecute sends the request with this task as listener; the reply arrives in
 * onComplete, or in onError on failure.
 */
package com.huawei.hvi.logic.impl.subscribe.product;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.subscribe.callback.TextCallback;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.request.api.h5.event.GetArgsEvent;
import com.huawei.hvi.request.api.h5.request.ArgsRequest;
import com.huawei.hvi.request.api.h5.request.ArgsResponseListener;
import com.huawei.hvi.request.api.h5.resp.GetArgsResp;

/**
 * OrderArgsTask
 *
 */
public class OrderArgsTask extends RetryTask implements ArgsResponseListener<GetArgsResp> {//NOPMD
    /**
     * callback
     */
    private TextCallback callback;

    /**
     * 请求器
     */
    private ArgsRequest requester;

    /**
     * order args key
     */
    private String argsKey;

    /**
     * construct
     *
     * @param argsKey argsKey
     * @param callback TextCallback
     */
    public OrderArgsTask(String argsKey, TextCallback callback) {
        this.argsKey = argsKey;
        this.callback = callback;
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_GetOrderArgsTask";
    }

    @Override
    protected void doExecute() {
        requester = new ArgsRequest(this);
        GetArgsEvent event = new GetArgsEvent();
        // The key is the only input the request carries.
        event.setArgsKey(argsKey);
        requester.execute(event);
    }

    @Override
    public void onError(String errCode, String errMsg) {
        // Errors go to onSuccessDetail with the raw code and message rather than to a failure
        // method, so the callback tells errors apart by errCode.
        HviLogger.warn(getLogTag(), "onError errCode: " + errCode + "; errMsg: " + errMsg);
        if (callback != null) {
            callback.onSuccessDetail(errCode, errMsg);
        }
    }

    @Override
    public void onComplete(GetArgsResp resp) {
        HviLogger.info(getLogTag(), "getArgs onComplete.");
        if (callback != null) {
            // The args string is passed on as the response returns it, with no empty or null
            // check.
            String args = resp.getArgs();
            callback.onSuccess(args);
        }
    }
}
