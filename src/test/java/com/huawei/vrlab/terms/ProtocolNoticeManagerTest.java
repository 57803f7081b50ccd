/*
 * Opens the launcher for a guest who signed the terms before, waits for its startup, and then
 * calls ProtocolNoticeManager's two sign-updates dialogs directly on that activity. Each dialog
 * gets a new callback that appends to the shared choices buffer, so the final string records the
 * choices in click order: the first dialog rejected, the second accepted. The terms are cleared
 * after the test so its sign records do not reach later tests.
 */
package com.huawei.vrlab.terms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.huawei.himovie.vrsdk.R;
import com.huawei.vrlab.HVRModeActivity;
import com.huawei.vrlab.UserSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/**
 * The sign-updates dialogs on the launcher: the first lists the changed terms under its notice, the
 * second names them in its message; each reports the user's choice.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolNoticeManagerTest {
    private final StringBuilder choices = new StringBuilder();

    @After
    public void clearLocalTerms() throws InterruptedException {
        UserSteps.noTermsSigned();
    }

    @Test
    public void signUpdatesDialogsNameTheChangedTermsAndReportTheChoice() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        UserSteps.guest();
        UserSteps.agreedBefore();
        UserSteps.beforeStartup();
        HVRModeActivity launcher = Robolectric.buildActivity(HVRModeActivity.class).setup().get();
        UserSteps.awaitStartup();

        // The assertions expect this single id to make the text the first notice followed by the
        // privacy statement title.
        ProtocolNoticeManager.getInstance().showResignDialog(recorder(), launcher,
                Collections.singletonList("10037"), true);
        AlertDialog first = shownDialog();
        assertEquals(launcher.getString(R.string.hw_privacy_notice_sign_updates_first)
                + launcher.getString(R.string.privacyStatement), text(first));
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // With two ids, the message is expected to be the two-item format string filled with the
        // user agreement and privacy statement titles.
        ProtocolNoticeManager.getInstance().showUpdatesDialog(recorder(), launcher, Arrays.asList("146", "10037"));
        AlertDialog second = shownDialog();
        assertEquals(launcher.getString(R.string.hw_privacy_notice_sign_updates_twice_two,
                launcher.getString(R.string.userProtocol), launcher.getString(R.string.privacyStatement)), text(second));
        assertEquals(launcher.getString(R.string.update_exit),
                second.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "reject" comes from the first dialog's negative button and "accept" from the second's
        // positive button; the idle before it lets a callback posted to the looper run.
        assertEquals("reject accept ", choices.toString());
    }

    private ProtocolCallback recorder() {
        return new ProtocolCallback() {
            @Override
            public void onAccept() {
                choices.append("accept ");
            }

            @Override
            public void onReject() {
                choices.append("reject ");
            }
        };
    }

    /**
     * Drains the main looper so the dialog shown by the call is registered before it is read as
     * the latest.
     */
    private static AlertDialog shownDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(AlertDialog dialog) {
        // Both dialogs are expected to put their text in the same protocol_sign_updates_tv view.
        return ((TextView) dialog.findViewById(R.id.protocol_sign_updates_tv)).getText().toString();
    }
}
