package com.huawei.playerinterface;

import android.content.Context;

import com.huawei.PEPlayerInterface.PEPlayer;
import com.huawei.clientplayer.DmpListener;
import com.huawei.dmpbase.PlayerLog;

import java.util.Locale;

/**
 * Creates the players of the player service and tells the kind of a play URL.
 */
public final class DmpFactory {
    private static final String TAG = "HAPlayer_DmpFactory";

    /**
     * HLS stream (.m3u8), and anything not recognised.
     */
    public static final int URL_TYPE_HLS = 101;

    /**
     * DASH stream (.mpd).
     */
    public static final int URL_TYPE_DASH = 102;

    /**
     * File on the device (file://, vfile://).
     */
    public static final int URL_TYPE_LOCAL_FILE = 105;

    /**
     * Progressive download of a whole media file (http(s) .mp4).
     */
    public static final int URL_TYPE_MP4 = 106;

    private DmpFactory() {
    }

    /**
     * Creates a PowerPlayer with the given decode type whose events go to the listener.
     */
    public static DmpPlayer createInner(Context context, int playerType, String parameter, DmpListener listener) {
        PlayerLog.i(TAG, "createInner playerType:" + playerType + " parameter:" + parameter);
        return new PowerPlayer(context, playerType, listener);
    }

    /**
     * Loads the player engine if it is not loaded yet and returns its version, or "not support".
     */
    public static String getDmpVersion() {
        return PEPlayer.pePlayer_GetVersion();
    }

    /**
     * Kind of a play URL (URL_TYPE_*), from its scheme and the extension of its path.
     */
    public static int parserUrl(String url) {
        if (url == null) {
            return URL_TYPE_HLS;
        }
        String lower = url.trim().toLowerCase(Locale.ENGLISH);
        if (lower.startsWith("file://") || lower.startsWith("vfile://")) {
            return URL_TYPE_LOCAL_FILE;
        }
        String path = lower;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        if (path.endsWith(".mpd")) {
            return URL_TYPE_DASH;
        }
        if (path.endsWith(".mp4")) {
            return URL_TYPE_MP4;
        }
        return URL_TYPE_HLS;
    }
}
