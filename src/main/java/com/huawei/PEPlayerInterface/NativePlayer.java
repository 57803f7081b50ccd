package com.huawei.PEPlayerInterface;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.huawei.dmpbase.PlayerLog;

import java.io.IOException;

/**
 * Plays a URL through Android's MediaPlayer in place of the PE engine (see PEPlayer with
 * differPlayer 1) and reports to the PE event listener with the engine's event codes: prepared
 * and buffer finish once prepared, buffer finish again after a seek, playback complete at the
 * end, and error with the last error kept for pePlayer_GetLastError. Every call returns 0 on
 * success and -1 on failure, like the engine.
 */
public class NativePlayer {
    private static final String TAG = "NativePlayer";

    private static final int PE_EVENT_BUFFER_FINISH = 205587672;

    private static final int PE_EVENT_ERROR = 259114588;

    private static final int PE_EVENT_PLAYBACK_COMPLETE = 442041560;

    private static final int PE_EVENT_PREPARED = 443610766;

    private MediaPlayer mediaPlayer = null;

    private OnPEPlayerEventListener eventListener = null;

    private PEError lastError = null;

    private boolean prepared = false;

    private int bufferPercent = 0;

    private boolean seeking = false;

    public void init(OnPEPlayerEventListener listener) {
        eventListener = listener;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                notifyEvent(PE_EVENT_PREPARED);
                notifyEvent(PE_EVENT_BUFFER_FINISH);
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                notifyEvent(PE_EVENT_BUFFER_FINISH);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                notifyEvent(PE_EVENT_PLAYBACK_COMPLETE);
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                bufferPercent = percent;
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                PlayerLog.e(TAG, "onError what:" + what + " extra:" + extra);
                setError(toPEErrorCode(extra), extra);
                return true;
            }
        });
    }

    /**
     * MediaPlayer's error extra tells what failed: a timeout, an unplayable stream, or I/O.
     */
    private static PEErrorCode toPEErrorCode(int extra) {
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                return PEErrorCode.PE_ERROR_IO_TIMEOUT;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                return PEErrorCode.PE_ERROR_INVALID_STREAM;
            default:
                return PEErrorCode.PE_ERROR_IO_FAILED;
        }
    }

    private void setError(PEErrorCode code, int spec) {
        lastError = new PEError(code.getPeErroCode(), spec);
        notifyEvent(PE_EVENT_ERROR);
    }

    private void notifyEvent(int event) {
        if (eventListener != null) {
            eventListener.onPEPlayerEvent(event);
        }
    }

    /**
     * Returns -1 when MediaPlayer refuses the URL, so PEPlayer hands it to the PE engine. A URL
     * set again after stop starts a new session.
     */
    public int setDataSource(String url) {
        try {
            prepared = false;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            return 0;
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            PlayerLog.e(TAG, "setDataSource failed: " + e.getMessage());
            return -1;
        }
    }

    /**
     * Starts loading; prepared and buffer finish are reported when MediaPlayer is prepared. A
     * source that cannot be opened is reported as an error event.
     */
    public int start() {
        try {
            mediaPlayer.prepareAsync();
            return 0;
        } catch (IllegalStateException e) {
            PlayerLog.e(TAG, "start failed: " + e.getMessage());
            setError(PEErrorCode.PE_ERROR_IO_FAILED, 0);
            return -1;
        }
    }

    public int play() {
        try {
            mediaPlayer.start();
            seeking = false;
            return 0;
        } catch (IllegalStateException e) {
            PlayerLog.e(TAG, "play failed: " + e.getMessage());
            return -1;
        }
    }

    public int pause() {
        try {
            mediaPlayer.pause();
            return 0;
        } catch (IllegalStateException e) {
            PlayerLog.e(TAG, "pause failed: " + e.getMessage());
            return -1;
        }
    }

    public int seekTo(int msec) {
        try {
            mediaPlayer.seekTo(msec);
            seeking = true;
            return 0;
        } catch (IllegalStateException e) {
            PlayerLog.e(TAG, "seekTo failed: " + e.getMessage());
            return -1;
        }
    }

    public int stop() {
        try {
            mediaPlayer.stop();
            prepared = false;
            return 0;
        } catch (IllegalStateException e) {
            PlayerLog.e(TAG, "stop failed: " + e.getMessage());
            return -1;
        }
    }

    public void release() {
        eventListener = null;
        prepared = false;
        mediaPlayer.release();
    }

    public int setWindow(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
        return 0;
    }

    /**
     * The engine's state code: 4 (playing) while MediaPlayer plays and no seek waits for the play
     * call that follows its buffer finish; -2 otherwise, as PEPlayer answers without the engine, so
     * buffer finish, pause and resume take the same paths as before.
     */
    public int getState() {
        return (prepared && !seeking && mediaPlayer.isPlaying()) ? 4 : -2;
    }

    /**
     * Duration in ms, 0 until prepared.
     */
    public Integer getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public Integer getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Buffered time in ms ahead of the start, from the last buffering percentage.
     */
    public Integer getBufferTime() {
        return (int) ((long) getDuration() * bufferPercent / 100);
    }

    public PEError getLastError() {
        return lastError;
    }
}
