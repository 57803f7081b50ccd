/*
 * Checks that a first launch of HVRModeActivity shows the privacy agreement as the latest dialog.
 * Its title, positive button label and agreement text are compared with the app's string
 * resources, and the text must contain both the user agreement and the privacy statement titles.
 */
package com.huawei.vrlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.huawei.himovie.vrsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HVRModeActivityTest {
    @Test
    public void firstRunShowsThePrivacyAgreement() {
        HVRModeActivity activity = Robolectric.buildActivity(HVRModeActivity.class).setup().get();
        // Runs the tasks queued on the main looper during setup, so a dialog shown from them
        // exists before ShadowDialog is read.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.huawei_video_prompt), shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.agree_button),
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        TextView agreeText = dialog.findViewById(R.id.text_agree);
        assertTrue(agreeText.getText().toString().contains(activity.getString(R.string.userProtocol)));
        assertTrue(agreeText.getText().toString().contains(activity.getString(R.string.privacyStatement)));
    }
}
