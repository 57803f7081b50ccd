/*
 * Starts the launcher as a guest who agreed to the terms earlier, then makes it the top task and
 * adds a device account so that needRelogin turns true. Sending the foreground broadcast and
 * idling the main looper brings up the account change dialog. Tapping its positive button must
 * start HVRModeActivity again. UserSteps prepares the user state and waits for startup, and the
 * After hook clears the local terms so that later tests start with none signed.
 */
package com.huawei.himovie.vrsdk.hvi.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.huawei.himovie.vrsdk.R;
import com.huawei.himovie.vrsdk.hvi.VrSdk;
import com.huawei.hvi.ability.util.BroadcastManagerUtil;
import com.huawei.vrlab.HVRModeActivity;
import com.huawei.vrlab.UserSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * Back in the foreground as a guest while an account has been signed in on the device: the
 * launcher asks to log in again with the account change dialog, and agreeing reopens the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountChangeDialogTest {
    @After
    public void clearLocalTerms() throws InterruptedException {
        // Runs after every test, whether it passed or not, so agreed terms never carry over to
        // another test.
        UserSteps.noTermsSigned();
    }

    @Test
    public void accountSignedInMeanwhileAsksToLogInAgain() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        UserSteps.guest();
        UserSteps.agreedBefore();
        // beforeStartup runs before the activity is built and awaitStartup after it, so the
        // launcher's startup work is finished before the account appears.
        UserSteps.beforeStartup();
        HVRModeActivity launcher = Robolectric.buildActivity(HVRModeActivity.class).setup().get();
        UserSteps.awaitStartup();

        // The launcher is the task's top activity, and the account app now holds an account.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, HVRModeActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
            .setTasks(Collections.singletonList(task));
        AccountManager.get(app).addAccountExplicitly(new Account("alice@example.com", "com.huawei.hwid"), null, null);
        // The account is added while the session is still a guest's, which is what makes
        // needRelogin true.
        assertTrue(VrSdk.getInstance().needRelogin());

        BroadcastManagerUtil.sendBroadcast(app, new Intent("com.huawei.himovie.vrsdk.foreground"));
        // Idling lets the broadcast receivers run and the dialog show before the test looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message view is looked up by id, so the dialog must use the custom layout that holds
        // account_change_tv.
        TextView message = dialog.findViewById(R.id.account_change_tv);
        assertEquals(launcher.getString(R.string.hw_account_change), message.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The next activity started from the application context after the tap must be the
        // launcher class.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HVRModeActivity.class.getName(), next.getComponent().getClassName());
    }
}
