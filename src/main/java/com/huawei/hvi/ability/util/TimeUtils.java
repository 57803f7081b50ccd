package com.huawei.hvi.ability.util;

import com.huawei.hvi.ability.component.logging.HviLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeUtils {
    private static String timeZoneId = TimeZone.getDefault().getID();

    /**
     * get formatted time
     *
     * @param time time
     * @param format format
     * @return formatted time
     */
    public static String formatTime(long time, String format) {
        if (null == format) {
            HviLogger.error("TimeUtils", "Invalid type,please check");
            return null;
        }
        // A new SimpleDateFormat is built per call because the class is not thread-safe. An
        // invalid pattern throws IllegalArgumentException to the caller. Locale.US keeps names and
        // digits fixed, and the default time zone applies.
        return new SimpleDateFormat(format, Locale.US).format(time);
    }

    /**
     * get formatted local time
     *
     * @param time time
     * @param format format
     * @return formatted time
     */
    public static String formatTimeLocal(long time, String format) {
        if (null == format) {
            HviLogger.error("TimeUtils", "Invalid type,please check");
            return null;
        }
        // Month and day names follow the device locale, unlike formatTime.
        return new SimpleDateFormat(format, Locale.getDefault()).format(time);
    }



    /**
     * convert formatted utc time string to local time
     * @param utc formatted utc time string, format : yyyyMMddHHmmss
     * @return if utc format is not correct, return null; or return local time string, format : yyyyMMddHHmmss
     */
    public static String convertUtcToLocal(String utc) {

        String localTime = null;
        if (!StringUtils.isEmpty(utc)) {
            // convert utc string to utc time mils
            SimpleDateFormat utcFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            // The input is read as UTC. With the device in UTC+8, 12:00 in the input becomes 20:00
            // in the output.
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = null;
            try {
                // Parsing is lenient and reads only a prefix, so out-of-range fields roll over
                // into the next unit and trailing text is ignored.
                date = utcFormat.parse(utc);
            } catch (ParseException e) {
                HviLogger.warn("TimeUtils utcToLocal error", e.getMessage());
            }

            // convert utc mils to local time
            if (null != date) {
                SimpleDateFormat localFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
                // The default zone is read on each call, so a zone change applies at once.
                localFormat.setTimeZone(TimeZone.getDefault());
                localTime = localFormat.format(date.getTime());
            }
        }
        return localTime;
    }


    /**
     * get formatted UTC time
     *
     * @param utcTime time
     * @param format format
     * @return formatted time
     */
    public static String formatUtcTime(long utcTime, String format) {
        if (null == format) {
            HviLogger.error("TimeUtils", "Invalid type,please check");
            return null;
        }
        Date date = new Date(utcTime);
        // Only the zone is fixed to UTC. Names and digits still follow the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date.getTime());
    }

    public static long parseDefaultTime(String string) {
        return parseTime(string, "yyyyMMddHHmmss");
    }

    /**
     * parse a time string to milliseconds
     *
     * @param timeString time string
     * @param format format
     * @return time in milliseconds, 0 if an argument is null, -1 if parsing fails
     */
    public static long parseTime(String timeString, String format) {
        // null arguments give 0 and a failed parse gives -1. Both are also valid instants, so
        // callers cannot tell them from real results. The string is read in the default time zone.
        if(null == timeString || null == format) {
            return 0;
        }

        long returnTime = -1;
        final SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        try {
            Date date = sdf.parse(timeString);
            returnTime = date.getTime();
        } catch (ParseException e) {
            HviLogger.error("TimeUtils", "parseLongTime error, time = " + timeString + ", format = " + format);
        }
        return returnTime;
    }
}
