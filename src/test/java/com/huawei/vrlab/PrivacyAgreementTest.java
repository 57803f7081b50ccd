/*
 * Drives the launcher's agreement dialog for a guest with no signed terms. Before each test the
 * phone-state permission is granted and the account and terms are cleared. After each test the
 * terms are cleared again, so later tests start unsigned. launch() resets the upgrade flag before
 * building the activity, so awaitStartup waits for a flag set by this launch and not by an earlier
 * one.
 */
package com.huawei.vrlab;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The privacy agreement on the launcher: agreeing goes on with the startup and keeps the terms
 * signed on this device, so the next launch asks no more; cancelling closes the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementTest {
    @Before
    public void firstRun() throws InterruptedException {
        // Granted, so that the launcher's permission note does not show over the agreement.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        UserSteps.guest();
        UserSteps.noTermsSigned();
    }

    @After
    public void clearLocalTerms() throws InterruptedException {
        UserSteps.noTermsSigned();
    }

    @Test
    public void agreeingGoesOnAndIsKeptForTheNextLaunch() throws InterruptedException {
        HVRModeActivity first = launch();
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UserSteps.awaitStartup();
        assertFalse(agreement.isShowing());
        assertFalse(first.isFinishing());

        // Without the reset, the first launch's agreement would still be the latest dialog, and
        // the null check could not tell whether the second launch showed one.
        ShadowDialog.reset();
        launch();
        UserSteps.awaitStartup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancellingClosesTheLauncher() {
        HVRModeActivity launcher = launch();
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        agreement.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Work posted by the negative click runs only when the looper drains, so the finishing
        // check comes after it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
    }

    private static HVRModeActivity launch() {
        UserSteps.beforeStartup();
        HVRModeActivity activity = Robolectric.buildActivity(HVRModeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
