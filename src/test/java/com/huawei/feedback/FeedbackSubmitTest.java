/*
 * Starts a loopback HTTP server that records each request path and body under /osg/, and points
 * the feedback configuration at it through a system property. Each test opens the edit screen
 * through FeedbackApi.gotoFeedback, enters text and presses send, then checks the started
 * activity, the recorded requests, the stored records or the latest toast. Results arrive from
 * other threads and through the main looper, so waitFor polls each condition for up to ten
 * seconds.
 */
package com.huawei.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.feedback.logic.FeedbackRecords;
import com.huawei.feedback.logic.config.FeedbackConfigManager;
import com.huawei.feedback.ui.FeedbackEditActivity;
import com.huawei.feedback.ui.FeedbackRecordActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The feedback job: the edit screen sends the text with the zipped logs to the feedback server (a
 * loopback server here), and the record then shows in the record list.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackSubmitTest {
    /**
     * Filled from the server's handler threads; each entry is the request path, a newline, then
     * the body.
     */
    private final List<String> requests = new ArrayList<String>();

    private HttpServer server;

    /**
     * Applies only to addQuestion.htm replies; a test sets it before sending to make the server
     * refuse.
     */
    private int addQuestionStatus = 200;

    private Application app;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Port 0 picks a free port, read back after start to build the URL, and a backlog of 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/osg/", exchange -> {
            String body = read(exchange.getRequestBody());
            String path = exchange.getRequestURI().toString();
            synchronized (requests) {
                requests.add(path + "\n" + body);
            }
            boolean add = path.endsWith("addQuestion.htm");
            // addQuestion gets only the question id, while other paths, such as getRespMsg, get
            // the id with an answer and an empty picture URL.
            byte[] reply = (add ? "{\"questionId\":\"q1\"}"
                    : "{\"questionId\":\"q1\",\"answer\":\"Fixed in 1.1\",\"picUrl\":\"\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(add ? addQuestionStatus : 200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // Set after start so the real port is known, and cleared in tearDown so it does not carry
        // into other tests.
        System.setProperty(FeedbackConfigManager.SERVER_URL_PROPERTY,
                "http://localhost:" + server.getAddress().getPort() + "/osg/");
    }

    @After
    public void tearDown() {
        System.clearProperty(FeedbackConfigManager.SERVER_URL_PROPERTY);
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void submitSendsTextAndLogsAndListsTheRecord() throws Exception {
        File runLog = new File(app.getFilesDir(), "log/run_log");
        assertTrue(runLog.mkdirs());
        // This file lies under the path handed to the edit screen, so its path is expected in the
        // upload request.
        try (FileWriter writer = new FileWriter(new File(runLog, "runtime_0.log"))) {
            writer.write("player started\n");
        }
        FeedbackEditActivity edit = openEditScreen(runLog.getPath());
        setText(edit, "feedback_edit_activity_content_edittext", "Video stutters");
        click(edit, "feedback_edit_activity_send_btn");

        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(FeedbackRecordActivity.class.getName(), next.getComponent().getClassName());
        // The record screen starts right away, but the stored record count is polled because the
        // record is saved later.
        waitFor(() -> FeedbackRecords.count(app) == 1);
        String request = requests.get(0);
        assertTrue(request.contains("addQuestion.htm"));
        assertTrue(request.contains("Video stutters"));
        // The app id comes from the bundle built in openEditScreen, and the log path from the file
        // written above.
        assertTrue(request.contains("YOUR_APP_ID"));
        assertTrue(request.contains("run_log/runtime_0.log"));

        FeedbackRecordActivity records = Robolectric.buildActivity(FeedbackRecordActivity.class, next).setup().get();
        ListView list = records.findViewById(ReflectUtils.getId(records, "feedback_list"));
        // populateItems makes the ListView create its rows, so getChildAt(0) returns the first
        // one.
        shadowOf(list).populateItems();
        assertEquals(1, list.getAdapter().getCount());
        TextView question = list.getChildAt(0).findViewById(ReflectUtils.getId(records, "feedbackQuestion"));
        assertEquals("Video stutters", question.getText().toString());

        // Opening the record asks the server for its reply, which is then kept with the record.
        shadowOf(list).performItemClick(0);
        waitFor(() -> {
            // Idles the main looper on each check so that main-thread work posted by the reply
            // fetch can run before the saved answer is read.
            shadowOf(Looper.getMainLooper()).idle();
            return "Fixed in 1.1".equals(FeedbackRecords.load(app).get(0).optString("answer"));
        });
        // The second request fetches the reply for the question id q1 that addQuestion returned.
        assertTrue(requests.get(1).contains("getRespMsg.htm?questionId=q1"));
    }

    @Test
    public void emptyTextIsRefused() {
        FeedbackEditActivity edit = openEditScreen("");
        // Whitespace-only text counts as empty, so the screen shows the input prompt toast, starts
        // nothing and sends no request.
        setText(edit, "feedback_edit_activity_content_edittext", "   ");
        click(edit, "feedback_edit_activity_send_btn");

        assertEquals(app.getString(ReflectUtils.getString(app, "feedback_input_feedback_content")),
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertTrue(requests.isEmpty());
    }

    @Test
    public void serverRefusalKeepsNoRecordAndToastsFailure() throws Exception {
        // Only addQuestion gets a 500; the expected result is the failure toast and no stored
        // record.
        addQuestionStatus = 500;
        FeedbackEditActivity edit = openEditScreen("");
        setText(edit, "feedback_edit_activity_content_edittext", "No sound");
        click(edit, "feedback_edit_activity_send_btn");

        String failed = app.getString(ReflectUtils.getString(app, "feedback_send__feedback_failed"));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return failed.equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(0, FeedbackRecords.count(app));
    }

    private FeedbackEditActivity openEditScreen(String logPath) {
        Bundle bundle = new Bundle();
        bundle.putString("appId", "YOUR_APP_ID");
        bundle.putString("packageName", app.getPackageName());
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(logPath);
        bundle.putStringArrayList("logwritePathList", paths);
        // A return of 0 means the call was accepted; it starts the edit screen from the
        // application, and that intent is then replayed into a built activity.
        assertEquals(0, FeedbackApi.gotoFeedback(app, bundle));
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<FeedbackEditActivity> controller = Robolectric.buildActivity(FeedbackEditActivity.class, started);
        // setup runs create, start and resume, so the views exist before tests look them up by id.
        return controller.setup().get();
    }

    private static void setText(FeedbackEditActivity activity, String id, String text) {
        ((EditText) activity.findViewById(ReflectUtils.getId(activity, id))).setText(text);
    }

    private static void click(FeedbackEditActivity activity, String id) {
        activity.findViewById(ReflectUtils.getId(activity, id)).performClick();
    }

    /**
     * Rechecks every 50 ms and fails after ten seconds; an exception thrown by the condition
     * propagates and fails the test.
     */
    private static void waitFor(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.met()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    private interface Condition {
        boolean met() throws Exception;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // ISO-8859-1 maps each byte to one char, so any body, even binary zip data, becomes a
        // string without decoding errors.
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
