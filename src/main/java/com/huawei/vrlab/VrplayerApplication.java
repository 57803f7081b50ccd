/*
 * Application entry point that sets the app context, initializes the VR SDK with image cache
 * sizes, hands app-log setup to a thread pool and listens for foreground and background switches.
 * DmpBase is opened in the sign-status callback only when the SDK reports the user has signed;
 * otherwise it is not opened here.
 */
package com.huawei.vrlab;

import android.app.Application;
import android.content.Intent;

import com.huawei.dmpbase.DmpBase;
import com.huawei.himovie.vrsdk.hvi.VrSdk;
import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.configs.InitParam;
import com.huawei.himovie.vrsdk.hvi.lifecycle.TraversalManager;
import com.huawei.himovie.vrsdk.hvi.utils.AccountUtil;
import com.huawei.himovie.vrsdk.hvi.utils.UnityUtils;
import com.huawei.himovie.vrsdk.hvi.utils.feedback.FeedbackLauncher;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.BroadcastManagerUtil;
import com.huawei.hvi.ability.util.ThreadPoolUtils;
import com.huawei.hvi.logic.api.terms.callback.SignStatus;
import com.huawei.vrlab.util.AnalyticsEvents;

public class VrplayerApplication extends Application {
    private static final String TAG = "VrplayerApplication";
    /**
     * 20 * 1024 * 1024 gives 20971520 bytes of disk image cache.
     */
    private static final int VIDEOSDK_IMAGE_DISK_CACHESIZE = 20 * 1024 * 1024;
    /**
     * Zero is passed as the memory image cache size.
     */
    private static final int VIDEOSDK_IMAGE_MEMORY_CACHE_SIZE = 0;
    /**
     * 监控前后台注册监听器
     */
    private TraversalManager.ForegroundListener onTaskListener = new TraversalManager.ForegroundListener() {
        @Override
        public void switchToForeground() {
            HviLogger.info(TAG, "send switch to foreground broadcast");
            // Moving to the foreground only broadcasts this action through BroadcastManagerUtil
            // with the app context.
            Intent intent = new Intent("com.huawei.himovie.vrsdk.foreground");
            BroadcastManagerUtil.sendBroadcast(AppContext.getAppContext(), intent);
        }

        @Override
        public void switchToBackground() {
            HviLogger.info(TAG, "send switch to background broadcast");
            boolean isPending = AccountUtil.getPendingFlag();
            // 已登录
            if (isPending && !AccountUtil.needLogin()) {
                AnalyticsEvents.sendExitEvent();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();


        // Set before the rest of onCreate, because the foreground broadcast and WorkThread read
        // the context through AppContext.getAppContext.
        AppContext.setAppContext(this);
        // 初始化SDK
        InitParam initParam = new InitParam();
        initParam.setContext(this);
        initParam.setImageMemoryCacheSize(VIDEOSDK_IMAGE_MEMORY_CACHE_SIZE);
        initParam.setImageDiskCacheSize(VIDEOSDK_IMAGE_DISK_CACHESIZE);
        VrSdk.getInstance().init(initParam);
        FeedbackLauncher.setAppLogPackageName(this);
        // 耗时操作放入工作线程
        initInWorkThread();
        TraversalManager.getInstance().register(this, onTaskListener);
        VrSdk.getInstance().checkSignStatus(new VrSdkCallback() {
            @Override
            public void onResult(String result) {
                // DmpBase opens only when the result matches neither NO_SIGN nor NEED_SIGN by
                // name, so any other string, including null, takes the open branch.
                if (SignStatus.NO_SIGN.name().equals(result) || SignStatus.NEED_SIGN.name().equals(result)) {
                    HviLogger.debug("dmpSevice", "user has not agree,not call DmpBase open onCreat"
                            + " this application,you call call it later in unity");
                } else {
                    HviLogger.debug("dmpSevice", "user has agreed,auto call DmpBase open onCreat this application");
                    DmpBase.open(getApplicationContext(), 1, UnityUtils.getDmpLogPath());
                }
            }
        });

    }

    /**
     * 在工作线程中耗时操作
     */
    private void initInWorkThread() {
        // The Thread object is handed to ThreadPoolUtils.submit and is never started directly
        // here.
        Thread workThread = new WorkThread();
        workThread.setPriority(Thread.MIN_PRIORITY);
        ThreadPoolUtils.submit(workThread);
    }

    /**
     * 执行异步任务的工作线程
     */
    private static class WorkThread extends Thread {
        @Override
        public void run() {
            FeedbackLauncher.initAppLog(AppContext.getAppContext());
        }
    }
}
