/*
 * Shows the stored feedback records and keeps them current. reload reads FeedbackRecords and
 * rebuilds both records and the adapter; it runs on start, on the update broadcast, on a tap on
 * the empty prompt and when a reply arrives. Tapping a record opens a dialog, and for an
 * unanswered record it also starts a GetFeedbackResTask that answers through replyHandler, which
 * stores the reply and reloads. The receiver, dialog and orientation adjuster set up here are
 * released in onDestroy.
 */
package com.huawei.feedback.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.huawei.feedback.FeedbackConstants;
import com.huawei.feedback.ReflectUtils;
import com.huawei.feedback.TimeUtils;
import com.huawei.feedback.bean.FeedbackResponse;
import com.huawei.feedback.logic.FeedbackRecords;
import com.huawei.feedback.logic.GetFeedbackResTask;
import com.huawei.feedback.logic.config.FeedbackConfigManager;
import com.huawei.phoneserviceuni.common.threadpool.ThreadPoolManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list of sent feedbacks. It reloads when a submit announces a new record; tapping a record
 * shows it with its reply, and asks the server for the reply while there is none.
 */
public class FeedbackRecordActivity extends Activity {
    /**
     * The record's questionId is URL-encoded and appended to this path, so "a b" becomes "a%20b".
     */
    private static final String PATH_GET_RESP_MSG = "feedbackAction!getRespMsg.htm?questionId=";

    /**
     * The record dialog that is showing, dismissed by RecordDialogClickListener.
     */
    AlertDialog dialog;

    /**
     * Rebuilt together with the adapter in reload, so a list position picks the same record here.
     */
    private List<JSONObject> records = new ArrayList<JSONObject>();

    private ListView listView;

    private View emptyView;

    private ScreenOrientationAdjuster adjuster;

    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reload();
        }
    };

    /**
     * Bound to the main looper, so setAnswer and reload run on the UI thread whichever thread
     * sends the message; any message other than what 2001 carrying a FeedbackResponse is ignored.
     */
    private final Handler replyHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2001 && msg.obj instanceof FeedbackResponse) {
                FeedbackResponse response = (FeedbackResponse) msg.obj;
                // A null id, or one that matches no record, leaves the records unchanged.
                FeedbackRecords.setAnswer(FeedbackRecordActivity.this, response.getQuestionId(), response.getAnswer());
                reload();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ReflectUtils.getLayout(this, "feedback_result"));
        CustomActionBar actionBar = (CustomActionBar) findViewById(ReflectUtils.getId(this, "custom_actionbar"));
        actionBar.setTitle(getTitle());
        actionBar.setBackListener(new RecordBackListener(this));
        listView = (ListView) findViewById(ReflectUtils.getId(this, "feedback_list"));
        listView.setOnItemClickListener(new RecordItemClickListener(this));
        emptyView = findViewById(ReflectUtils.getId(this, "feedback_No_result_prompt"));
        emptyView.setOnClickListener(new RecordClickListener(this));
        IntentFilter filter = new IntentFilter(FeedbackConstants.UPDATE_RECORD_LIST_BROADCAST);
        // The flag exists from API 33; it keeps other apps' broadcasts out, while the task's
        // package-limited broadcast still arrives.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(updateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(updateReceiver, filter);
        }
        adjuster = new ScreenOrientationAdjuster(this, findViewById(ReflectUtils.getId(this, "feedback_record_rootview")),
                actionBar, getActionBar());
        adjuster.startOrientationListener();
        // Runs last because reload needs listView and emptyView, which are set above.
        reload();
    }

    /**
     * A tap on the empty list's prompt loads the records again.
     */
    void onRecordClick() {
        reload();
    }

    /**
     * Shows the record at that position with its reply, and asks for the reply while it has none.
     */
    void onRecordItemClick(int position) {
        JSONObject record = records.get(position);
        // optString gives "" for a missing answer, so an unanswered record shows the waiting text
        // after the question and a blank line.
        String answer = record.optString("answer");
        dialog = new AlertDialog.Builder(this)
                .setTitle(ReflectUtils.getString(this, "feedbackDetail_title"))
                .setMessage(record.optString("question") + "\n\n"
                        + (answer.isEmpty() ? getString(ReflectUtils.getString(this, "feedback_waiting")) : answer))
                .setPositiveButton(ReflectUtils.getString(this, "feedback_ok"), new RecordDialogClickListener(this))
                .show();
        if (answer.isEmpty()) {
            // Each tap on an unanswered record starts another request.
            ThreadPoolManager.getInstance().execute(new GetFeedbackResTask(FeedbackConfigManager.getInstance().getBaseUrl()
                    + PATH_GET_RESP_MSG + Uri.encode(record.optString("questionId")), replyHandler));
        }
    }

    private void reload() {
        records = FeedbackRecords.load(this);
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (JSONObject record : records) {
            Map<String, String> row = new HashMap<String, String>();
            row.put("time", TimeUtils.formatDisplayTime(this, record.optString("time")));
            row.put("question", record.optString("question"));
            row.put("answer", record.optString("answer"));
            rows.add(row);
        }
        // The three keys map in order to the item's time, question and reply views; a missing
        // answer shows as empty text.
        listView.setAdapter(new SimpleAdapter(this, rows, ReflectUtils.getLayout(this, "feedback_newfeedback_upload_item"),
                new String[] {"time", "question", "answer"},
                new int[] {ReflectUtils.getId(this, "feedbackTime"), ReflectUtils.getId(this, "feedbackQuestion"),
                    ReflectUtils.getId(this, "feedbackReply")}));
        // The prompt shows only when no record is stored.
        emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjuster.setOrientation(newConfig.orientation);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        adjuster.setMultiWindow(isInMultiWindowMode);
    }

    @Override
    protected void onDestroy() {
        // Dismissed so its window does not outlive the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Pairs with the registration in onCreate.
        unregisterReceiver(updateReceiver);
        adjuster.stopOrientationListener();
        super.onDestroy();
    }
}
