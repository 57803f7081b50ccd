/*
 * Base screen that ties each activity to app-wide exit and permission handling. onCreate registers
 * a receiver for the VR service broadcast and a task status listener, and onDestroy releases both,
 * so the two must stay paired. On every resume the phone state permission is checked: if it is
 * missing, a non-cancelable dialog offers the app settings page or leaving, and once it is granted
 * a visible dialog is dismissed. The exit receiver finishes every activity in the task affinity
 * and then kills the process.
 */
package com.huawei.vrlab.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;

import com.huawei.himovie.vrsdk.R;
import com.huawei.himovie.vrsdk.hvi.lifecycle.TaskStatusReceiverControl;
import com.huawei.himovie.vrsdk.hvi.utils.PermissionUtils;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.component.security.SafeIntent;
import com.huawei.hvi.ability.util.ActivityUtils;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.vrlab.dialog.base.CommonDialog;
import com.huawei.vrlab.dialog.bean.DialogBean;
import com.huawei.vrlab.dialog.callback.DialogButtonCallback;
import com.huawei.vrlab.view.actionbar.ActionBarCallback;
import com.huawei.vrlab.view.actionbar.ActionBarFactory;

public class BaseActivity extends FragmentActivity {

    private static final String TAG = "hwvr_2d_BaseActivity";
    private static final String ACTION_VR_SERVICE_GLASS = "com.android.vrservice.glass";

    /**
     * Only senders holding this permission can deliver the broadcast, because it is passed as the
     * broadcastPermission argument of registerReceiver.
     */
    private static final String VR_SERVICE_PERMISSION ="com.huawei.vrservice.permission.VR";
    /**
     * Built on the first showDialog call and reused after that; null until then.
     */
    private CommonDialog alertDialog = null;
    private TaskStatusReceiverControl taskStatusReceiverControl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_VR_SERVICE_GLASS);
        // The receiver field is set at construction, before onCreate, so it is non-null here; the
        // null handler delivers onReceive on the main thread.
        registerReceiver(vrBroadcastReceiver, intentFilter, VR_SERVICE_PERMISSION, null);

        // 通过TaskStatusReceiverControl 监听任务栏状态
        taskStatusReceiverControl = new TaskStatusReceiverControl(this);
        taskStatusReceiverControl.register();

        // 全局添加一个actionbar回调的监听
        ActionBarFactory.setActionBarCallback(new ActionBarCallback());
    }


    @Override
    protected void onDestroy() {
        // Must mirror onCreate, because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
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
            HviLogger.info(TAG, "vrBroadcastReceiver === " + safeInt.getPackage() +"connected: " + safeInt.getBooleanExtra("connected",  false));
            // Closes the activity stack first, then kills the process, so nothing after this line
            // runs.
            ActivityCompat.finishAffinity(BaseActivity.this);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    };


    private void showDialog() {
        HviLogger.info(TAG, "showDialog()");
        if (null == alertDialog) {
            DialogBean dialogBean = new DialogBean();
            dialogBean.setCancelable(false);
            dialogBean.setTitle(R.string.note);
            dialogBean.setMessage(R.string.dialog_msg);
            dialogBean.setPositiveText(R.string.dialog_set_permissions);
            dialogBean.setNegativeText(R.string.dialog_exit);
            alertDialog = CommonDialog.newInstance(dialogBean);
            HviLogger.info(TAG, "showDialog new dialog");
        }

        // Set on every call so that a reused dialog still has its buttons wired.
        alertDialog.setCallback(new DialogButtonCallback() {
            @Override
            public void onPositive() {
                String packageName = AppContext.getAppContext().getPackageName();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI selects this app's details page in system settings.
                Uri uri = Uri.parse("package:" + packageName);
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityUtils.safeStartActivity(AppContext.getAppContext(), intent);
                alertDialog.dismiss();
            }

            @Override
            public void onNegative() {
                HviLogger.info(TAG, "dialog on negative");
                // Finishes the activities but, unlike the broadcast path, leaves the process
                // running.
                ActivityCompat.finishAffinity(BaseActivity.this);
            }
        });
        HviLogger.info(TAG, " alertDialog.show");


        alertDialog.showSafely(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!PermissionUtils.hasPhoneStatePermission()) {
            // Shows the dialog only when none is on screen, so repeated resumes do not stack
            // copies; a dialog whose Dialog is null counts as not showing.
            if (alertDialog == null || alertDialog.getDialog() == null || !alertDialog.getDialog().isShowing()) {
                HviLogger.debug(TAG, "onResume checkPhoneStatusPermission false");
                showDialog();
            }
        } else {
            if ((alertDialog != null) && (alertDialog.isVisible())) {
                alertDialog.dismiss();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Later getIntent calls read through SafeIntent; a null intent keeps the previous one.
            setIntent(new SafeIntent(intent));
        }
    }
}
