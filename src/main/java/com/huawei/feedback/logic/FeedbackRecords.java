package com.huawei.feedback.logic;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.phoneserviceuni.common.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The sent feedbacks, newest first, kept as a JSON array in the app's preferences. Each record
 * holds questionId, question, type, contact, time ("yyyy/M/d HH:mm") and, once replied, answer.
 */
public final class FeedbackRecords {
    /**
     * At most this many records are kept; a submit beyond it is refused.
     */
    public static final int MAX_RECORDS = 500;

    private static final String TAG = "FeedbackRecords";

    private static final String PREFS = "feedback_records";

    private static final String KEY = "records";

    private FeedbackRecords() {
    }

    public static synchronized List<JSONObject> load(Context context) {
        List<JSONObject> records = new ArrayList<JSONObject>();
        JSONArray array = read(context);
        for (int i = 0; i < array.length(); i++) {
            JSONObject record = array.optJSONObject(i);
            if (record != null) {
                records.add(record);
            }
        }
        return records;
    }

    public static synchronized int count(Context context) {
        return read(context).length();
    }

    public static synchronized void add(Context context, JSONObject record) {
        List<JSONObject> records = load(context);
        records.add(0, record);
        write(context, records);
    }

    /**
     * Stores the reply of the record with that question id; unknown ids change nothing.
     */
    public static synchronized void setAnswer(Context context, String questionId, String answer) {
        List<JSONObject> records = load(context);
        for (JSONObject record : records) {
            if (questionId != null && questionId.equals(record.optString("questionId"))) {
                try {
                    record.put("answer", answer);
                } catch (JSONException e) {
                    Logger.error(TAG, "setAnswer JSONException");
                }
            }
        }
        write(context, records);
    }

    private static JSONArray read(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        try {
            return new JSONArray(prefs.getString(KEY, "[]"));
        } catch (JSONException e) {
            Logger.error(TAG, "records unreadable");
            return new JSONArray();
        }
    }

    private static void write(Context context, List<JSONObject> records) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY, new JSONArray(records).toString()).apply();
    }
}
