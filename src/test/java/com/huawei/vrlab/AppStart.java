package com.huawei.vrlab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;

import com.huawei.cloudstub.CloudServiceStub;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (mvn -B test -Dtest=AppStart): Robolectric creates VrplayerApplication, then the
 * launcher HVRModeActivity opens as on a first run, and what the screen shows is printed: its texts
 * and each open dialog with its texts. The cloud service stand-in runs on the loopback address
 * meanwhile, and the configured hosts point at it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @BeforeClass
    public static void startCloud() throws IOException {
        System.out.println("cloud service stand-in at " + CloudServiceStub.start());
    }

    @AfterClass
    public static void stopCloud() {
        CloudServiceStub.stop();
    }

    @Test
    public void start() {
        Activity launcher = Robolectric.buildActivity(HVRModeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder out = new StringBuilder("== " + launcher.getClass().getSimpleName() + "\n");
        printTexts(launcher.getWindow().getDecorView(), out);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.append("== open dialog\n");
                printTexts(dialog.getWindow().getDecorView(), out);
            }
        }
        System.out.println(out);
    }

    private static void printTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), out);
            }
        }
    }
}
