/*
 * Launcher 2D screen that runs the terms and login sequence before setting up analytics and the
 * agreement. onCreate starts a local sign check. If no signing is needed it logs in, and a
 * successful login runs a second local check. A negative result from that check finishes setup,
 * while a positive result from either check shows the sign dialog. Agreeing in the dialog either
 * finishes setup or starts login. The boolean fields are shared by these callbacks: they route the
 * agree action and keep the root toast and the open-app event to one each per instance. The screen
 * also registers an update receiver and updates a red dot when an update is cancelled.
 */
package com.huawei.vrlab;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.huawei.himovie.vrsdk.R;
import com.huawei.himovie.vrsdk.hvi.VrSdk;
import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.checkupgrade.HiAppsCheckUpgradeUtil;
import com.huawei.himovie.vrsdk.hvi.checkupgrade.UpdateReceiverControl;
import com.huawei.himovie.vrsdk.hvi.configs.InitParam;
import com.huawei.himovie.vrsdk.hvi.utils.AccountInfoCache;
import com.huawei.himovie.vrsdk.hvi.utils.AccountUtil;
import com.huawei.himovie.vrsdk.hvi.utils.ToastUtils;
import com.huawei.himovie.vrsdk.hvi.utils.UnityUtils;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.component.security.SafeIntent;
import com.huawei.hvi.ability.util.ResourceUtils;
import com.huawei.hvi.logic.api.history.IHistoryLogic;
import com.huawei.hvi.logic.api.login.ILoginLogic;
import com.huawei.hvi.logic.api.login.result.LoginResult;
import com.huawei.hvi.logic.framework.LogicManager;
import com.huawei.vrlab.base.AboutClickListener;
import com.huawei.vrlab.base.BaseActivity;
import com.huawei.vrlab.ui.dialog.listener.CheckResultCallback;
import com.huawei.vrlab.ui.dialog.listener.ExitCallback;
import com.huawei.vrlab.ui.dialog.listener.TermsDialogCallback;
import com.huawei.vrlab.ui.task.CheckLocalSignStatusTask;
import com.huawei.vrlab.ui.task.CheckTermsStatusTask;
import com.huawei.vrlab.util.AnalyticsEvents;
import com.huawei.vrlab.util.FontUtils;
import com.huawei.vrlab.util.ViewUtils;

/**
 * DESCRIPTION: 2D界面
 */
public class HVRModeActivity extends BaseActivity {
    private static final String TAG = "hwvr_2d_HVRModeActivity";

    private CheckLocalSignStatusTask checkLocalSignStatusTask;

    private CheckTermsStatusTask checkServerTermsStatusTask;
    private UpdateReceiverControl updateReceiverControl;
    /**
     * Set whenever a local check shows the sign dialog, so the display event is sent once when
     * setup later completes; it is then cleared.
     */
    private boolean isShowSignDialog = false;
    /**
     * Set by a successful login so that onAgree finishes setup instead of logging in again; it is
     * cleared when used.
     */
    private boolean isLogin = false;
    private boolean isShowRootTip = true;
    /**
     * Guards the open-app analytics event so it fires at most once per activity instance.
     */
    private boolean isInitProcess = true;
    private View redDotView;
    /* * 退出时关闭当前界面
     */
    private ExitCallback updateDialogListener = new ExitCallback() {
        @Override
        public void exit() {
            finish();
        }

        public void onAgree() {
        }
    };
    private TermsDialogCallback signDialogResultListener = new TermsDialogCallback() {
        @Override
        public void exit() {
            HVRModeActivity.this.finish();
        }

        @Override
        public void onAgree() {
            // Agreeing first shows the root toast. If login has already succeeded, the server
            // terms check, analytics and agreement setup run now. Otherwise login runs, and its
            // callback checks the local sign status again.
            showRootTip();
            if (isLogin) {
                isLogin = false;
                checkServerTermsStatusTask.checkTermsStatus();
                initAndAgreement();
                v037Event();
                if (isShowSignDialog) {
                    AnalyticsEvents.sendDisplayEvent();
                    isShowSignDialog = false;
                }
            } else {
                loginAndCheckTerms();
            }
        }
    };

    private CheckResultCallback checkLocalSignRecordListener = new CheckResultCallback() {
        @Override
        public void checkResult(boolean sign) {
            // A true result shows the sign dialog, and a false one goes straight to automatic
            // login.
            if (sign) {
                isShowSignDialog = true;
                checkLocalSignStatusTask.showSign();
            } else {
                loginAndCheckTerms();
            }
        }
    };

    private CheckResultCallback reCheckLocalSignRecordListener = new CheckResultCallback() {
        @Override
        public void checkResult(boolean sign) {
            // This second check runs after a successful login, and a false result lets setup
            // finish without the dialog.
            if (sign) {
                isShowSignDialog = true;
                checkLocalSignStatusTask.showSign();
            } else {
                checkServerTermsStatusTask.checkTermsStatus();
                showRootTip();
                initAndAgreement();
                v037Event();
                if (isShowSignDialog) {
                    AnalyticsEvents.sendDisplayEvent();
                    isShowSignDialog = false;
                }
            }
        }
    };

    /*
     *用于取消更新时将新版图标图片 显示
     */
    private UpdateReceiverControl.UpdateCancelListener updateCallback =
            new UpdateReceiverControl.UpdateCancelListener() {
        @Override
        public void cancelUpdate() {
            isGetUpdateShow();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(0x00000000);
        // An activity that is not the task root finishes at once, without building the screen or
        // registering the update receiver.
        if (!isTaskRoot()) {
            finish();
        } else {
            setContentView(R.layout.activity_prompt);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(ResourceUtils.getColor(R.color.skin_backgroudcolor));
            setLauncherFrom();
            HiAppsCheckUpgradeUtil.init(this, true);
            // 修改状态栏颜色
            ViewUtils.setStatusBarColor(getWindow(), ResourceUtils.getColor(R.color.skin_backgroudcolor));
            // 初始化数据
            checkLocalSignStatusTask =
                    new CheckLocalSignStatusTask(this, signDialogResultListener, checkLocalSignRecordListener,
                            reCheckLocalSignRecordListener);
            // Both tasks must exist before checkSignStatus runs, because its callbacks call
            // checkLocalSignStatusTask and the agree path calls checkServerTermsStatusTask.
            checkServerTermsStatusTask = new CheckTermsStatusTask(this, updateDialogListener);
            // 检查本地签约
            checkLocalSignStatusTask.checkSignStatus();

            initView();

            // 自动更新广播注册
            updateReceiverControl = new UpdateReceiverControl(this, updateCallback);
            updateReceiverControl.register();
        }
    }

    @Override
    protected void onDestroy() {
        LogicManager.getLogic(IHistoryLogic.class).unRegisterLoginEvent();
        // 自动更新广播反注册
        if (isTaskRoot()) {
            // Matches onCreate, which registers the receiver only in the task-root branch.
            updateReceiverControl.unregister();
        }

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HviLogger.info(TAG, "onNewIntent");
        if (null != intent) {
            setIntent(new SafeIntent(intent));
        }
        // Each new intent restarts automatic login, and a successful login checks the local sign
        // status again.
        loginAndCheckTerms();
    }

    @Override
    public void onBackPressed() {
        // Back runs the default handling first and then logs the user out through the login logic.
        super.onBackPressed();
        // 用户退出
        LogicManager.getLogic(ILoginLogic.class).logout();
    }

    private void initView() {
        redDotView = ViewUtils.findActivityViewById(this, R.id.reddot);
        LinearLayout aboutLayout = (LinearLayout) ViewUtils.findActivityViewById(this, R.id.ll_about);
        ViewUtils.setClickListener(aboutLayout, new AboutClickListener(this));
        // 设置字体
        TextView aboutTextView = (TextView) ViewUtils.findActivityViewById(this, R.id.tv_about);
        FontUtils.applyMediumTypeface(aboutTextView);
        TextView textView1 = (TextView) ViewUtils.findActivityViewById(this, R.id.tv_prompt_connect);
        FontUtils.applyMediumTypeface(textView1);
    }

    private void initAndAgreement() {
        // Turns automatic login back on after a successful login turned it off, tags analytics
        // with the 2D launcher channel, and records agreement with the SDK.
        AccountUtil.setAutoLogin(true);
        InitParam initParam = new InitParam();
        initParam.setChannelType("launcher.2D");
        initParam.setChannelTypeId("");
        VrSdk.getInstance().initAnalytics(initParam);
        VrSdk.getInstance().updateAgreement(true);
    }

    private void loginAndCheckTerms() {
        VrSdk.getInstance().loginAuto(true, new LoginCallback(), null, null);
    }

    private void setLauncherFrom() {
        Intent intent = new Intent();
        intent.putExtra("from", "launcher.2D");
        // Stores the launch source in the shared static IntentCache, replacing any intent held
        // there.
        IntentCache.setIntent(intent);
    }

    /**
     * 显示root提示;
     */
    private void showRootTip() {
        // root提示只显示一次
        if (UnityUtils.isRoot() && isShowRootTip) {
            // The flag is cleared before the toast, so calls from the login-failure, agree and
            // recheck paths show the toast at most once per instance.
            isShowRootTip = false;
            ToastUtils.showLong(R.string.root_tips_for_first_install);
        }
    }

    private void v037Event() {
        if (isInitProcess) {
            isInitProcess = false;
            AnalyticsEvents.sendOpenAppEvent();
        }
    }


    /*
     *查询显示更新状态
     */
    private void isGetUpdateShow() {
        // A missing key reads as true, which keeps the red dot hidden; a stored false makes it
        // visible.
        boolean alreadyUpdate = AccountInfoCache.getBoolean("alreadyUpdate", true);
        // 为true表示没有更新，隐藏红点
        ViewUtils.setVisible(redDotView, !alreadyUpdate);
    }

    private class LoginCallback implements VrSdkCallback {

        @Override
        public void onResult(String result) {
            // A result that parses to null or reports failure only shows the root toast, so the
            // rest of setup does not run on this path.
            LoginResult loginResult = JSONObject.parseObject(result, LoginResult.class);
            if (loginResult == null || !loginResult.isSuccess()) {
                HviLogger.info(TAG, "login failed");
                // 登录失败 root弹框需要再弹出
                showRootTip();
            } else {
                isLogin = true;
                HviLogger.debug(TAG, result);
                // 登录成功
                AccountUtil.setAutoLogin(false);
                // After success, automatic login is turned off and the local sign status is
                // checked again through reCheckLocalSignRecordListener.
                checkLocalSignStatusTask.reCheckSignStatus();
            }
        }
    }
}
