package com.huawei.playerinterface;

import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;

/**
 * dmp player api,all player should implement the method
 */
public interface DmpPlayer {

    /* ------------------------------- listeners definition start ------------------------------ */
    /**
     * on prepared listener
     */
    interface OnPreparedListener {
        /**
         * on prepared
         *
         * @param mp player interface
         */
        void onPrepared(DmpPlayer mp);
    }

    /**
     * on completed listener
     */
    interface OnCompletionListener {
        /**
         * on completion
         *
         * @param mp player interface
         */
        void onCompletion(DmpPlayer mp);
    }

    /**
     * on error listener
     */
    interface OnErrorListener {
        /**
         * on error
         *
         * @param mp       player interface
         * @param what     error what
         * @param extra    extra data
         * @param userData user data
         * @return true on succeed, otherwise false
         */
        boolean onError(DmpPlayer mp, int what, int extra, Object userData);
    }

    /**
     * on information listener
     */
    interface OnInfoListener {
        /**
         * on information
         *
         * @param mp       player interface
         * @param what     info what
         * @param extra    extra data
         * @param userData user data
         * @return true on succeed, otherwise false
         */
        boolean onInfo(DmpPlayer mp, int what, int extra, Object userData);
    }

    /**
     * on buffering update listener
     */
    interface OnBufferingUpdateListener {

        /**
         * on starting playing
         *
         * @param mp player interface
         */
        void onStartPlaying(DmpPlayer mp);

        /**
         * on buffering update
         *
         * @param mp      player interface
         * @param percent precent of bufffered data
         */
        void onBufferingUpdate(DmpPlayer mp, int percent);
    }

    /**
     * on seek listener
     */
    interface OnSeekListener {
        /**
         * on seek start
         *
         * @param mp player interface
         */
        void onSeekStart(DmpPlayer mp);

        /**
         * on seek complete
         *
         * @param mp player interface
         */
        void onSeekComplete(DmpPlayer mp);
    }

    /**
     * on video size changed listener
     */
    interface OnVideoSizeChangedListener {
        /**
         * on video size changed
         *
         * @param mp     player interface
         * @param width  video display width
         * @param height video display height
         */
        void onVideoSizeChanged(DmpPlayer mp, int width, int height);
    }
    /* ------------------------------- listeners definition end ------------------------------ */

    /* ----------------------------------- Lifecycle start ----------------------------------- */
    /**
     * set data source with a path which point to video net resource or local file
     *
     * @param path path should be net url or local file path
     */
    void setDataSource(String path);

    /**
     * set data sources
     *
     * @param paths paths should be net urls or local file paths
     */
    void setMultiDataSource(String[] paths);

    /**
     * prepare to play
     */
    void prepare();

    /**
     * start playing
     */
    void start();

    /**
     * stop playing
     */
    void stop();

    /**
     * suspend playing
     */
    void suspend();

    /**
     * pause playing
     */
    void pause();

    /**
     * resume playing
     *
     * @param timeMs time in ms to reosume
     */
    void resume(int timeMs);

    /**
     * release player
     */
    void release();
    /* ----------------------------------- Lifecycle end ----------------------------------- */

    /* ----------------------------------- view set start ----------------------------------- */
    /**
     * set player display
     *
     * @param sh surface view
     */
    void setDisplay(SurfaceView sh);

    /**
     * set player surface
     *
     * @param s surface
     */
    void setSurfaceView(Surface s) throws IllegalArgumentException;

    /**
     * set texture view
     *
     * @param view    texture view
     * @param surface texture view surface
     */
    void setTextureView(TextureView view, Surface surface);

    /**
     * set surface size
     *
     * @param surface     surface view
     * @param surfaceRect surface view rect
     */
    void setSurfaceSize(Surface surface, Rect surfaceRect);
    /* ----------------------------------- view set end ----------------------------------- */

    /* ----------------------------------- view get start ----------------------------------- */
    /**
     * get video width
     *
     * @return video width
     */
    int getVideoWidth();

    /**
     * get video height
     *
     * @return video height
     */
    int getVideoHeight();

    /**
     * get video width by bitrate
     *
     * @return video width
     */
    int getVideoWidthByBitrate(int bitrate);

    /**
     * get video height by bitrate
     *
     * @return video height
     */
    int getVideoHeightByBitrate(int bitrate);
    /* ----------------------------------- view get end ----------------------------------- */

    /* ----------------------------------- seek start ----------------------------------- */
    /**
     * seek to a position in ms
     *
     * @param timeMs time in ms to seek play
     */
    void seekTo(int timeMs, int endTimeMs);

    /**
     * get current position
     *
     * @return current play position in ms
     */
    int getCurrentPosition();
    /* ----------------------------------- seek end ----------------------------------- */


    /**
     * get media period duration time
     *
     * @return period duration time
     */
    int getDuration();

    /* ----------------------------------- state start ----------------------------------- */
    /**
     * current playing state
     *
     * @return true while is playing, otherwise false
     */
    boolean isPlaying();
    /* ----------------------------------- state end ----------------------------------- */

    /* ----------------------------------- get properties ----------------------------------- */
    /**
     * get properties
     *
     * @param key HA get param
     * @return property value
     */
    Object getProperties(HAGetParam key);
    /* ----------------------------------- get properties end ----------------------------------- */

    /* ----------------------------------- Lifecycle listeners start ----------------------------------- */
    /**
     * set on prepared listener
     *
     * @param listener on prepared listener
     */
    void setOnPreparedListener(OnPreparedListener listener);

    /**
     * set on compeleted listener
     *
     * @param listener on compeleted listener
     */
    void setOnCompletionListener(OnCompletionListener listener);

    /**
     * set on error listener
     *
     * @param listener on error listener
     */
    void setOnErrorListener(OnErrorListener listener);

    /**
     * set on information listener
     *
     * @param listener on information listener
     */
    void setOnInfoListener(OnInfoListener listener);

    /**
     * set on buffering update listener
     *
     * @param listener on buffering update listener
     */
    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    /**
     * set on video size changed listener
     *
     * @param listener on video size changed listener
     */
    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    /**
     * set on seek listener
     *
     * @param listener on seek listener
     */
    void setOnSeekListener(OnSeekListener listener);
    /* ----------------------------------- Lifecycle listeners end ----------------------------------- */

    /* ----------------------------------- properties set start ----------------------------------- */
    /**
     * set properties to current playing media
     *
     * @param key   HA set param
     * @param value property value
     */
    int setProperties(HASetParam key, Object value);
    /* ----------------------------------- properties set end ----------------------------------- */
}
