/*
 * Runs one whole send on the calling thread. It checks the record limit, rebuilds the log folder
 * from fresh copies and zips it into the cache, then posts the fields and the zip and cleans up.
 * Last, it turns the server's reply into a stored record. The outcome goes to the
 * FeedbackMessageHandler as what 3 (limit reached), 2 (no question id in the reply) or 1 (stored
 * and announced). The folder at FeedbackApi.logfilePath is what gets zipped, and it is emptied
 * both before and after each send.
 */
package com.huawei.feedback.logic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.feedback.FeedbackApi;
import com.huawei.feedback.FeedbackConstants;
import com.huawei.feedback.HttpHelper;
import com.huawei.feedback.logic.config.FeedbackConfigManager;
import com.huawei.phoneserviceuni.common.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sends one feedback: copies the logs (when asked) and the picture, zips them, posts the question
 * with the zip to the feedback server, and on success stores the record and announces it with
 * UPDATE_RECORD_LIST_BROADCAST. Build it on a looper thread, run it on a worker thread.
 */
public class FeedbackSubmitTask implements Runnable {
    private static final String TAG = "FeedbackSubmitTask";

    private static final String PATH_ADD_QUESTION = "feedbackAction!addQuestion.htm";

    /**
     * The type that the user picked, "0" to "3".
     */
    private static final String KEY_FEEDBACK_TYPE = "feedbackType";

    /**
     * Application context, so the running task does not keep the calling screen alive.
     */
    final Context context;

    private final FeedbackMessageHandler handler;

    private final String question;

    private final String contact;

    private final String feedbackType;

    private final boolean uploadLog;

    private final Uri picture;

    public FeedbackSubmitTask(Context context, String question, String contact, String feedbackType,
            boolean uploadLog, Uri picture) {
        this.context = context.getApplicationContext();
        this.question = question;
        this.contact = contact;
        this.feedbackType = feedbackType;
        this.uploadLog = uploadLog;
        this.picture = picture;
        this.handler = new FeedbackMessageHandler(this);
    }

    @Override
    public void run() {
        // Checked before any file work: with 500 or more records stored, nothing is copied or sent
        // and only message 3 goes out.
        if (FeedbackRecords.count(context) >= FeedbackRecords.MAX_RECORDS) {
            handler.sendEmptyMessage(3);
            return;
        }
        File logDir = new File(FeedbackApi.logfilePath);
        // Clears leftovers from an earlier send so they are not zipped again; this send's logs and
        // picture then go into the emptied folder.
        deleteTree(logDir);
        if (uploadLog) {
            FeedbackApi.copyLogs();
        }
        if (picture != null) {
            copyPicture(new File(logDir, "screenshot"));
        }
        // Taken before the upload, so the record shows when the user sent it rather than when the
        // server answered; Locale.US keeps the digits ASCII whatever the device language.
        String time = new SimpleDateFormat("yyyy/M/d HH:mm", Locale.US).format(new Date());
        // The millisecond stamp keeps each zip name distinct within the cache folder.
        File zip = new File(context.getCacheDir(), "feedback_" + System.currentTimeMillis() + ".zip");
        // When zipFiles reports false, no file is attached and the isUploadLog and uploadFileName
        // fields below tell the server so.
        boolean hasZip = HttpHelper.zipFiles(logDir, zip);
        // LinkedHashMap keeps the fields in the order they are put here.
        Map<String, String> fields = new LinkedHashMap<String, String>();
        fields.put(FeedbackParams.appId, FeedbackApi.appId_str);
        fields.put(FeedbackParams.question, question);
        fields.put(FeedbackParams.questionType, FeedbackApi.questionType);
        fields.put(KEY_FEEDBACK_TYPE, feedbackType);
        fields.put(FeedbackParams.contactAddress, contact);
        fields.put(FeedbackParams.deviceType, Build.MODEL);
        fields.put(FeedbackParams.sysVersion, Build.DISPLAY);
        fields.put(FeedbackParams.appPackageName, context.getPackageName());
        fields.put(FeedbackParams.appVersion, FeedbackApi.packageVersion);
        // isUploadLog follows whether a zip was made, not the uploadLog flag itself.
        fields.put(FeedbackParams.isUploadLog, hasZip ? FeedbackConstants.LOG_TYPE_ONE : "0");
        fields.put(FeedbackParams.uploadFileName, hasZip ? zip.getName() : "");
        String reply = HttpHelper.postMultipart(FeedbackConfigManager.getInstance().getBaseUrl() + PATH_ADD_QUESTION,
                fields, hasZip ? zip : null);
        // Cleanup runs whatever the reply was, so the copies are removed whether or not the send
        // worked.
        deleteTree(logDir);
        if (hasZip && !zip.delete()) {
            Logger.error(TAG, "zip not deleted");
        }
        // A missing or empty id counts as failure: message 2 is sent and no record is stored.
        String questionId = parseQuestionId(reply);
        if (TextUtils.isEmpty(questionId)) {
            handler.sendEmptyMessage(2);
            return;
        }
        // A JSONException here only skips storing the record; the broadcast and message 1 still go
        // out.
        try {
            JSONObject record = new JSONObject();
            record.put("questionId", questionId);
            record.put("question", question);
            record.put("type", feedbackType);
            record.put("contact", contact);
            record.put("time", time);
            FeedbackRecords.add(context, record);
        } catch (JSONException e) {
            Logger.error(TAG, "record JSONException");
        }
        // setPackage limits the broadcast to this app, which lets FeedbackRecordActivity,
        // registered as not exported, receive it and reload.
        context.sendBroadcast(new Intent(FeedbackConstants.UPDATE_RECORD_LIST_BROADCAST)
                .setPackage(context.getPackageName()));
        handler.sendEmptyMessage(1);
    }

    /**
     * The questionId of a reply such as {"questionId":"42"}, or null.
     */
    private static String parseQuestionId(String reply) {
        // Any JSON value other than an object, such as "[1]" or a bare string, yields null;
        // optString turns a numeric id into text, so {"questionId":7} gives "7".
        try {
            Object value = new JSONTokener(reply).nextValue();
            if (value instanceof JSONObject) {
                return ((JSONObject) value).optString("questionId", null);
            }
        } catch (JSONException e) {
            Logger.error(TAG, "reply is not JSON");
        }
        return null;
    }

    private void copyPicture(File dir) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        // getName keeps only the part after the last slash of the decoded segment, so
        // "primary:DCIM/a.jpg" gives "a.jpg"; a URI with no path falls back to "picture".
        String name = picture.getLastPathSegment() == null ? "picture" : new File(picture.getLastPathSegment()).getName();
        try {
            // SecurityException is caught as well, for a URI this app may no longer be allowed to
            // read.
            InputStream in = context.getContentResolver().openInputStream(picture);
            if (in == null) {
                return;
            }
            // The nested finally blocks close the output, then the input, even when a read or
            // write fails.
            try {
                OutputStream out = new FileOutputStream(new File(dir, name));
                try {
                    byte[] buffer = new byte[FeedbackConstants.BUFFER_SIZE_8 * 1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException | SecurityException e) {
            Logger.error(TAG, "picture not copied: " + e.getClass().getSimpleName());
        }
    }

    /**
     * Depth first: children go before their folder, since File.delete only removes empty folders.
     * listFiles is null for plain files and missing paths, so the same call removes a single file
     * and skips a missing path without logging.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        if (file.exists() && !file.delete()) {
            Logger.error(TAG, "not deleted: " + file.getName());
        }
    }
}
