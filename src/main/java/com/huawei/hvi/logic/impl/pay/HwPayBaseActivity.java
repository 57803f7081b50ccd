/*
 * Runs one payment request on a transparent activity and reports its outcome back through
 * PayResultHandler. onCreate parses the param from the launching intent and connects a
 * HuaweiApiClient; onConnected submits the request via the subclass's submitRequest, and the
 * PendingResult callback starts a resolution with request code 4001. The activity result for 4001
 * becomes a success or error message, while request code 1000 carries the outcome of resolving a
 * failed connection, which either retries the connection or reports an error. Ending paths send a
 * message and then finish the activity, and onDestroy disconnects the client.
 */
package com.huawei.hvi.logic.impl.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.PayResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.component.security.SafeIntent;
import com.huawei.hvi.logic.res.LogicResourceIds;
import com.huawei.hvi.logic.api.pay.bean.PayParamBase;
import com.huawei.hvi.logic.framework.stats.StatsDispatcher;
import com.huawei.hvi.logic.framework.stats.StatsParams;

import java.util.Map;

/**
 * pay activity
 */

public abstract class HwPayBaseActivity<T extends PayParamBase>
    extends Activity
    implements HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener
{
    /**
     * Created only when the param is valid; it stays null otherwise, which onDestroy checks.
     */
    private HuaweiApiClient apiClient;

    /**
     * Parsed once in hasValidParam and passed unchanged to submitRequest.
     */
    private T payParam;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        HviLogger.info(getLogTag(), "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(LogicResourceIds.LayoutIds.activity_huaweipay);

        //设置支付页面为透明
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // This assigns rather than ORs, so the window flags become just FLAG_KEEP_SCREEN_ON; with
        // alpha 0 the activity window is fully transparent.
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.alpha = 0.0f;
        window.setAttributes(params);

        // Without a param there is nothing to submit, so the activity reports error -1 and
        // finishes before any client is built.
        if (!hasValidParam())
        {
            PayResultHandler.getInstance().sendResultWithData(BasePayTask.MSG_HMS_PAY_ERROR, -1, "invalid param. ");
            finish();
        }
        else
        {
            // The activity itself is both the connection callback and the failure listener, so
            // onConnected, onConnectionSuspended and onConnectionFailed drive the flow from here.
            apiClient = new HuaweiApiClient.Builder(this)
                            .addApi(HuaweiPay.PAY_API)
                            .addOnConnectionFailedListener(this)
                            .addConnectionCallbacks(this)
                            .build();
            HviLogger.info(getLogTag(), "start connecting HuaweiApiClient");
            Map<String,String> dataMap = StatsParams.buildEventParams(getLogTag(),"connect");
            StatsDispatcher.getInstance().onEvent("V999", dataMap);
            apiClient.connect(this);
        }
    }

    private boolean hasValidParam()
    {
        boolean hasValidParam = false;
        // A null intent simply leaves the result false, which takes the invalid-param path in
        // onCreate.
        Intent intent = getIntent();
        if (null != intent)
        {
            SafeIntent safeIntent = new SafeIntent(intent);
            // The extra key must match the one BasePayTask.launchActivity writes; the extra is
            // read through a SafeIntent built around the incoming intent.
            payParam = parseParam(safeIntent.getSerializableExtra("intent_data_key_pay_param"));
            if (payParam != null)
            {
                hasValidParam = true;
            }
        }
        return hasValidParam;
    }

    @Override
    public void onBackPressed()
    {
        HviLogger.info(getLogTag(), "onBackPressed");
        super.onBackPressed();
        // Reported with code 30000, the same code handlePayResult uses for a user cancel, so the
        // caller sees a back press as a cancellation; super.onBackPressed finishes the activity
        // first by default.
        PayResultHandler.getInstance().sendResultWithData(BasePayTask.MSG_HMS_PAY_ERROR,
                                                          30000,
                                                          "error: " + "user canceled");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        HviLogger.info(getLogTag(), "onActivityResult, requestCode:" + requestCode + ", resultCode:" + resultCode);

        super.onActivityResult(requestCode, resultCode, data);
        // 4001 is the request code handleResult passes to startResolutionForResult and 1000 the
        // one onConnectionFailed passes to resolveError; other request codes are ignored.
        if (requestCode == 4001)
        {
            handlePayResult(resultCode, data);
        }
        else if (requestCode == 1000)
        {
            handleResolveResult(resultCode, data);
        }
    }

    @Override
    protected void onDestroy()
    {
        HviLogger.info(getLogTag(), "onDestroy");
        super.onDestroy();
        // apiClient is null when onCreate bailed out on an invalid param, so there is nothing to
        // disconnect.
        if (apiClient != null)
        {
            Map<String,String> dataMap = StatsParams.buildEventParams(getLogTag(),"disconnect");
            StatsDispatcher.getInstance().onEvent("V999", dataMap);
            apiClient.disconnect();
        }
    }

    @Override
    public void onConnected()
    {
        // 连接成功，开始支付
        HviLogger.info(getLogTag(), "HuaweiApiClient connected.");
        // startPayment re-checks isConnected before submitting anything.
        startPayment();
    }

    @Override
    public void onConnectionSuspended(int i)
    {
        // 连接中断，重新连接
        HviLogger.info(getLogTag(), "HuaweiApiClient connection suspended.");
        Map<String,String> dataMap = StatsParams.buildEventParams(getLogTag(),"connect");
        StatsDispatcher.getInstance().onEvent("V999", dataMap);
        // Reconnects immediately and logs another connect event; the next onConnected runs
        // startPayment again.
        apiClient.connect(this);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        // 连接异常。结果错误信息在connectionResult中
        HviLogger.error(getLogTag(),
                        "HuaweiApiClient connect failed. error code is " + connectionResult.getErrorCode());
        int errorCode = connectionResult.getErrorCode();
        // A user-resolvable error opens a resolution screen whose result returns to
        // onActivityResult with request code 1000 and is handled by handleResolveResult; any other
        // error ends the request with error -1 and the connection result code in the reason.
        if (HuaweiApiAvailability.getInstance().isUserResolvableError(errorCode))
        {
            // 跳转到Activity，调用resolveError()接口处理连接结果
            HuaweiApiAvailability.getInstance()
                    .resolveError(this, errorCode, 1000);
        }
        else
        {
            PayResultHandler.getInstance().sendResultWithData(BasePayTask.MSG_HMS_PAY_ERROR,
                                                              -1,
                                                              "connect failed, connection result: " + errorCode);
            finish();
        }
    }

    /**
     * Used after a resolution screen returns: it reconnects when the client is idle, and otherwise
     * goes straight to startPayment, which reports error -1 and finishes unless isConnected is
     * already true.
     */
    private void ensureConnected()
    {
        if (apiClient.isConnecting() || apiClient.isConnected())
        {
            startPayment();
        }
        else
        {
            Map<String,String> dataMap = StatsParams.buildEventParams(getLogTag(),"connect");
            StatsDispatcher.getInstance().onEvent("V999", dataMap);
            apiClient.connect(this);
        }
    }

    private void startPayment()
    {
        // Guards callers such as ensureConnected that can reach here while the client is still
        // connecting.
        if (!apiClient.isConnected())
        {
            HviLogger.error(getLogTag(), "pay failed, because of HuaweiApiClient not connected.");
            PayResultHandler.getInstance().sendResultWithData(BasePayTask.MSG_HMS_PAY_ERROR,
                                                              -1,
                                                              "pay failed, client not connected.");
            finish();
        }
        else
        {
            // submitRequest must return a non-null PendingResult, since the callback is set on it
            // directly.
            PendingResult<PayResult> payResult = submitRequest(apiClient, payParam);
            // set callback
            payResult.setResultCallback(new PayResultCallback());
        }
    }

    /**
     * Builds and submits the subclass's request on a connected client.
     */
    protected abstract PendingResult<PayResult> submitRequest(HuaweiApiClient client, T param);

    protected abstract String getLogTag();

    /**
     * A null return is treated by hasValidParam as an invalid param.
     */
    protected abstract T parseParam(Object data);

    /**
     * 华为pay返回
     */
    private class PayResultCallback
        implements ResultCallback
    {
        @Override
        public void onResult(Object result)
        {
            // The cast relies on the pending result delivering a PayResult, as submitRequest
            // declares.
            handleResult((PayResult)result);
        }

        public void handleResult(PayResult payResult)
        {
            // The result can arrive after the activity began finishing, for example after a back
            // press already reported a cancel; nothing more is sent then.
            if (isFinishing())
            {
                HviLogger.info(getLogTag(), "Activity is finishing, stop pay");
                return;
            }

            // A missing result or status ends the request with error -1 before the status is
            // dereferenced below.
            if (payResult == null || payResult.getStatus() == null)
            {
                HviLogger.warn(getLogTag(), "pay failed, no pay result or status");
                PayResultHandler.getInstance().sendResultWithData(BasePayTask.MSG_HMS_PAY_ERROR, -1,
                                                                  "no pay result or status");
                finish();
                return;
            }

            Status status = payResult.getStatus();
            // A non-zero status ends the request with error code -1 and obj
            // "statusCode|statusMessage", so the real status code travels only inside the reason
            // text.
            if (status.getStatusCode() != 0)
            {
                HviLogger.warn(getLogTag(), "pay failed, status code is " + status.getStatusCode());
                PayResultHandler.getInstance().sendResultWithData(BasePayTask.MSG_HMS_PAY_ERROR, -1,
                        status.getStatusCode() + "|" + status.getStatusMessage());
                finish();
            }
            else
            {
                try
                {
                    HviLogger.info(getLogTag(), "start resolution for result");
                    // Status code 0 is not yet a completed payment: the status's resolution is
                    // started with request code 4001, and the final outcome arrives in
                    // onActivityResult for handlePayResult.
                    status.startResolutionForResult(HwPayBaseActivity.this, 4001);
                }
                catch (IntentSender.SendIntentException exp)
                {
                    HviLogger.error(getLogTag(), "start resolution for result failed. msg: " + exp.getMessage());
                    // If the resolution cannot be started, the exception message becomes the
                    // reason, with code -1.
                    PayResultHandler.getInstance().sendResultWithData(BasePayTask.MSG_HMS_PAY_ERROR,
                                                                      -1,
                                                                      exp.getMessage());
                    finish();
                }
            }
        }
    }

    private void handleResolveResult(int resultCode, Intent data)
    {
        if (resultCode == RESULT_OK)
        {
            // The resolution outcome is read from the "intent.extra.RESULT" extra, defaulting to 0
            // when absent. Values 0 and 8 retry the connection via ensureConnected; 13, logged as
            // a user cancel, and 19 or 21, logged as service errors, end the request with error
            // -1, as does any other value.
            int errorCode = data.getIntExtra("intent.extra.RESULT", 0);
            switch (errorCode)
            {
                case 0:
                    HviLogger.info(getLogTag(),
                            "REQUEST_CODE_HMS_RESOLVE_ERROR, connect result is success, try connect again.");
                    ensureConnected();
                    break;
                case 8:
                    HviLogger.error(getLogTag(),
                            "REQUEST_CODE_HMS_RESOLVE_ERROR, inner error, can try to connect again");
                    ensureConnected();
                    break;
                case 13:
                    HviLogger.info(getLogTag(), "REQUEST_CODE_HMS_RESOLVE_ERROR, user cancel to resolve it.");
                    PayResultHandler.getInstance().sendResultWithData(BasePayTask.MSG_HMS_PAY_ERROR, -1,
                                                                      "REQUEST_CODE_HMS_RESOLVE_ERROR, user cancel to resolve it. ");
                    HviLogger.debug(getLogTag(),
                            "request end in onHMSResolveErrorResult, ConnectionResult cancel, finish this");
                    finish();
                    break;
                case 19:
                case 21:
                    HviLogger.error(getLogTag(),
                            "REQUEST_CODE_HMS_RESOLVE_ERROR, service error, can try to connect again");
                    PayResultHandler.getInstance()
                            .sendResultWithData(BasePayTask.MSG_HMS_PAY_ERROR,
                                                -1,
                                                "SERVICE_UNSUPPORTED + SERVICE_MISSING_PERMISSION , unknown error. "
                                                    + errorCode);
                    HviLogger.debug(getLogTag(),
                                    "request end in onHMSResolveErrorResult, service error, finish this");
                    finish();
                    break;
                default:
                    HviLogger.error(getLogTag(), "REQUEST_CODE_HMS_RESOLVE_ERROR, unknown error." + errorCode);
                    PayResultHandler.getInstance().sendResultWithData(BasePayTask.MSG_HMS_PAY_ERROR,
                                                                      -1,
                                                                      "REQUEST_CODE_HMS_RESOLVE_ERROR, unknown error. "
                                                                          + errorCode);
                    HviLogger.debug(getLogTag(),
                                    "request end in onHMSResolveErrorResult, default finish this");
                    finish();
                    break;
            }
        }
        else
        {
            // Any result code other than RESULT_OK from the resolution screen ends the request
            // with error -1 and the result code appended to the reason.
            HviLogger.error(getLogTag(), "REQUEST_CODE_HMS_RESOLVE_ERROR, invoke hms failed." + resultCode);
            PayResultHandler.getInstance().sendResultWithData(BasePayTask.MSG_HMS_PAY_ERROR,
                                                              -1,
                                                              "REQUEST_CODE_HMS_RESOLVE_ERROR, invoke hms failed."
                                                                  + resultCode);
            HviLogger.debug(getLogTag(), "request end in onHMSResolveErrorResult, invoke hms failed , finish this");
            finish();
        }
    }

    private void handlePayResult(int resultCode, Intent data)
    {
        if (resultCode == RESULT_OK)
        {
            PayResultInfo payResultInfo = HuaweiPay.HuaweiPayApi.getPayResultInfoFromIntent(data);
            if (payResultInfo == null)
            {
                // Without result info the outcome is unknown, so it is reported as error -1.
                HviLogger.info(getLogTag(), "pay failed. pay result info is null.");
                PayResultHandler.getInstance().sendResultWithData(BasePayTask.MSG_HMS_PAY_ERROR,
                                                                  -1,
                                                                  "pay result info is null");
                finish();
                return;
            }
            // Return codes 0, 30000, 30002 and 30005 map to success, user cancel, time out and net
            // error. The arg1 sent equals the return code, so BasePayTask sees for example 30005
            // with reason "net error: 30005|<errMsg>"; any other code passes through the same way
            // under "other reason".
            int returnCode = payResultInfo.getReturnCode();
            String errMsg = payResultInfo.getErrMsg();
            switch (returnCode)
            {
                case 0:
                    HviLogger.info(getLogTag(), "pay success.");
                    // This is the only place MSG_HMS_PAY_SUCCESS is posted; it carries no data,
                    // and BasePayTask reads neither arg1 nor obj for it.
                    PayResultHandler.getInstance().sendResult(BasePayTask.MSG_HMS_PAY_SUCCESS);
                    break;
                case 30000:
                    HviLogger.info(getLogTag(), "pay failed, user cancel pay or cancel login. " + errMsg);
                    PayResultHandler.getInstance().sendResultWithData(BasePayTask.MSG_HMS_PAY_ERROR,
                                                                      30000,
                                                                      "user cancel: 30000|" + errMsg);
                    break;
                case 30002:
                    HviLogger.error(getLogTag(), "pay failed, time out. " + errMsg);
                    PayResultHandler.getInstance().sendResultWithData(BasePayTask.MSG_HMS_PAY_ERROR,
                                                                      30002,
                                                                      "time out: 30002|" + errMsg);
                    break;
                case 30005:
                    HviLogger.error(getLogTag(), "pay failed, net error. " + errMsg);
                    PayResultHandler.getInstance().sendResultWithData(BasePayTask.MSG_HMS_PAY_ERROR,
                                                                      30005,
                                                                      "net error: 30005|" + errMsg);
                    break;
                default:
                    HviLogger.error(getLogTag(), "pay failed. other reason: " + returnCode + "|" + errMsg);
                    PayResultHandler.getInstance().sendResultWithData(BasePayTask.MSG_HMS_PAY_ERROR,
                                                                      returnCode,
                                                                      "other reason: " + returnCode + "|" + errMsg);
                    break;
            }
            HviLogger.debug(getLogTag(), "reuqest end in onPayResult, finish this");
            // Finishing after every return code ends the activity once the single pay result has
            // been reported.
            finish();

        }
        else
        {
            // A payment screen that returns without RESULT_OK is reported as -1, not as the 30000
            // user-cancel code.
            PayResultHandler.getInstance().sendResultWithData(BasePayTask.MSG_HMS_PAY_ERROR,
                                                              -1,
                                                              "not RESULT_OK , other failed");
            HviLogger.error(getLogTag(),
                            "reuqest end in onPayResult, not RESULT_OK , other failed ,finish this");
            finish();
        }
    }
}
