/*
 * Base class for the player implementations. It drives a background looper thread whose Handler
 * passes internal messages through dealLogicMessage to the listener notifications inherited from
 * PlayerBase. It also runs a single-thread scheduler that ticks every 100 ms and calls subclass
 * hooks, each gated by a flag. A 30-second buffering watchdog turns a stalled buffer into error
 * type 200, and only the first error of a session reaches the listener, because playPara's error
 * count blocks later messages. Call logicInit before anything sends messages, since sends are
 * dropped while eventHandler is null. logicRelease ends the thread by sending message -100.
 */
package com.huawei.playerinterface;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.huawei.PEPlayerInterface.PEBWSwitchInfo;
import com.huawei.PEPlayerInterface.PECdnInfo;
import com.huawei.PEPlayerInterface.PEHttpDownInfo;
import com.huawei.PEPlayerInterface.PESegDownInfo;
import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.DmpLock;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.playerinterface.outputblocking.MediaRouterCallback;
import com.huawei.playerinterface.outputblocking.PowerCheck;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.playerinterface.parameter.LicenseType;
import com.huawei.playerinterface.parameter.PlayerPara;
import com.huawei.so.PlayerProxyListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses supply updateDuration, removeFrame and getPlayerPosition, and may override the empty
 * hooks that the ticker and the message switch call. Proxy connection events arrive through
 * onProxyCallBack and are turned into one-time info messages.
 */
public abstract class PlayerLogic extends PlayerBase implements PlayerProxyListener
{
    private static final String TAG = "HAPlayer_PlayerLogic";
    protected static final String MEDIA_START_ERROR = "Media Start Error";
    protected static final String MEDIA_INTERRUPTION_ERROR = "Media Interruption";
    protected static final String DRM_ERROR = "DRM Error";
    public static final int UNKNOWN_DECODE = -1;
    public static final int SOFTWARE_DECODE = 0;
    public static final int HARDWARE_DECODE = 1;
    public static final int AUTO_DECODE = 2;
    /**
     * Period in milliseconds of the scheduled task, so counters measured in ticks map to time: 10
     * ticks is about 1 s and 100 ticks about 10 s.
     */
    private static final int TICK = 100;
    /**
     * Shared by all instances; each logicInit post-increments it so each logic thread gets its own
     * name suffix.
     */
    private static int threadId = 0;
    
    protected Rect surfaceRectangel = null;
    private Surface surface;
    
    protected NetMedia mediaType = NetMedia.HLS;
    
    protected TimeShiftTimer timer = null;
    
    /**
     * A random value made once per instance in the constructor and handed to the TraceReporter.
     */
    protected String uuid = null;
    
    protected TraceReporter traceReporter =  null;
    
    protected PlayerPara playPara = new PlayerPara();
    
    /**
     * Not created here; handleErrorMessage reads its pause state for error type 128, so it must be
     * set before such an error arrives.
     */
    protected PlayerProxy playProxy = null;
    
    // 是否通过新的http代理模块，默认为不使用
    private int useProxy = 0;

    /**
     * Created lazily by createOutputBlocking and dropped by logicStop. While it is null,
     * hasOutputDisplay reports false.
     */
    private MediaRouterCallback routerCallback = null;
    
    /**
     * Created once by checkPowerBattery. logicStop unregisters its receiver and nulls it, so a
     * later check builds a new one.
     */
    private PowerCheck powerCheck = null;
    
    // 标识播放是否开始
    protected boolean mIsPlayed = false;

    // 播放是否开始
    protected boolean hasStarted = false;
    
    /**
     * True from construction until logicRelease. It gates hasPlayer, the duration update on each
     * tick and all message dispatch apart from the quit message.
     */
    protected boolean initialed = false;
    
    // 播放状态访问锁
    private DmpLock playedLock = new DmpLock();
    
    /**
     * Cleared only by logicRelease, so the debug check keeps running across stop and restart.
     */
    private boolean checkDebugMode = true;
    
    /**
     * Starts at 100, so the first tick raises it to 101 and runs the check at once; later checks
     * run about every 100 ticks.
     */
    private int checkDebugModeCount = 100;
    
    /**
     * Handler bound to the logic thread's looper. It is null until that thread runs or
     * setEventHandler is called, and every send path checks for null.
     */
    private Handler eventHandler = null;

    //定时获取duration和buffering更新的线程池
    private ScheduledExecutorService mExecutorService = null;
    
    /**
     * When true, each tick calls updateNativePlayerBuffering; it is reset by logicStop and
     * logicRelease.
     */
    private boolean needUpdatePlayerBuf = false;
    // 是否需要定时更新Dongle播放器
    private boolean needUpdateDonglePlayer = false;
    // 是否需要上报blackOut码
    private boolean needGetBlackOut = false;
    
    /**
     * Counts ticks so that buffer and CPU/memory trace events are reported about once a second.
     */
    private int traceLogTick = 0;
    
    /**
     * Buffer percent recorded when the watchdog was last armed; -1 means none is pending.
     */
    private int lastCheckBufferPerecent = -1;
    
    /**
     * Reset to 0 by logicStop for each new session.
     */
    protected int lastReportBandwidth = 0;
    
    protected PECdnInfo lastCdnInfo = null;

    private Context context = null;
    
    /**
     * Set true by buffering message 3 and false by message 17. While it is false,
     * onBufferingUpdate forwards the percent without touching the watchdog.
     */
    private boolean needBufferCheck = true;
    
    /**
     * This flag and the next two make each connection KPI reported only once until logicSuspend
     * clears them.
     */
    private boolean hasDnsOk = false;
    
    private boolean hasRedirectOk = false;
    
    private boolean hasHmsOk = false;
    /**
     * Marks the instance usable and builds the TraceReporter on the same playPara and uuid that
     * the rest of the class uses.
     */
    public PlayerLogic()
    {
        super();
        initialed = true;
        uuid = UUID.randomUUID().toString();
        traceReporter = new TraceReporter(this,playPara,uuid);
    }
    
    /**
     * Releases the surface and resets per-session state, then stops the ticker. It does not clear
     * initialed, checkDebugMode or hasStarted, so the instance can be started again.
     */
    protected void logicStop()
    {
        if (surface != null)
        {   
            surface.release();
            surface = null;
        }
        mediaType = NetMedia.HLS;
        surfaceRectangel = null;
        lastReportBandwidth = 0;
        
        unregPowerReceiver();
        powerCheck = null;
        routerCallback = null;
        setmIsPlayed(false);
        checkDebugModeCount = 100;
        needUpdatePlayerBuf = false;
        needUpdateDonglePlayer = false;
        needGetBlackOut = false;
        traceLogTick = 0;
        lastCdnInfo = null;
        lastCheckBufferPerecent = -1;
        stopPlayTime();
    }
    
    public boolean isInitialed()
    {
        return initialed;
    }
    
    public Surface getSurface()
    {
        return surface;
    }

    /**
     * Releases the surface held before replacing it, so this object owns whatever surface it last
     * received.
     */
    public void setSurface(Surface surface)
    {
        // 先release之前的surface
        if (this.surface != null)
        {
            this.surface.release();
        }  
        this.surface = surface;
    }

    public boolean isHasStarted()
    {
        return hasStarted;
    }

    public void setHasStarted(boolean hasStarted)
    {
        this.hasStarted = hasStarted;
    }

    /**
     * Read and write of the played flag both go through playedLock, so handleErrorMessage on the
     * logic thread sees the value set by other threads.
     */
    protected boolean ismIsPlayed()
    {
        synchronized(playedLock)
        {
        	return mIsPlayed;
        }
    }

    protected void setmIsPlayed(boolean value)
    {
    	synchronized(playedLock)
    	{
	        mIsPlayed = value;
    	}
    }
    
    protected String GetDealUrlRuleHW(String url)
    {
        // 对Url进行截取或处理
        if (-1 != url.indexOf('|'))
        {
            String deal = url.substring(0, url.indexOf('|'));
            PlayerLog.i(TAG, "InstanceId:" + instanceID +  " deal url_src:" + DmpBase.DarkenString(url) + " dest_url:" + deal);
            return deal;
        }
        return url;
    }
    
    protected abstract void updateDuration();
    
    protected abstract void removeFrame();
    
    protected abstract int getPlayerPosition();
    
    /**
     * Logs the operation under the caller's tag and returns false once logicRelease has run, so
     * callers can return early.
     */
    protected boolean hasPlayer(String function, String operate)
    {
        PlayerLog.d(function, operate);
        if (!initialed)
        {
            PlayerLog.e(function, operate + " : PlayerLogic is released");
            return false;
        }
        return true;
    }
    
    /**
     * The base version only logs and reports success with 0; subclasses handle the real keys.
     */
    @Override
    public int setProperties(HASetParam key, Object obj)
    {
        PlayerLog.d(TAG, "InstanceId:" + instanceID +  " super setProperties() : key = " + key + ",value :"+ obj);
        return 0;
    }
    
    public boolean hasOutputDisplay()
    {
        boolean hasOutputDisplay = false;
        if (null != routerCallback)
        {
            hasOutputDisplay = routerCallback.hasOutputDisplay();
        }
        else
        {
            PlayerLog.i(TAG, "outputCtrl no routerCallback, nomal play,hasOutputDisplay");
        }
        return hasOutputDisplay;
    }
    
    /**
     * Only the first call while powerCheck is null creates and starts a check; its results go to
     * eventHandler.
     */
    public void checkPowerBattery()
    {
        if (powerCheck == null)
        {
            powerCheck = new PowerCheck(getContext(), eventHandler);
            powerCheck.checkPowerBattery();
        }
    }
    
    protected void unregPowerReceiver()
    {
        if (powerCheck != null)
        {
            powerCheck.unregPowerBroadcastReceiver();
        }
    }
    
    /**
     * Creates the route callback once; a second call only logs and keeps the existing one.
     */
    protected void createOutputBlocking(Context context, Handler eventHandler)
    {
        if (null == routerCallback)
        {
            routerCallback = new MediaRouterCallback(context, eventHandler);
        }
        else
        {
            PlayerLog.i(TAG, "InstanceId:" + instanceID +  " the  MediaRouterCallback dont is null");
        }
    }
    
    /**
     * Post-increment, so the first logic thread is named "LogicThread :0".
     */
    private static int getThreadId()
    {
        return threadId++;
    }
    
    /**
     * The thread prepares a Looper, creates the Handler on it and blocks in loop() until message
     * -100 calls quit. eventHandler is assigned on that thread, so it stays null for a short time
     * after this returns.
     */
    protected void logicInit()
    {
        // 异步消息处理线程
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                Looper.prepare();
                eventHandler = new Handler()
                {
                    @Override
                    public void handleMessage(Message msg)
                    {
                        dealLogicMessage(msg);
                    }
                };
                Looper.loop();
                PlayerLog.i(TAG, "InstanceId:" + instanceID +  " logicInit thread to exit");
            }
        }, "LogicThread :" + getThreadId()).start();
    }
    
    /**
     * 开始定时任务
     */
    protected void logicStart()
    {
        // startPlayTime ignores the call while an executor already exists, so repeated starts do
        // not stack timers.
        startPlayTime();      
    }

    /**
	 * 重置连接状态并停止缓冲检测
	 */
    protected void logicSuspend()
    {
        // Clearing the KPI flags lets DNS, redirect and HMS success be reported again after a
        // resume; endBufferCheck uses eventHandler directly, so it must already be set.
        hasDnsOk = false;
        hasRedirectOk = false;
        hasHmsOk = false;
        endBufferCheck();
    }

    /**
     * <pre>  
     * 继续播放接口
     * 
     * </pre>
     */
    protected void logicResume()
    {
        
    }

    /**
     * Empty hook, reached through message -101 on the logic thread.
     */
    protected void startOnly()
    {
        
    }

    /**
     * Hook reached through message -102; the base ignores the key and returns 0.
     */
    public int setPropertiesOnly(HASetParam key, Object value)
    {
        return 0;
    }

    /**
     * 接口函数，用于播放资源的释放
     */
    protected void logicRelease()
    {
        // The flags are cleared first so any tick still running stops calling subclass hooks. Then
        // logicStop shuts the executor down. Message -100 is sent last; anything still queued
        // ahead of it is dropped because initialed is now false.
        initialed = false;
        needUpdatePlayerBuf = false;
        needUpdateDonglePlayer = false;
        needGetBlackOut = false;
        checkDebugMode = false;
        super.release();
        logicStop();
        // 通知消息线程退出
        handleSendMessage(-100, 0, 0, null);
    }
    
    protected void logicPrepare(Context context)
    {
        // Route-based output blocking is set up only on SDK 17 or higher. Older versions just log,
        // and hasOutputDisplay then stays false.
        int version = Build.VERSION.SDK_INT;
        if (version >= 17)
        {
            createOutputBlocking(context,eventHandler);
        }
        else
        {
            PlayerLog.i(TAG, "InstanceId:" + instanceID +  " the sdk version small to 17,the sdk version code is :" + version);
        }
    } 
    
    public static int getPlayerSysTick()
    {
        return TICK;
    }
    
    protected void setNeedUpdatePlayerBuf(boolean needUpdatePlayerBuf)
    {
        this.needUpdatePlayerBuf = needUpdatePlayerBuf;
    }
    
    /**
     * No-op in the base; called on each tick while needUpdatePlayerBuf is true.
     */
    protected void updateNativePlayerBuffering()
    {
        
    }
    
    protected void setNeedUpdateDonglePlayer(boolean needUpdateDonglePlayer)
    {
        this.needUpdateDonglePlayer = needUpdateDonglePlayer;
    }
    
    protected void setNeedGetBlackOut(boolean needGetBlackOut)
    {
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " set report black out switch stat is :" + needGetBlackOut);
        this.needGetBlackOut = needGetBlackOut;
    }
    
    /**
     * No-op in the base; called on each tick while needUpdateDonglePlayer is true.
     */
    protected void updateDonglePlayer()
    {
        
    }
    
    /**
     * Uses a single-thread scheduler whose first run comes after 100 ms and then every TICK ms.
     */
    protected void startPlayTime()
    {
        PlayerLog.i(TAG, "InstanceId:" + instanceID +  " player start time tick");
        if(mExecutorService == null)
        {
            PlayerLog.d("PlayerPara", "startPlayTime:0");
            mExecutorService = Executors.newSingleThreadScheduledExecutor(); 
            mExecutorService.scheduleAtFixedRate(new Runnable()
                {
                    @Override
                    public void run() 
                    {  
                        // Every run catches its own exceptions because scheduleAtFixedRate cancels
                        // all later runs once a run throws.
                        try
                        {
                            if (initialed)
                            {
                                updateDuration();
                            }
                            
                            if (needUpdatePlayerBuf)
                            {
                                updateNativePlayerBuffering();
                            }
                            
                            if (needUpdateDonglePlayer)
                            {
                                updateDonglePlayer();
                            }
                            
                            if (needGetBlackOut)
                            {
                                updateBlackOutCode();
                            }
                            
                            if (checkDebugMode)
                            {
                                updateCheckDebugMode();
                            }
                            // After every tenth tick (about 1 s) the counter resets and buffer and
                            // CPU/memory trace events are reported.
                            if (++traceLogTick >= 10)
                            {
                                traceLogTick = 0;
                                traceReporter.report(TraceEventType.TRACE_EVENT_TYPE_BUFFER, new Object[] { 0 });
                                traceReporter.report(TraceEventType.TRACE_EVENT_CPU_MEM, new Object[] { 0 });
                            }
                        } 
                        catch (Exception e)
                        {
                            PlayerLog.e(TAG, "startPlayTime: " + e.getMessage());
                        }
                    }
                    
                }, 100, TICK, TimeUnit.MILLISECONDS);  
        }    
    }
    
    protected void checkTraceLog()
    {
        
    }
    
    /**
     * Runs the real check on about every 100th tick. If DmpBase.isUnderDebug() is true and the
     * content is encrypted, it queues error type 111, which handleErrorMessage may turn into a
     * stop.
     */
    private void updateCheckDebugMode()
    {
        checkDebugModeCount++;
        if (checkDebugModeCount >= 100)
        {
            checkDebugModeCount = 0;
            if (DmpBase.isUnderDebug() && playPara.isEncrypted())
            {
                PlayerLog.i(TAG, "InstanceId:" + instanceID +  " DmpBase.isUnderDebug():" + DmpBase.isUnderDebug());
                handleSendMessage(100, 
                                111, 0, null);
            }
        }
    }
    
    /**
     * shutdown lets a run already in progress finish. Nulling the field lets the next
     * startPlayTime build a fresh executor.
     */
    protected void stopPlayTime()
    {
        if (mExecutorService != null)
        {
            PlayerLog.i(TAG, "InstanceId:" + instanceID +  " stop time tick");
            mExecutorService.shutdown();
            mExecutorService = null;
            PlayerLog.d("PlayerPara", "stopPlayTime:0");
        }
    }
    
    /**
     * Sends with a delay, but only if no message with the same what is already queued, so repeated
     * calls within the delay add nothing. arg1 107 always carries the DRM_ERROR text.
     */
    protected void sendMessageAtPeriod(int what, int arg1, int arg2, Object obj, int time)
    {
        if (eventHandler == null)
        {
            PlayerLog.e(TAG, "InstanceId:" + instanceID +  " sendMessageAtPeriod fail eventHandler is null");
            return;
        }
        Message m = this.eventHandler.obtainMessage(what, arg1, arg2, obj);
        if (m.arg1 == 107)
        {
            m.obj = DRM_ERROR;
        }
        if (!this.eventHandler.hasMessages(what))
        {
            this.eventHandler.sendMessageDelayed(m, time);
        }
    }

    /**
     * Sends at once; as in the delayed version, arg1 107 replaces obj with DRM_ERROR.
     */
    protected void handleSendMessage(int what, int arg1, int arg2, Object obj)
    {
        if (eventHandler == null)
        {
            PlayerLog.e(TAG, "InstanceId:" + instanceID +  " handleSendMessage fail eventHandler is null");
            return;
        }
        Message m = this.eventHandler.obtainMessage(what, arg1, arg2, obj);
        if (m.arg1 == 107)
        {
            m.obj = DRM_ERROR;
        }        
        
        this.eventHandler.sendMessage(m);
    }
    /**
     * arg1 and arg2 stay at 0 from obtainMessage, and no DRM text is put in.
     */
    protected void handleSendMessage(int what, Object obj)
    {
        if (eventHandler == null)
        {
            PlayerLog.e(TAG, "InstanceId:" + instanceID +  " handleSendMessage fail eventHandler is null");
            return;
        }
        Message m = eventHandler.obtainMessage();
        m.what = what;
        m.obj = obj;
        this.eventHandler.sendMessage(m);
    }
    /**
     * Info 1102 stops the buffering watchdog and drops any queued buffering update (message 3)
     * before the info goes out as message 200. If eventHandler is null, only the send is skipped
     * and logged.
     */
    protected void notifySQMInfo(int arg1, int arg2, Object obj)
    {
        if (null != this.eventHandler)
        {
            if (1102 == arg1)
            {
                endBufferCheck();
                eventHandler.removeMessages(3);
            }
        }
        
        handleSendMessage(200, arg1, arg2, obj);
    }
    
    /**
     * Arms a watchdog message 16 that fires after 30 s and carries the percent in arg1 and 0 in
     * arg2. If one is already pending, it is re-armed only when the new percent is lower: pending
     * 40 with update 20 restarts the timer at 20, while update 60 leaves the 40 timer running.
     * eventHandler must be non-null.
     */
    public void startBufferCheck(int buffering)
    {
        if (eventHandler.hasMessages(16))
        {
            PlayerLog.i(TAG, "InstanceId:" + instanceID +  " startBufferCheck has message last:" + this.lastCheckBufferPerecent + " current:" + buffering);
            if (lastCheckBufferPerecent > buffering)
            {
                PlayerLog.i(TAG, "InstanceId:" + instanceID +  " startBufferCheck has message:" + this.lastCheckBufferPerecent + " and resend:" + buffering);
                eventHandler.removeMessages(16);
                lastCheckBufferPerecent = buffering;
                eventHandler.sendMessageDelayed(eventHandler.obtainMessage(16, buffering, 0), 30 * 1000);
            }
        }
        else
        {
            PlayerLog.i(TAG, "InstanceId:" + instanceID +  " startBufferCheck has no message send:" + buffering);
            lastCheckBufferPerecent = buffering;
            eventHandler.sendMessageDelayed(eventHandler.obtainMessage(16, buffering, 0), 30 * 1000);
        }
    }
    
    /**
     * Cancels the pending watchdog and marks none as armed with -1.
     */
    public void endBufferCheck()
    {
        PlayerLog.i(TAG, "InstanceId:" + instanceID +  " endBufferCheck");
        lastCheckBufferPerecent = -1;
        eventHandler.removeMessages(16);
    }

    /**
     * Below 100 the watchdog is armed or kept; 100 or more cancels it. The percent is forwarded to
     * listeners either way.
     */
    protected void onBufferingUpdate(int percent)
    {
        if (needBufferCheck)
        {
            if (percent < 100)
            {
                startBufferCheck(percent);
            }
            else if (percent >= 100)
            {
                endBufferCheck();
            }
        }
        
        super.notifyBufferingUpdate(this, percent);
    }
    
    /**
     * Message -100 quits the looper. Once an error has been reported (count above 0), every other
     * message is dropped, and after release every message apart from -100 is ignored.
     */
    private void dealLogicMessage(Message msg)
    {
        // 接收结束消息
        if (msg.what == -100)
        {
            Looper.myLooper().quit();
        }
        else if (playPara != null && playPara.getErrReportCnt() > 0)
        {
            PlayerLog.i(TAG, "handleMessage but errcnt > 0 so needn't send msg" + ".what:" + msg.what + " arg1:" + msg.arg1 + "arg2: " + msg.arg2);
        }
        else if (initialed)
        {
            switch (msg.what)
            {
                // Prepared is reported only while the internal-start flag is unset, and that flag
                // is then set, so a repeated prepared message is swallowed.
                case 1:
                    if (playPara != null && !playPara.isInternalStart())
                    {
                        PlayerLog.d(TAG, "InstanceId:" + instanceID +  " handleMessage HAInternalMessage.HA_MESSAGE_PREPARED");
                        notifyPrepared(this);
                        playPara.setInternalStart(true);
                    }
                    else
                    {
                        PlayerLog.d(TAG, "handleMessage HAInternalMessage.HA_MESSAGE_PREPARED but internal state, needn't send msg");
                    }
                    break;

                case 2:
                    notifyCompletion(this);
                    PlayerLog.d(TAG, "InstanceId:" + instanceID +  " handleMessage HAInternalMessage.HA_MESSAGE_PLAYBACK_COMPLETE");
                    break;
                case 3:
                    PlayerLog.i(TAG, "InstanceId:" + instanceID +  " handleMessage HAInternalMessage.HA_MESSAGE_BUFFERING_UPDATE, buffering:" + msg.arg1);
                    needBufferCheck = true;
                    onBufferingUpdate(msg.arg1);
                    break;
                case 4:
                    notifySeekComplete(this);
                    PlayerLog.d(TAG, "InstanceId:" + instanceID +  " handleMessage seek complete");
                    break;

                case 5:
                    PlayerLog.d(TAG, "InstanceId:" + instanceID +  " videoSizeChange width = " + msg.arg1 + ", height = " + msg.arg2);
                    notifyVideoSizeChanged(this, msg.arg1, msg.arg2);
                    break;

                case 100:
                    handleErrorMessage(msg);
                    break;
                    
                case 6:
                    if (!initialed)
                    {
                        break;
                    }
                    // Only a position above 0 is stored; 0 or a negative value is logged as a
                    // failure.
                    int position = getPlayerPosition();
                    if (playPara != null && position > 0)
                    {
                        playPara.setPlayPosition(position);
                    }
                    else
                    {
                        PlayerLog.e(TAG, "handleMessage HAInternalMessage.HA_MESSAGE_POSITION fail");
                    }
                    break;

                case 200:
                    PlayerLog.d(TAG, "handleMessage HAInternalMessage.HA_MESSAGE_INFO, InfoType = "
                            + msg.arg1 + ", InfoCode = " + msg.arg2);
                    notifyInfo(this, msg.arg1, msg.arg2, msg.obj);
                    break;

                case 7:
                    PlayerLog.d(TAG, "InstanceId:" + instanceID +  " handleMessage HAInternalMessage.HA_MESSAGE_PLAYBACK_COMPLETE before");
                    // obj must hold a PEHttpDownInfo; it is reported under code 808, while
                    // messages 8 and 9 use 810 and 809.
                    notifyHttpMonitor(this, 808, msg.arg2, (PEHttpDownInfo)msg.obj);
                    PlayerLog.d(TAG, "InstanceId:" + instanceID +  " handleMessage HAInternalMessage.HA_MESSAGE_PLAYBACK_COMPLETE end");
                    break;
                case 8:
                    PlayerLog.d(TAG, "InstanceId:" + instanceID +  " handleMessage HAInternalMessage.HA_MESSAGE_BWSWITCH_INFO before");
                    notifyBWSwitchMonitor(this, 810, msg.arg2, (PEBWSwitchInfo)msg.obj );
                    PlayerLog.d(TAG, "InstanceId:" + instanceID +  " handleMessage HAInternalMessage.HA_MESSAGE_BWSWITCH_INFO end");
                    break;
                case 9:
                    PlayerLog.d(TAG, "InstanceId:" + instanceID +  " handleMessage HAInternalMessage.HA_MESSAGE_SEGMENT_DOWN_INFO before");
                    notifySegMonitor(this, 809, msg.arg2, (PESegDownInfo)msg.obj);
                    PlayerLog.d(TAG, "InstanceId:" + instanceID +  " handleMessage HAInternalMessage.HA_MESSAGE_SEGMENT_DOWN_INFO end");
                    break;
                case 15:
                    notifyStartPlaying(this);
                    break;
                // Arms the buffering watchdog with the percent carried in arg1.
                case 0:
                    startBufferCheck(msg.arg1);
                    break;
                case 13:
                    processPEPlayerEvent(msg.arg1);
                    break;
                    
                // Forwards the percent with the watchdog turned off until the next message 3 turns
                // it back on.
                case 17:
                    needBufferCheck = false;
                    onBufferingUpdate(msg.arg1);
                    break;
                case 16:
                    // 缓冲检测超时，上报错误
                    handleSendMessage(100, 200, msg.arg2, null);
                    break;
                case 14:
                    // Message 14's object goes out as info type 805.
                    handleSendMessage(200, 805, 0, msg.obj);
                    break;
                case -102:
                    if (null != playPara)
                    {
                        setPropertiesOnly(HASetParam.valueOf(msg.arg1), msg.obj);
                    }
                    break;
                case -101:
                    startOnly();
                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * Reports only the first error of a session, and every branch that reports sets the count to
     * 1. The cause text depends on whether playback had already begun: interruption if it had,
     * start error if not.
     */
    private void handleErrorMessage(Message msg)
    {
        if (playPara.getErrReportCnt() == 0)
        {
            String cause = "";
            if (ismIsPlayed())
            {
                cause = MEDIA_INTERRUPTION_ERROR;
            }
            else
            {
                cause = MEDIA_START_ERROR;
            }
            traceReporter.report(TraceEventType.TRACE_EVENT_ON_EERROR, new Object[] { msg.arg1, msg.arg2 });
            printErrorReason(msg.arg1, msg.arg2, playPara.getErrReportCnt(), cause);
            
            switch (msg.arg1)
            {
                case 107:
                    playPara.setErrReportCnt(1);
                    notifyError(this, msg.arg1, msg.arg2, DRM_ERROR);
                    break;
                case 111:
                    // If the license check returns false, nothing is reported and the count stays
                    // 0, so later errors can still get through.
                    if (DmpBase.getLicenseBool(LicenseType.ROOT_CHECK.getValue(), true))
                    {
                        stop();
                        removeFrame();
                        playPara.setErrReportCnt(1);
                        notifyError(this, msg.arg1, msg.arg2, cause);
                    }
                    break;
                case 128:
                    // Error 128 is ignored while the proxy is paused, and the count is left
                    // unchanged.
                    if (playProxy.isPaused())
                    {
                        PlayerLog.i(TAG, "InstanceId:" + instanceID +  " onError: INVALID_STREAM_PLAYLIST_NOT_UPDATE is canceld by TSTV pause");
                        break;	
                    }
                    playPara.setErrReportCnt(1);
                    notifyError(this, msg.arg1, msg.arg2, cause);
                    break;
                case 132:
                    playPara.setErrReportCnt(1);
                    notifyError(this, msg.arg1, msg.arg2, cause);
                	break;
                // Type 200, which the buffering watchdog produces, is reported with a null cause.
                case 200:
                    playPara.setErrReportCnt(1);
                    notifyError(this, msg.arg1, msg.arg2, null);
                    break;
                default:
                    PlayerLog.d(TAG, "InstanceId:" + instanceID  +  " onError:" + msg.arg1);
                    playPara.setErrReportCnt(1);
                    notifyError(this, msg.arg1, msg.arg2, cause);
                    break;
            }
        }
    }
    
    protected void processPEPlayerEvent(int event)
    {
    	// 由子类实现
    	PlayerLog.e(TAG,"InstanceId:" + instanceID +  " processPEPlayerEvent: it should not go to here");
    }
    
    /**
     * Maps proxy events 200, 201 and 202 to info codes 901, 902 and 903. Each is sent at most once
     * until logicSuspend resets its flag; other events are ignored.
     */
    @Override
    public void onProxyCallBack(int event)
    {
        PlayerLog.d(TAG,"InstanceId:" + instanceID +  " onProxyCallBack eventCode:" + event);
        switch(event)
        {
            case 200:
                if(!hasDnsOk)
                {
                    hasDnsOk = true;
                    PlayerLog.d(TAG,"InstanceId:" + instanceID +  " KPI Info : = CONNECTION_DNS_OK");
                    handleSendMessage(200, 901, 0 , null);
                }
                break;
            case 201:
                if(!hasRedirectOk)
                {
                    hasRedirectOk = true;
                    PlayerLog.d(TAG,"InstanceId:" + instanceID +  " KPI Info : = CONNECTION_REDIRECT_OK");
                    handleSendMessage(200, 902, 0, null);
                }
                break;
            case 202:
                if(!hasHmsOk)
                {
                    hasHmsOk = true;
                    PlayerLog.d(TAG,"InstanceId:" + instanceID +  " KPI Info : = CONNECTION_RECEIVED_HMS_DATA_OK");
                    handleSendMessage(200, 903, 0, null);
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * Removes duplicates and keeps the order of first appearance, e.g. {"en","fr","en"} gives
     * {"en","fr"}. Null input comes back as null. The contains check makes this quadratic, which
     * suits short track lists.
     */
    protected Object filterSubtitleList(String[] subtitles)
    {
        Object result = subtitles;
        List<String> list = new ArrayList<String>();

        list.clear();
        if (subtitles != null)
        {
            for (int i = 0; i < subtitles.length; i++)
            {
                if (!list.contains(subtitles[i]))
                {
                    list.add(subtitles[i]);
                }
            }
            result = list.toArray(new String[list.size()]);
        }
        return result;
    }
    
    /**
     * Null becomes "". A string containing '|' is URL-encoded as UTF-8 and wrapped in '$', so
     * "a|b" becomes "$a%7Cb$". If encoding fails, the raw string is still wrapped.
     */
    protected String encodeStr(String str)
    {
    	if(null == str)
    	{
    		str = "";
    	}
		if (str.contains("|"))
		{
			try
			{
				str = URLEncoder.encode(str, "UTF-8");
			} catch (UnsupportedEncodingException e)
			{
				PlayerLog.e(TAG, "InstanceId:" + instanceID +  " UnsupportedEncodingException : " + e.getMessage());
			}
			str = "$" + str + "$";
		}
		return str;
	}
    
    /**
     * <pre> 获取usePorxy </pre>
     */
    public int getUseProxy()
    {
        // Reports 0 while no play URL is set, whatever value was stored.
        return playPara.getPlayUrl() == null ? 0 : useProxy;
    }

    /**
     * <pre> 设置usePorxy </pre>
     * @param useProxy
     */
    public void setUseProxy(int useProxy)
    {
        this.useProxy = useProxy;
    }
    
    /**
     * 设置该对象处理消息的eventHandler
     * @param eventHandler
     */
    public void setEventHandler(Handler eventHandler)
    {
        this.eventHandler = eventHandler;
    }
    
    public Context getContext()
    {
        return context;
    }

    public void setContext(Context context)
    {
        this.context = context;
    }
    
    /**
     * Scans every ErrorCodeMapping entry; the last one whose code equals errorType wins, and
     * "unsupported error" is the default. The "Unknown error" log appears only if the matched
     * entry's string is empty. Returns the chosen text.
     */
    public static String printErrorReason(int errorType, int errorCode, int reportNum, Object cause)
    {
        String reason = "Error type is:" + errorType + ", error code is:" + errorCode + " ,report number is:" + reportNum + " ,The cause of the error is :";
        String errString = "";
            
        ErrorCodeMapping[] modules = ErrorCodeMapping.values();
        errString = "unsupported error";
        for (ErrorCodeMapping module : modules)
        {
            if (module.getErrorCode() == errorType)
            {
                errString = module.getErrorString();
            }
        }
        if (errString.equals(""))
        {
            PlayerLog.e(TAG, "Unknown error");
        }
        else
        {
            PlayerLog.e(TAG, reason + errString + ",error type is :" + cause);
        }
        
        return errString;
    }
    
    /**
     * Called on each tick while needGetBlackOut is true; the base only logs.
     */
    protected void updateBlackOutCode()
    {
        //子类需要继续实现
        PlayerLog.i(TAG,"InstanceId:" + instanceID +  " run int parent");
    }
}
