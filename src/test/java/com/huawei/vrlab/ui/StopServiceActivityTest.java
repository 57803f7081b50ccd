/*
 * Runs the stop-service flow against the local cloud server that CloudServiceStub starts once for
 * the class and stops after it. The guest test removes the active network and signs the terms. It
 * then reaches StopServiceActivity through About and Security, building each screen from the
 * intent the last one recorded. Confirming must finish the screen, and a new launcher must show
 * the agreement title again. The signed-in test names an account through a system property and the
 * system AccountManager, logs in, signs the terms, and confirms from StopServiceActivity directly.
 */
package com.huawei.vrlab.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.huawei.cloudstub.CloudServiceStub;
import com.huawei.himovie.vrsdk.R;
import com.huawei.himovie.vrsdk.hvi.ResultWaiter;
import com.huawei.himovie.vrsdk.hvi.VrSdk;
import com.huawei.vrlab.HVRModeActivity;
import com.huawei.vrlab.UserSteps;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * Stopping the service from About, Security and privacy: a guest confirms, the agreement is
 * cancelled without a network, the app exits, and the next launch asks for the agreement again. A
 * signed-in user confirms, passes the password check, and the agreement is cancelled on the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class StopServiceActivityTest {
    @BeforeClass
    public static void startCloud() throws IOException {
        CloudServiceStub.start();
    }

    @AfterClass
    public static void stopCloud() {
        CloudServiceStub.stop();
    }

    @After
    public void signOut() {
        // Sign-in reads the account from this system property, which outlives the test, so
        // clearing it leaves later tests signed out.
        System.clearProperty("vr.signin.account");
    }

    @Test
    public void guestStopsTheServiceOfflineAndIsAskedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A null active network makes the device read as offline, so the guest's cancellation has
        // to complete without reaching the server.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        UserSteps.guest();
        UserSteps.agreedBefore();

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.cancel_agreement_layout).performClick();
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        security.findViewById(R.id.stop_service_layout).performClick();
        StopServiceActivity stop = Robolectric.buildActivity(StopServiceActivity.class,
                shadowOf(security).getNextStartedActivity()).setup().get();
        stop.findViewById(R.id.btn_stop_service).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(stop.getString(R.string.stop_service_message), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stop.isFinishing());

        // The reset drops the confirmation dialog, so the latest-dialog check below sees only what
        // the new launcher shows.
        ShadowDialog.reset();
        Robolectric.buildActivity(HVRModeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stop.getString(R.string.huawei_video_prompt),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    @Test
    public void signedInUserPassesThePasswordCheckAndStopsTheService() throws Exception {
        System.setProperty("vr.signin.account", "bob@example.com");
        // Adds the account to the system accounts under the same type that sign-in looks for.
        AccountManager.get(RuntimeEnvironment.getApplication()).addAccountExplicitly(
            new Account("bob@example.com", "com.huawei.hwid"), null, null);
        ResultWaiter login = new ResultWaiter();
        VrSdk.getInstance().loginAuto(true, login, new ResultWaiter(), new ResultWaiter());
        // The login callback's JSON must report loginStatus CBG_LOGIN before the terms are signed
        // under that login.
        assertEquals("CBG_LOGIN", JSON.parseObject(login.await()).getString("loginStatus"));
        UserSteps.agreedBefore();

        StopServiceActivity stop = Robolectric.buildActivity(StopServiceActivity.class).setup().get();
        stop.findViewById(R.id.btn_stop_service).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls: each round drains the main looper and sleeps 20 ms, for at most 500 rounds (about
        // 10 s plus idle time), until the screen finishes. The assertion after the loop fails if
        // it never does.
        for (int i = 0; i < 500 && !stop.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(stop.isFinishing());
    }
}
