/*
 * Keeps a process-wide clock aligned to a server-supplied UTC time. syncTime stores the offset
 * between the parsed server time and SystemClock.elapsedRealtime. getCurrentTime adds that offset
 * to the elapsed time, falling back to System.currentTimeMillis until a sync succeeds. The delta
 * and synced flag are read and written only under the instance lock, and each syncTime call first
 * clears the previous sync.
 */
package com.huawei.hvi.request.extend;

import android.os.SystemClock;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * TimeSyncUtils.
 */

public final class TimeSyncUtils {
    private static final String TIME_FORMAT = "yyyyMMddHHmmss"; //$NON-NLS-1$

    private static final String TAG = "TimeSyncUtils";

    private static final String DEFAULT_SIGN_TIME = "0";

    private static final TimeSyncUtils INSTANCE = new TimeSyncUtils();

    /**
     * Offset in milliseconds from elapsed time since boot to server epoch time; it is meaningful
     * only while mTimeSynced is true.
     */
    private long mDelta = 0L;

    private boolean mTimeSynced = false;

    /**
     * format for UTC.
     */
    private SimpleDateFormat mUtcFormater = null;

    private TimeSyncUtils() {
        mUtcFormater = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        mUtcFormater.setTimeZone(TimeZone.getTimeZone("UTC")); //$NON-NLS-1$
    }


    /**
     * 获取TimeSyncUtils实例.
     *
     * @return TimeSyncUtils
     */
    public static TimeSyncUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 同步时间.
     *
     * @param timeStr 要同步的时间, 时间格式为yyyyMMddHHmmss
     */
    public void syncTime(String timeStr) {
        // 更新服务器时间到内存中
        HviLogger.info(TAG, "syncTime: " + timeStr);
        synchronized (this) {
            // Resetting first means an empty or unparsable string leaves the clock unsynced rather
            // than keeping an older offset.
            reset();
            if (StringUtils.isEmpty(timeStr)) {
                return;
            }
            try {
                // The shared formatter is used only inside this lock, since SimpleDateFormat is
                // not thread-safe.
                Date date = mUtcFormater.parse(timeStr);
                // Example: a parsed time of T ms at elapsed 5000 gives delta T-5000, and at
                // elapsed 8000 getCurrentTime returns T+3000. Basing this on elapsed time keeps
                // the result independent of later device clock changes.
                mDelta = date.getTime() - SystemClock.elapsedRealtime();
                mTimeSynced = true;
            } catch (ParseException e) {
                HviLogger.warn(TAG, "TimeUtils utcToLocal error: " + e.toString());
            }
        }
    }

    /**
     * 获取当前时间.
     *
     * @return 当前时间
     */
    public long getCurrentTime() {
        boolean synced;
        long delta;
        synchronized (this) {
            synced = mTimeSynced;
            delta = mDelta;
        }
        if (!synced) {
            HviLogger.info(TAG, "time is not synced, return local time");
            return System.currentTimeMillis();
        }
        HviLogger.info(TAG, "time is synced, return system time");
        long currentTime = SystemClock.elapsedRealtime();
        currentTime += delta;
        return currentTime;
    }

    /**
     * sync current UTC time.
     *
     * @return String
     */
    public String getSyncedCurrentUtcTime() {
        long time = getCurrentTime();
        // A new formatter per call avoids using the shared field outside the lock.
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC")); //$NON-NLS-1$
        return sdf.format(Long.valueOf(time));
    }

    /**
     * 获取当前时间utc的时间格式.
     *
     * @return 当前utc时间值，格式为yyyyMMddHHmmss
     */
    public String getSyncedCurrentUtcTimeFormat() {
        String defaultsign = getSyncedCurrentUtcTime();
        if (!getInstance().isTimeSynced()) {
            // Callers that are not synced get "0" instead of a timestamp from the local clock.
            defaultsign = DEFAULT_SIGN_TIME;
        }
        return defaultsign;
    }

    /**
     * 获取时间同步状态.
     *
     * @return true表示时间同步, false表示时间未同步
     */
    public boolean isTimeSynced() {
        synchronized (this) {
            return mTimeSynced;
        }
    }

    /**
     * 重置时间同步状态.
     */
    public void reset() {
        synchronized (this) {
            mTimeSynced = false;
            mDelta = 0L;
        }
    }
}
