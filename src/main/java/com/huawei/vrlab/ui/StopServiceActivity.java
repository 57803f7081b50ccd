/*
 * Lets the user cancel the service terms and then exits the app. A button tap checks guest status
 * or network, then asks for confirmation. Guests cancel right away, while signed-in users first
 * pass a password check whose result arrives as an event on checkPwdSubscriber, registered in
 * onCreate and unregistered in onDestroy. The cancel result comes back through onResult. The
 * button's clickable state serves as a busy guard across these asynchronous steps.
 */
package com.huawei.vrlab.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.huawei.himovie.vrsdk.R;
import com.huawei.himovie.vrsdk.hvi.VrSdk;
import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.utils.AccountUtil;
import com.huawei.himovie.vrsdk.hvi.utils.ToastUtils;
import com.huawei.hvi.ability.component.codec.Codec;
import com.huawei.hvi.ability.component.event.EventBusManager;
import com.huawei.hvi.ability.component.event.EventListener;
import com.huawei.hvi.ability.component.event.EventMessage;
import com.huawei.hvi.ability.component.event.EventSubscriber;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.ResourceUtils;
import com.huawei.hvi.ability.util.network.NetworkStartup;
import com.huawei.hvi.logic.api.account.IAccountLogic;
import com.huawei.hvi.logic.framework.LogicManager;
import com.huawei.vrlab.base.BaseActionBarActivity;
import com.huawei.vrlab.dialog.bean.DialogBean;
import com.huawei.vrlab.dialog.callback.DialogButtonCallback;
import com.huawei.vrlab.ui.dialog.ButtonColorDialog;
import com.huawei.vrlab.util.ExitUtils;
import com.huawei.vrlab.util.FontUtils;
import com.huawei.vrlab.util.ScreenUtils;
import com.huawei.vrlab.util.ViewUtils;

/**
 * 功能描述
 * 注销用户协议Activity
 *
 */
public class StopServiceActivity extends BaseActionBarActivity implements View.OnClickListener, VrSdkCallback,
    EventListener {
    public static final String TAG = "StopServiceActivity";

    /**
     * Only this exact string counts as success in onResult; null and any other value take the
     * failure path.
     */
    private static final String RESULT_TRUE = "true";

    // 注销按钮
    private Button stopServiceBtn;

    /**
     * Created with this activity as its listener at construction, but it receives nothing until
     * initSubscriber adds the action and registers it.
     */
    private EventSubscriber checkPwdSubscriber = EventBusManager.getEventBus().createSubscriber(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_service);

        initActionBar();
        initView();
        initSubscriber();
    }

    private void initSubscriber() {
        checkPwdSubscriber.addAction(
            "com.huawei.hvi.logic.api.account.AccountEventMessageActions.ACT_CHECK_HWID_PASSWORD");
        checkPwdSubscriber.register();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        checkPwdSubscriber.unregister();
    }

    private void initActionBar() {
        setActionBarTitle(R.string.stop_service_title);
    }

    private void initView() {
        stopServiceBtn = ViewUtils.findActivityViewById(this, R.id.btn_stop_service);
        FontUtils.applyMediumTypeface(stopServiceBtn);
        setStopServiceButtonWidth();
        stopServiceBtn.setOnClickListener(this);
    }

    /**
     * Sets the minimum width to half the screen and the maximum to the screen minus twice the
     * start padding. On a 1080 px screen with 48 px padding that gives a minimum of 540 and a
     * maximum of 984; the float dimension is truncated only after the subtraction.
     */
    private void setStopServiceButtonWidth() {
        if (stopServiceBtn != null) {
            stopServiceBtn.setMinWidth(ScreenUtils.getScreenWidth() / 2);
            stopServiceBtn.setMaxWidth((int) (ScreenUtils.getScreenWidth()
                - 2 * ResourceUtils.getDimension(R.dimen.page_common_padding_start)));
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.btn_stop_service == v.getId()) {
            stopServiceClick();
        }
    }

    private void stopServiceClick() {
        // Guests reach the confirm dialog even offline, while signed-in users need a network
        // connection first.
        HviLogger.info(TAG, "stopServiceClick...");
        // Stays disabled until the flow ends, so repeated taps cannot open several dialogs. The
        // offline, cancel and failed-cancel branches turn it back on.
        stopServiceBtn.setClickable(false);
        // 未登录
        if (userIsGuest() || NetworkStartup.isNetworkAvailable()) {
            showConfirmDialog();
        } else {
            stopServiceBtn.setClickable(true);
            ToastUtils.showShort(R.string.no_network_toast);
        }
    }

    /**
     * Cancelling the dialog re-enables the button. Confirming leaves it disabled, so re-enabling
     * is left to the later result handlers.
     */
    private void showConfirmDialog() {
        DialogBean bean = new DialogBean();
        bean.setTitle(R.string.stop_service_title);
        bean.setMessage(R.string.stop_service_message);
        bean.setPositiveText(R.string.out_of_service);
        bean.setNegativeText(R.string.Cancel);
        ButtonColorDialog dialog = ButtonColorDialog.newInstance(bean);
        dialog.setCallback(new DialogButtonCallback() {
            @Override
            public void onPositive() {
                showInputPWDialog();
            }

            @Override
            public void onNegative() {
                super.onNegative();
                stopServiceBtn.setClickable(true);
            }
        });
        dialog.showSafely(this);
    }

    /**
     * Guests skip the password step entirely and go straight to the cancel call.
     */
    private void showInputPWDialog() {
        if (userIsGuest()) {
            dealWithGuest();
        } else {
            dealWithUser();
        }
    }

    /**
     * Compares the current user ID with Codec's encoding of a fixed literal; a match means guest.
     */
    private boolean userIsGuest() {
        return (Codec.getInstance().encode("Geust").
            equals(AccountUtil.getUserId()));
    }

    private void dealWithGuest() {
        // 游客直接调用接口注销
        HviLogger.info(TAG, "deal with guest");
        // The null first argument is passed as is. The outcome arrives asynchronously in onResult,
        // this activity being the VrSdkCallback.
        VrSdk.getInstance().cancelTerms(null, this);
    }

    @Override
    public void onEventMessageReceive(EventMessage message) {
        // Ignores messages whose action is not the password check result that initSubscriber
        // subscribed to.
        if (null != message
            && message.matchesAction(
                "com.huawei.hvi.logic.api.account.AccountEventMessageActions.ACT_CHECK_HWID_PASSWORD")) {
            // 密码校验结果
            HviLogger.info(TAG, "received ACT_CHECK_HWID_PASSWORD");
            Bundle bundleResult = message.getBundleExtra("Bundle");
            if (bundleResult == null) {
                HviLogger.warn(TAG, "result bundle is null");
                return;
            }

            // Bundle.getBoolean defaults to false, so a bundle without this key is treated as a
            // failed check.
            boolean isSuccess = bundleResult.getBoolean(
                "com.huawei.hvi.logic.api.account.AccountEventMessageActions.RESULT_OF_BUNDLE");
            if (isSuccess) {
                // 校验成功
                HviLogger.info(TAG, "password success");
                signOnServer();
                stopServiceBtn.setClickable(true);
            } else {
                HviLogger.error(TAG, "password failed");
                stopServiceBtn.setClickable(true);
            }
        }
    }

    private void dealWithUser() {
        HviLogger.info(TAG, "deal with user");
        // Starts the password check; its result returns later as an event handled in
        // onEventMessageReceive, not as a return value.
        LogicManager.getLogic(IAccountLogic.class).checkHwIDPassword(this, 52000200);
    }

    /**
     * Network is checked again because it can drop while the password check is running; offline,
     * the button is re-enabled and a toast is shown instead of calling the server.
     */
    private void signOnServer() {
        if (!NetworkStartup.isNetworkAvailable()) {
            stopServiceBtn.setClickable(true);
            ToastUtils.showShort(R.string.no_network_toast);
        } else {
            VrSdk.getInstance().cancelTerms(null, this);
        }
    }

    private void showRetryToast() {
        ToastUtils.showShort(R.string.stop_service_failed_toast);
    }

    /**
     * On success the whole app exits through ExitUtils; on failure the button becomes tappable
     * again and a retry toast is shown.
     */
    @Override
    public void onResult(String result) {
        if (RESULT_TRUE.equals(result)) {
            HviLogger.info(TAG, "addSignRecord success");
            ExitUtils.exitApp(this);
        } else {
            HviLogger.error(TAG, "addSignRecord failed, result: " + result);
            stopServiceBtn.setClickable(true);
            showRetryToast();
        }
    }
}
