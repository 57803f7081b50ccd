/*
 * Reports the outcome of a BE info fetch by publishing an event on the shared event bus. The
 * static helpers derive the success flag from the error code, so callers pass only a code.
 */
package com.huawei.hvi.logic.api.login.result;

import com.huawei.hvi.ability.component.event.EventBusManager;
import com.huawei.hvi.ability.component.event.EventMessage;
import com.huawei.hvi.ability.component.logging.HviLogger;

/**
 * 获取 Be Info 事件通知
 */
public class GetBeInfoResult {
    /**
     * The false default is always overwritten by the constructor.
     */
    private boolean success = false;

    private int errorCode;

    public GetBeInfoResult(boolean success, int errorCode) {
        this.success = success;
        this.errorCode = errorCode;
    }

    public void post() {
        HviLogger.info("GetBeInfoResult", "post result:" + success + ", errorCode:" + errorCode);
        // Subscribers must match this action and read both extras by these exact keys.
        EventMessage msg = new EventMessage("com.huawei.hvi.login.LOGIN_GET_BE_INFO_FINISH_ACTION");
        msg.putBooleanExtra("GET_BE_INFO_RESULT", success);
        msg.putIntExtra("GET_BE_INFO_ERROR_CODE", errorCode);
        EventBusManager.getEventBus().getPublisher().publish(msg);
    }

    public static void postResult(int errorCode) {
        // Success is true only for code 0; for example, postResult(5) publishes success=false and
        // errorCode=5.
        GetBeInfoResult ret = new GetBeInfoResult(errorCode == 0, errorCode);
        ret.post();
    }

    public static void postSuccess() {
        postResult(0);
    }
}
