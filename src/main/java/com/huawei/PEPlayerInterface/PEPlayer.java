/*
 * Wraps a native playback engine reached through JNI, with an optional NativePlayer that can serve
 * a stream in its place. Each public pePlayer_ method first checks which backend is active.
 * isNativePlayer routes calls to NativePlayer; otherwise the static isLoad state decides whether
 * the shared libraries are present, and the call goes to a native method with the playerJni
 * handle. The expected order is an init overload, which loads the libraries and creates the
 * handle, then setup and URL calls, then playback control, and finally pePlayer_Release. Native
 * code calls back into the protected ...Func methods, which forward to the listeners registered at
 * init or through the monitor setters. Failed checks are reported as -2 or null rather than
 * thrown.
 */
package com.huawei.PEPlayerInterface;

import android.graphics.Canvas;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.huawei.dmpbase.PlayerLog;
import com.huawei.loadlibrary.DmpLibLoader;

public class PEPlayer {
    /**
     * Process-wide load state shared by every instance: 0 means no load has been attempted, 1
     * means loaded, and -2 means the last attempt failed. Engine calls test it before they use
     * playerJni.
     */
    private static int isLoad = 0;
    /**
     * Handle returned by initNative and passed to every native instance method. 0 means there is
     * no engine, either because none was created or because pePlayer_SetUrl released it after
     * NativePlayer took the URL.
     */
    private long playerJni = 0;
    private NativePlayer nativePlayer = null;
    /**
     * Set to 1 while NativePlayer owns playback. Only the differPlayer init sets it, and it is
     * cleared when NativePlayer rejects a URL.
     */
    private int isNativePlayer = 0;
    private OnPEPlayerEventListener onEventListener = null;
    private OnPEPlayerSubtitleListener onSubtitleListener = null;
    private OnPEPlayerHttpMonitorListener onHttpMonitorListener = null;
    private OnPEPlayerSegMonitorListener onSegMonitorListener = null;
    private OnPEPlayerBWSwitchMonitorListener onBWSwitchMonitorListener = null;
    private static final String TAG = "PEPlayer";
    /**
     * Base names handed to DmpLibLoader.load, or built into lib<name>.so file paths by
     * loadPELibrary(String).
     */
    private static final String libPEPlayer = "PEPlayer";
    private static final String libCDNSelector = "CDNSelector";
    private static final String libOttCaInterface = "OttCaInterface";

    /**
     * Sends audio-output and decoder choices through pePlayer_SetParam, so they reach the engine
     * only once the library is loaded and playerJni is non-zero; each return value is ignored. The
     * audio choice depends only on the SDK level: below 15 gives AUDIOTRACK, and 15 or above gives
     * OPENSLES.
     */
    public void setPEPara(int decodeType) {
        PlayerLog.d(TAG, "setPEPara decodeType:" + decodeType);
        if (Build.VERSION.SDK_INT < 15) {
            PlayerLog.d(TAG, "setPEPara() Android sdk:" + Build.VERSION.SDK + " use AUDIOTRACK");
            pePlayer_SetParam(188318423, "AUDIOTRACK");

        } else {
            PlayerLog.d(TAG, "setPEPara() Android sdk:" + Build.VERSION.SDK + " use OPENSLES");
            pePlayer_SetParam(188318423, "OPENSLES");
        }

        // decodeType 1 and 2 both select STAGEFRIGHT and set 494715799 to 1; they differ only in
        // 541725389, which gets 1 or 2. A decodeType of 0 selects OPENGLES, and any other value,
        // for example 3 or -1, falls through to SKIA.
        if (decodeType == 1) {
            pePlayer_SetParam(494715799, Integer.valueOf(1));
            pePlayer_SetParam(540639959, "STAGEFRIGHT");
            pePlayer_SetParam(541725389, Integer.valueOf(1));
        } else if (decodeType == 2) {
            PlayerLog.d(TAG, "setPEPara() Android sdk:" + Build.VERSION.SDK + " use autoDecode");
            pePlayer_SetParam(540639959, "STAGEFRIGHT");
            pePlayer_SetParam(494715799, Integer.valueOf(1));
            pePlayer_SetParam(541725389, Integer.valueOf(2));
        } else if (decodeType == 0) {
            pePlayer_SetParam(540639959, "OPENGLES");
        } else {
            pePlayer_SetParam(540639959, "SKIA");
        }
    }

    /**
     * Does nothing once loaded, but both a previous failure (-2) and no attempt (0) lead to a new
     * attempt. The three libraries load in order and && stops at the first failure, so a failed
     * OttCaInterface leaves CDNSelector and PEPlayer unloaded.
     */
    private static void loadPELibrary() {
        if (isLoad != 1) {
            if (DmpLibLoader.load(libOttCaInterface) && DmpLibLoader.load(libCDNSelector) && DmpLibLoader.load(libPEPlayer)) {
                isLoad = 1;
            } else {
                isLoad = -2;
                PlayerLog.e(TAG, "load library failed!");
            }
        }
    }

    /**
     * Loads from an explicit directory instead of through DmpLibLoader. Unlike the no-argument
     * overload, it loads only CDNSelector and PEPlayer and runs even when isLoad is already 1; a
     * null path changes nothing. Example: "/opt/app" and "/opt/app/" both give "/opt/app/lib", so
     * the files are "/opt/app/libCDNSelector.so" and "/opt/app/libPEPlayer.so".
     */
    public static void loadPELibrary(String libPath) {
        if (libPath != null) {
            try {
                String libdir;
                if (libPath.endsWith("/")) {
                    libdir = libPath + "lib";
                } else {
                    libdir = libPath + "/lib";
                }
                PlayerLog.i(TAG, "try to load libCDNSelector");
                System.load(libdir + libCDNSelector + ".so");
                PlayerLog.i(TAG, "try to load PEPlayer");
                System.load(libdir + libPEPlayer + ".so");
                isLoad = 1;
            } catch (UnsatisfiedLinkError e) {
                isLoad = -2;
                PlayerLog.e(TAG, "load library failed!" + e);
            }
        }
    }

    /**
     * Returns 0 only when the library is loaded and initNative yields a handle other than -2;
     * otherwise it returns -2 and the listeners stay unset.
     */
    public int pePlayer_Init(OnPEPlayerEventListener eventListener, OnPEPlayerSubtitleListener subtitleListener) {
        int result = -2;
        loadPELibrary();
        if (-2 != isLoad) {
            playerJni = initNative();
            if (-2 != playerJni) {
                onEventListener = eventListener;
                onSubtitleListener = subtitleListener;
                result = 0;

            }
        }
        return result;
    }

    public int pePlayer_Init(OnPEPlayerEventListener eventListener, OnPEPlayerSubtitleListener subtitleListener, String libPath) {
        int result = -2;
        // A null libPath falls back to DmpLibLoader loading; any other value loads by file path.
        if (null == libPath) {
            loadPELibrary();
        } else {
            loadPELibrary(libPath);
        }

        if (-2 != isLoad) {
            playerJni = initNative();
            if (-2 != playerJni) {
                onEventListener = eventListener;
                onSubtitleListener = subtitleListener;
                result = 0;
            }
        }

        return result;
    }

    /**
     * With differPlayer 1, NativePlayer is created first, but the PE engine is still initialised
     * so it can take over if NativePlayer rejects the URL in pePlayer_SetUrl. NativePlayer alone
     * is enough to return 0.
     */
    public int pePlayer_Init(OnPEPlayerEventListener eventListener, OnPEPlayerSubtitleListener subtitleListener, int differPlayer) {
        int result = -2;
        // Any differPlayer other than 1 behaves like the two-argument init.
        if (1 == differPlayer) {
            nativePlayer = new NativePlayer();
            nativePlayer.init(eventListener);
            isNativePlayer = 1;
            result = 0;
        }
        loadPELibrary();
        if (-2 != isLoad) {
            playerJni = initNative();
            if (-2 != playerJni) {
                onEventListener = eventListener;
                onSubtitleListener = subtitleListener;
                result = 0;
            }
        }
        return result;
    }

    /**
     * Releases NativePlayer if it is in use, then the PE engine if the library loaded and the
     * engine was not already released.
     */
    public void pePlayer_Release() {
        if ((1 == isNativePlayer) && (nativePlayer != null)) {
            nativePlayer.release();
        }

        if ((1 == isLoad) && (0 != playerJni)) {
            releaseNative(playerJni);
        }

    }

    /**
     * Triggers a load only when none was attempted (isLoad 0). After a failure it returns "not
     * support" without retrying, unlike loadPELibrary itself.
     */
    public static String pePlayer_GetVersion() {
        String result;
        if (1 == isLoad) {
            result = getVersion();
        } else if (0 == isLoad) {
            loadPELibrary();
            if (1 == isLoad) {
                result = getVersion();
            } else {
                result = "not support";
            }
        } else {
            result = "not support";
        }
        return result;
    }

    /**
     * Like the no-argument form, but the first load uses the given directory. A null libPath
     * leaves isLoad at 0, so the result is "not support".
     */
    public static String pePlayer_GetVersion(String libPath) {
        String result;
        if (1 == isLoad) {
            result = getVersion();
        } else if (0 == isLoad) {
            loadPELibrary(libPath);
            if (1 == isLoad) {
                result = getVersion();
            } else {
                result = "not support";
            }
        } else {
            result = "not support";
        }
        return result;
    }

    /**
     * If NativePlayer accepts the URL, the PE engine (when loaded) is released and NativePlayer
     * handles every later call. If it rejects the URL, NativePlayer is released and the flag is
     * cleared, so the PE engine takes the URL instead.
     */
    public int pePlayer_SetUrl(String Url) {
        int result = 0;
        // Url goes to NativePlayer even when it is null; only the PE path below rejects null.
        if (1 == isNativePlayer && nativePlayer != null) {
            result = nativePlayer.setDataSource(Url);
            if (0 != result) {
                isNativePlayer = 0;
                nativePlayer.release();
            } else {
                if ((1 == isLoad) && (0 != playerJni)) {
                    releaseNative(playerJni);
                    // Zeroing the handle keeps pePlayer_Release from releasing it a second time.
                    playerJni = 0;
                }
                return result;
            }
        }
        // Returns -2 when the library is not loaded, when Url is null, or when the engine was
        // never created or was already released.
        if ((1 == isLoad) && (Url != null) && (0 != playerJni)) {
            result = setUrlNative(playerJni, Url);
        } else {
            result = -2;
        }

        return result;
    }

    public int pePlayer_SetUrlArray(String[] Url) {
        int result = 0;
        // Url must hold at least one element, because Url[0] is read before any check.
        // NativePlayer gets only this first URL, while the PE engine receives the whole array;
        // only the first element is null-checked.
        String url = Url[0];
        if (1 == isNativePlayer && nativePlayer != null) {
            result = nativePlayer.setDataSource(url);
            if (0 != result) {
                isNativePlayer = 0;
                nativePlayer.release();
            } else {
                if ((1 == isLoad) && (0 != playerJni)) {
                    releaseNative(playerJni);
                    playerJni = 0;
                }
                return result;
            }
        }
        if ((1 == isLoad) && (url != null) && (0 != playerJni)) {
            result = setUrlArrayNative(playerJni, Url);
        } else {
            result = -2;
        }
        return result;
    }

    /**
     * Start, Play, Pause, SeekTo and Stop share one routing: NativePlayer when it is active, -2
     * when the library is not loaded, and otherwise the engine call on playerJni.
     */
    public int pePlayer_Start() {
        int result;
        if (1 == isNativePlayer && nativePlayer != null) {
            result = nativePlayer.start();
        } else if (1 != isLoad) {
            result = -2;
        } else {
            result = startNative(playerJni);
        }

        return result;
    }

    public int pePlayer_Play() {
        int result;
        if (1 == isNativePlayer && nativePlayer != null) {
            result = nativePlayer.play();
        } else if (1 != isLoad) {
            result = -2;
        } else {
            result = playNative(playerJni);
        }
        return result;
    }

    public int pePlayer_Pause() {
        int result;
        if (1 == isNativePlayer && nativePlayer != null) {
            result = nativePlayer.pause();
        } else if (1 != isLoad) {
            result = -2;
        } else {
            result = pauseNative(playerJni);
        }
        return result;
    }

    public int pePlayer_SeekTo(int target) {
        int result;
        if (1 == isNativePlayer && nativePlayer != null) {
            result = nativePlayer.seekTo(target);
        } else if (1 != isLoad) {
            result = -2;
        } else {
            result = seekToNative(playerJni, target);
        }
        return result;
    }

    public int pePlayer_Switch(int switchTo, Object spec) throws IllegalArgumentException {
        int result = -2;
        // Only the PE engine supports switching. With NativePlayer active or no library loaded it
        // returns -2, and an exception from switchNative is logged and also leaves -2.
        if ((1 != isNativePlayer) && (isLoad == 1)) {
            try {
                result = switchNative(playerJni, switchTo, spec);
            } catch (Exception e) {
                PlayerLog.e(TAG, e);
            }
        }
        return result;
    }

    public int pePlayer_Stop() {
        int result;
        if (1 == isNativePlayer && nativePlayer != null) {
            result = nativePlayer.stop();
        } else if (1 != isLoad) {
            result = -2;
        } else {
            result = stopNative(playerJni);
        }
        return result;
    }

    public int pePlayer_SetParam(int spec, Object data) throws IllegalArgumentException {

        int result = -2;

        // With NativePlayer active, spec 208754334 is also applied as a seek. data is turned into
        // text and parsed, so Integer 30 becomes "30" and then 30. Data that does not print as a
        // decimal int, including null, makes parseInt throw NumberFormatException, and the seek
        // result is discarded.
        if (1 == isNativePlayer && nativePlayer != null) {
            if (208754334 == spec) {
                nativePlayer.seekTo(Integer.parseInt(String.valueOf(data)));
            }
        }

        // The PE engine is still called afterwards when it exists, so one parameter can reach both
        // backends. Null data or no handle gives -2.
        if ((1 == isLoad) && (data != null) && (0 != playerJni)) {
            try {
                result = setParamNative(playerJni, spec, data);
            } catch (Exception e) {
                PlayerLog.e(TAG, e);
            }
        }

        return result;
    }

    /**
     * Picked over the Object overload whenever the argument's static type is SurfaceHolder. It
     * returns -2 when the library is not loaded.
     */
    public int pePlayer_SetParam(int spec, SurfaceHolder data) {
        int result = -2;
        // NativePlayer takes the holder itself and the spec is not used; the engine receives the
        // holder's Surface instead. A null holder on the engine path throws NullPointerException
        // from getSurface.
        if ((1 == isNativePlayer) && (null != nativePlayer)) {
            result = nativePlayer.setWindow(data);
        } else if (1 == isLoad) {
            Surface surf = data.getSurface();
            result = setParamNative(playerJni, spec, surf);
        }
        return result;
    }

    public int pePlayer_Select(String flag) {
        int result;
        // Engine-only; returns -2 when NativePlayer is active or the library is not loaded.
        if ((1 != isNativePlayer) && (1 == isLoad)) {
            result = selectNative(playerJni, flag);
        } else {
            result = -2;
        }
        return result;
    }

    public Object pePlayer_GetInfo(int spec) throws IllegalArgumentException {
        Object result = null;
        // The switch runs when NativePlayer is flagged or the library is loaded. An unknown spec,
        // or a spec whose backend is inactive, leaves the result null. Primitive results are
        // boxed, so callers receive an Integer, Long, Double, int[], Object[], String or other
        // object depending on the spec's group.
        if (isNativePlayer != 0 || (1 == isLoad)) {
            switch (spec) {
                case 192514007:
                case 209520269:
                case 209520535:
                case 210077655:
                case 240698255:
                case 240698265:
                case 240698330:
                case 240698827:
                case 240698841:
                case 240768654:
                case 243122910:
                case 288674646:
                case 288675664:
                case 288745119:
                case 292398111:
                case 292910744:
                case 292910928:
                case 323012696:
                case 442118945:
                case 442119182:
                case 442120087:
                case 494716439:
                case 495264545:
                case 540608279:
                {
                    // NativePlayer answers only three of these integer specs; the rest of this
                    // group yield null while it is active.
                    if (1 == isNativePlayer && nativePlayer != null) {
                        // duration
                        if (243122910 == spec) {
                            result = nativePlayer.getDuration();
                        }
                        // current position
                        if (442120087 == spec) {
                            result = nativePlayer.getCurrentPosition();
                        }
                        // buffer time
                        if (209520535 == spec) {
                            result = nativePlayer.getBufferTime();
                        }
                    } else {
                        result = getInfoIntegerNative(playerJni, spec);
                    }
                }
                break;
                case 189629465:
                case 223183897:
                case 288675286:
                case 292942622:
                case 541951001:
                    // This group and all that follow are engine-only and skipped while
                    // NativePlayer is flagged.
                    if (isNativePlayer == 0) {
                        try {
                            result = getInfoClassNative(playerJni, spec);
                        } catch (Exception e) {
                            PlayerLog.e(TAG, e);
                        }
                    }

                    break;
                case 192505694:
                case 292910742:
                case 494716318:
                    if (isNativePlayer == 0) {
                        try {
                            result = getInfoStringArrayNative(playerJni, spec);
                        } catch (Exception e) {
                            PlayerLog.e(TAG, e);
                        }
                    }
                    break;
                case 210069342:
                case 323012694:
                    if (isNativePlayer == 0) {
                        result = getInfoIntArrayNative(playerJni, spec);
                    }
                    break;
                case 240768228:
                case 442119204:
                case 442119822:
                    if (isNativePlayer == 0) {
                        result = getInfoLongLongNative(playerJni, spec);
                    }
                    break;
                case 292910733:
                case 422945500:
                case 442118878:
                case 442120030:
                    if (isNativePlayer == 0) {
                        result = getInfoStringNative(playerJni, spec);
                    }
                    break;
                case 539821725:
                case 540346013:
                case 541918877:
                    if (isNativePlayer == 0) {
                        result = getInfoDoubleNative(playerJni, spec);
                    }
                    break;
                case 443130597:
                    // This spec is served only by the PE engine.
                    if (isNativePlayer == 0) {
                        result = getInfoDoubleNative(playerJni, spec);
                    }
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    public Object pePlayer_GetData(PEDataType type) throws IllegalArgumentException {
        Object result = null;

        // With NativePlayer active the result is Integer -2, while an unloaded library gives null,
        // so callers must handle both. Native code receives the enum's ordinal, so reordering the
        // PEDataType constants changes the request, and a null type throws NullPointerException.
        if (1 == isNativePlayer) {
            result = -2;
        } else if (1 == isLoad) {
            int dataTypeTmp = type.ordinal();
            try {
                result = getDataClassNative(playerJni, dataTypeTmp);
            } catch (Exception e) {
                PlayerLog.e(TAG, e);
            }
        }

        return result;
    }

    public Object pePlayer_GetLastError() throws IllegalArgumentException {
        Object result = null;
        // Null when neither backend is available or when the native call throws.
        if (1 == isNativePlayer && nativePlayer != null) {
            result = nativePlayer.getLastError();
        } else if (1 == isLoad) {
            try {
                result = getLastErrorNative(playerJni);
            } catch (Exception e) {
                PlayerLog.e(TAG, e);
            }
        }
        return result;
    }

    public int pePlayer_GetState() {
        int result;
        // -2 when no NativePlayer is active and the library is not loaded.
        if ((1 == isNativePlayer) && (nativePlayer != null)) {
            result = nativePlayer.getState();
        } else if ((1 != isNativePlayer) && (1 == isLoad)) {
            result = getStateNative(playerJni);
        } else {
            result = -2;
        }
        return result;
    }

    public int pePlayer_RedrawFrame() {
        int result;
        if ((1 != isNativePlayer) && (1 == isLoad)) {
            result = redrawFrameNative(playerJni);
        } else {
            result = -2;
        }
        return result;
    }

    public void pePlayer_Do(int cmd, Object data) throws IllegalArgumentException {
        // Ignored while NativePlayer is active or the library is not loaded.
        if ((1 == isNativePlayer) || (1 != isLoad)) {
            return;
        }
        // Serializes pePlayer_Do calls on the same instance, so only one of them holds a locked
        // canvas at a time.
        synchronized (this) {
            switch (cmd) {
                case 492159960:
                    if (null != data) {
                        // data must be a SurfaceHolder, or the cast throws ClassCastException.
                        SurfaceHolder holder = (SurfaceHolder) data;
                        Canvas canvas = holder.lockCanvas();
                        // lockCanvas returns null when the surface cannot be locked; nothing is
                        // drawn and there is nothing to unlock.
                        if (null == canvas) {
                            return;
                        }
                        try {
                            doNative(playerJni, cmd, canvas);
                        } catch (Exception e) {
                            PlayerLog.e(TAG, e);
                            // A locked canvas is posted back on both the error path and the normal
                            // path; left locked, it would block later locks of the surface.
                            holder.unlockCanvasAndPost(canvas);
                            return;
                        }
                        holder.unlockCanvasAndPost(canvas);
                    }
                    break;
                // Any other cmd is ignored.
                default:
                    break;
            }
        }
    }

    public void setPEPlayerSetHttpMonitorListener(OnPEPlayerHttpMonitorListener listener) {
        // The listener is stored even when the engine is not loaded. In that case the 1/0 flag
        // sent through pePlayer_SetParam returns -2, which is ignored, so native monitoring stays
        // off.
        onHttpMonitorListener = listener;
        if (onHttpMonitorListener != null) {
            pePlayer_SetParam(309978775, Integer.valueOf(1));
        } else {
            pePlayer_SetParam(309978775, Integer.valueOf(0));
        }
    }

    public void setPEPlayerSetSegMonitorListener(OnPEPlayerSegMonitorListener listener) {
        // Same pattern as the HTTP monitor setter, with its own spec toggled 1 or 0.
        onSegMonitorListener = listener;
        if (onSegMonitorListener != null) {
            pePlayer_SetParam(490542999, Integer.valueOf(1));
        } else {
            pePlayer_SetParam(490542999, Integer.valueOf(0));
        }
    }

    public void setPEPlayerSetBWSwitchMonitorListener(OnPEPlayerBWSwitchMonitorListener listener) {
        // Same pattern again for bandwidth-switch monitoring.
        onBWSwitchMonitorListener = listener;
        if (onBWSwitchMonitorListener != null) {
            pePlayer_SetParam(210098263, Integer.valueOf(1));
        } else {
            pePlayer_SetParam(210098263, Integer.valueOf(0));
        }
    }

    // Jni function ,send event from native code to java layer
    protected void pePlayerNotifyFunc(int what) {
        // onEventListener is assigned only by a successful init, the same step that creates the
        // engine that issues these callbacks.
        onEventListener.onPEPlayerEvent(what);
    }

    // Jni function subtitle
    protected void pePlayerSubtitleFunc(Object[] subtitleinfo, int curSubtitleNum) {
        if (onSubtitleListener != null) {
            // The Object[] from native code is cast to PESubtitle[]; an array of another runtime
            // type throws ClassCastException.
            onSubtitleListener.onPEPlayerSubtitle((PESubtitle[]) subtitleinfo, curSubtitleNum);
        }
    }

    // Jni function httpMonitor
    protected void pePlayerHttpMonitorFunc(Object downInfo) {
        // Each monitor callback casts the native object to its listener's type and does nothing
        // while no listener is registered.
        if (onHttpMonitorListener != null) {
            onHttpMonitorListener.onPEPlayerHttpMonitor((PEHttpDownInfo) downInfo);
        }
    }

    // Jni function segMonitor
    protected void pePlayerSegMonitorFunc(Object downInfo) {
        if (onSegMonitorListener != null) {
            onSegMonitorListener.onPEPlayerSegMonitor((PESegDownInfo) downInfo);
        }
    }

    // Jni function  bandWidth switch monitor
    protected void pePlayerBWSwitchMonitorFunc(Object downInfo) {
        if (onBWSwitchMonitorListener != null) {
            onBWSwitchMonitorListener.onPEPlayerBWSwitchMonitor((PEBWSwitchInfo) downInfo);
        }
    }

    /**
     * Static, so pePlayer_GetVersion can call it before any instance has a handle.
     */
    private native static String getVersion();

    /**
     * The init overloads treat a returned -2 as failure and store any other value as playerJni.
     */
    private native long initNative();

    private native void releaseNative(long jni);

    private native int startNative(long jni);

    private native int playNative(long jni);

    private native int pauseNative(long jni);

    private native int stopNative(long jni);

    private native int seekToNative(long jni, int sec);

    private native int setParamNative(long jni, int spec, Object data)
            throws IllegalArgumentException;

    private native int setUrlNative(long jni, String Url);

    /**
     * Receives the String[] from pePlayer_SetUrlArray as Object[].
     */
    private native int setUrlArrayNative(long jni, Object[] UrlArray);

    private native int getInfoIntegerNative(long jni, int spec);

    private native int[] getInfoIntArrayNative(long jni, int spec);

    private native Object[] getInfoStringArrayNative(long jni, int spec)
            throws IllegalArgumentException;

    private native long getInfoLongLongNative(long jni, int spec);

    private native String getInfoStringNative(long jni, int spec);

    private native Object getLastErrorNative(long jni)
            throws IllegalArgumentException;

    private native int getStateNative(long jni);

    private native int redrawFrameNative(long jni);

    private native double getInfoDoubleNative(long jni, int spec);

    private native int selectNative(long jni, String flag);

    private native Object getInfoClassNative(long jni, int spec)
            throws IllegalArgumentException;

    private native Object getDataClassNative(long jni, int type)
            throws IllegalArgumentException;

    private native void doNative(long jni, int cmd, Object data)
            throws IllegalArgumentException;

    private native int switchNative(long jni, int switchTo, Object spec)
            throws IllegalArgumentException;
}
