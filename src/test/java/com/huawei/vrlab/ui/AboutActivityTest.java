/*
 * Walks from the launcher into AboutActivity and through its links for a guest who signed the
 * terms earlier. Robolectric clicks only record the started intent, so each screen is built from
 * the intent the previous one recorded. The version must read 1.0. The two clickable spans of the
 * protocol text must open ProtocolWebActivity with the terms and privacy URLs, and that page's
 * WebView must load the URL it was given. The feedback row must open FeedbackEditActivity and
 * leave FeedbackApi's question type and version set.
 */
package com.huawei.vrlab.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.huawei.feedback.FeedbackApi;
import com.huawei.feedback.ui.FeedbackEditActivity;
import com.huawei.himovie.vrsdk.R;
import com.huawei.vrlab.HVRModeActivity;
import com.huawei.vrlab.UserSteps;
import com.huawei.vrlab.ui.web.ProtocolWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The About screen, opened from the launcher's About row: the version, the user agreement and
 * privacy statement links (shown in ProtocolWebActivity) and the feedback entry.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    /**
     * This test signs the terms, so they are cleared afterwards to keep later launches asking for
     * the agreement.
     */
    @After
    public void clearLocalTerms() throws InterruptedException {
        UserSteps.noTermsSigned();
    }

    @Test
    public void showsVersionAndOpensTermsPrivacyAndFeedback() throws Exception {
        // A user who agreed before: the launcher opens without dialogs and starts up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        UserSteps.guest();
        UserSteps.agreedBefore();
        UserSteps.beforeStartup();
        HVRModeActivity launcher = Robolectric.buildActivity(HVRModeActivity.class).setup().get();
        UserSteps.awaitStartup();
        pauseBetweenTaps();
        launcher.findViewById(R.id.ll_about).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        assertEquals("1.0", ((TextView) about.findViewById(R.id.text_versionNumber)).getText().toString());

        TextView protocol = about.findViewById(R.id.protocol);
        Spanned links = (Spanned) protocol.getText();
        // The first span is taken as the user agreement link, checked by the text it covers. The
        // second is taken as the privacy link, checked only by the URL it opens.
        ClickableSpan[] spans = links.getSpans(0, links.length(), ClickableSpan.class);
        assertEquals(about.getString(R.string.userProtocol),
                links.subSequence(links.getSpanStart(spans[0]), links.getSpanEnd(spans[0])).toString());
        pauseBetweenTaps();
        spans[0].onClick(protocol);
        Intent terms = shadowOf(about).getNextStartedActivity();
        // Only the path and the country query are checked, not the host.
        assertTrue(terms.getStringExtra("url").contains("/vr-video/terms.htm?country=CN"));
        ProtocolWebActivity page = Robolectric.buildActivity(ProtocolWebActivity.class, terms).setup().get();
        assertEquals(terms.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());

        pauseBetweenTaps();
        spans[1].onClick(protocol);
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(ProtocolWebActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getStringExtra("url").contains("/vr-video/privacy-statement.htm?country=CN"));

        about.findViewById(R.id.problem_suggestion_layout).performClick();
        Intent feedback = shadowOf(about).getNextStartedActivity();
        assertEquals(FeedbackEditActivity.class.getName(), feedback.getComponent().getClassName());
        FeedbackEditActivity edit = Robolectric.buildActivity(FeedbackEditActivity.class, feedback).setup().get();
        assertFalse(edit.isFinishing());
        assertEquals("himovievr", FeedbackApi.questionType);
        assertEquals("1.0", FeedbackApi.packageVersion);
    }

    /**
     * The app drops a tap that comes less than 800 ms (wall clock) after the last one.
     */
    private static void pauseBetweenTaps() throws InterruptedException {
        // 850 ms leaves a 50 ms margin over the 800 ms window.
        Thread.sleep(850);
    }
}
