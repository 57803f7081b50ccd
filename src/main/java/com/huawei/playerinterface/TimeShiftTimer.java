/*
 * Tracks the playback position of a time-shifted stream in milliseconds, both as a wall-clock time
 * in tsTime and as the delay behind live in relativeTime. start launches a thread that advances
 * tsTime by 100 every 100 ms unless the timer is held. During a hold, when not live, the thread
 * records the uptime at which the hold began, and go later adds the held time to relativeTime.
 * Seeks arrive through setTsAbsoluteTime, setTsRelativeTimeFromNow or adjustTSTime, which applies
 * only once per start. getTSTime returns tsTime, or 0 when playback is within 30 seconds of live.
 */
package com.huawei.playerinterface;

import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.PlayerLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeShiftTimer {
    private static final String        TAG        = "TimeShiftTimer";
    private long                       tsTime;
    private volatile boolean           needWork   = false;
    private TimeShiftTimerHandler      handler;
    private boolean                    status     = true;

    private boolean                    isLiveStatus         = true;
    private int                        relativeTime         = 0;
    private SimpleDateFormat           simpleFormat         = new SimpleDateFormat("MM-dd HH:mm:ss SSS");
    private boolean                    hasAdjusted          = false;

    // relative time calc by uptime: uptime when the hold began, 0 when not held
    private long                       relativeTime_base    = 0;

    interface TimeShiftTimerHandler {
        /**
         * @return UTC time, current program time
         */
        public long getCurrentProgramTime();
    }

    public TimeShiftTimer(int playerHandle, TimeShiftTimerHandler handler) {
        PlayerLog.d(TAG, "create:");
        this.handler = handler;
    }

    public void start(long startTime) {
        PlayerLog.d(TAG, "start:");
        // Keeps a second start from creating another thread; needWork stays true until stop, and
        // the loop then exits after its current sleep.
        if (!needWork) {
            needWork = true;
            tsTime = System.currentTimeMillis(); // set default value
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PlayerLog.d(TAG, " Thread created:");
                    while (needWork) {
                        // move forward time pointer
                        if (status) {
                            synchronized (TimeShiftTimer.this) {
                                tsTime = tsTime + 100;
                            }
                        } else {
                            if (!isLiveStatus) {
                                if (relativeTime_base == 0) {
                                    // hold trig
                                    relativeTime_base = DmpBase.getUpTime();
                                    // Runs only on the first tick of a hold, because the base is
                                    // now nonzero; go adds the rest of the held time from the
                                    // uptime difference.
                                    relativeTime += 100;
                                }

                            }
                        }
                        // query time from player when no time is set yet
                        if (tsTime <= 0) {
                            // Adopts the player's program time only when it is positive; otherwise
                            // the check repeats on the next tick.
                            long time = handler.getCurrentProgramTime(); // UTC
                            if (time > 0) {
                                tsTime = time;
                            }
                        }
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            PlayerLog.e(TAG, "start: " + e.getMessage());
                        }
                    }
                }
            }).start();

        }
    }

    public void adjustTSTime(long absTime) {
        // Only the first adjustment after start takes effect; later calls are ignored until stop
        // clears the flag.
        if (!hasAdjusted) {
            hasAdjusted = true;
            synchronized (simpleFormat) {
                PlayerLog.d(TAG, "adjustTSTime:" + absTime + " Date:" + simpleFormat.format(new Date(absTime)));
            }
            tsTime = absTime;
        }
    }

    public void setTsAbsoluteTime(long absTime) {
        PlayerLog.d(TAG, "setTsAbsoluteTime before:" + tsTime + " relativeTime:" + relativeTime);
        isLiveStatus = false;
        tsTime = absTime;
        PlayerLog.d(TAG, "setTsAbsoluteTime1:" + tsTime + " relativeTime:" + relativeTime);

    }

    public void setTsRelativeTimeFromNow(int relativeTime) {
        PlayerLog.d(TAG, "setTsRelativeTime:" + relativeTime);
        if (relativeTime < 0) {
            relativeTime = 0;
        }
        isLiveStatus = false;

        // The shift is the change in delay. Moving from 10000 to 60000 gives offset 50000, so
        // tsTime moves 50 s into the past, while a smaller delay moves it forward.
        int offset = relativeTime - getTsRelativeTimeFromNow();
        synchronized (this) {
            tsTime -= offset;
        }
        this.relativeTime = relativeTime;

    }

    public int getTsRelativeTimeFromNow() {
        return relativeTime;
    }

    public void stop() {
        PlayerLog.d(TAG, "stop:");
        needWork = false;
        hasAdjusted = false;
    }

    public long getTSTime() {
        long time = 0;
        // When the delay snaps to live, relativeTime is cleared and the method returns 0 instead
        // of tsTime.
        if (getTsRelativeTimeFromNow() < 30000) {// 小于30秒按直播时间
            PlayerLog.d(TAG, "getTSTime:toSmall:" + relativeTime);
            relativeTime = 0;
            isLiveStatus = true;
            PlayerLog.d(TAG, "getTSTime:toSmall to live:" + relativeTime);
        } else {
            time = tsTime;
            isLiveStatus = false;
            synchronized (simpleFormat) {
                PlayerLog.d(TAG, "getTSTime:" + time + " Date:" + simpleFormat.format(new Date(time)));
            }
        }

        return time;
    }

    public void hold(){
        PlayerLog.d(TAG, "hold:");
        status = false;
    }

    public void go(){
        PlayerLog.d(TAG, "go:");
        if (relativeTime_base > 0) {
            // Converts the held milliseconds to int through their decimal string, and parseInt
            // throws NumberFormatException above Integer.MAX_VALUE. A hold begun at uptime 5000
            // and resumed at 8000 adds 3000 on top of the 100 from the thread. Clearing the base
            // lets the next hold trigger again.
            int at = Integer.parseInt((DmpBase.getUpTime() - relativeTime_base) +"");
            relativeTime += at;
            relativeTime_base = 0;
        }

        status = true;
    }
}
