/*
 * Drives one payment or subscription request from the caller's side. The constructor registers a
 * main-thread Handler as the result receiver in PayResultHandler. start checks the callback and
 * param, then launches the subclass's activity with the param as an intent extra. That activity
 * later posts a success or error message, and the handler turns it into a PayCallback call. Each
 * outcome first unregisters the handler, so any later send from the activity is dropped.
 */
package com.huawei.hvi.logic.impl.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.logic.api.pay.bean.PayParamBase;
import com.huawei.hvi.logic.api.pay.callback.PayCallback;

/**
 * base pay task
 */

abstract class BasePayTask<T extends PayParamBase>
{
    /**
     * These are the what codes the activity posts through PayResultHandler; handleMessage switches
     * on them and ignores any other code.
     */
    public static final int MSG_HMS_PAY_SUCCESS = 1002;

    public static final int MSG_HMS_PAY_ERROR = 1003;

    private T param;

    private PayCallback callback;

    /**
     * Bound to the main looper, so onPaySuccess, onPayError and thus the PayCallback run on the
     * main thread whichever thread sent the message.
     */
    private Handler resultHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MSG_HMS_PAY_SUCCESS:
                    {
                        HviLogger.info(getLogTag(), "MSG_HMS_PAY_SUCCESS");
                        onPaySuccess();
                    }
                    break;
                case MSG_HMS_PAY_ERROR:
                    {
                        // arg1 carries the error code and obj an optional String reason; a
                        // non-String obj leaves the reason empty. Example: arg1 30002 with obj
                        // "time out: 30002|x" yields "hms_sdk_invoke_failed , errorCode:
                        // 30002,reasontime out: 30002|x".
                        int errCode = msg.arg1;
                        String msgDescription = "";
                        if (msg.obj instanceof String)
                        {
                            msgDescription = (String)msg.obj;
                        }
                        onPayError(errCode,
                                   "hms_sdk_invoke_failed , errorCode: " + errCode + ",reason" + msgDescription);
                    }
                    break;
            }
        }
    };

    BasePayTask(T param, PayCallback callback)
    {
        this.param = param;
        this.callback = callback;
        // Registration happens at construction, before start, and replaces any handler an earlier
        // task left registered.
        PayResultHandler.getInstance().setHandler(resultHandler);
    }

    /**
     * 启动支付
     */
    public void start()
    {
        if (!validateParams())
        {
            return;
        }
        launchActivity();
    }

    /**
     * 验证参数，返回参数是否OK
     *
     * @return boolean
     */

    private boolean validateParams()
    {
        boolean result = false;
        // A null callback cannot be told anything, so the task only logs and unregisters; a null
        // param is reported through onPayError with code -1, which also unregisters.
        if (null != callback)
        {
            if (null != param)
            {
                result = true;
            }
            else
            {
                HviLogger.warn(getLogTag(), "pay param is null.");
                onPayError(-1, "invalid_input_param");
            }
        }
        else
        {
            HviLogger.warn(getLogTag(), "pay callback is null.");
            // 未正常启动，删除绑定的handler
            PayResultHandler.getInstance().removeHandler(resultHandler);
        }
        return result;
    }

    private void launchActivity()
    {
        HviLogger.debug(getLogTag(), "start pay.");
        Context context = AppContext.getAppContext();
        if (context == null)
        {
            onPayError(-1, "invalid_context");
        }
        else
        {
            // The extra key must match the one HwPayBaseActivity.hasValidParam reads back.
            Intent intent = new Intent(context, getActivityClass());
            // put param
            intent.putExtra("intent_data_key_pay_param", param);
            // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required to
            // start an activity from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private void onPaySuccess()
    {
        // Unregistering before invoking the callback makes any further message from the activity
        // get dropped instead of reporting a second time.
        PayResultHandler.getInstance().removeHandler(resultHandler);
        HviLogger.info(getLogTag(), "callback success to invoker");
        callback.onSuccess();
    }

    private void onPayError(int errCode, String errMsg)
    {
        PayResultHandler.getInstance().removeHandler(resultHandler);
        HviLogger.info(getLogTag(), "callback error to invoker, error code is " + errCode + "; error msg is " + errMsg);
        callback.onError(errCode, errMsg);
    }

    protected abstract String getLogTag();

    /**
     * The returned activity performs the request and must read the param under the same extra key.
     */
    protected abstract Class<? extends HwPayBaseActivity> getActivityClass();

}
