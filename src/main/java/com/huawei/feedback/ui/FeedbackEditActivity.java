/*
 * Collects one feedback and hands it off. The radio group's FeedbackTypeCheckListener writes the
 * chosen type into feedbackType, and a picked picture's URI is kept in picture. submit packs
 * these, the two texts and the log checkbox into a FeedbackSubmitTask on the shared thread pool.
 * The screen then closes at once and the record list opens; the new record shows there only after
 * the task has stored it and broadcast the update. A ScreenOrientationAdjuster is started in
 * onCreate, fed orientation and multi-window changes, and stopped in onDestroy.
 */
package com.huawei.feedback.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.huawei.feedback.FeedbackConstants;
import com.huawei.feedback.ReflectUtils;
import com.huawei.feedback.logic.FeedbackSubmitTask;
import com.huawei.phoneserviceuni.common.threadpool.ThreadPoolManager;
import com.huawei.phoneserviceuni.common.util.Logger;

/**
 * The feedback form: type, description, an optional picture, contact and whether to send the
 * logs. Sending starts a FeedbackSubmitTask and opens the record list.
 */
public class FeedbackEditActivity extends Activity {
    private static final String TAG = "FeedbackEditActivity";

    /**
     * This screen, for the listeners' resource lookups.
     */
    Context context;

    /**
     * "0" to "3", set by FeedbackTypeCheckListener.
     */
    String feedbackType = "0";

    private EditText contentEdit;

    private EditText contactEdit;

    private CheckBox logCheckBox;

    private ImageView pictureView;

    private Uri picture;

    private ScreenOrientationAdjuster adjuster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Layout and view ids are looked up by name through ReflectUtils, so the strings here must
        // match the resource names exactly.
        setContentView(ReflectUtils.getLayout(this, "feedback_edit"));
        CustomActionBar actionBar = (CustomActionBar) findViewById(ReflectUtils.getId(this, "custom_actionbar"));
        actionBar.setTitle(getTitle());
        actionBar.setBackListener(new FeedbackEditBackListener(this));
        ((RadioGroup) findViewById(ReflectUtils.getId(this, "radioGroup")))
                .setOnCheckedChangeListener(new FeedbackTypeCheckListener(this));
        contentEdit = (EditText) findViewById(ReflectUtils.getId(this, "feedback_edit_activity_content_edittext"));
        contactEdit = (EditText) findViewById(ReflectUtils.getId(this, "feedback_edit_activity_contact_edittext"));
        logCheckBox = (CheckBox) findViewById(ReflectUtils.getId(this, "feedback_edit_activity_log_checkbox"));
        pictureView = (ImageView) findViewById(ReflectUtils.getId(this, "feedback_edit_activity_image"));
        pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the picked URI as the intent data, which FeedbackPicShowActivity shows
                // full screen.
                startActivity(new Intent(FeedbackEditActivity.this, FeedbackPicShowActivity.class).setData(picture));
            }
        });
        findViewById(ReflectUtils.getId(this, "add_image_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                        FeedbackConstants.REQUEST_CODE_1001);
            }
        });
        findViewById(ReflectUtils.getId(this, "feedback_edit_activity_send_btn")).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        submit();
                    }
                });
        findViewById(ReflectUtils.getId(this, "feedback_record_textview")).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(FeedbackEditActivity.this, FeedbackRecordActivity.class));
                    }
                });
        // Gets the root view, the custom bar and the system action bar, so it can swap the bars
        // when the layout changes.
        adjuster = new ScreenOrientationAdjuster(this, findViewById(ReflectUtils.getId(this, "feedback_edit_rootview")),
                actionBar, getActionBar());
        adjuster.startOrientationListener();
    }

    /**
     * Refuses an empty description; otherwise sends the feedback in the background and shows the
     * record list.
     */
    private void submit() {
        // Trimmed first, so a description of only spaces counts as empty and is refused.
        String question = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(question)) {
            Toast.makeText(this, ReflectUtils.getString(this, "feedback_input_feedback_content"), Toast.LENGTH_SHORT).show();
            return;
        }
        Logger.info(TAG, "submit feedback of type " + feedbackType);
        // The task keeps only the application context, so finishing this screen right after does
        // not leave the task holding the activity; contact may be empty, and picture is null when
        // none was picked.
        ThreadPoolManager.getInstance().execute(new FeedbackSubmitTask(this, question,
                contactEdit.getText().toString().trim(), feedbackType, logCheckBox.isChecked(), picture));
        Toast.makeText(this, ReflectUtils.getString(this, "feedback_sending_your_feedback"), Toast.LENGTH_SHORT).show();
        // The list opens before the send ends; it reloads when the task's broadcast arrives.
        startActivity(new Intent(this, FeedbackRecordActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker or getting no URI keeps any picture picked before; a new pick
        // replaces it.
        if (requestCode == FeedbackConstants.REQUEST_CODE_1001 && resultCode == RESULT_OK && data != null
                && data.getData() != null) {
            picture = data.getData();
            pictureView.setImageURI(picture);
            pictureView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the new orientation on so the adjuster can rearrange the layout and bars.
        adjuster.setOrientation(newConfig.orientation);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        adjuster.setMultiWindow(isInMultiWindowMode);
    }

    @Override
    protected void onDestroy() {
        // Stops the listener started in onCreate before the activity goes away.
        adjuster.stopOrientationListener();
        super.onDestroy();
    }
}
