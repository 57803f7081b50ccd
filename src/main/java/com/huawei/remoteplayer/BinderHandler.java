/*
 * Acts as the DmpListener of one player and forwards each of its callbacks across the binder to
 * the client's IMediaPlayCallBack, tagged with the int id given at construction. Events that
 * arrive before setMediaCallback, or while the callback is null, are dropped. The player is kept
 * only so it can be found again and released; the mp argument of each callback is not checked
 * against it.
 */
package com.huawei.remoteplayer;

import android.os.RemoteException;

import com.huawei.clientplayer.DmpListener;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.playerinterface.DmpPlayer;

/**
 * One player of the service with its id: passes the player's events to the client's
 * IMediaPlayCallBack with that id.
 */
public class BinderHandler implements DmpListener {
    private static final String TAG = "BinderHandler";

    /**
     * Sent as the first argument of every callback so the client can tell players apart.
     */
    private final int handler;

    private DmpPlayer player = null;

    private IMediaPlayCallBack mediaCallback = null;

    public BinderHandler(int handler) {
        this.handler = handler;
    }

    public void setMediaCallback(IMediaPlayCallBack mediaCallback) {
        this.mediaCallback = mediaCallback;
    }

    public void setPlayer(DmpPlayer player) {
        this.player = player;
    }

    public DmpPlayer getPlayer() {
        return player;
    }

    /**
     * Setting the field to null after release makes a repeated call do nothing instead of
     * releasing the same player again.
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void sendEvent(int type, int arg1, int arg2) {
        if (mediaCallback == null) {
            return;
        }
        // A RemoteException, such as one raised when the client process has died, is logged and
        // swallowed, so the event is lost but the player's thread carries on.
        try {
            mediaCallback.onMediaEvent(handler, type, arg1, arg2);
        } catch (RemoteException e) {
            PlayerLog.e(TAG, e);
        }
    }

    @Override
    public void onPrepared(DmpPlayer mp) {
        sendEvent(ServiceBinder.CALLBACK_TYPE_PREPARE, 0, 0);
    }

    @Override
    public void onCompletion(DmpPlayer mp) {
        sendEvent(ServiceBinder.CALLBACK_TYPE_COMPLETION, 0, 0);
    }

    @Override
    public void onBufferingUpdate(DmpPlayer mp, int percent) {
        // percent goes in arg1 and arg2 is 0; only size changes use both arguments, for width and
        // height.
        sendEvent(ServiceBinder.CALLBACK_TYPE_BUFFER, percent, 0);
    }

    @Override
    public void onStartPlaying(DmpPlayer mp) {
        sendEvent(ServiceBinder.CALLBACK_TYPE_STARTING, 0, 0);
    }

    @Override
    public void onSeekStart(DmpPlayer mp) {
        sendEvent(ServiceBinder.CALLBACK_TYPE_SEEK_START, 0, 0);
    }

    @Override
    public void onSeekComplete(DmpPlayer mp) {
        sendEvent(ServiceBinder.CALLBACK_TYPE_SEEK_COMPLETION, 0, 0);
    }

    @Override
    public void onVideoSizeChanged(DmpPlayer mp, int width, int height) {
        sendEvent(ServiceBinder.CALLBACK_TYPE_SIZE_CHANGE, width, height);
    }

    /**
     * userData is the cause text the player gives (start or interruption error), or null.
     */
    @Override
    public boolean onError(DmpPlayer mp, int what, int extra, Object userData) {
        PlayerLog.e(TAG, "onError id:" + handler + " what:" + what + " extra:" + extra);
        if (mediaCallback == null) {
            return false;
        }
        try {
            // The client's boolean answer goes back to the player; it is false when no callback is
            // set or the call fails. userData crosses the binder only as its toString text.
            return mediaCallback.onError(handler, what, extra, userData == null ? null : userData.toString());
        } catch (RemoteException e) {
            PlayerLog.e(TAG, e);
            return false;
        }
    }

    @Override
    public boolean onInfo(DmpPlayer mp, int what, int extra, Object userData) {
        if (mediaCallback == null) {
            return false;
        }
        try {
            // Unlike onError, userData is wrapped in a RemoteParameter rather than turned into
            // text, and nothing is logged before the call.
            return mediaCallback.onInfo(handler, what, extra, new RemoteParameter(userData));
        } catch (RemoteException e) {
            PlayerLog.e(TAG, e);
            return false;
        }
    }
}
