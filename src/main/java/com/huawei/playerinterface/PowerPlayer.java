/*
 * Plays DASH and HLS streams through a native PE engine (PEPlayer) and a PlayerProxy, turning the
 * generic player calls (data source, prepare, start, pause, seek, suspend, resume, properties)
 * into engine params and calls. The constructor creates the engine and proxy, then setDataSource
 * or setMultiDataSource chooses the media type and proxy mode, and setSurfaceSize binds the
 * surface and starts the prepare flow, which sets the URL, applies any history point and starts
 * the engine. Engine callbacks enter through onPEPlayerEvent, are re-posted as handler messages
 * and handled in processPEPlayerEvent. Its buffering handlers decide when the engine is actually
 * told to play, using shared flags such as isSeeking, isReportUpdateFinish and percentager.
 * Settings recorded in playPara are replayed by restartPlayer after suspend or time-shift seeks,
 * and stop and release clear the session state through freeData.
 */
package com.huawei.playerinterface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.huawei.PEPlayerInterface.PEAspectRatio;
import com.huawei.PEPlayerInterface.PEBWSwitchInfo;
import com.huawei.PEPlayerInterface.PECCMulLangs;
import com.huawei.PEPlayerInterface.PECdnInfo;
import com.huawei.PEPlayerInterface.PEDataType;
import com.huawei.PEPlayerInterface.PEDisplay;
import com.huawei.PEPlayerInterface.PEError;
import com.huawei.PEPlayerInterface.PEFontStyle;
import com.huawei.PEPlayerInterface.PEHttpDownInfo;
import com.huawei.PEPlayerInterface.PEPlayer;
import com.huawei.PEPlayerInterface.PEPlayerListener;
import com.huawei.PEPlayerInterface.PESegDownInfo;
import com.huawei.PEPlayerInterface.PESubtitle;
import com.huawei.PEPlayerInterface.PEVideoFrame;
import com.huawei.PEPlayerInterface.PEVideoInfo;
import com.huawei.clientplayer.DmpListener;
import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.loadlibrary.DmpLibLoader;
import com.huawei.playerinterface.dteit.DtEit;
import com.huawei.playerinterface.entity.DRMInfo;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.playerinterface.parameter.PlayerPara;
import com.huawei.util.CommonUtil;
import com.huawei.vr.VRInterface;
import com.huawei.vr.VRPosition;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HAPlayer的Dash/HLS播放器实现。
 */
@SuppressLint("NewApi")
public class PowerPlayer extends PlayerLogic
        implements PEPlayerListener, TimeShiftTimer.TimeShiftTimerHandler {
    /**
     * normal status:支持所有码率播放.
     */
    public static final int NORMAL_PLAY = 0;

    /**
     * drop bitrate status:限制播放码率.
     */
    public static final int DROP_BITRATE = 1;

    /**
     * device is rooted: 上报错误并停止播放.
     */
    public static final int DEVICE_ERROR_ROOTED = 4;

    /**
     * output is blocked: 上报错误并停止播放.
     */
    public static final int OUTPUT_BLOCKING = 3;

    private static final String TAG = "HAPlayer_PowerPlayer";

    /**
     * Library name handed to DmpLibLoader when ENABLE_MPTCP is set and DmpBase does not yet mark
     * the library as loaded.
     */
    private static final String LIBMP = "mp";

    /**
     * JSON key read by outputCtrlLogic; when its value is not "true", playback continues normally
     * and the later output checks are skipped.
     */
    private static final String HDCP = "hdcp_enabled";

    /**
     * JSON key read by outputCtrlLogic; when true and no earlier rule has decided, playback goes
     * on, otherwise output is blocked.
     */
    private static final String BEST_EFFPRT_ENABLE = "best_effort_enabled";

    /**
     * JSON key read by outputCtrlLogic; when true with HDCP on and an output display present, the
     * bitrate is capped instead of blocking output.
     */
    private static final String CIT_DIGITAL_ENABLED = "cit_digital_enabled";

    /**
     * Minimum gap in milliseconds between repeated message 17 posts in cycleBufferUpdate while
     * media is flowing and buffering has not been reported finished.
     */
    private static final long BUFFER_REPORT_INTERVAL_TIME = 100;

    /**
     * Value sent with message 3 by onPEBufferFinish in cycle mode; it lies outside the 0 to 100
     * percentages sent during buffering.
     */
    private static final int BUFFER_END = 1000;

    /**
     * Upper bound on the number of URLs setMultiDataSource accepts; an empty or longer array is
     * rejected with code 3.
     */
    private static final int URL_ARRAY_MAX_LENGHT = 8;

    /**
     * DRM settings from the DRM property, kept so resetPlayerPara_Before can apply them again to a
     * restarted engine session; cleared by freeData and release.
     */
    private DRMInfo mDRM = null;

    /**
     * PE是否已上报缓冲完成.
     */
    protected boolean isReportUpdateFinish = false;

    /**
     * Holds the EIT data fetched from the proxy; processEitEvent queries it with the current time
     * to decide blackout and internal seeks, and freeData replaces it with a new instance.
     */
    DtEit mDtEitHandle = new DtEit();

    /**
     * 播放器实体引入PE播放器操作接口。
     */
    protected PEPlayer playerClient = null;

    /**
     * Guards prepare so a second call is ignored until stop, freeData or release clears it.
     */
    private boolean hasPrepared = false;

    /**
     * Subtitle name to kind map rebuilt by getSubtitleList, with 1 for WebVTT names and 2 for
     * SMPTE names; insertion order keeps the listing stable, and a name in both lists keeps kind
     * 1.
     */
    private Map<String, Integer> subTitleMap = new LinkedHashMap<String, Integer>();

    /**
     * The constructor's listener, kept so cycleBufferUpdate can deliver buffering start and end
     * info (701 and 702) by calling onInfo directly rather than through a handler message.
     */
    private DmpPlayer.OnInfoListener mOnInfoListener;

    /**
     * Last buffering percentage computed by a buffer update; start_HLS and startOnly_Dash do
     * nothing while it is below 100 and buffering has not been reported finished. stopPEPlayer and
     * freeData reset it to 0.
     */
    protected int percentager = 0;

    /**
     * Keys replayed through setProperties once the engine reports prepared; restartPlayer fills it
     * with SWITCH_SUBTITLES_TRACK so the recorded subtitle choice is applied only after the
     * restarted session has prepared.
     */
    private List<HASetParam> propertiesSetAfterRestart = new ArrayList<HASetParam>();

    /**
     * Surface wrapping the VR renderer's texture; set only while VR output is in use, and released
     * or dropped by stopPEPlayer, freeData or the next getVRSurfaceView call.
     */
    private Surface surfaceForVR = null;

    /**
     * Counter for updateDuration; counting from 0, refreshDuration runs on every eleventh call.
     */
    private int updateLoop = 0;

    /**
     * True while blackout is on; setProperties then rejects every key except SET_BLACK_SWITCH and
     * returns 803.
     */
    private boolean mIsBlackout = false;

    /**
     * First duration value stored for VOD-like content after a reset; getDuration returns it while
     * the engine later reports zero or less. Reset in prepare and release.
     */
    private int vodDuration = 0;

    private int vodPosition = 0;

    /**
     * Set when a seek is issued; cleared when buffering reaches 100% or is reported finished,
     * which is also when message 4 (seek complete) is posted.
     */
    private boolean isSeeking = false;

    /**
     * Selects the buffering handler: 0 uses defaultBufferUpdate, 1 uses cycleBufferUpdate. Only
     * SET_BUFFER_UPDATE_TYPE with value 1 changes it, and nothing here sets it back to 0.
     */
    private int bufferUpdateType = 0;

    /**
     * Last percentage sent with message 3; -1 means nothing has been sent since the last seek,
     * play start or stop, and the first update after that opens a buffering trace record.
     */
    private int last_notify_player_buffer_pct = -1;

    /**
     * True between posting info 701 (buffering start) and 702 (buffering end) in cycle mode, so
     * each episode is opened and closed exactly once.
     */
    private boolean isBuffering = false;

    /**
     * Wall-clock time of the last throttled message 17 in cycleBufferUpdate.
     */
    private long lastBufferUpdateTime = 0;

    /**
     * 0 after setDataSource and 1 after setMultiDataSource; pePlayerSetUrl uses it to pick the
     * single-URL or URL-array engine call.
     */
    private int urlType;

    /**
     * Set once startPEPlayer has run; cycle mode sends buffering start and end info only after
     * this, so the initial load before first play is not reported as rebuffering.
     */
    private boolean alreadyPlayed = false;

    /**
     * Only records the type; start, pause, seek, duration and restart logic all branch on
     * mediaType afterwards.
     */
    public void setMediaType(final NetMedia type) {
        mediaType = type;
    }

    /**
     * 构造方法.初始化播放数据结构和播放器实体对象，初始化Handle消息模块，创建播放实体。
     *
     * @param context     : context参数，可以为app.
     * @param type        : 解码类型.
     * @param dmpListener : 播放事件监听.
     */
    public PowerPlayer(final Context context, final int type,
                       final DmpListener dmpListener) {
        super();

        // DmpListener implements all the listener interfaces, so register it for each of them.
        setOnBufferingUpdateListener(dmpListener);
        setOnCompletionListener(dmpListener);
        setOnErrorListener(dmpListener);
        setOnInfoListener(dmpListener);
        mOnInfoListener = dmpListener;
        setOnPreparedListener(dmpListener);
        setOnSeekListener(dmpListener);
        setOnVideoSizeChangedListener(dmpListener);

        PlayerLog.i(TAG, "InstanceId:" + instanceID + " Startup_KPI PowerPlayer init: decodeType = "
                + type);

        // Both the working and the original decode type are set; the working one can drop to 0 on
        // a decoder-switch event, while freeData rebuilds playPara from the original.
        playPara.setDecodeType(type);
        playPara.setOrigenDecodeType(type);
        logicInit();

        // On failure initPEPlayer has already scheduled the error message, and the constructor
        // returns before setting the context or the proxy's live-delay switch.
        int ret = initPEPlayer();
        if (ret <= 0) {
            return;
        }

        setContext(context);
        playProxy.setLiveDelaySwitch(0);

    }

    /**
     * Creates the engine, registers this object as its event, bandwidth-switch and segment
     * listener, and creates the proxy. Returns 1 on success, -1 if engine init fails and -2 if
     * proxy init fails, each failure scheduling message 100 with code 116 and sub-code 1 or 2
     * through sendMessageAtPeriod.
     */
    private int initPEPlayer() {
        playerClient = new PEPlayer();

        PlayerLog.i(TAG, "InstanceId:" + instanceID + " Startup_KPI pePlayer_Init ");
        // Without the PE engine, Android's player (NativePlayer) plays in its place.
        int differPlayer = "not support".equals(PEPlayer.pePlayer_GetVersion()) ? 1 : 0;
        // The third argument is 1 when the engine reports "not support" as its version, switching
        // it to its alternative player as the existing comment describes; a negative result aborts
        // setup.
        if (playerClient.pePlayer_Init(this, this, differPlayer) < 0) {
            sendMessageAtPeriod(100, 116, 1, null, 50);
            return -1;
        }
        playerClient.setPEPlayerSetBWSwitchMonitorListener(this);
        playerClient.setPEPlayerSetSegMonitorListener(this);

        PlayerLog.i(TAG, "InstanceId:" + instanceID + " Startup_KPI initProxy ");
        playProxy = new PlayerProxy();
        if (!playProxy.initProxy(this)) {
            sendMessageAtPeriod(100, 116, 2, null, 50);
            return -2;
        }
        // Hands the proxy's init id to the engine; restartPlayer sends the same value again before
        // each new URL.
        playerClient.pePlayer_SetParam(258582178, Long.valueOf(playProxy.getInitId()));
        playProxy.setSessionId(uuid);

        return 1;
    }

    private boolean isDataSourceOK(String path) {
        boolean ret = false;
        do {
            if (TextUtils.isEmpty(path)) {
                break;
            }

            if (path.length() > 4095) {
                break;
            }

            path = path.trim();
            if (path.startsWith("offline://") || path.startsWith("vfile://")
                    || path.startsWith("file://") || path.startsWith("https://")
                    || path.startsWith("http://")) {
                ret = true;
                break;
            }

        } while (false);

        return ret;
    }

    /**
     * 播放sdk的时候设置播放地址。和setSurfaceSize合并使用。
     *
     * @param path 支持以offline://、vfile://、file://、http:// 或 https:// 开头的路径
     */
    @Override
    public void setDataSource(final String path) {

        PlayerLog.d(TAG, "InstanceId:" + instanceID + "  setDataSource:"
                + (TextUtils.isEmpty(path) ? path : DmpBase.DarkenString(path)));
        // An invalid path posts error code 2 and returns before urlType, media type or the stored
        // URL change.
        if (!isDataSourceOK(path)) {
            PlayerLog.e(TAG, "InstanceId:" + instanceID + "  setDataSource() : path is empty");
            handleSendMessage(100, 2, 0, null);
            return;
        }

        // Single-URL mode, so pePlayerSetUrl later sends the play URL stored in playPara.
        urlType = 0;
        setMediaTypeAndProxy(path);
        // Passes the current decode type to the engine once the URL has been recorded.
        playerClient.setPEPara(playPara.getDecodeType());
    }

    /**
     * 设置多个播放地址，第一个地址决定媒体类型.
     */
    @Override
    public void setMultiDataSource(final String[] urls) {
        // A null array posts code 2, an empty or oversized array posts code 3, and any invalid
        // element posts code 2; nothing is recorded unless every URL passes.
        if (urls == null) {
            PlayerLog.e(TAG, "InstanceId:" + instanceID + " setMultiDataSource() url array is null");
            handleSendMessage(100, 2, 0, null);
            return;
        } else if ((urls.length == 0) || (urls.length > URL_ARRAY_MAX_LENGHT)) {
            PlayerLog.e(TAG, "InstanceId:" + instanceID
                    + " setMultiDataSource() url array length is 0 or Greater than "
                    + URL_ARRAY_MAX_LENGHT);
            handleSendMessage(100, 3, 0, null);
            return;
        }

        for (String url : urls) {
            if (!isDataSourceOK(url)) {
                PlayerLog.e(TAG,
                        "InstanceId:" + instanceID + "  setMultiDataSource() : path is empty");
                handleSendMessage(100, 2, 0, null);
                return;
            }
        }

        urlType = 1;
        // Only the first URL decides media type, proxy mode and the stored play URL; the array is
        // stored as given, so the DASH URL rewriting applies only to the single play URL.
        setMediaTypeAndProxy(urls[0]);
        playPara.setPlayUrlArray(urls);
        playerClient.setPEPara(playPara.getDecodeType());
    }

    /**
     * Maps the URL's parsed kind to a media type and proxy mode: kind 102 is DASH through the
     * proxy, 105 and 106 are HLS without the proxy, and anything else is HLS through the proxy.
     * DASH URLs are then rewritten by GetDealUrlRuleHW before being stored; the other branches
     * store the path as given.
     */
    private void setMediaTypeAndProxy(String path) {
        if (path.startsWith("offline://")) {
            PlayerLog.i(TAG, "InstanceId:" + instanceID
                    + " ,offline SET_SIDXBOX_INIT_SEGEMENT_MERGE_DOWNLOAD is 0");
            // Offline sources set SET_SIDXBOX_INIT_SEGEMENT_MERGE_DOWNLOAD to 0, which
            // setProperties records in playPara and forwards to the engine, so restarts replay it.
            setProperties(HASetParam.SET_SIDXBOX_INIT_SEGEMENT_MERGE_DOWNLOAD, 0);
        }

        switch (DmpFactory.parserUrl(path)) {
            case 102:
                setMediaType(NetMedia.DASH);
                setUseProxy(1);
                break;
            case 105:
            case 106:
                setMediaType(NetMedia.HLS);
                setUseProxy(0);
                break;
            default:
                setMediaType(NetMedia.HLS);
                setUseProxy(1);
                break;
        }

        switch (mediaType) {
            case DASH:
                path = GetDealUrlRuleHW(path);
                setDataSourceOnly(path);
                break;
            case HLS:
                setDataSourceOnly(path);
                break;
            default:
                setDataSourceOnly(path);
        }
    }

    /**
     * 在尽可能少的使用条件下，进行数据源的设置.
     * @param path 播放地址
     */
    public void setDataSourceOnly(final String path) {

        // Returns without recording anything when hasPlayer reports no engine.
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " setDataSource()")) {
            return;
        }

        String playUrl = path.trim();
        playPara.setInternalStart(false);

        // 设置PE的插件lib文件路径
        String plugin_path = this.getContext().getApplicationInfo().dataDir + "/lib/";
        // Points the engine at the app's native library directory before the URL is stored.
        playerClient.pePlayer_SetParam(442045340, plugin_path);

        PlayerLog.i(TAG, "InstanceId:" + instanceID + " setDataSource() plugin path " + plugin_path
                + " playurl: " + DmpBase.DarkenString(playUrl));
        // The trimmed URL stored here is what prepare and restartPlayer later hand to the engine.
        playPara.setPlayUrl(playUrl);

        // Every new source forces PERFORMANCE_ADAPTIVE to 1 and then applies the proxy's bitrate
        // filter.
        setProperties(HASetParam.PERFORMANCE_ADAPTIVE, 1);
        playProxy.proxySetFilterBitrate();

    }

    /**
     * 设置播放窗口和播放区域，并进入准备流程.
     */
    @Override
    public void setSurfaceSize(final Surface surface, final Rect rect) {
        PlayerLog.e(TAG, "InstanceId:" + instanceID + " setSurfaceSize()");
        // The surface and rectangle must be stored before resetPEWindow, which reads both to
        // attach the engine (or VR) surface and redraw; only then does logicPrepare start the
        // prepare flow.
        setSurface(surface);

        surfaceRectangel = rect;
        resetPEWindow();

        super.logicPrepare(getContext());
    }

    @Override
    public void setDisplay(SurfaceView sh) {
        PlayerLog.e(TAG, "InstanceId:" + instanceID + " setDisplay(),should not be involk ");
        return;
    }

    /**
     * use setSurfaceSize to replace it, this implementation only logs an error.
     * 
     * @param surface is not used in powerplayer
     */
    @Override
    public void setSurfaceView(Surface surface) throws IllegalArgumentException {
        PlayerLog.e(TAG, "InstanceId:" + instanceID + "setSurfaceView(),should not be invoke");
        return;
    }

    /**
     * Get the properties of current player
     * 
     * @param paramsType
     * @return the properties value of the media's status. like PRESENT_STATE
     */
    @SuppressWarnings("deprecation")
    @Override
    public Object getProperties(final HAGetParam paramsType) {
        // Returns null without an engine. Otherwise each key is answered by an engine info call, a
        // proxy query, a playPara field or a fixed value, and keys not listed go to the parent
        // class.
        if (!hasPlayer(TAG,
                "InstanceId:" + instanceID + " getProperties():" + paramsType)) {
            return null;
        }

        Object ret = null;

        switch (paramsType) {
            case REAL_TIME_BITRATE:
                // Bitrate comes from the engine's video info; -1 signals that no video info is
                // available yet.
                PEVideoInfo peVideoInfo = (PEVideoInfo) playerClient
                        .pePlayer_GetInfo(541951001);
                if (peVideoInfo != null) {
                    ret = (Object) peVideoInfo.getBitrate();
                } else {
                    ret = (Object) (-1);
                }
                break;
            case MEDIA_CODEC_TYPE:
                PEVideoInfo peVmosVideoInfo = (PEVideoInfo) playerClient
                        .pePlayer_GetInfo(541951001);
                if (peVmosVideoInfo != null) {
                    ret = (Object) peVmosVideoInfo.getVmosCodecType();
                } else {
                    ret = null;
                }
                break;
            case PLAYER_VERSION:
                ret = PEPlayer.pePlayer_GetVersion();
                break;
            case BUFFER_LENTH:
                // Keys answered this way ask the engine under the key's own PE key, so the
                // returned object is whatever the engine holds for it, possibly null.
                ret = playerClient.pePlayer_GetInfo(paramsType.getPeKey());
                break;
            case MEDIA_BITRATES:
                // The available bitrates come from the proxy, not the engine.
                ret = playProxy.proxyGetBandwidthArray();
                break;
            case PLAY_BITRATE:
                ret = playerClient.pePlayer_GetInfo(paramsType.getPeKey());
                break;
            case DOWNLOAD_SPEED:
                // Proxy's TS download speed, narrowed to int.
                ret = (int) playProxy.getTsDownloadSpeed();
                break;
            case DOWNLOADED_SIZE:
                ret = playProxy.getDownloadBytes();
                break;
            case PLAYER_RECEIVED_BYTE_NUMBER:
                ret = playProxy.getDownloadBytes();
                break;
            case PRESENT_STATE:
                ret = playerClient.pePlayer_GetState();
                break;
            case AUDIO_TRACK_INFO:
                ret = playerClient.pePlayer_GetInfo(paramsType.getPeKey());
                break;
            case PRESENT_AUDIO:
                ret = playerClient.pePlayer_GetInfo(paramsType.getPeKey());
                break;
            case SUBTITLES_TRACK_INFO:
                ret = getSubtitleList();
                break;
            case PRESENT_SUBTITLE:
                ret = getCurrentSubtitle();
                break;
            case PLAY_TYPE:
                ret = playPara.getContentType();
                break;
            case BITRATE_NUMBER:
                // Count of the proxy's bitrates; the same array backs MEDIA_BITRATES and
                // BITRATE_IDENTIFIER.
                ret = playProxy.proxyGetBandwidthArray().length;
                break;
            case BITRATE_IDENTIFIER:
                // Finds the index of the engine's current bandwidth in the proxy's list and falls
                // back to 0 when the engine reports nothing or the value is not listed. E.g. list
                // {800000, 1500000, 3000000} with current 1500000 gives 1.
                ret = (Object) 0;
                Integer temp = (Integer) playerClient
                        .pePlayer_GetInfo(442118945);
                if (temp != null) {
                    int[] bw = playProxy.proxyGetBandwidthArray();
                    for (int m = 0; m < bw.length; m++) {
                        if (bw[m] == temp) {
                            ret = m;
                            break;
                        }
                    }
                }
                break;
            case PLAYER_CHUNCK_SOURCE_IP:
                ret = playProxy.getTsHMSAdress();
                break;
            case PLAYER_CHUNCK_SOURCE_PORT:
                ret = playProxy.getTsHMSPort();
                break;
            case PLAYER_CHUNCK_SOURCE_HOST:
                ret = playProxy.getLastErrorHost();
                break;
            case ORIGINAL_URL:
                ret = playPara.getPlayUrl();
                break;
            case FINAL_URL:
                ret = playProxy.getFinlaUrl();
                break;
            case PLAYING_ABSOLUTE_TIME:
                ret = playerClient.pePlayer_GetInfo(paramsType.getPeKey());
                break;
            case VIDOE_FPS:
                ret = playerClient.pePlayer_GetInfo(paramsType.getPeKey());
                break;
            case I_FRAME_NUM:
                ret = playerClient.pePlayer_GetInfo(paramsType.getPeKey());
                break;
            case VIDEO_INFO_FPS:
                ret = playerClient.pePlayer_GetInfo(paramsType.getPeKey());
                break;
            case VIDEO_DROPPED_FRAMES:
                ret = playerClient.pePlayer_GetInfo(paramsType.getPeKey());
                break;
            case MEDIA_PLAYING_STATUS:
                ret = playPara.isInPlayState();
                break;
            case FIRST_PACKAGE_TIME:
                ret = playProxy.getFirstPackageTime();
                break;
            case SMPTE_SWITCH_STATUS: // 获取SMPTE开关状态
                ret = playerClient.pePlayer_GetInfo(paramsType.getPeKey());
                break;
            case SMPTE_PRESENT_ID: // SMPTE当前显示的ID，固定返回空串
                String SMPTEID = "";
                ret = SMPTEID;
                break;
            case SMPTE_SUBTITLE_DATA: // SMPTE字幕内容，固定返回空数组
                String[] smpte = new String[] {};
                ret = smpte;
                break;
            case CC_PRESENT_CCID: // 获取CC当前显示的CCID值
                ret = playerClient.pePlayer_GetInfo(paramsType.getPeKey());
                break;
            case CC_SUBTITLE_DATA: // 获取CC字幕名称列表
                // Returns the distinct CC names in engine order, keeping the first of any repeated
                // name via filterCCData; null when the engine has no CC data.
                PECCMulLangs ccLangs = (PECCMulLangs) playerClient
                        .pePlayer_GetInfo(288675286);
                if (ccLangs != null) {
                    Map<String, Integer> map = filterCCData(ccLangs);
                    ret = new ArrayList<String>(map.keySet());
                } else {
                    ret = null;
                }
                break;
            case CC_SWITCH: // 获取CC开关状态
                ret = playerClient.pePlayer_GetInfo(paramsType.getPeKey());
                break;
            case DOLBY_DAA_END_POINT:
                ret = playerClient.pePlayer_GetInfo(paramsType.getPeKey());
                break;
            case DOLBY_DAA_DAP_ONOFF:
                ret = playerClient.pePlayer_GetInfo(paramsType.getPeKey());
                break;
            case DOLBY_DAA_DIALOG_ENHANCEMENT:
                ret = playerClient.pePlayer_GetInfo(paramsType.getPeKey());
                break;
            case LAST_ERROR:
                ret = getLastRecordError();
                break;
            case GET_VIDEO_FRAM:
                // Takes the current decoded frame from the engine and converts it to a Bitmap; ret
                // stays null when no frame is available.
                PEVideoFrame videoFrame = (PEVideoFrame) playerClient
                        .pePlayer_GetData(PEDataType.PE_DATA_TYPE_VIDEO_FRAME);
                if (videoFrame != null) {
                    Bitmap spy = compressToJpeg1("/sdcard/dmp_video.jpg", videoFrame);
                    ret = spy;
                }
                break;
            case GET_QP_FOR_UVMOS:
                ret = playerClient.pePlayer_GetInfo(paramsType.getPeKey());
                break;
            case GET_CURRENT_DECODETYPE:
                ret = playPara.getDecodeType();
                break;
            case GET_PLAY_SPEED:
                // 获取当前倍速播放的值
                ret = playerClient.pePlayer_GetInfo(paramsType.getPeKey());
                break;
            case GET_PLAYING_TIME:
                ret = playerClient.pePlayer_GetInfo(paramsType.getPeKey());
                break;
            case GET_PLAY_SESSIONID:
                // 获取PEPlayer播放过程跟踪的唯一ID
                ret = uuid;
                break;
            case ACTUAL_PLAY_URL:
                // 获取真实播放的url
                ret = playProxy.getActualPlayUrl();
                break;
            default:
                ret = super.getProperties(paramsType);
                break;
        }
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " getProperties:" + paramsType
                + "  value:" + CommonUtil.objectToString(ret));
        return ret;
    }

    /**
     * Builds an ARGB_8888 Bitmap of the frame's width and height from its pixel bytes via
     * convertYUV420_NV21toARGB8888 and returns it in memory.
     */
    public Bitmap compressToJpeg1(String fileName, PEVideoFrame frame) {
        byte[] pixelArray = frame.getPixel();
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] ARGB = convertYUV420_NV21toARGB8888(pixelArray, width, height);

        Bitmap bitmap = Bitmap.createBitmap(ARGB, width, height, Bitmap.Config.ARGB_8888);

        return bitmap;
    }

    /**
     * Converts YUV 4:2:0 bytes (a full luma plane followed by the chroma samples) into packed ARGB
     * pixels, two by two at a time, each block sharing one chroma pair. It expects even width and
     * height and a buffer holding the luma plane plus the chroma area.
     */
    public static int[] convertYUV420_NV21toARGB8888(byte[] data, int width, int height) {

        int size = width * height;
        // Chroma data starts directly after the width*height luma bytes.
        int offset = size;
        int[] pixels = new int[size];
        int u, v, y1, y2, y3, y4;

        // 每次处理2x2个像素，它们共用同一组色度采样
        int k = 0;
        for (int i = 0; i < size; i += 2) {
            y1 = data[i] & 0xff;
            y2 = data[i + 1] & 0xff;
            y3 = data[width + i] & 0xff;
            y4 = data[width + i + 1] & 0xff;

            // V is read at offset+k and U a quarter of the luma size later; k advances once per
            // 2x2 block, and both values are centred on 128 before conversion.
            v = data[offset + k] & 0xff;
            u = data[offset + k + size / 4] & 0xff;
            u = u - 128;
            v = v - 128;

            pixels[i] = convertYUVtoARGB(y1, u, v);
            pixels[i + 1] = convertYUVtoARGB(y2, u, v);
            pixels[width + i] = convertYUVtoARGB(y3, u, v);
            pixels[width + i + 1] = convertYUVtoARGB(y4, u, v);

            // 一行处理完后跳过已处理的下一行
            if (i != 0 && (i + 2) % width == 0) {
                // Together with the loop's own +2 this jumps i past the row just filled as the
                // lower half of the blocks. E.g. width 4, height 2: blocks start at i=0 and i=2,
                // after i=2 the index becomes 6 and then 8, which ends the loop with k=2.
                i += width;
            }
            k++;
        }

        return pixels;
    }

    // 转为ARGB格式像素数据
    private static int convertYUVtoARGB(int y, int u, int v) {
        // Uses the BT.601 full-range coefficients on the centred u and v and clamps each channel
        // to 0..255. E.g. y=100, u=0, v=50 gives r=100+70=170, g=100-35=65, b=100.
        int r, g, b;

        b = y + (int) (1.772f * u);
        g = y - (int) (0.344f * u + 0.714f * v);
        r = y + (int) (1.402f * v);
        r = r > 255 ? 255 : r < 0 ? 0 : r;
        g = g > 255 ? 255 : g < 0 ? 0 : g;
        b = b > 255 ? 255 : b < 0 ? 0 : b;
        // Alpha is always 0xff. r takes bits 16-23, g bits 8-15 and b bits 0-7.
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    /**
     * This is the main API for developer. you can set many feature for powerplayer.
     * 
     * @param paramsType the type
     * @param value :set the value of this paramstype
     * @return set
     */
    @SuppressLint("NewApi")
    @Override
    public int setProperties(final HASetParam paramsType, final Object value) {
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " setProperties");
        // Returns -1 when there is no engine or no key; during blackout only SET_BLACK_SWITCH
        // passes and every other key returns 803 without being recorded.
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " setProperties():"
                + paramsType + " value:" + value)) {
            return -1;
        }

        if (null == paramsType) {
            PlayerLog.e(TAG, "InstanceId:" + instanceID + "  setProperties() : key is null ");
            return -1;
        }

        if (mIsBlackout && paramsType != HASetParam.SET_BLACK_SWITCH) {
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " setProperties unExcute: status: BlackOut");
            return 803;
        }

        PlayerLog.d(TAG, "InstanceId:" + instanceID + "  setProperties() : key = " + paramsType
                + ",value is :" + value);

        // The value's runtime class must equal the key's declared type exactly, so subclasses do
        // not match; e.g. an Integer for a key typed Long, or a null value, returns -1.
        Class<?> classZ = paramsType.getValueType();
        if ((value == null) || !value.getClass().equals(classZ)) {
            PlayerLog.e(TAG, "InstanceId:" + instanceID + "  setProperties() ->type:" + paramsType
                    + "  value is not " + classZ.getName());
            return -1;
        }

        // The result is 0 on success unless a branch in setPropertiesOnly returns its own code or
        // the parent handles the key.
        return setPropertiesOnly(paramsType, value);
    }

    @SuppressWarnings("deprecation")
    @Override
    public int setPropertiesOnly(HASetParam paramsType, final Object value) {
        // Skips the type and blackout checks of setProperties, but still rejects a null key or a
        // missing playPara with -1.
        if (null == paramsType) {
            PlayerLog.e(TAG,
                    "InstanceId:" + instanceID + "  setProperties() : key is null transform error ");
            return -1;
        }

        if (this.playPara == null) {
            PlayerLog.e(TAG, "InstanceId:" + instanceID
                    + "  setPropertiesOnly() : playPara is null transform error ");
            return -1;
        }

        PlayerLog.d(TAG,
                "InstanceId:" + instanceID + " setPropertiesOnly key:" + paramsType + " value:"
                        + value);

        // Every value is recorded in playPara before it is applied, even if applying it fails
        // afterwards; prepare, restartPlayer and the prepared event replay some of these recorded
        // values.
        playPara.setObjectProperties(paramsType, value);

        switch (paramsType) {
            case SET_BUFFER_UPDATE_TYPE:
                // Only value 1 switches to cycle-style buffering; other values leave the current
                // mode as it is.
                if (value != null && Integer.valueOf(value.toString()) == 1) {
                    bufferUpdateType = 1;
                }
                break;
            // 设置窗口播放区域
            case SET_SURFACE_SIZE:
                redrawSurface((Rect) value);
                break;
            case SET_VIDEO_RENDER_FIRST_FRAME:
                if (value instanceof Integer) {
                    int renderFirstFrame = (int) value;
                    playerClient.pePlayer_SetParam(552611449, Integer.valueOf(renderFirstFrame));
                }
                break;
            case SET_COOKIE:
                playProxy.setCookie((String) value);
                break;
            case SET_USER_AGENT:
                playProxy.setUserAgent((String) value);
                break;
            case SET_CLOSE_IPV6:
                playProxy.closeIPV6((int) value);
                break;
            case SET_CDN_DISASTER_RECOVERY:
                playProxy.setCDNrecovery((int) value);
                break;
            case STOP_REQUEST_STREAM:
                Integer val = (Integer) value;
                // 1 stops proxy downloading and 0 resumes it; other integers are recorded but have
                // no effect.
                if (val == 1) {
                    playProxy.stopDownload();
                } else if (val == 0) {
                    playProxy.resumeDownload();
                }
                break;
            case USE_VR_SURFACE:
                playPara.setUseVRSurface((int) value);
                break;
            case SET_VR_ROTATE:
                VRPosition rotateData = (VRPosition) value;
                float[] matrixData = rotateData.getMatrixData();
                // A non-empty rotation matrix takes precedence; otherwise the x and y increments
                // are applied.
                if (null != matrixData && matrixData.length > 0) {
                    VRInterface.setRotateMatrix(matrixData);
                } else {
                    VRInterface.setRotate(rotateData.getxIncrease(), rotateData.getyIncrease());
                }
                break;
            case SET_HTTP_LONG_CONNECTION:
                playProxy.setLongConnetion((int) value);
                break;
            case TSTV_LENGTH:
                playPara.setMediaDuration((int) value);
                break;
            // 最高可选取码率设置
            case MAX_BITRATE:
                playProxy.setMaxBitrate((int) value);
                // The trace uses -1 for the end of the bitrate range that is not being changed.
                traceReporter.report(TraceEventType.TRACE_EVENT_BITRATE_RANGE, new Object[] {value,
                        -1});
                break;
            // 最低可选取码率设置
            case MIN_BITRATE:
                playProxy.setMinBitrate((int) value);
                traceReporter.report(TraceEventType.TRACE_EVENT_BITRATE_RANGE, new Object[] {-1,
                        value});
                break;
            case ASPECT_RATIO_USER:
                // A user aspect ratio is sent as mode 2 with height 100 and width ratio times 100,
                // truncated to int; e.g. 1.5 gives width 150. The engine's result is returned
                // directly and the end-of-method log is skipped.
                return setVideoAspectRatio(2, 100, (int) ((Float) value * 100.0F));
            case DESIGNATED_BITRATE:
                PlayerLog.d(TAG, "InstanceId:" + instanceID + " #&#DESIGNATED_BITRATE");
                notifySQMInfo(1102, 0, null);
                // Non-zero locks the engine to the given bitrate by setting a param to 1 and
                // switching; zero sets that param back to 0. Either way the smooth-switch record
                // is removed, so at most one of the two bitrate choices stays recorded for
                // resetPlayerPara_Before.
                if (value instanceof Integer) {
                    if ((int) value != 0) {// 当选取指定码率，无法自适应选取
                        // Cleared so buffer updates after the switch report progress again until
                        // the engine signals buffering finished.
                        isReportUpdateFinish = false;
                        playerClient.pePlayer_SetParam(210073166, Integer.valueOf(1));
                        playerClient.pePlayer_Switch(204309409, value);
                        if (playPara.getContentType() == 2) {
                            if (playerClient.pePlayer_GetState() == 5) {
                                PlayerLog.d(
                                        TAG,
                                        "InstanceId:" + instanceID
                                                + " switch bitrate  when pause tstv ,so do not send 0% !!!");
                            }

                        }
                    } else {
                        playerClient.pePlayer_SetParam(210073166, Integer.valueOf(0));
                        PlayerLog.d(TAG,
                                "InstanceId:" + instanceID + " switch bitrate value is :" + value);
                    }
                    playPara.removeObjectProperties(HASetParam.SWITCH_BANDWIDTH_SMOOTH);
                    traceReporter.report(TraceEventType.TRACE_EVENT_SWITCH_BANDWIDTH, null);
                }
                break;
            // 平滑码率切换
            case SWITCH_BANDWIDTH_SMOOTH:
                if (value instanceof Integer) {
                    int smooth = (int) value;
                    playerClient.pePlayer_Switch(210098066, smooth);
                    // The mirror of the DESIGNATED_BITRATE branch: removing the other record keeps
                    // at most one bitrate choice for the replay after a restart.
                    playPara.removeObjectProperties(HASetParam.DESIGNATED_BITRATE);
                    traceReporter.report(TraceEventType.TRACE_EVENT_SMOOTH_SWITCH_BANDWIDTH,
                            new Object[] {value});
                }
                break;
            case SWITCH_BANDWIDTH_MODE:
                playerClient.pePlayer_SetParam(paramsType.getPeKey(), value);
                // Mode 0 is also traced as a smooth switch with value 0.
                if ((int) value == 0) {
                    traceReporter.report(TraceEventType.TRACE_EVENT_SMOOTH_SWITCH_BANDWIDTH,
                            new Object[] {0});
                }
                break;
            case SWITCH_AUDIO_TRACK:
                // Empty track names are recorded but not switched; the trace captures the current
                // track and the requested one before the switch.
                if (((String) value).length() > 0) {
                    traceReporter.report(TraceEventType.TRACE_EVENT_SWITCH_AUDIO,
                            new Object[] {getProperties(HAGetParam.PRESENT_AUDIO), value});
                    isReportUpdateFinish = false;
                    switchAudioTrack(value);
                }

                if (playPara.getContentType() == 2) {
                    if (playerClient.pePlayer_GetState() == 5) {
                        PlayerLog.d(
                                TAG,
                                "InstanceId:" + instanceID
                                        + " switch bitrate  when pause tstv ,so do not send 0% !!!");
                    }
                }
                break;
            case SWITCH_SUBTITLES_TRACK:
                traceReporter.report(TraceEventType.TRACE_EVENT_SWITCH_SBUTITLE, new Object[] {
                        getProperties(HAGetParam.PRESENT_SUBTITLE), value});
                setSubtitle((String) value);
                break;
            case TIME_DIFF_UTC:
                // DASH time offsets go to the engine and others to the proxy; the Long is narrowed
                // to int, so values outside the int range wrap around.
                if (mediaType == NetMedia.DASH) {
                    setUTCTime_Dash((int) (long) (Long) value);
                } else {
                    setUTCTime((int) (long) (Long) value);
                }
                break;
            case AUDIO_PREFER_LANG:
                // Empty names are not sent to the engine, although setObjectProperties has already
                // recorded them; the name stored here is what resetPlayerPara_Before sends after a
                // restart.
                if (((String) value).length() > 0) {
                    playerClient.pePlayer_SetParam(238880145, value);
                    playPara.setAudioTrackName((String) value);
                }
                break;
            case TEXT_PREFER_LANG:
                if (((String) value).length() > 0) {
                    playerClient.pePlayer_SetParam(238880606, value);
                    playPara.setCaptionTrackName((String) value);
                }
                break;
            case PROXY_ON:
                setUseProxy((int) value);
                break;
            case HISTORY_PLAY_POINT:
                // The history point becomes both the start point prepare applies and the position
                // reported until the engine reports a playing time.
                playPara.setHistoryPlayPoint((int) value);
                playPara.setPlayPosition((int) value);
                break;
            case DRM:
                mDRM = (DRMInfo) value;
                // setDRMInfo's result decides the outcome: negative posts error 116 with sub-code
                // 3, positive posts error 107 with that value, and zero posts nothing.
                int ret = mDRM.setDRMInfo(playerClient);
                PlayerLog.d(TAG, "InstanceId:" + instanceID + " setDrm Error:" + ret);
                if (ret < 0) {
                    handleSendMessage(100, 116, 3, null);
                } else if (ret > 0) {
                    handleSendMessage(100, 107, ret, null);
                }
                break;
            case SCALE_MODE:
                setVideoScalingMode((int) value);
                break;
            case PERFORMANCE_ADAPTIVE:
            case HTTP_MONITOR:
            case SEGMENT_MONITOR:
            case BWSWITCH_MONITOR:
            case NETWORK_SUSPEND:
            case SET_LOCALCACHE:
            case SET_LOCALCACHE_PARAM:
            case SET_LOCALCACHE_THREAD_NUM:
            case SET_AUDIO_FADE_OUT:
            case SET_LOG_OUTPUT_DIR:
            case SET_LOG_LEVEL:
            case SET_VOLUME:
            case SET_VIDEO_SCALING:
            case SET_DOLBY_DAA_END_POINT:
            case SET_DOLBY_DAA_DAP_ONOFF:
            case SET_DOLBY_DAA_DIALOG_ENHANCEMENT:
            case SET_BUFFERING_SIZE_LIMIT:
            case MAX_PLAYER_BITRATE:
            case MIN_PLAYER_BITRATE:
            case SET_QP_FOR_UVMOS_ENABLE:
            case DEFAULT_BITRATE:
            case SWITCH_VR_PCM_DELAY:
            case SET_VR_PCM_DELAY_VALUE:
            case SET_VR_POSTURE:
                // These keys go straight to the engine under their own PE key; only the two player
                // bitrate limits also add a trace record.
                playerClient.pePlayer_SetParam(paramsType.getPeKey(), value);
                if (paramsType == HASetParam.MAX_PLAYER_BITRATE) {
                    traceReporter.report(TraceEventType.TRACE_EVENT_BITRATE_RANGE, new Object[] {
                            value, -1});
                }
                if (paramsType == HASetParam.MIN_PLAYER_BITRATE) {
                    traceReporter.report(TraceEventType.TRACE_EVENT_BITRATE_RANGE, new Object[] {
                            -1, value});
                }
                break;
            case SET_THREE_TCP_THREADS:
            case SET_THREE_TCP_SLICE_SIZE:
            case SET_SMPTE_LANGUAGE:
            case SWITCH_SMPTE_SUBTITLE:
            case SET_VR_ASPECT:
            case SET_SUBSCRIBE_ID:
            case SET_CONTENT_CODE:
            case SET_PHYSICAL_DEVICE_ID:
                // These keys are only recorded in playPara; prepare's replay of the two TCP keys
                // also ends here without further effect.
                break;
            case SET_SIDXBOX_INIT_SEGEMENT_MERGE_DOWNLOAD:
                if (value instanceof Integer) {
                    int new_vod_need_download = (int) value;
                    playerClient.pePlayer_SetParam(391713686,
                            Integer.valueOf(new_vod_need_download));
                }
                break;
            case SET_PLAY_SPEED:
                // The speed must be a Double; a non-zero engine result is returned to the caller
                // instead of 0.
                if (value instanceof Double) {
                    Double speed = (Double) value;
                    int result = playerClient.pePlayer_SetParam(188848606, speed);
                    if (result != 0) {
                        PlayerLog.w(TAG, "InstanceId:" + instanceID + " PE_CONFIG_SET_PLAY_SPEED:"
                                + speed + " result:" + result);
                        return result;
                    }
                }
                break;
            case SET_AAC_MAX_OUT_CHANNEL:
                if (value instanceof Integer) {
                    int outChannels = (int) value;
                    PlayerLog.d(
                            TAG,
                            "InstanceId:" + instanceID + " PE_CONFIG_SET_AAC_MAX_OUT_CHANNEL:"
                                    + outChannels);
                    playerClient.pePlayer_SetParam(190683021, Integer.valueOf(outChannels));
                }
                break;
            case NETWORK_RESUME:
                // The new URL is stored and then given to the engine, so later restarts use it
                // too.
                playPara.setPlayUrl((String) value);
                playerClient.pePlayer_SetParam(406710045,
                        playPara.getPlayUrl());
                break;
            case SET_VISUALIZATION:
                playerClient.pePlayer_SetParam(540639959, "PEVISUAL");
                playerClient.pePlayer_SetParam(541972438,
                        value);
                break;
            case HLS_LIVE_PLAYLIST_SIZE_LIMIT:
                // Also sets the proxy's live-delay switch to 0, as the constructor does.
                playProxy.setLiveDelaySwitch(0);
                playerClient.pePlayer_SetParam(376006110,
                        value);
                break;
            case SET_PE_SELECT:
                playerClient.pePlayer_Select((String) value);
                break;
            case SET_BUFFERING_TIME:
                playerClient.pePlayer_SetParam(490595102, value);
                break;
            case SET_CC_ONOFF:
                int cc = (int) value;
                playerClient.pePlayer_SetParam(490595149, Integer.valueOf(cc));
                PlayerLog.i(TAG, "InstanceId:" + instanceID + " set CC ON:" + cc);
                // Turning CC off also clears the remembered CC name, so the CC-data event has no
                // name to reselect.
                if (cc == 0) {
                    playPara.setMCC("");
                }
                break;
            case PLAY_RATE:
                // The sign is dropped, so a negative and a positive rate of the same size send the
                // same value to the engine.
                Float rate = Math.abs((Float) value);
                playerClient.pePlayer_Switch(510752545, rate);
                PlayerLog.i(TAG, "InstanceId:" + instanceID + "  setProperties() ->SWITCH_TRICK_MODE_REWIND:"
                        + rate);
                break;
            case SUBTITLE_FONT_FILE_PATH:// 字幕的字体属性设置.
                // playPara loads the font from the path; a null result leaves the engine's font
                // unchanged.
                PEFontStyle pEFontStyle = playPara.getPEFontFromPath((String) value);
                if (pEFontStyle != null) {
                    playerClient.pePlayer_SetParam(490837534,
                            pEFontStyle);
                }
                break;
            case VIDEO_TYPE:
                // The video type goes both to the EIT handler and, as an Integer, to the engine.
                mDtEitHandle.setVideoType((int) value);
                if (value instanceof Integer) {
                    int videoType = (int) value;
                    playerClient.pePlayer_SetParam(
                            389592986,
                            Integer.valueOf(videoType));
                }
                break;
            case SET_PLAY_BUFFER_PARA:

                // Empty strings are skipped; otherwise the text becomes part of a JSON start-up
                // buffer config built by setAlgPara.
                if (((String) value).length() > 0) {
                    setAlgPara((String) value);
                }
                break;
            case SET_CC_SUBITITLE:
                setCCSubtitle((String) value);
                break;
            case SET_BLACK_SWITCH:
                // Returns 803 or 804 when blackout actually changes and -1 otherwise; this key is
                // the only one accepted during blackout.
                return setBlackSwitch((int) value);
            case SET_NO_CACHE:
                playProxy.setNoCache((int) value);
                break;
            case SET_X_ONLINE:
                playProxy.setXOnlineHost((String) value);
                break;
            case ENABLE_MPTCP:
                // MPTCP needs API level 28 (Android 9) or later and the mp library. The library is
                // loaded only if DmpBase does not already mark it loaded, and a load failure only
                // logs, leaving the proxy unchanged.
                int api_level = Build.VERSION.SDK_INT;
                if (api_level >= Build.VERSION_CODES.P) {
                    if (!DmpBase.isLibMPLoaded()) {
                        if (!DmpLibLoader.load(LIBMP)) {
                            PlayerLog.e(TAG, "Failed to load library mp, can't enable MPTCP.");
                            break;
                        }
                        DmpBase.setLibMPLoaded(true);
                    }
                    playProxy.setEnableMultipathPolicy((int) value);
                } else {
                    PlayerLog.w(TAG, "Android version(SDK_INT:" + api_level
                            + ") is lower than ANDROID_9_0, not support MPTCP.");
                }
                break;
            default:
                // Keys not handled here go to the parent class, whose checks and result apply.
                return super.setProperties(paramsType, value);
        }

        PlayerLog.i(TAG,
                "InstanceId:" + instanceID + " setPropertiesOnly end key:" + paramsType
                        + " value:" + value);

        return 0;
    }

    /**
     * Wraps the caller's text into a JSON start-up buffer config, using the live key for content
     * types 1 and 2 and the VOD key otherwise, and hands it to DmpBase. E.g. content type 0 and
     * "5000" put "5000" under INITIIAL_BUFFER_VOD.
     */
    private void setAlgPara(String params) {
        String cmd = "";

        switch (playPara.getContentType()) {
            case 1:
            case 2:
                cmd = "{\"INITIIAL_BUFFER_START_UP_PARA\": { \"INITIIAL_BUFFER_LIVE_TV\":\""
                        + params + "\"}}";
                break;
            default:
                cmd = "{\"INITIIAL_BUFFER_START_UP_PARA\": { \"INITIIAL_BUFFER_VOD\":\"" + params
                        + "\"}}";
                break;
        }

        if (cmd.length() > 0) {
            PlayerLog.i(TAG, "setAlgPara:" + cmd);
            DmpBase.setJsonConfig(cmd);
        }

    }

    /**
     * An empty name turns subtitles off by clearing the WebVTT selection and setting the subtitle
     * type param to 0. Otherwise the kind of a known name picks WebVTT or SMPTE, and an unknown
     * name changes nothing, not even the recorded caption track.
     */
    private void setSubtitle(String subtitle) {
        if (TextUtils.isEmpty(subtitle)) {
            playerClient.pePlayer_Switch(494716828, "");
            playerClient.pePlayer_SetParam(492677017, Integer.valueOf(0));
        } else {
            // Refreshes subTitleMap from the engine so the lookup below sees the current tracks.
            getSubtitleList();
            if (subTitleMap.containsKey(subtitle)) {
                // 根据字幕名称，获取字幕类型.
                Integer subtilteType = subTitleMap.get(subtitle);
                if (subtilteType == 1) {
                    // 如果此字幕为webvtt字幕，仅切换webvtt字幕.
                    PlayerLog.d(TAG, "InstanceId:" + instanceID + " switch to webvtt:" + subtitle);
                    playerClient.pePlayer_Switch(494716828, subtitle);
                    playerClient.pePlayer_SetParam(492677017, Integer.valueOf(0));
                } else if (subtilteType == 2) {
                    // 如果此字幕为SMPTE字幕，则设置类型为SMPTE并设置字幕ID，关闭webvtt字幕.
                    PlayerLog.d(TAG, "InstanceId:" + instanceID + " switch to smpte:" + subtitle);
                    playerClient.pePlayer_SetParam(492677017, Integer.valueOf(1));
                    playerClient.pePlayer_SetParam(492677014,
                            subtitle);
                    playerClient.pePlayer_Switch(494716828, "");
                }
                playPara.setCaptionTrackName(subtitle);
            }
        }
    }

    /**
     * Merges the engine's WebVTT and SMPTE name lists into subTitleMap and returns the keys in
     * insertion order; a null list adds nothing. E.g. WebVTT {en, fr} and SMPTE {fr, de} give {en,
     * fr, de}, with fr kept as kind 1.
     */
    private String[] getSubtitleList() {
        String[] webvttArray = (String[]) playerClient
                .pePlayer_GetInfo(494716318);
        String[] smpteArray = (String[]) playerClient
                .pePlayer_GetInfo(292910742);
        PlayerLog.d(TAG,
                "InstanceId:" + instanceID + " webvttArray:" + CommonUtil.objectToString(webvttArray));
        PlayerLog.d(TAG,
                "InstanceId:" + instanceID + " smpteArray:" + CommonUtil.objectToString(smpteArray));
        // Cleared first so tracks the engine no longer reports are dropped.
        subTitleMap.clear();

        if (webvttArray != null) {
            for (int i = 0; i < webvttArray.length; i++) {
                if (!subTitleMap.containsKey(webvttArray[i])) {
                    subTitleMap.put(webvttArray[i], 1);
                }
            }
        }

        if (smpteArray != null) {
            for (int i = 0; i < smpteArray.length; i++) {
                if (!subTitleMap.containsKey(smpteArray[i])) {
                    subTitleMap.put(smpteArray[i], 2);
                }
            }
        }

        return subTitleMap.keySet().toArray(new String[subTitleMap.size()]);
    }

    /**
     * Returns the active WebVTT subtitle when there is one, otherwise whatever the engine reports
     * for SMPTE, which may be null or empty.
     */
    private String getCurrentSubtitle() {
        String webvttSubtitle = (String) playerClient
                .pePlayer_GetInfo(442120030);
        if (!TextUtils.isEmpty(webvttSubtitle)) {
            PlayerLog.d(TAG,
                    "InstanceId:" + instanceID + " getCurrentSubtitle webvttSubtitle:" + webvttSubtitle);
            return webvttSubtitle;
        }

        String smpteSubtitle = (String) playerClient
                .pePlayer_GetInfo(292910733);
        PlayerLog.d(TAG,
                "InstanceId:" + instanceID + " getCurrentSubtitle smpteSubtitle:" + smpteSubtitle);
        return smpteSubtitle;
    }

    /**
     * Switches the engine's audio track and records the name, which resetPlayerPara_Before sends
     * as the preferred audio language after a restart.
     */
    protected void switchAudioTrack(final Object value) {
        playerClient.pePlayer_Switch(192735132, value);
        playPara.setAudioTrackName((String) value);
    }

    /**
     * Pairs each CC name with the sequence id at the same index, keeping the first id of a
     * repeated name; e.g. names {en, fr, en} with ids {1, 2, 3} give {en=1, fr=2}. Both arrays
     * must hold at least getAmount entries.
     */
    private Map<String, Integer> filterCCData(PECCMulLangs ccLangs) {
        Map<String, Integer> hashMap = new LinkedHashMap<String, Integer>();
        for (int i = 0; i < ccLangs.getAmount(); i++) {
            String name = ccLangs.getName()[i];
            int ccid = ccLangs.getSeq()[i];
            if (!hashMap.containsKey(name)) {
                hashMap.put(name, ccid);
            }
        }

        return hashMap;
    }

    @Override
    public void prepare() {
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " prepare()")) {
            return;
        }

        // Ignored while hasPrepared is set; stop, freeData and release clear it.
        if (hasPrepared) {
            PlayerLog.e(TAG, "InstanceId:" + instanceID + " prepare hasPrepared ,just return");
            return;
        }

        hasPrepared = true;
        traceReporter.report(TraceEventType.TRACE_EVENT_TYPE_BEGIN, null);
        // The session uuid goes to the engine before the URL, so engine traces can be tied to this
        // session.
        playerClient.pePlayer_SetParam(490591438, uuid);

        // Content type 2 gets a time-shift timer started from the current wall-clock time; the
        // start, pause, seek and position code for that type use it without a null check.
        if (playPara.getContentType() == 2) {
            timer = new TimeShiftTimer(playPara.getContentType(), this);
            timer.start(System.currentTimeMillis());
        }

        if (getUseProxy() == 1) {
            // Proxy mode needs a loaded proxy; otherwise error 116 with sub-code 2 is posted and
            // prepare stops.
            if (!playProxy.isLoadSuccess()) {
                PlayerLog.e(TAG, "InstanceId:" + instanceID + " prepare fail playProxy load(false)");
                handleSendMessage(100, 116, 2, null);
                return;
            }
            playProxy.disableProxyAgent();

            // TCP settings recorded before prepare are replayed through setProperties.
            for (HASetParam elem : new HASetParam[] {HASetParam.SET_HTTP_LONG_CONNECTION,
                    HASetParam.SET_THREE_TCP_THREADS, HASetParam.SET_THREE_TCP_SLICE_SIZE}) {
                if (playPara.getObjectProperties(elem) != null) {
                    setProperties(elem, playPara.getObjectProperties(elem));
                }
            }

            playProxy.proxySetPlayType(playPara.getContentType());
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " Startup_KPI  pePlayer_SetUrl:"
                    + DmpBase.DarkenString(playPara.getPlayUrl()));
            int setUrlResult = pePlayerSetUrl();
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " Startup_KPI  pePlayer_SetUrl result:"
                    + setUrlResult);
            // -2 posts error 116 with sub-code 1; it also results when urlType is neither 0 nor 1
            // and no URL call was made. Any other non-zero result posts error 2.
            if (setUrlResult == -2) {
                handleSendMessage(100, 116, 1, null);
                PlayerLog.e(TAG, " prepare() -> playerClient.PEPlayer_SetUrl() : failed with type :"
                        + playPara.getContentType());
                return;
            }
            if (setUrlResult != 0) {
                handleSendMessage(100, 2, 0, null);
                PlayerLog.e(TAG, " prepare() -> playerClient.PEPlayer_SetUrl() : failed with type :"
                        + playPara.getContentType());
                return;
            }
        } else {
            // Without the proxy only an empty URL or a -2 result aborts; other non-zero results
            // from pePlayerSetUrl are not treated as errors here.
            if (TextUtils.isEmpty(playPara.getPlayUrl())) {
                PlayerLog.e(TAG, "InstanceId:" + instanceID + "  prepare: url is null");
                handleSendMessage(100, 2, 0, null);
                return;
            }
            if (pePlayerSetUrl() == -2) {
                handleSendMessage(100, 116, 1, null);
                PlayerLog.e(TAG, " prepare() -> playerClient.PEPlayer_SetUrl() : failed with type :"
                        + playPara.getContentType());
                return;
            }
        }

        // Play intent is cleared until start sets it again; the buffering handlers only start the
        // engine once it is set.
        playPara.setInPlayState(false);

        // 设置历史播放点
        if (playPara.getHistoryPlayPoint() >= 0 && playPara.getContentType() != 1) {
            PlayerLog.i(TAG, "InstanceId:" + instanceID + "  prepare() historyPlayPoint:"
                    + playPara.getHistoryPlayPoint());
            // For content type 2 the history point becomes a distance from the live edge, duration
            // minus history point. DASH hands that distance less 100 to the engine as its start
            // point, HLS seeks through the proxy. E.g. duration 3600000 and history 3000000 give
            // 600000, and DASH receives 599900.
            if (playPara.getContentType() == 2) {
                if (mediaType == NetMedia.DASH) {
                    timer.setTsRelativeTimeFromNow(playPara.getMediaDuration()
                            - playPara.getHistoryPlayPoint());
                    playerClient.pePlayer_SetParam(208754334,
                            Integer.valueOf(timer.getTsRelativeTimeFromNow() - 100));
                    playPara.setHistoryPlayPoint(-1);
                } else {
                    timer.setTsRelativeTimeFromNow(playPara.getMediaDuration()
                            - playPara.getHistoryPlayPoint());
                    seekToNative(playPara.getHistoryPlayPoint());
                    playPara.setHistoryPlayPoint(-1);
                }
            } else if (playPara.getHistoryPlayPoint() > 0) {
                playerClient.pePlayer_SetParam(208754334,
                        Integer.valueOf(playPara.getHistoryPlayPoint()));
                playPara.setHistoryPlayPoint(-1);
            }
        }

        playerClient.pePlayer_SetParam(490543002, Integer.valueOf(1));
        PlayerLog.i(TAG, "InstanceId:" + instanceID
                + " Startup_KPI  prepare-> playerClient.PEPlayer_Start()");
        // Starting the engine begins loading; actual playback waits for start and the buffering
        // handlers.
        playerClient.pePlayer_Start();
        logicStart();
        vodDuration = 0;
        vodPosition = 0;
    }

    @Override
    public void start() {
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " start");
        // Posts message -101 rather than starting directly; startOnly holds the start logic.
        handleSendMessage(-101, 0, 0, null);
        traceReporter.report(TraceEventType.TRACE_EVENT_PLAY, null);
    }

    @Override
    public void startOnly() {
        // DASH uses startOnly_Dash; every other media type, HLS included, uses start_HLS.
        switch (mediaType) {
            case DASH:
                startOnly_Dash();
                break;
            default:
                start_HLS();
                break;
        }
    }

    public void start_HLS() {
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " start()")) {
            return;
        }
        // Records the wish to play even if playback cannot begin yet; the buffering handlers read
        // this flag and start the engine once buffering reaches 100%.
        playPara.setInPlayState(true);
        setHasStarted(true);

        int ret = playerClient.pePlayer_GetState();
        PlayerLog.i(TAG, "Startup_KPI start():playerState = " + ret + " percentage:"
                + percentager + " bufferFinish:" + this.isReportUpdateFinish);

        // Returns early when the engine is already in state 4, which isPlaying treats as playing,
        // or when buffering is below 100% and not finished; in that case a later buffer update
        // starts playback.
        if (ret == 4 || (percentager < 100 && !this.isReportUpdateFinish)) {
            return;
        }

        // In states 2 and 3 the buffer-update logic runs now instead of waiting for the next
        // engine event.
        if (ret == 3 || ret == 2) {
            PlayerLog.i(TAG, "onPeBufferUpdate in start  ");
            onPeBufferUpdate();
            return;
        }

        // Read again for logging only.
        int playerState = playerClient.pePlayer_GetState();
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " Startup_KPI start():playerState = "
                + playerState);

        // Once buffered, content types 0, 1 and 3 just play; type 2 also resumes the timer and,
        // for HLS, the proxy before playing, while type 2 with another media type does not play
        // from here.
        switch (playPara.getContentType()) {
            case 0:
            case 3:
                PlayerLog.d(TAG, "InstanceId:" + instanceID
                        + "  start():playerstate is PEState.PE_STATE_PAUSE,call ->startPEPlayer;");
                startPEPlayer();
                break;
            case 1:
                PlayerLog.d(TAG, "InstanceId:" + instanceID + "  start():1");
                startPEPlayer();
                break;
            case 2:
                if (playPara.isInPlayState()) {
                    timer.go();
                }
                if (mediaType == NetMedia.HLS) {
                    playProxy.resume();
                    startPEPlayer();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void pause() {
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + "  pause()")) {
            return;
        }
        traceReporter.report(TraceEventType.TRACE_EVENT_PAUSE, null);
        // VOD-like types clear the play flag and pause the engine. Type 2 first copies the
        // engine's program time into the timer, so the held timer matches the paused point, then
        // holds the timer and pauses the proxy for HLS. Type 1 is not paused here.
        switch (playPara.getContentType()) {
            case 0:
            case 3:
                playPara.setInPlayState(false);
                playerClient.pePlayer_Pause();
                break;
            case 2:
                Long time = (Long) playerClient.pePlayer_GetInfo(442119822);
                if ((time != null) && (time > 0)) {
                    timer.setTsAbsoluteTime(time);
                }
                timer.hold();
                if (mediaType == NetMedia.HLS) {
                    playProxy.pause();
                }
                playPara.setInPlayState(false);
                playerClient.pePlayer_Pause();
                break;
            default:
                break;
        }
    }

    @Override
    public void seekTo(int msec, int playState) {
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " seekto play:" + playState)) {
            return;
        }
        // A negative playState keeps the current play intent; 0 means stay paused after the seek,
        // any positive value means play.
        if (playState >= 0) {
            playPara.setInPlayState(playState != 0);
        }
        // Reset so the first buffer update after the seek counts as a new buffering episode.
        last_notify_player_buffer_pct = -1;
        switch (mediaType) {
            case DASH:
                seekToOnly_Dash(msec);
                break;
            default:
                seekToOnly(msec);
                break;
        }
        traceReporter.report(TraceEventType.TRACE_EVENT_SEEK, new Object[] {msec});
    }

    protected void seekToOnly(int timeStamp) {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " seekToOnly(): timeStamp =" + timeStamp);
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " #&#seekToOnly");
        notifySQMInfo(1102, 0, null);
        isReportUpdateFinish = false;
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " seekTo(): playPara.contentType "
                + playPara.getContentType());

        // Targets above 2 are moved back by 1 ms before seeking.
        int seekTime = timeStamp;
        if (seekTime > 2) {
            seekTime--;
        }
        notifySeekStart(this);
        switch (playPara.getContentType()) {
            case 0:
            case 3:
                // VOD-like seeks refresh the duration from the engine and clamp the target to one
                // second before the end; e.g. duration 60000 and target 65000 seek to 59000.
                playPara.setMediaDuration((Integer) playerClient.pePlayer_GetInfo(243122910));
                if (seekTime > playPara.getMediaDuration() - 1000) {
                    seekTime = playPara.getMediaDuration() - 1000;
                }
                // isSeeking makes the buffering handlers post seek complete (message 4) once
                // buffering reaches 100% or finishes.
                isSeeking = true;
                playPara.setPlayPosition(seekTime);
                playerClient.pePlayer_SeekTo(seekTime);
                PlayerLog.d(TAG, "InstanceId:" + instanceID
                        + " seekTo():vod send seekcomplete to listener" + seekTime);
                break;
            case 1:
                // Content type 1 does not seek; message 200 with code 801 is posted instead.
                handleSendMessage(200, 801, 0, null);
                break;
            case 2:
                // Time-shift targets below 10 s are raised to 10 s, stored in the timer as a
                // distance from the live edge, and applied by stopping and restarting the engine,
                // which reads the timer in restartPlayer. E.g. duration 3600000 and target 5000:
                // the target becomes 10000 and the timer distance 3590000.
                if (seekTime < 10000) {
                    PlayerLog.d(TAG, "InstanceId:" + instanceID + " seekToOnly: too_Left");
                    seekTime = 10000;
                }
                PlayerLog.d(TAG, "InstanceId:" + instanceID
                        + " seekTo(): playPara.getMediaDuration() , seekTime"
                        + playPara.getMediaDuration() + ":" + seekTime);
                timer.setTsRelativeTimeFromNow(playPara.getMediaDuration() - seekTime);
                stopPEPlayer();
                isSeeking = true;
                restartPlayer();
                PlayerLog.d(TAG, "InstanceId:" + instanceID
                        + " seekTo():TSTV send seekcomplete to listener");
                break;
            default:
                break;
        }
    }

    protected void startPEPlayer() {
        // Marks that playback has begun at least once, resets the last reported percentage, plays
        // the engine, resumes the timer when there is one and posts message 15.
        alreadyPlayed = true;
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " startPEPlayer pePlayer_Play");
        last_notify_player_buffer_pct = -1;
        playerClient.pePlayer_Play();
        if (timer != null) {
            timer.go();
        }
        handleSendMessage(15, 0, 0, null);
    }

    protected void stopPEPlayer() {
        // Buffering progress is reset, so start does nothing until a new buffer update reaches
        // 100%.
        percentager = 0;
        last_notify_player_buffer_pct = -1;
        // VR rendering is torn down before the engine stops, when a VR surface exists and VR use
        // is configured.
        if (surfaceForVR != null && playPara.getUseVRSurface() > -1) {
            PlayerLog.d(TAG, "InstanceId:" + instanceID + " VRInterface.destroy");
            VRInterface.destroy();
            surfaceForVR = null;
        }
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " before pePlayer_Stop");
        playerClient.pePlayer_Stop();
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " end pePlayer_Stop");
        if (timer != null) {
            // The timer is held rather than stopped, so the time-shift position survives suspend
            // and seek restarts.
            timer.hold();
        }
        isSeeking = false;
    }

    @Override
    public void suspend() {
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " suspend()")) {
            return;
        }
        // Suspension is recorded first; the buffering handlers do not start playback while it is
        // set.
        playPara.setSuspend(true);
        super.logicSuspend();
        traceReporter.report(TraceEventType.TRACE_EVENT_SUSPEND, null);
        isReportUpdateFinish = false;
        // In engine state 6 the saved position is reset to 0, so a VOD restart begins from the
        // start.
        if (6 == playerClient.pePlayer_GetState()) {
            playPara.setPlayPosition(0);
        }

        // Decode types 1 and 2 always stop the engine on suspend, and resumeOnly restarts them;
        // for type 2 content being played, the timer is first set to the engine's program time and
        // held.
        if (1 == playPara.getDecodeType() || 2 == playPara.getDecodeType()) {
            if (playPara.getContentType() == 2) {
                if (playPara.isInPlayState()) {
                    Long time = (Long) playerClient.pePlayer_GetInfo(442119822);
                    if ((time != null) && (time > 0)) {
                        timer.setTsAbsoluteTime(time);
                    }
                    timer.hold();
                    PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():tstv in user play");
                } else {
                    PlayerLog.d(TAG, "InstanceId:" + instanceID
                            + " suspend(): do nothing when no in playing of TSTV");
                }
            }
            notifySQMInfo(1102, 0, null);
            stopPEPlayer();
            return;
        }

        // Other decode types keep the engine session where possible: VOD-like content pauses only
        // when playing in state 4, type 1 stops, and type 2 holds the timer, pauses the proxy and
        // pauses the engine if in state 4.
        switch (playPara.getContentType()) {
            case 0:
            case 3:
                if (!playPara.isInPlayState()) {
                    PlayerLog.d(TAG, "InstanceId:" + instanceID
                            + " suspend():do nothing when no in playing of VOD/AD");
                    break;
                }
                if (playerClient.pePlayer_GetState() == 4) {
                    PlayerLog.d(TAG, "InstanceId:" + instanceID
                            + " suspend():PEPlayer_Pause() in VOD/AD");
                    playerClient.pePlayer_Pause();
                    break;
                }
                PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():do nothing :"
                        + playerClient.pePlayer_GetState());
                break;
            case 1:
                stopPEPlayer();
                break;
            case 2:
                if (!playPara.isInPlayState()) {
                    PlayerLog.d(TAG, "InstanceId:" + instanceID
                            + " suspend(): do nothing when no in playing of TSTV");
                    break;
                }
                Long time = (Long) playerClient.pePlayer_GetInfo(442119822);
                if ((time != null) && (time > 0)) {
                    timer.setTsAbsoluteTime(time);
                }
                timer.hold();
                playProxy.pause();
                if (playerClient.pePlayer_GetState() == 4) {
                    PlayerLog.d(TAG, "InstanceId:" + instanceID
                            + " suspend():PEPlayer_Pause() in TSTV");
                    playerClient.pePlayer_Pause();
                }
                PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():tstv in user play");
                break;
            default:
                break;
        }
    }

    @Override
    public void resume(int playState) {
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " resume():" + playState)) {
            return;
        }
        super.logicResume();
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " resume play:" + playState);
        if (playState >= 0) {
            playPara.setInPlayState(playState != 0);
        }
        traceReporter.report(TraceEventType.TRACE_EVENT_RESUME, null);
        resumeOnly();
    }

    /**
     * Clears per-session state so the instance can take a new source: DRM, flags, subtitle map,
     * replay list, blackout, timer, VR surface and EIT data. playPara is replaced by a new one
     * carrying only the original decode type, which also undoes a drop to 0 from a decoder-switch
     * event.
     */
    private void freeData() {
        mDRM = null;
        isReportUpdateFinish = false;
        hasPrepared = false;
        subTitleMap = new LinkedHashMap<String, Integer>();
        percentager = 0;
        propertiesSetAfterRestart = new ArrayList<HASetParam>();
        updateLoop = 0;
        mIsBlackout = false;
        // The timer is stopped and dropped here, whereas stopPEPlayer only holds it.
        if (timer != null) {
            timer.stop();
            timer = null;
        }
        if (surfaceForVR != null && playPara.getUseVRSurface() > -1) {
            PlayerLog.d(TAG, "InstanceId:" + instanceID + " VRInterface.destroy");
            VRInterface.destroy();
            surfaceForVR = null;
        }
        if (mDtEitHandle != null) {
            mDtEitHandle.clear();
        }
        // 重置播放参数，仅保留原始解码类型
        PlayerPara newPara = new PlayerPara();
        newPara.setDecodeType(playPara.getOrigenDecodeType());
        newPara.setOrigenDecodeType(playPara.getOrigenDecodeType());
        playPara = newPara;
        mDtEitHandle = new DtEit();
    }

    @Override
    public void stop() {
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " stop()")) {
            return;
        }
        // The engine is stopped while the timer and VR surface still exist, and freeData clears
        // them afterwards; in the other order stopPEPlayer would find no timer to hold.
        hasPrepared = false;
        super.logicStop();
        stopPEPlayer();
        freeData();
    }

    @Override
    public void release() {
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " _release_" + this)) {
            return;
        }
        // The final trace records are sent before anything is torn down.
        traceReporter.report(TraceEventType.TRACE_EVENT_TYPE_BUFFER, new Object[] {1});
        traceReporter.report(TraceEventType.TRACE_EVENT_CPU_MEM, new Object[] {1});
        traceReporter.report(TraceEventType.TRACE_EVENT_TYPE_END, null);
        super.logicRelease();

        // The engine is released before the proxy and both references are nulled;
        // onPEPlayerEvent's null check then drops late engine callbacks.
        if (playerClient != null) {
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " before release PE");
            playerClient.pePlayer_Release();
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " end release PE");
            playerClient = null;
            mDRM = null;
        } else {
            PlayerLog.e(TAG, "InstanceId:" + instanceID + " release(): failed, peplayer is null");
        }

        if (playProxy != null) {
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " before release Proxy");
            playProxy.release();
            playProxy = null;
        } else {
            PlayerLog.w(TAG, "InstanceId:" + instanceID
                    + " release():  playProxy is null,not close proxy");
        }
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " end release Proxy");

        // freeData only needs playPara and the VR state, which remain usable after the engine and
        // proxy are gone.
        freeData();
        vodDuration = 0;
        vodPosition = 0;
        isSeeking = false;
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " HAPlayer release end" + this);
    }

    @Override
    public int getVideoHeight() {
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " getVideoHeight()")) {
            return 0;
        }
        // Height is corrected for the display aspect ratio: with positive ratios, a frame taller
        // than the ratio implies gets height width*hRatio/wRatio. E.g. 1440x1080 at 16:9:
        // 1440*9=12960 is below 1080*16=17280, so the height is 1440*9/16 = 810.
        PEVideoInfo videoInfo = (PEVideoInfo) playerClient.pePlayer_GetInfo(541951001);
        if (videoInfo == null) {
            PlayerLog.e(TAG, "InstanceId:" + instanceID
                    + " getVideoHeight():failed,videoInfo is null");
            return 0;
        }
        int displayHeight = videoInfo.getHeight();
        if (videoInfo.getDisplayHeightRatio() * videoInfo.getDisplayWidthRatio() > 0
                && videoInfo.getWidth() * videoInfo.getDisplayHeightRatio()
                < videoInfo.getHeight() * videoInfo.getDisplayWidthRatio()) {
            displayHeight = videoInfo.getWidth() * videoInfo.getDisplayHeightRatio()
                    / videoInfo.getDisplayWidthRatio();
        }
        PlayerLog.d(TAG, "getVideoHeight(): display height = " + displayHeight);
        return displayHeight;
    }

    @Override
    public int getVideoWidth() {
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " getVideoWidth()")) {
            return 0;
        }
        // Mirror of getVideoHeight: a frame wider than the ratio implies gets width
        // height*wRatio/hRatio. E.g. 1920x1080 at 4:3: 1920*3=5760 exceeds 1080*4=4320, so the
        // width is 1080*4/3 = 1440.
        PEVideoInfo videoInfo = (PEVideoInfo) playerClient.pePlayer_GetInfo(541951001);
        if (videoInfo == null) {
            PlayerLog.e(TAG, "InstanceId:" + instanceID
                    + " getVideoWidth(): failed,videoInfo is null");
            return 0;
        }
        int displayWidth = videoInfo.getWidth();
        if (videoInfo.getDisplayWidthRatio() * videoInfo.getDisplayHeightRatio() > 0
                && videoInfo.getWidth() * videoInfo.getDisplayHeightRatio()
                > videoInfo.getHeight() * videoInfo.getDisplayWidthRatio()) {
            displayWidth = videoInfo.getHeight() * videoInfo.getDisplayWidthRatio()
                    / videoInfo.getDisplayHeightRatio();
        }
        PlayerLog.d(TAG, "getVideoWidth(): display width = " + displayWidth);
        return displayWidth;
    }

    @Override
    public boolean isPlaying() {
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " isPlaying()")) {
            return false;
        }
        // Only engine state 4 counts as playing; buffering and paused states return false.
        if (4 == playerClient.pePlayer_GetState()) {
            PlayerLog.d(TAG, "InstanceId:" + instanceID + " isPlaying():isplaying = true");
            return true;
        }
        PlayerLog.d(TAG, "isPlaying():isplaying = false,playerClient.PEPlayer_GetState() = "
                + playerClient.pePlayer_GetState());
        return false;
    }

    @Override
    public int getDuration() {
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " getDuration()")) {
            return 0;
        }
        int contentType = playPara.getContentType();
        // VOD-like content reads the engine duration unless the engine is in state 7 and stores it
        // in playPara. Content type 1 always reports 0, and type 2 returns the stored duration,
        // which prepare, refreshDuration and the range event keep current.
        if (contentType == 0 || contentType == 3) {
            if (playerClient.pePlayer_GetState() != 7) {
                Object object = playerClient.pePlayer_GetInfo(243122910);
                if (object == null) {
                    PlayerLog.e(TAG, "InstanceId:" + instanceID + " getDuration() object null ");
                } else {
                    playPara.setMediaDuration((Integer) object);
                    // 时长暂时无效时沿用已获取的点播时长
                    if (vodDuration > 0 && (Integer) object <= 0) {
                        PlayerLog.d(TAG, "InstanceId:" + instanceID + " getDuration() :contentType = "
                                + contentType + " vodDuration:" + vodDuration);
                        return vodDuration;
                    }
                    // Only the first value after a reset is cached, so later positive durations
                    // are returned from playPara without replacing the cache.
                    if (vodDuration == 0) {
                        vodDuration = (Integer) object;
                    }
                }
            }
        } else if (contentType == 1) {
            playPara.setMediaDuration(0);
        }
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " getDuration() :contentType = " + contentType
                + " mediaDuration:" + playPara.getMediaDuration());
        return playPara.getMediaDuration();
    }

    @Override
    public int getCurrentPosition() {
        if (!hasPlayer(TAG, "InstanceId:" + instanceID + " getCurrentPosition()")) {
            return 0;
        }
        int position = getPlayerPosition();
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " getCurrentPosition() :" + position);
        return position;
    }

    @Override
    protected int getPlayerPosition() {
        int position = 0;
        if (playPara == null) {
            PlayerLog.d(TAG, "InstanceId:" + instanceID + " getPlayerPosition playPara is null");
            return position;
        }
        switch (playPara.getContentType()) {
            case 0:
            case 3:
                // VOD-like position is taken from the engine only in state 4 and only when
                // positive; otherwise the last saved position from a seek, history point or
                // earlier read is returned.
                if (4 == playerClient.pePlayer_GetState()) {
                    int playingTime = (Integer) playerClient.pePlayer_GetInfo(442120087);
                    if (playingTime <= 0) {
                        position = playPara.getPlayPosition();
                        PlayerLog.d(TAG, "InstanceId:" + instanceID + " getPlayerPosition:" + position);
                        break;
                    }
                    playPara.setPlayPosition(playingTime);
                }
                position = playPara.getPlayPosition();
                break;
            case 1:
                // Content type 1 reports the stored duration as its position, which getDuration
                // keeps at 0.
                position = playPara.getMediaDuration();
                break;
            case 2:
                PlayerLog.d(TAG, "InstanceId:" + instanceID + " getMediaDuration:"
                        + playPara.getMediaDuration() + ",getTsRelativeTimeFromNow:"
                        + timer.getTsRelativeTimeFromNow());
                // Time-shift position is duration minus the timer's distance from the live edge,
                // and a negative result gives 0; e.g. duration 3600000 and distance 600000 give
                // 3000000.
                int tstvPosition = playPara.getMediaDuration() - timer.getTsRelativeTimeFromNow();
                if (tstvPosition >= 0) {
                    position = tstvPosition;
                }
                break;
            default:
                break;
        }
        return position;
    }

    @Override
    public int getVideoHeightByBitrate(int bitrate) {
        // Returns 0 once release has dropped the proxy.
        if (playProxy == null) {
            PlayerLog.e(TAG, "InstanceId:" + instanceID + " getVideoHeightByBitrate ,playProxy is null");
            return 0;
        }
        return playProxy.proxyGetVideoHeigth(bitrate);
    }

    @Override
    public int getVideoWidthByBitrate(int bitrate) {
        // Same as getVideoHeightByBitrate, but for the width.
        if (playProxy == null) {
            PlayerLog.e(TAG, "InstanceId:" + instanceID + " getVideoWidthByBitrate ,playProxy is null");
            return 0;
        }
        return playProxy.proxyGetVideoWidth(bitrate);
    }

    /**
     * Not used by this player, it only logs an error.
     */
    @SuppressLint("NewApi")
    @Override
    public void setTextureView(final TextureView textureView, final Surface sv) {
        PlayerLog.e(TAG, "InstanceId:" + instanceID + " setTextureView ,should not be invoke");
    }

    /**
     * Set the scaling mode of videoshowing.
     *
     * @param mode : 0 or 1.
     */
    private void setVideoScalingMode(final int mode) {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " setVideoScalingMode : mode = " + mode);
        switch (mode) {
            case 0:
                // Decode types 1 and 2 go to setVideoScale, which only logs; other decode types
                // send aspect mode 0 or 1 with zero ratios to the engine.
                if ((1 == playPara.getDecodeType())
                        || (2 == playPara.getDecodeType())) {
                    setVideoScale(0, 0, 0);
                } else {
                    setVideoAspectRatio(0, 0, 0);
                }
                break;
            case 1:
                if ((1 == playPara.getDecodeType())
                        || (2 == playPara.getDecodeType())) {
                    setVideoScale(1, 0, 0);
                } else {
                    setVideoAspectRatio(1, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    protected void setUTCTime(int time) {
        // Non-DASH time offsets are applied by the proxy.
        playProxy.proxySetTimeZone(time);
    }

    /**
     * Reapplies recorded settings to a new engine session. Listed keys go back through
     * setProperties, so their checks and side effects run again; then audio and caption names, DRM
     * and the bitrate choice are sent to the engine directly.
     */
    protected void resetPlayerPara_Before() {
        // 重新设置PE播放器的参数
        List<HASetParam> list = new ArrayList<HASetParam>();
        // live
        list.add(HASetParam.HLS_LIVE_PLAYLIST_SIZE_LIMIT);
        list.add(HASetParam.SET_BUFFERING_TIME);
        // bitrate
        list.add(HASetParam.DEFAULT_BITRATE);
        list.add(HASetParam.DEFAULT_BUFFER_SIZE);
        list.add(HASetParam.MAX_PLAYER_BITRATE);
        list.add(HASetParam.MIN_PLAYER_BITRATE);
        list.add(HASetParam.MAX_BITRATE);
        list.add(HASetParam.MIN_BITRATE);
        // CC和字体
        list.add(HASetParam.SET_CC_ONOFF);
        list.add(HASetParam.SUBTITLE_FONT_FILE_PATH);
        // 设置一些必要的补充参数
        list.add(HASetParam.SET_PLAY_BUFFER_PARA);
        list.add(HASetParam.SET_SIDXBOX_INIT_SEGEMENT_MERGE_DOWNLOAD);
        // 设置视频类型
        list.add(HASetParam.VIDEO_TYPE);

        // Only keys that were set at least once are replayed.
        for (HASetParam elem : list) {
            if (playPara.getObjectProperties(elem) != null) {
                setProperties(elem, playPara.getObjectProperties(elem));
            }
        }

        // 设置音轨和字幕语言
        playerClient.pePlayer_SetParam(238880145,
                playPara.getAudioTrackName());
        playerClient.pePlayer_SetParam(238880606,
                playPara.getCaptionTrackName());
        // 设置DRM信息
        if (mDRM != null) {
            mDRM.setDRMInfo(playerClient);
        }

        // 设置指定码率
        Object object = playPara.getObjectProperties(HASetParam.DESIGNATED_BITRATE);
        if (object != null) {
            // The designated or smooth bitrate is sent as the engine's default bitrate rather than
            // as a switch; if both were recorded the smooth value is sent last.
            playerClient.pePlayer_SetParam(HASetParam.DEFAULT_BITRATE.getPeKey(), object);
        }

        // 设置平滑码率切换
        if (playPara.getObjectProperties(HASetParam.SWITCH_BANDWIDTH_SMOOTH) != null) {
            playerClient.pePlayer_SetParam(HASetParam.DEFAULT_BITRATE.getPeKey(),
                    playPara.getObjectProperties(HASetParam.SWITCH_BANDWIDTH_SMOOTH));
        }

    }

    /**
     * Runs when the engine reports prepared; replays the keys restartPlayer queued, and skips any
     * key with no recorded value.
     */
    protected void resetPlayerPara_After() {
        for (HASetParam elem : propertiesSetAfterRestart) {
            if (playPara.getObjectProperties(elem) != null) {
                setProperties(elem, playPara.getObjectProperties(elem));
            }
        }
    }

    /**
     * Brings up a new engine session after a stop: relinks the proxy id, sets the URL and window,
     * sets the start point by content type, replays recorded settings, starts the engine and
     * queues the subtitle track for replay once prepared.
     */
    protected void restartPlayer() {
        int contentType = playPara.getContentType();

        PlayerLog.i(TAG, "InstanceId:" + instanceID + " restartPlayer content type:" + contentType);

        // The error report counter starts again at 0 for the new session.
        playPara.setErrReportCnt(0);
        // set url again
        playerClient.pePlayer_SetParam(258582178,
                Long.valueOf(playProxy.getInitId()));
        pePlayerSetUrl();

        resetPEWindow();

        // set play position
        switch (contentType) {
            case 0:
            case 3:
                // VOD-like content restarts at the saved position; content type 1 sets no start
                // point.
                playerClient.pePlayer_SetParam(208754334,
                        Integer.valueOf(playPara.getPlayPosition()));
                PlayerLog.i(TAG, "InstanceId:" + instanceID + " restartPlayer play position:"
                        + playPara.getPlayPosition());
                break;
            case 1:
                break;
            case 2:
                // Time-shift resumes the timer if play is wanted and takes the start point from
                // it: DASH gives the engine the distance from the live edge, HLS gives the proxy
                // the timer's TS time.
                if (playPara.isInPlayState()) {
                    timer.go();
                }
                if (mediaType == NetMedia.DASH) {
                    PlayerLog.i(
                            TAG,
                            "InstanceId:"
                                    + instanceID
                                    + " getTsRelativeTimeFromNow PE_CONFIG_SET_BREAKPOINT:"
                                    + timer.getTsRelativeTimeFromNow());
                    playerClient
                            .pePlayer_SetParam(208754334,
                                    Integer.valueOf(timer.getTsRelativeTimeFromNow()));
                } else {
                    playProxy.setSeekTime(timer.getTSTime());
                }

                break;
            default:
                break;
        }
        // Settings are replayed after the start point and before pePlayer_Start, so they are in
        // place when the engine starts.
        resetPlayerPara_Before();

        playerClient.pePlayer_SetParam(490543002, Integer.valueOf(1));

        playerClient.pePlayer_Start();

        // Rebuilt on each restart, so after a restart it holds exactly the subtitle-track key.
        propertiesSetAfterRestart.clear();
        propertiesSetAfterRestart.add(HASetParam.SWITCH_SUBTITLES_TRACK);
    }

    /**
     * Takes a time from the start and converts it into a distance from the live edge, duration
     * minus time, for the engine (DASH) or the proxy; e.g. duration 3600000 and time 3000000 send
     * 600000.
     */
    protected void seekToNative(int timeStamp) {
        if (mediaType == NetMedia.DASH) {
            int msec = playPara.getMediaDuration() - timeStamp;
            int ret = playerClient.pePlayer_SeekTo(msec);
            PlayerLog.d(TAG, "InstanceId:" + instanceID + " seekToNative dash ret =" + ret);
        } else {
            playProxy.proxySeek(playPara.getMediaDuration() - timeStamp);
        }
    }

    // check current states and determine whether to restart the player.
    private void resumeOnly() {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " resumeOnly()");
        playPara.setSuspend(false);
        // Decode types 1 and 2 were stopped by suspend, so they always restart.
        if ((1 == playPara.getDecodeType())
                || (2 == playPara.getDecodeType())) {
            PlayerLog.d(TAG, "InstanceId:" + instanceID + " resumeOnly(): restart in hard decode");
            PlayerLog.d(TAG, "InstanceId:" + instanceID + " #&#resumeOnly");
            notifySQMInfo(1102, 0, null);
            restartPlayer();
            return;
        }

        switch (playPara.getContentType()) {
            case 0:
            case 3:
                // VOD-like content restarts unless the engine is in state 5 or 3, where it kept
                // its session. Then, if play is wanted, it posts the same message onPEPlayerEvent
                // posts for event 205649550, which processPEPlayerEvent routes to onPeBufferUpdate
                // to start playback.
                if (playerClient.pePlayer_GetState() != 5
                        && playerClient.pePlayer_GetState() != 3) {
                    PlayerLog.d(TAG, "InstanceId:" + instanceID + " resumeOnly():restart in vod :"
                            + playerClient.pePlayer_GetState());
                    restartPlayer();
                    break;
                }
                PlayerLog.d(TAG, "InstanceId:" + instanceID + " resumeOnly(): in vod");
                if (playPara.isInPlayState()) {
                    handleSendMessage(13, 205649550, 0, null);
                }
                break;
            case 1:
                // Content type 1 always restarts, matching the stop done by suspend.
                PlayerLog.d(TAG, "InstanceId:" + instanceID + " resumeOnly(): restart in tv");
                restartPlayer();
                break;
            case 2:
                // Time-shift resumes the timer when play is wanted and the proxy for non-DASH; an
                // engine in state 5 is told to play and a buffer update is posted.
                if (playPara.isInPlayState()) {
                    timer.go();
                }
                if (mediaType != NetMedia.DASH) {
                    playProxy.resume();
                } else {
                    PlayerLog.d(TAG, "InstanceId:" + instanceID + " resume(): tstv dash do play");
                }
                if (playPara.isInPlayState()) {
                    if (playerClient.pePlayer_GetState() == 5) {
                        playerClient.pePlayer_Play();
                    }
                    handleSendMessage(13, 205649550, 0, null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPEPlayerEvent(final int event) {
        // Forwards engine events to the handler so processPEPlayerEvent handles them later; events
        // arriving after release has nulled the engine are dropped.
        if (playerClient == null) {
            PlayerLog.e(TAG, "InstanceId:" + instanceID + " OnPEPlayerEvent(): pelayer is null");
            return;
        }

        PlayerLog.i(TAG, "InstanceId:" + instanceID + " OnPEPlayerEvent() event:" + event);

        // 播放开始事件延迟250ms分发，其他事件直接分发
        if (443864209 == event) {
            sendMessageAtPeriod(13, event, 0, null, 250);
        } else {
            handleSendMessage(13, event, 0, null);
        }
    }

    @Override
    protected void processPEPlayerEvent(final int event) {
        // Events still queued once the parent logic is released are dropped.
        if (!initialed) {
            PlayerLog.e(TAG, "InstanceId:" + instanceID + " onPEPlayerEvent : PlayerLogic is released");
            return;
        }

        switch (event) {
            case 205587672:
                onPEBufferFinish();
                break;
            case 205649550:
                onPeBufferUpdate();
                break;
            case 210098257:
                handleSendMessage(200, 812, 0, playerClient.pePlayer_GetInfo(495264545));
                break;
            case 210105998:
                // A bandwidth change is reported (message 811, SQM code 1101 and a trace) only
                // when it differs from the last reported value, so repeats of the same rate stay
                // silent.
                Integer bandWidth = (Integer) playerClient
                        .pePlayer_GetInfo(442118945);
                if (bandWidth != null) {
                    if (bandWidth.intValue() != lastReportBandwidth) {
                        lastReportBandwidth = bandWidth;
                        handleSendMessage(200, 811, 0, bandWidth);
                        notifySQMInfo(1101, bandWidth, null);
                        traceReporter.report(TraceEventType.TRACE_EVENT_BANDWIDTH_CHANGE,
                                new Object[] {bandWidth});
                    }
                }
                break;
            case 221095705:
                // Posts error 111 only when DmpBase reports a rooted device.
                if (DmpBase.isRooted()) {
                    handleSendMessage(100, 111, 0, null);
                }
                break;
            case 221112224:
                handleSendMessage(200, 816, 0, Integer.valueOf(0));
                break;
            case 221570014:
                PlayerLog.i(TAG, "InstanceId:" + instanceID + " report cc data ,switch is "
                        + playPara.getObjectProperties(HASetParam.SET_CC_ONOFF));
                // When CC data arrives, the recorded CC switch and CC name are applied again
                // before 807 is posted; a value never recorded is null, which setProperties
                // rejects.
                setProperties(HASetParam.SET_CC_ONOFF, playPara.getObjectProperties(HASetParam.SET_CC_ONOFF));
                setProperties(HASetParam.SET_CC_SUBITITLE, playPara.getmCC());
                handleSendMessage(200, 807, 0, null);
                break;
            case 223183897:
                PECdnInfo peCdnInfo = (PECdnInfo) playerClient
                        .pePlayer_GetInfo(223183897);
                PlayerLog.d(TAG, " PE_EVENT_CDN_INFO , PECdnInfo:" + peCdnInfo);
                // Only CDN info that differs from the last one is forwarded with code 1200.
                if (peCdnInfo != null && !peCdnInfo.equals(lastCdnInfo)) {
                    lastCdnInfo = peCdnInfo;
                    handleSendMessage(200, 1200, 0, peCdnInfo);
                } else {
                    PlayerLog.d(TAG, " PE_EVENT_CDN_INFO , redundent CDNInfo !");
                }
                break;
            case 259114588:
                PEError peError = (PEError) playerClient
                        .pePlayer_GetLastError();
                if (peError != null) {
                    PlayerLog.e(TAG, "InstanceId:" + instanceID
                            + " OnPEPlayerEvent(): PEEvent.PE_EVENT_ERROR peError.spec:"
                            + peError.getSpec());
                    // Engine errors are mapped to a player error code by
                    // HSSPlayer.switchPEcode2Hacode, and the engine's spec goes along as the extra
                    // value.
                    int preciseErrorCode = HSSPlayer.switchPEcode2Hacode(peError.getCode(),
                            peError.getSpec());
                    handleSendMessage(100, preciseErrorCode, peError.getSpec(),
                            null);
                } else {
                    PlayerLog.e(TAG, "InstanceId:" + instanceID
                            + " OnPEPlayerEvent(): PEEvent.PE_EVENT_ERROR peError is Null");
                }
                break;
            case 259396495:
                PlayerLog.i(TAG, "InstanceId:" + instanceID + " PE_EVENT_SWITCH_DECODER:1");
                // Decoder switch: the working decode type drops to 0, two renderer params change,
                // the window is rebound and 814 is posted; freeData later restores the original
                // decode type.
                playPara.setDecodeType(0);
                playerClient.pePlayer_SetParam(540639959, "OPENGLES");
                playerClient.pePlayer_SetParam(494715799, Integer.valueOf(0));
                resetPEWindow();
                handleSendMessage(200, 814, 0, Integer.valueOf(0));
                break;
            case 427349782:
                String vmxinfo = (String) playerClient
                        .pePlayer_GetInfo(422945500);
                // The output-control string is evaluated by chosePlayThroughConfig, which may cap
                // the bitrate or stop playback.
                chosePlayThroughConfig(vmxinfo);
                PlayerLog.i(TAG, "InstanceId:" + instanceID
                        + " PE EVENT OUTPUT CONTROL vmx control info is :" + vmxinfo);
                break;
            case 442041560:
                // Completion is recorded in playPara before message 2 is posted.
                playPara.setHasFinished(true);
                handleSendMessage(2, 0, 0, null);
                break;
            case 443152014:
                onPEPreparing();
                break;
            case 443610766:
                PlayerLog.i(TAG,
                        "InstanceId:" + instanceID + " Startup_KPI OnPEPlayerEvent() prepared message");
                // Prepared: refreshes the durations, sets an engine param, updates the EIT
                // blackout state, posts prepared (message 1) and then replays the keys
                // restartPlayer queued.
                refreshDuration();
                getDuration();
                playerClient.pePlayer_SetParam(543802960, Integer.valueOf(1));
                updateBlackOutCode();
                setNeedGetBlackOut(true);
                handleSendMessage(1, 0, 0, null);
                resetPlayerPara_After();
                break;
            case 443864209:
                setmIsPlayed(true);
                handleSendMessage(6, 0, 0, null);
                break;
            case 444192730:
                // update mediaDuration
                Integer playDuration = (Integer) playerClient
                        .pePlayer_GetInfo(288745119);
                PlayerLog.i(TAG, "InstanceId:" + instanceID + " newTSRange:" + playDuration);
                // The engine's new range replaces the stored duration.
                playPara.setMediaDuration(playDuration);
                break;
            case 460675022:
                PlayerLog.d(TAG, "getProxyCodeThread rcv code EVENT_SEEK_FINSH , proxyGetNewQuickSeek = "
                        + playProxy.proxyGetNewQuickSeek());
                // The proxy's quick-seek time is multiplied by 1000 before it goes into the timer.
                timer.setTsAbsoluteTime(playProxy.proxyGetQuickSeekAbsoluteTime() * 1000L);
                break;
            case 492692446:
                PlayerLog.i(TAG, "InstanceId:" + instanceID + " report SMPTE ok :"
                        + playPara.getSmpteStatus());
                handleSendMessage(200, 813, 0, null);
                break;
            case 511009569:
                handleSendMessage(200, 815, 0, Integer.valueOf(0));
                break;
            case 541951001:
                // Video format change: computes the display size with the same aspect correction
                // as getVideoWidth and getVideoHeight and posts message 5 with width and height.
                PEVideoInfo videoInfo = (PEVideoInfo) playerClient
                        .pePlayer_GetInfo(541951001);
                if (videoInfo != null) {
                    int displayWidth = videoInfo.getWidth();
                    int displayHeight = videoInfo.getHeight();

                    // 根据显示宽高比计算显示尺寸
                    if ((videoInfo.getDisplayWidthRatio() * videoInfo.getDisplayHeightRatio()) > 0) {
                        if ((videoInfo.getWidth() * videoInfo.getDisplayHeightRatio()) > (videoInfo
                                .getHeight() * videoInfo.getDisplayWidthRatio())) {
                            displayWidth = videoInfo.getHeight() * videoInfo.getDisplayWidthRatio()
                                    / videoInfo.getDisplayHeightRatio();
                        }
                        if ((videoInfo.getWidth() * videoInfo.getDisplayHeightRatio()) < (videoInfo
                                .getHeight() * videoInfo.getDisplayWidthRatio())) {
                            displayHeight = videoInfo.getWidth() * videoInfo.getDisplayHeightRatio()
                                    / videoInfo.getDisplayWidthRatio();
                        }
                    }

                    PlayerLog.d(TAG, "video format change: display width = " + displayWidth
                            + "display height = " + displayHeight);
                    handleSendMessage(5, displayWidth,
                            displayHeight, null);
                    traceReporter.report(TraceEventType.TRACE_EVENT_MEDIA_INFO, new Object[] {videoInfo.getCodec()});
                } else {
                    PlayerLog.w(TAG, "InstanceId:" + instanceID + " video info is null");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Marks buffering finished, so later updates report 100% and start can proceed; cycle mode
     * also posts BUFFER_END. Unless the engine is in state 4 or 5, it also completes a pending
     * seek and starts playback when play is wanted.
     */
    private void onPEBufferFinish() {
        int status = 0;
        isReportUpdateFinish = true;
        if (bufferUpdateType == 1) {
            PlayerLog.i(TAG, "onPEBufferFinish");
            handleSendMessage(3, BUFFER_END, 0, null);
        }
        status = playerClient.pePlayer_GetState();
        PlayerLog.i(TAG,
                "InstanceId:" + instanceID + " PE_EVENT_BUFFER_FINISH statuts:" + status);
        if (status != 4 && status != 5) {

            // State 3 additionally gets a 100% progress message.
            if (status == 3) {
                handleSendMessage(3, 100, 0, null);
            }

            if (isSeeking) {
                isSeeking = false;
                handleSendMessage(4, 0, 0, null);
            }
            if (playPara.isInPlayState()) {
                startPEPlayer();
            }
        }
    }

    private void onPEPreparing() {
        // Only in states 2 and 3 is the engine's buffering percentage posted as message 0, with
        // negative values raised to 0.
        int status = playerClient.pePlayer_GetState();
        if (status == 2 || status == 3) {
            int percentage = (int) playerClient
                    .pePlayer_GetInfo(209520269);
            PlayerLog.i(TAG, "PE_EVENT_PREPARING currentPercent : " + percentage);
            if (percentage < 0) {
                percentage = 0;
            }

            handleSendMessage(0, percentage, 0, null);
        }
    }

    private void onPeBufferUpdate() {
        // Chooses the handler by bufferUpdateType; values other than 0 and 1 do nothing, and only
        // those two can be set.
        if (bufferUpdateType == 0) {
            defaultBufferUpdate();
        } else if (bufferUpdateType == 1) {
            cycleBufferUpdate();
        }
    }

    private void cycleBufferUpdate() {
        int percentage = 0;

        int status = playerClient.pePlayer_GetState();
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " pe playState:" + status
                + " alreadyPlayed: " + alreadyPlayed);

        // States 4 and 9: closes any open buffering episode with info 702 and, until buffering is
        // reported finished, posts message 17 at most once per BUFFER_REPORT_INTERVAL_TIME.
        if (status == 4 || status == 9) {
            if (isBuffering && alreadyPlayed) {
                PlayerLog.i(TAG, "send MEDIA_INFO_BUFFERING_END msg");
                mOnInfoListener.onInfo(this, 702, 0, null);
                isBuffering = false;
            }
            long currentTime = System.currentTimeMillis();

            if (!isReportUpdateFinish) {
                if ((currentTime - lastBufferUpdateTime) >= BUFFER_REPORT_INTERVAL_TIME) {
                    lastBufferUpdateTime = currentTime;
                    PlayerLog.i(TAG, "PE_EVENT_BUFFERING_UPDATE HA_MESSAGE_BUFFER_UPDATE");
                    handleSendMessage(17, 0, 0, null);
                }
            }
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " pe event buffer return playState is :"
                    + status);
            return;
        } else if (status == 5) {
            if (!isReportUpdateFinish) {
                PlayerLog.i(TAG,
                        "PE_EVENT_BUFFERING_UPDATE PE_STATE_PAUSE HA_MESSAGE_BUFFER_UPDATE");
                handleSendMessage(17, 0, 0, null);
            }
            return;
        } else {

            // 根据PE当前节目时间校正时移计时器
            if (timer != null) {
                Long time = (Long) playerClient
                        .pePlayer_GetInfo(442119822);
                PlayerLog.d(TAG, "PE_CONFIG_GET_PLAYING_PROGRAM_DATE:" + time);
                if ((time != null) && (time > 0)) {
                    this.timer.adjustTSTime(time);
                }
            }

            // The raw percentage becomes 100 once buffering has been reported finished.
            percentage = (int) playerClient.pePlayer_GetInfo(209520269);
            PlayerLog.d(TAG, "PE_CONFIG_GET_BUFFERING_PERCENT origin percentage :" + percentage);
            if (isReportUpdateFinish) {
                percentage = 100;
            }
            PlayerLog.i(TAG, "PE_EVENT_BUFFERING_UPDATE currentPercent : " + percentage
                    + ",last_notify_player_buffer_pct: " + last_notify_player_buffer_pct
                    + ",status: " + playPara.isInPlayState() + ",isSuspend "
                    + playPara.isSuspend() + ",peStatus: " + status
                    + ", isReportUpdateFinis: " + isReportUpdateFinish);
            if (status == 3
                    || status == 2) {
                // In states 2 and 3 the first update after a reset opens a buffering episode,
                // sending info 701 only after the first play and below 100%, and writes a buffer
                // trace record.
                if (last_notify_player_buffer_pct == -1) {
                    if (!isBuffering && alreadyPlayed && percentage != 100) {
                        mOnInfoListener.onInfo(this, 701, 0,
                                null);
                        isBuffering = true;
                        PlayerLog.i(TAG, "send MEDIA_INFO_BUFFERING_START msg");
                    }
                    traceReporter.report(TraceEventType.TRACE_EVENT_TYPE_BUFFER, new Object[] {1});
                }

                // Progress is posted when it changes and, in state 3, even when unchanged, but
                // never after buffering has been reported finished.
                if (!isReportUpdateFinish
                        && (last_notify_player_buffer_pct != percentage || status == 3)) {

                    handleSendMessage(3, percentage, 0,
                            null);
                    last_notify_player_buffer_pct = percentage;
                }

            }

            // Stored for start's gate even when the state is neither 2 nor 3.
            percentager = percentage;

            // At 100% a pending seek completes, an open buffering episode is closed, and playback
            // starts if wanted and not suspended; type 2 also resumes the timer and, for HLS, the
            // proxy first.
            if (percentager >= 100) {

                if (isSeeking) {
                    isSeeking = false;
                    handleSendMessage(4, 0, 0, null);
                }

                if (isBuffering && alreadyPlayed) {
                    PlayerLog.i(TAG, "percentager >= 100 send MEDIA_INFO_BUFFERING_END msg");
                    mOnInfoListener.onInfo(this, 702, 0, null);
                    isBuffering = false;
                }

                if (playPara.isInPlayState() && !playPara.isSuspend()) {
                    PlayerLog.i(TAG,
                            "InstanceId:" + instanceID + " Startup_KPI startPEPlayer:");
                    if (playPara.getContentType() == 2) {
                        if (playPara.isInPlayState()) {
                            timer.go();
                        }
                        if (mediaType == NetMedia.HLS) {
                            playProxy.resume();
                        }
                    }
                    startPEPlayer();
                }
            }
        }
    }

    /**
     * Default mode: ignores updates in states 4 and 9; otherwise syncs the time-shift timer,
     * computes the percentage and starts playback once it reaches 100%.
     */
    private void defaultBufferUpdate() {
        int percentage;
        int currentBufferSize;

        int status = playerClient.pePlayer_GetState();
        currentBufferSize = (int) playerClient
                .pePlayer_GetInfo(209520535);
        if (currentBufferSize < 0) {
            currentBufferSize = 0;
        }
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " pe currentBufferSize is :"
                + currentBufferSize + "  playState:" + status);

        if (status == 4 || status == 9) {
            PlayerLog.i(TAG,
                    "InstanceId:" + instanceID + " pe event buffer return playState is :"
                            + status);
            return;
        } else {

            // 根据PE当前节目时间校正时移计时器
            if (timer != null) {
                Long time = (Long) playerClient
                        .pePlayer_GetInfo(442119822);
                PlayerLog.d(TAG, "PE_CONFIG_GET_PLAYING_PROGRAM_DATE:" + time);
                if ((time != null) && (time > 0)) {
                    this.timer.adjustTSTime(time);
                }
            }

            percentage = (int) playerClient
                    .pePlayer_GetInfo(209520269);
            PlayerLog.d(TAG, "PE_CONFIG_GET_BUFFERING_PERCENT origen percentage :" + percentage);
            // 缓冲已完成时按满缓冲处理
            if (this.isReportUpdateFinish) {
                percentage = 100;
            }

            if ((!playPara.isInPlayState() || playPara.isSuspend()) && isHasStarted()) {
                PlayerLog.d(TAG, "modify  percentage to 100 ");
                // set buffer to full when paused or suspended.
                percentage = 100;
            }

            PlayerLog.i(TAG, "PE_EVENT_BUFFERING_UPDATE currentPercent :" + percentage
                    + ",last_notify_player_buffer_pct:" + last_notify_player_buffer_pct
                    + ",status:" + playPara.isInPlayState() + ",isSuspend"
                    + playPara.isSuspend() + ",peStatus:" + status);
            // Unlike cycle mode, an unchanged value is never posted again and no 701 or 702 info
            // is sent.
            if (status == 3 || status == 2) {
                if (last_notify_player_buffer_pct == -1) {
                    traceReporter.report(TraceEventType.TRACE_EVENT_TYPE_BUFFER, new Object[] {1});
                }
                if (last_notify_player_buffer_pct != percentage) {
                    handleSendMessage(3, percentage, 0, null);
                    last_notify_player_buffer_pct = percentage;
                }
            }
            percentager = percentage;

            if (percentager >= 100) {

                if (isSeeking) {
                    isSeeking = false;
                    handleSendMessage(4, 0, 0, null);
                }

                if (playPara.isInPlayState() && !playPara.isSuspend()) {
                    PlayerLog.i(TAG,
                            "InstanceId:" + instanceID + " Startup_KPI startPEPlayer:");
                    if (playPara.getContentType() == 2) {
                        if (playPara.isInPlayState()) {
                            timer.go();
                        }
                        if (mediaType == NetMedia.HLS) {
                            playProxy.resume();
                        }
                    }
                    startPEPlayer();
                }
            }
        }
    }

    /**
     * 根据给定区域重新设置PE的显示区域并重绘.
     *
     * @param rect : 播放区域.
     */
    public void redrawSurface(Rect rect) {

        PlayerLog.d(TAG, "InstanceId:" + instanceID + " redrawSurface handle:" + this);
        // Both a surface and a rectangle are needed; if either is missing the engine display stays
        // as it is. The rectangle is stored so resetPEWindow can reuse it.
        if (getSurface() == null) {
            PlayerLog.e(TAG, "InstanceId:" + instanceID + " redrawSurface: surfaceHolder is null");
            return;
        }

        // 设置播放区域
        if (rect == null) {
            PlayerLog.e(TAG, "InstanceId:" + instanceID + " redrawSurface: rect is null");
            return;
        }

        surfaceRectangel = rect;
        PEDisplay display = new PEDisplay();
        display.setWidth(rect.width());
        display.setHeight(rect.height());
        display.setPixFormat(474268352);

        PlayerLog.d(TAG, "InstanceId:" + instanceID + " setConfigInfo(): =" + display);
        PlayerLog.d(TAG, "setConfigInfo():PESetConfig.PE_CONFIG_SET_VIDEO_DISPLAY"
                + ", width:" + display.getWidth() + " height:" + display.getHeight());
        playerClient.pePlayer_SetParam(239982230, display);
        // The engine repaints the current frame at the new size.
        playerClient.pePlayer_RedrawFrame();

    }

    /**
     * 设置视频显示模式.
     *
     * @param type        : 模式标志.
     * @param heightRatio : 显示比例的高度.
     * @param widthRatio  : 显示比例的宽度.
     * @return PE的配置结果.
     */
    private int setVideoAspectRatio(final int type, final int heightRatio, final int widthRatio) {
        PlayerLog.d(TAG, "PowerPlayer - > setVideoAspectRatio(): type = " + type + "height=="
                + heightRatio + "; width==" + widthRatio);
        PEAspectRatio peAspectRatio = new PEAspectRatio();
        peAspectRatio.mode = type;
        peAspectRatio.heightRatio = heightRatio;
        peAspectRatio.widthRatio = widthRatio;
        int ret = playerClient.pePlayer_SetParam(192259021,
                peAspectRatio);
        // The frame is redrawn whatever the param result is, and that result is returned.
        playerClient.pePlayer_RedrawFrame();
        return ret;
    }

    /**
     * Only logs; decode types 1 and 2 therefore get no scaling change from setVideoScalingMode.
     */
    private void setVideoScale(int type, int heightRatio, int widthRatio) {
        PlayerLog.e(TAG, "InstanceId:" + instanceID
                + " setVideoScale(): not support VideoScale on HardCode ");
        return;
    }

    @Override
    public void onPEPlayerSegMonitor(PESegDownInfo segDownInfo) {
        // Monitor reports are only forwarded: segment reports as message 9, HTTP reports as 7 and
        // bandwidth-switch reports as 8.
        handleSendMessage(9, segDownInfo);
    }

    @Override
    public void onPEPlayerHttpMonitor(PEHttpDownInfo httpDownInfo) {

        PlayerLog.i(TAG,
                "InstanceId:" + instanceID + " OnPEPlayerHttpMonitor: PEHttpDownInfo=" + httpDownInfo);
        handleSendMessage(7, httpDownInfo);

    }

    @Override
    public void onPEPlayerBWSwitchMonitor(PEBWSwitchInfo bwSwitchInfo) {
        PlayerLog.i(TAG,
                "InstanceId:" + instanceID + " onPEPlayerBWSwitchMonitor: PEBWSwitchInfo="
                        + bwSwitchInfo);
        handleSendMessage(8, bwSwitchInfo);
    }

    @Override
    public void onPEPlayerSubtitle(PESubtitle[] subtitles, int subtitleCount) {
        // Each subtitle is logged without image data, then the whole array is posted as message
        // 14; subtitleCount is only logged.
        for (PESubtitle subtitle : subtitles) {
            PlayerLog.i(TAG,
                    "InstanceId:" + instanceID + " onPEPlayerSubtitle: subtitle="
                            + subtitle.toStringNoImage() + ",num:" + subtitleCount);
        }

        handleSendMessage(14, subtitles);
    }

    @Override
    protected void updateBlackOutCode() {
        // Adds the proxy's EIT JSON to the EIT handler and evaluates it for the current time;
        // skipped once release has dropped the proxy.
        if (playProxy != null) {
            String eitJson = playProxy.getEitInfo();
            mDtEitHandle.addEitInfo(eitJson);
            processEitEvent();
        }
    }

    /**
     * Checks output control in a fixed order: a rooted device gives 4; HDCP off plays normally; on
     * API 17 and later, no output display plays normally; the digital flag gives 1; best effort
     * plays normally; otherwise 3. An empty string plays normally, an empty object gives 3, and a
     * missing key makes get throw JSONException.
     */
    private int outputCtrlLogic(String VMXJosnInfo) throws JSONException {
        int status = NORMAL_PLAY;

        PlayerLog.d(TAG, "outputCtrl jsonVMX:" + VMXJosnInfo);
        if (!TextUtils.isEmpty(VMXJosnInfo)) {
            JSONObject obj = new JSONObject(VMXJosnInfo);
            if (obj.length() > 0) {
                // Boolean.valueOf on the string form yields true only for "true" in any letter
                // case.
                boolean HDCP_enable = Boolean.valueOf(obj.get(HDCP).toString());
                boolean best_effort_enabled = Boolean.valueOf(obj.get(BEST_EFFPRT_ENABLE)
                        .toString());
                boolean cit_digital_enabled = Boolean.valueOf(obj.get(CIT_DIGITAL_ENABLED)
                        .toString());

                if (DmpBase.isRooted()) {
                    PlayerLog.i(TAG, "outputCtrl device is rooted");
                    return DEVICE_ERROR_ROOTED;
                }

                // 不开启HDCP时正常播放
                if (!HDCP_enable) {
                    return status;
                }

                checkPowerBattery();

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!hasOutputDisplay()) {
                        return status;
                    }
                }

                if (cit_digital_enabled) {
                    PlayerLog.i(TAG, "outputCtrl drop bitrate");
                    return DROP_BITRATE;
                }

                // best effort模式下正常播放，否则阻断输出
                if (best_effort_enabled) {
                    return status;
                }

            }

            PlayerLog.i(TAG, "outputCtrl PLAY ERROR");
            return OUTPUT_BLOCKING;

        }
        return status;
    }

    /**
     * Acts on outputCtrlLogic: a bitrate drop sets an engine cap of 520000; blocking and rooted
     * devices post errors 110 and 111, stop playback and blank the frame. A JSON error is only
     * logged, so playback continues.
     */
    private void chosePlayThroughConfig(String VMXJosnInfo) {

        try {
            switch (outputCtrlLogic(VMXJosnInfo)) {
                case DROP_BITRATE:
                    playerClient.pePlayer_SetParam(388900630, Integer.valueOf(520000));
                    break;
                case OUTPUT_BLOCKING:
                    handleSendMessage(100, 110, 0, null);
                    this.stop();
                    this.removeFrame();
                    break;
                case DEVICE_ERROR_ROOTED:
                    handleSendMessage(100, 111, 0, null);
                    this.stop();
                    this.removeFrame();
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            PlayerLog.e(TAG, "chosePlayThroughConfig: " + e.getMessage());
        }
    }

    /**
     * With VR in use (a value above -1), any earlier VR surface is destroyed and released, the VR
     * renderer is created on the given surface, and a new Surface over the renderer's
     * SurfaceTexture is returned for the engine; otherwise the given surface is returned as is.
     */
    private Surface getVRSurfaceView(Surface surface) {
        Surface vrSurface = surface;
        if (playPara.getUseVRSurface() > -1) {
            if (surfaceForVR != null) {
                VRInterface.destroy();
                surfaceForVR.release();
                surfaceForVR = null;
            }

            VRInterface.create(vrSurface);
            Object object = playPara.getObjectProperties(HASetParam.SET_VR_USE_GYROSCOPE);
            // Control type 1 is chosen when SET_VR_USE_GYROSCOPE was recorded with a value above
            // -1, otherwise type 0.
            int vrCtrlType = 0;
            if (object != null) {
                if (((int) object) > -1) {
                    vrCtrlType = 1;
                }
            }
            VRInterface.setVRControlType(vrCtrlType);

            Object ob = VRInterface.addCallbackAndStart();
            vrSurface = new Surface((SurfaceTexture) ob);
            surfaceForVR = vrSurface;
        }
        return vrSurface;
    }

    @SuppressLint("NewApi")
    private void resetPEWindow() {
        // Gives the engine the current surface, wrapped for VR when that is in use, then applies
        // the stored rectangle and redraws; used by setSurfaceSize, restartPlayer and the
        // decoder-switch event.
        Surface peSurface = getSurface();
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " set PE Surface: " + peSurface);
        playerClient.pePlayer_SetParam(558728097,
                getVRSurfaceView(peSurface));
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " set surface: ");
        redrawSurface(surfaceRectangel);
        playerClient.pePlayer_RedrawFrame();
    }

    private void processEitEvent() {
        Long currentTime = Long.valueOf(0);
        // Runs only while playing. VOD-like content uses the position, other content the absolute
        // playing time; DtEit then decides blackout, the 820 report and an internal seek, and
        // finally records that data up to now has been handled.
        if (isPlaying()) {
            if (playPara.getContentType() == 0
                    || playPara.getContentType() == 3) {
                currentTime = (long) getPlayerPosition();
            } else {
                Object object = getProperties(HAGetParam.PLAYING_ABSOLUTE_TIME);
                if (object != null) {
                    currentTime = (Long) object;
                }
            }

            DtEit.EitInfo eitInfo = mDtEitHandle.getEitInfo(currentTime);

            // 不需要处理直接返回
            if (!eitInfo.mNeedProcess) {
                return;
            }

            // 是否需要黑屏
            if (eitInfo.mNeedBlack) {
                setBlackSwitch(1);
            } else {
                setBlackSwitch(0);
            }
            handleSendMessage(200, 820,
                    eitInfo.mNeedBlack ? 1 : 0, (Object)eitInfo.mEitInfoStr);
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " report the EIT info is :" + eitInfo.mEitInfoStr);

            // 是否需要seek
            long seekTime = eitInfo.mBlackSeekTime;
            if (seekTime >= 0) {
                PlayerLog.i(TAG, "InstanceId:" + instanceID + " internal seek:" + (seekTime * 1000));
                // The EIT seek time is multiplied by 1000 for seekTo, and -1 as playState keeps
                // the current play intent.
                seekTo((int)seekTime * 1000, -1);
            }

            // 更新需要处理的数据
            mDtEitHandle.update(currentTime);
        }
    }

    /**
     * 1 turns blackout on and 0 off; other values return -1. The engine is touched only when the
     * state changes, then the flag flips and 803 (on) or 804 (off) is posted and returned, while a
     * request for the current state returns -1.
     */
    private int setBlackSwitch(int openFlag) {
        Integer post = -1;
        if (openFlag == 1) {
            post = 803;
        } else if (openFlag == 0) {
            post = 804;
        } else {
            return -1;
        }

        if ((mIsBlackout && openFlag == 0) || (!mIsBlackout && openFlag == 1)) {
            playerClient.pePlayer_SetParam(187785933,
                    Integer.valueOf(openFlag));
            playerClient.pePlayer_SetParam(540107469,
                    Integer.valueOf(openFlag));
            playerClient.pePlayer_RedrawFrame();
            mIsBlackout = !mIsBlackout;
            handleSendMessage(200, post, 0, null);
        } else {
            post = -1;
        }
        return post;
    }

    @Override
    protected void removeFrame() {
        // Sends the same two params as turning blackout on and redraws, without changing
        // mIsBlackout or posting a message.
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " removeFrame");
        playerClient.pePlayer_SetParam(187785933, Integer.valueOf(1));
        playerClient.pePlayer_SetParam(540107469, Integer.valueOf(1));
        playerClient.pePlayer_RedrawFrame();
    }

    /**
     * Looks the name up in the engine's distinct CC list, switches to its id and records the name;
     * an empty name, missing CC data or an unknown name changes nothing.
     */
    private void setCCSubtitle(String CC) {
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " setCCSubtitle :" + CC);

        if (TextUtils.isEmpty(CC)) {
            return;
        }

        PECCMulLangs peCCMulLangs = (PECCMulLangs) playerClient
                .pePlayer_GetInfo(288675286);
        if (peCCMulLangs != null) {
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " peCCMulLangs:" + peCCMulLangs);
            Map<String, Integer> hashMap = filterCCData(peCCMulLangs);
            Integer ccid = hashMap.get(CC);
            if (ccid == null) {
                PlayerLog.e(TAG, "InstanceId:" + instanceID
                        + " switched cc subtitle failed, unknown cc:" + CC);
                return;
            }
            playerClient.pePlayer_SetParam(490595158,
                    ccid);
            playPara.setMCC((String) CC);
            PlayerLog.i(TAG,
                    "InstanceId:" + instanceID + " successed to switched cc subtitle :" + ccid);
        } else {
            PlayerLog.e(TAG, "InstanceId:" + instanceID
                    + " switched cc subtitle failed,peCCMulLangs is null");
        }
    }

    @Override
    protected void updateDuration() {
        // Counting from 0, the eleventh call refreshes the duration and resets the counter.
        if (updateLoop++ >= 10) {
            updateLoop = 0;
            refreshDuration();
        }
    }

    private void refreshDuration() {
        // Only DASH time-shift content refreshes; a new engine duration is taken only when old and
        // new are both positive and differ, so a stored duration of 0 is never replaced here.
        if (playPara.getContentType() == 2) {
            if (mediaType == NetMedia.DASH) {
                Object object = playerClient
                        .pePlayer_GetInfo(243122910);
                if (object == null) {
                    PlayerLog.e(TAG,
                            "InstanceId:" + instanceID + " getDuration() object null ");
                } else {
                    int newDuration = (int) object;
                    int oldDuration = playPara.getMediaDuration();
                    PlayerLog.d(TAG, "InstanceId:" + instanceID
                            + " getDuration_1:newDuration = " + newDuration + " oldDuration:"
                            + oldDuration);
                    if ((oldDuration > 0) && (newDuration > 0) && (oldDuration != newDuration)) {
                        playPara.setMediaDuration((int) object);
                    }
                }
            }
        }

    }

    @Override
    public long getCurrentProgramTime() {
        long ret = -1;
        // Returns -1 unless the engine exists, is in state 4 and reports a program time.
        if ((playerClient == null) || (playerClient.pePlayer_GetState() != 4)) {
            return ret;
        }
        Long time = (Long) playerClient.pePlayer_GetInfo(442119822);
        if (time != null) {
            ret = time;
        }
        return ret;
    }

    /**
     * 在尽可能少的使用条件下，进行seek定位.
     * @param timeStamp seek相对时间
     */
    protected void seekToOnly_Dash(int timeStamp) {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " seekToOnly(): timeStamp =" + timeStamp);

        int contenttype = playPara.getContentType();
        // Content type 1 cannot seek and returns before any notification is sent.
        if (contenttype == 1) {
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " AD player not support seek");
            return;
        }

        PlayerLog.d(TAG, "InstanceId:" + instanceID + " #&#seekToOnly");
        notifySQMInfo(1102, 0, null);
        isReportUpdateFinish = false;
        PlayerLog.d(TAG,
                "InstanceId:" + instanceID + " seekTo(): playPara.contentType " + contenttype);

        int seekTime;
        // Same 1 ms back-off as seekToOnly for targets above 2.
        if (timeStamp > 2) {
            seekTime = timeStamp - 1;
        } else {
            seekTime = timeStamp;
        }
        notifySeekStart(this);
        if (contenttype == 2) {
            // The check uses the raw timestamp, so 100 becomes 99 while 50 becomes 100. The engine
            // receives the distance from the live edge; on success the timer takes that distance
            // and holds, on failure seek complete is reported at once after a 100% buffering
            // update.
            if (timeStamp < 100) {
                seekTime = 100;
            }
            isSeeking = true;
            int ret = playerClient
                    .pePlayer_SeekTo(playPara.getMediaDuration() - seekTime);
            if (ret == 0) {
                timer.setTsRelativeTimeFromNow(playPara
                        .getMediaDuration() - seekTime);
                timer.hold();
                playPara.setPlayPosition(seekTime);
            } else {
                PlayerLog.d(TAG, "InstanceId:" + instanceID + " seekTo failed");
                isSeeking = false;
                onBufferingUpdate(100);
                handleSendMessage(4, 0, 0, null);
            }
        } else if (contenttype == 3) {
            int seekTarget = seekTime;
            // Type 3 clamps the engine target to 6 s before the end but saves the unclamped time
            // as position; e.g. duration 60000 and timestamp 58000 seek to 54000 while the
            // position reads 57999.
            if (seekTarget > (playPara.getMediaDuration() - 6000)) {
                seekTarget = playPara.getMediaDuration() - 6000;
            }
            isSeeking = true;
            playerClient.pePlayer_SeekTo(seekTarget);

            playPara.setPlayPosition(seekTime);
            PlayerLog.d(TAG, "InstanceId:" + instanceID
                    + " seekTo():vod send seekcomplete to listener");
        } else if (contenttype == 0) {
            // Type 0 seeks without clamping.
            isSeeking = true;
            playerClient.pePlayer_SeekTo(seekTime);
            playPara.setPlayPosition(seekTime);
            PlayerLog.d(TAG, "InstanceId:" + instanceID
                    + " seekTo():vod send seekcomplete to listener");
        }

    }

    protected void setUTCTime_Dash(int time) {
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " setPe PE_CONFIG_SET_TIME_ZONE_SECOND:"
                + time);
        // The DASH time offset goes straight to the engine as an integer.
        playerClient.pePlayer_SetParam(512873421, Integer.valueOf(time));
    }

    /**
     * 在尽可能少的使用条件下，进行播放开始.
     */
    public void startOnly_Dash() {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + "  start()");
        if (playerClient == null) {
            PlayerLog.e(TAG,
                    "InstanceId:" + instanceID + "  start() :failed, pePlayer is null");
            return;
        }
        playPara.setInPlayState(true);// 表示用户需要播放

        setHasStarted(true);// 表示已经调用过Start方法

        int ret = playerClient.pePlayer_GetState();
        PlayerLog.i(TAG, "Startup_KPI start():playerState = " + ret + " percentage:"
                + percentager + " bufferFinish:" + this.isReportUpdateFinish);

        // Same gating as start_HLS: already playing, or not yet buffered, means a later buffer
        // update starts playback.
        if ((ret == 4) || (percentager < 100 && !this.isReportUpdateFinish)) {
            return;
        }

        if (ret == 3 || ret == 2) {
            PlayerLog.i(TAG, "onPeBufferUpdate in start  ");
            onPeBufferUpdate();
            return;
        }

        int playerState = playerClient.pePlayer_GetState();
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " Startup_KPI start():playerState = "
                + playerState);

        switch (playPara.getContentType()) {
            case 0:
            case 3:
                PlayerLog.d(TAG,
                        "InstanceId:" + instanceID
                                + "  start():playerstate is PEState.PE_STATE_PAUSE,call -> startPEPlayer;");
                startPEPlayer();
                break;
            case 1:
                startPEPlayer();
                break;
            case 2:
                // Time-shift resumes the timer and, when its distance from the live edge lies
                // outside 0 to duration, seeks the engine to 0 or to duration minus 1 before
                // playing.
                if (playPara.isInPlayState()) {
                    timer.go();
                }
                if (timer.getTsRelativeTimeFromNow() < 0) {
                    playerClient.pePlayer_SeekTo(0);
                } else if (timer.getTsRelativeTimeFromNow() > playPara
                        .getMediaDuration()) {
                    playerClient
                            .pePlayer_SeekTo(playPara.getMediaDuration() - 1);
                }
                startPEPlayer();
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("deprecation")
    private int pePlayerSetUrl() {
        int setUrlResult = -2;
        if (urlType == 0) {
            setUrlResult = playerClient.pePlayer_SetUrl(playPara.getPlayUrl());
        } else if (urlType == 1) {
            setUrlResult = playerClient.pePlayer_SetUrlArray(playPara.getPlayUrlArray());
        }
        return setUrlResult;
    }
}
