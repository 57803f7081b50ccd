/*
 * Abstract base for DmpPlayer implementations that stores the registered listeners and turns
 * player events into listener callbacks. Each constructor takes a unique instance ID from a static
 * counter and raises a static player count, and release lowers that count again. Every notify
 * method forwards to its listener only when one is set and otherwise drops the event silently.
 * notifyError also records the error code, so getLastRecordError can report it even when no
 * listener handled it.
 */
package com.huawei.playerinterface;

import com.huawei.PEPlayerInterface.PEBWSwitchInfo;
import com.huawei.PEPlayerInterface.PEHttpDownInfo;
import com.huawei.PEPlayerInterface.PESegDownInfo;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.playerinterface.parameter.HAGetParam;

public abstract class PlayerBase implements DmpPlayer {
    private static final String TAG = "HAPlayer_PlayerBase";
    // reference count
    private static int playerRef = 0;
    /**
     * Holds the next ID to hand out: the first player gets 1000, the second 1001, and IDs are
     * never reused while the class stays loaded.
     */
    private static long globalInstance = 1000;

    // callbacks
    protected DmpPlayer.OnPreparedListener mOnPreparedListener;
    protected DmpPlayer.OnCompletionListener mOnCompletionListener;
    private DmpPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private DmpPlayer.OnSeekListener mOnSeekListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;

    /**
     * Set once at construction and prefixed to every log line, so output from several players can
     * be told apart.
     */
    protected long instanceID = 0;
    /**
     * Holds the last code passed to notifyError and stays 0 until the first error.
     */
    protected int lastError = 0;

    public PlayerBase() {
        super();
        // The ID is taken before the count is raised, and the log line below reports both for this
        // player.
        instanceID = getInstanceId();
        increaseRef();
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " " + "PlayerBase create playerRef:" + playerRef);
    }

    private static long getInstanceId() {
        return globalInstance++;
    }

    /**
     * Public and static, so code outside the constructor and release can also shift the count.
     */
    public static void increaseRef() {
        playerRef++;
    }

    public static void decreaseRef() {
        playerRef--;
    }

    protected int getLastRecordError() {
        return lastError;
    }

    @Override
    public Object getProperties(HAGetParam item) {
        // The switch has only a default branch, so every item is logged as unsupported and null is
        // returned.
        switch (item) {
            default: {
                PlayerLog.e(TAG, "InstanceId:" + instanceID + " " + "getProperties fail no item:" + item);
                break;
            }
        }
        return null;
    }

    @Override
    public void release() {
        // Only the count is lowered here; the listeners stay set and instanceID is kept.
        decreaseRef();
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " " + "PlayerBase release playerRef:" + playerRef);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " " + "setOnPreparedListener()");
        // Each setter replaces the previous listener, and passing null clears it so that later
        // events of that kind are dropped.
        mOnPreparedListener = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " " + "setOnCompletionListener()");
        mOnCompletionListener = l;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " " + "setOnBufferingUpdateListener()");
        mOnBufferingUpdateListener = l;
    }

    @Override
    public void setOnSeekListener(OnSeekListener listener) {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " " + "setOnSeekCompleteListener()");
        mOnSeekListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " " + "setOnVideoSizeChangedListener()");
        mOnVideoSizeChangedListener = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " " + "setOnErrorListener() :" + l);
        mOnErrorListener = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " " + "setOnInfoListener()");
        mOnInfoListener = l;
    }

    public void notifyPrepared(DmpPlayer player) {
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(player);
        }
    }

    public void notifyCompletion(DmpPlayer player) {
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(player);
        }
    }

    public void notifyBufferingUpdate(DmpPlayer player, int percent) {
        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferingUpdate(player, percent);
        }
    }

    /**
     * The start-of-playback event is delivered through the buffering listener, so it is lost when
     * no buffering listener is set.
     */
    public void notifyStartPlaying(DmpPlayer player) {
        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onStartPlaying(player);
        }
    }

    public void notifySeekComplete(DmpPlayer player) {
        if (mOnSeekListener != null) {
            mOnSeekListener.onSeekComplete(player);
        }
    }

    public void notifySeekStart(DmpPlayer player) {
        if (mOnSeekListener != null) {
            mOnSeekListener.onSeekStart(player);
        }
    }

    public void notifyVideoSizeChanged(DmpPlayer player, int width, int height) {
        if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onVideoSizeChanged(player, width, height);
        }
    }

    public boolean notifyError(DmpPlayer player, int err, int extra, Object obj) {
        // The code is recorded before the listener check so it is kept even without a listener; in
        // that case false is returned, meaning the error went unhandled.
        lastError = err;
        if (mOnErrorListener != null) {
            return mOnErrorListener.onError(player, err, extra, obj);
        }

        return false;
    }

    public boolean notifyInfo(DmpPlayer player, int what, int extra, Object obj) {
        boolean handled = false;

        if (mOnInfoListener != null) {
            // This log line is written only when a listener exists, so info events with no
            // listener leave no trace here.
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " " + "notifyInfo" + " "
                    + " what:" + what + " extra:" + extra);

            handled = mOnInfoListener.onInfo(player, what, extra, obj);
        }
        return handled;
    }

    /**
     * This variant and the two below pass typed download and switch statistics through the same
     * onInfo callback but discard its return value, unlike notifyInfo.
     */
    public void notifyHttpMonitor(DmpPlayer player, int what, int extra, PEHttpDownInfo obj) {
        if (mOnInfoListener != null) {
            mOnInfoListener.onInfo(player, what, extra, obj);
        }
    }

    public void notifyBWSwitchMonitor(DmpPlayer player, int what, int extra, PEBWSwitchInfo obj) {
        if (mOnInfoListener != null) {
            mOnInfoListener.onInfo(player, what, extra, obj);
        }
    }

    public void notifySegMonitor(DmpPlayer player, int what, int extra, PESegDownInfo obj) {
        if (mOnInfoListener != null) {
            mOnInfoListener.onInfo(player, what, extra, obj);
        }
    }

}
