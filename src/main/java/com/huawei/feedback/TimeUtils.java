/*
 * Converts a timestamp string in the form year/month/day hour:minute into a localized display
 * string with Android's DateUtils.
 */
package com.huawei.feedback;

import android.content.Context;
import android.text.format.DateUtils;

import com.huawei.phoneserviceuni.common.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {
    private static final String DATE_PATTERN = "yyyy/M/d HH:mm";
    private static final String LOG_TAG = "TimeUtils";

    public static String formatDisplayTime(Context context, String time) {
        String timeStr = "";
        // Parsing uses the device's default locale, and input that doesn't match the pattern
        // throws ParseException, which is caught below.
        SimpleDateFormat transFmt = new SimpleDateFormat("yyyy/M/d HH:mm", Locale.getDefault());
        try {
            // show time, date and year with an abbreviated month
            timeStr = DateUtils.formatDateTime(context, transFmt.parse(time).getTime(), 68117);
        } catch (ParseException e) {
            Logger.error(LOG_TAG, "packData getTime ParseException");
        }
        // The result is the empty string when parsing failed, and the log is the only sign of the
        // failure.
        return timeStr;
    }
}
