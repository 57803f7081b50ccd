/*
 * Base for web screens with the same exit and task status handling as BaseActivity, but without
 * the permission dialog. onCreate registers a receiver for the VR service broadcast, limited to
 * senders holding the VR permission, adds a task status listener and installs an ActionBarCallback
 * on ActionBarFactory. onDestroy releases the receiver and then the listener.
 */
package com.huawei.vrlab.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;

import com.huawei.himovie.vrsdk.hvi.lifecycle.TaskStatusReceiverControl;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.component.security.SafeIntent;
import com.huawei.vrlab.view.actionbar.ActionBarCallback;
import com.huawei.vrlab.view.actionbar.ActionBarFactory;

public class BaseWebActivity extends FragmentActivity {

    private static final String TAG = "hwvr_2d_BaseActivity";
    private static final String ACTION_VR_SERVICE_GLASS = "com.android.vrservice.glass";

    private static final String VR_SERVICE_PERMISSION ="com.huawei.vrservice.permission.VR";
    private TaskStatusReceiverControl taskStatusReceiverControl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_VR_SERVICE_GLASS);
        // The receiver field is assigned at construction, so it is ready before registration; the
        // null handler runs onReceive on the main thread.
        registerReceiver(vrBroadcastReceiver, intentFilter, VR_SERVICE_PERMISSION, null);

        // 通过TaskStatusReceiverControl 监听任务栏状态
        taskStatusReceiverControl = new TaskStatusReceiverControl(this);
        taskStatusReceiverControl.register();

        // 全局添加一个actionbar回调的监听
        ActionBarFactory.setActionBarCallback(new ActionBarCallback());
    }

    @Override
    protected void onDestroy() {
        // Paired with onCreate; leaving it out would keep the receiver registered after this
        // activity is gone.
        unregisterReceiver(vrBroadcastReceiver);
        // 通过TaskStatusReceiverControl 监听任务栏状态
        taskStatusReceiverControl.unregister();
        super.onDestroy();
    }

    /**
     * 收到VR眼镜广播后退出应用
     */
    private BroadcastReceiver vrBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SafeIntent safeInt = new SafeIntent(intent);
            HviLogger.info(TAG, "vrBroadcastReceiver === " + safeInt.getPackage() + "connected: " + safeInt.getBooleanExtra("connected",  false));
            // Closes every activity of the task affinity, then kills the process so nothing
            // further runs.
            ActivityCompat.finishAffinity(BaseWebActivity.this);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    };

}
