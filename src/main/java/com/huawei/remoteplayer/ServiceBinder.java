/*
 * Runs a remote playback service through an IRegistMediaPlay stub. createMediaPlayer builds a
 * DmpPlayer with DmpFactory, wraps it in a BinderHandler keyed by an integer handle drawn from a
 * shared counter, and stores it in handlerMap; every later per-player call looks that handle up
 * and forwards to the player. The stub also sends download commands to OTTEop after a lazy,
 * once-only library init under its own lock, sends quality-monitoring commands to OTTProxy, and
 * sends logging, debug, certificate and library actions to DmpBase. Per-player methods catch and
 * log exceptions, so a remote caller gets 0, null or nothing instead of an error. releaseBinder
 * tears down each player, then the monitoring handle held from command 201, then the map.
 */
package com.huawei.remoteplayer;

import android.content.Context;
import android.graphics.Rect;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Surface;

import com.huawei.ca.OTTCA;
import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.loadlibrary.DmpLibLoader;
import com.huawei.ott.eop.EopListener;
import com.huawei.ott.eop.OTTEop;
import com.huawei.playerinterface.DmpFactory;
import com.huawei.playerinterface.DmpPlayer;
import com.huawei.playerinterface.PowerPlayer;
import com.huawei.playerinterface.entity.CloudLienseInitParam;
import com.huawei.playerinterface.entity.DrmCertReq;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.so.OTTProxy;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceBinder
{

    private static final String TAG = "ServiceBinder";
        
    public static final int CALLBACK_TYPE_PREPARE = 1006;
    
    public static final int CALLBACK_TYPE_COMPLETION = 1007;
   
    public static final int CALLBACK_TYPE_BUFFER = 1008;
    
    public static final int CALLBACK_TYPE_STARTING = 1009;

	public static final int CALLBACK_TYPE_SEEK_COMPLETION = 1010;

	public static final int CALLBACK_TYPE_SEEK_START = 1011;

	public static final int CALLBACK_TYPE_SIZE_CHANGE = 1012;
       
    private static final String LIBMP = "mp";
    
    /**
     * Static, so handles are unique across every ServiceBinder in the process; the first handle
     * issued is 10000, the next 10001.
     */
    private static int sequence = 10000;
    
    /**
     * Serializes createMediaPlayer, so drawing a handle and storing its handler happen as one
     * step.
     */
    private final Object syncniseObject = new Object();
    
    /**
     * Guards isDownloadLibraryInited together with the OTTEop init and release calls, so
     * concurrent downloadInit or downloadExecute calls cannot both run eopInit or race a release.
     */
    private final Object syncniseEOPObject = new Object();
    
    /**
     * Concurrent because per-player binder calls read it without holding syncniseObject while
     * create and release write to it.
     */
    private Map<Integer, BinderHandler> handlerMap = new ConcurrentHashMap<Integer, BinderHandler>();
    
    private Context context = null;
    
    /**
     * Set only by the call that completes a successful init; callbacks passed on later calls are
     * ignored until a release clears the init flag.
     */
    private IDownloadCallback mDownloadCallback;
    
    private boolean isDownloadLibraryInited = false;
    /** Forwards download events to the registered callback. */
    private EopListener mEopListener = new EopListener() {
		@Override
		public void onDownloadEvent(String message) {
			PlayerLog.d(TAG, "onDownloadEvent:"  + message);
			// A RemoteException from the client callback is logged and not rethrown into the
			// download library's listener.
			try {
				if(mDownloadCallback != null)
				{
					mDownloadCallback.onDownloadEvent(message);
				}
			} catch (RemoteException e1) {
				PlayerLog.e(TAG, e1);
			}
		}
	};
	/**
	 * Holds the string returned by sqmExecute command 201; command 203 clears it, and releaseSQM
	 * uses it to send 203 at teardown.
	 */
	private String sqm_handle = null;
    private static int getSequence()
    {
       // Post-increment returns the current value and then advances it; it takes no lock of its
       // own, so callers hold syncniseObject.
       return sequence ++;
    }
    
    public ServiceBinder(Context context)
    {
        this.context = context;
        PlayerLog.i(TAG, "new BinderConnector");
    }
    
    /**
     * Returns -1 when eopInit fails, 1 when this call did the init, and 0 when the library was
     * already up; callers treat only a negative result as failure.
     */
    private int initDownloadLibrary(IDownloadCallback callback)
    {	
    	synchronized (syncniseEOPObject) 
    	{    		
    		if(!isDownloadLibraryInited)
    		{
    			PlayerLog.d(TAG, "initDownloadLibrary");
    			
    			// Proxy init and the version query run again on every attempt until eopInit
    			// succeeds, because the flag is set only on success.
    			OTTProxy.native_proxy_init();

    			OTTCA.getVer();
    			
    			if(OTTEop.eopInit() < 0)
    			{
    				return -1;
    			}
    			else
    			{
    				PlayerLog.d(TAG, "initDownloadLibrary success");
    				// Flag, callback and listener are all set under the lock, so the listener is
    				// registered once per successful init.
    				isDownloadLibraryInited = true;
    				mDownloadCallback = callback;
    				OTTEop.setEopListener(mEopListener);
    				return 1;
    			}
    		}
    		else
    		{
    			return 0;
    		}
    	}

    }
    
    public void releaseBinder()
    {	
    	PlayerLog.d(TAG, "releaseBinder");
        
        // Each player is released before the map is cleared; clearing first would drop the only
        // references to players still open.
        Iterator<BinderHandler> iter = handlerMap.values().iterator();
        
        while (iter.hasNext())
        {
            BinderHandler handler = iter.next();
            handler.releasePlayer();
        }
        PlayerLog.d(TAG, "releaseSQM");
        // Runs even when no players exist; it sends nothing if no 201 handle is held.
        releaseSQM();
        handlerMap.clear();
    }
    
    private void releaseSQM()
    {
    	if (sqm_handle != null)
		{
			PlayerLog.i(TAG, "onUnBind releaseSQM");
			// Sends the close command with the stored handle; the string result is not used.
			OTTProxy.sqmExecute(203, 0, sqm_handle, "");
		}
    }
    
    private IRegistMediaPlay.Stub mediaBinder = new IRegistMediaPlay.Stub()
    {
        @Override
        public int createMediaPlayer(String libPath, int playerType,
                String parameter, IMediaPlayCallBack mediaCallback)
                throws RemoteException
        {	
        	synchronized(syncniseObject)
            {
	            PlayerLog.d(TAG, "createMediaPlayer  libPath=" + libPath);
	            // The handle is drawn first because the BinderHandler passed to DmpFactory is
	            // built with it.
	            int handler = ServiceBinder.getSequence();
	            BinderHandler binderHandler = new BinderHandler(handler);
	            binderHandler.setMediaCallback(mediaCallback);
	            
	            DmpPlayer player = DmpFactory.createInner(context, playerType, parameter, binderHandler);
	            // The handler is put into the map only after its player is set, so findPlayer
	            // never sees a stored handler without a player.
	            binderHandler.setPlayer(player);
	            PlayerLog.i(TAG, "DmpPlayer created:" + player);
	            handlerMap.put(handler, binderHandler);
	            
	            return handler;
            }
        }
        
        // Returns null for an unknown or released handle; each per-player method below then skips
        // its action without telling the caller.
        private DmpPlayer findPlayer(int handler)
        {
            DmpPlayer player = null;
            BinderHandler binderHandler = handlerMap.get(handler);
            if (null != binderHandler)
            {
                player = binderHandler.getPlayer();
            }
            PlayerLog.d(TAG, "findPlayer:" + handler + " ret:" + player);
            return player;
        }
        
        
        @Override
        public void setMediaUrl(int handler, String url)
                throws RemoteException
        {
        	PlayerLog.d(TAG, "setMediaUrl id:" + handler + " url:" + url);
        	try
        	{
	            DmpPlayer player = findPlayer(handler);
	            if (null != player)
	            {
	                player.setDataSource(url);
	            }
        	}
        	catch(Exception e)
        	{
        		PlayerLog.e(TAG, "setMediaUrl: " + e.getMessage());
        	}
        }

        
        @Override
        public void setMediaUrlArray(int handler, String[] urlArray)
                throws RemoteException
        {	
        	try
        	{
	            DmpPlayer player = findPlayer(handler);
	            if (null != player)
	            {
	                player.setMultiDataSource(urlArray);
	            }
        	}
        	catch(Exception e)
        	{
        		PlayerLog.e(TAG, "setMediaUrlArray: " + e.getMessage());
        	}

        }

        @Override
        public int setParameter(int handler, int key, RemoteParameter value)
                throws RemoteException
        {
        	PlayerLog.d(TAG, "getParameter id:" + handler + " key:" + key + " value:" + value);
        	try
        	{
	            // Finds the HASetParam whose numeric value equals key by a linear scan. A missing
	            // player, an unmatched key or any exception, including a null value, yields 0.
	            DmpPlayer player = findPlayer(handler);
	            if (null != player)
	            {
	                HASetParam[] items = HASetParam.values();
	                for(HASetParam item : items)
	                {
	                	if(item.getValue() == key)
	                    {
	                        return player.setProperties(item, value.getInnerData());
	                    }
	                }
	            }
        	}
        	catch(Exception e)
        	{
        		PlayerLog.e(TAG, "setParameter: " + e.getMessage());
        	}
            
            return 0;
        }

        @Override
        public RemoteParameter getParameter(int handler, int key)
                throws RemoteException
        {
        	RemoteParameter parameter = null;
        	try
        	{
	            DmpPlayer player = findPlayer(handler);
	            if (null != player)
	            {
	                // The five common queries go to dedicated getters. Any other key is matched
	                // against HAGetParam values and read through getProperties, and an unmatched
	                // key leaves the result null.
	                if(key == HAGetParam.IS_PLAYING.getValue())
	                {
	                    parameter = new RemoteParameter(player.isPlaying());
	                }
	                else if(key == HAGetParam.CURRENT_POSITION.getValue())
	                {
	                    parameter = new RemoteParameter(player.getCurrentPosition());
	                }
	                else if(key == HAGetParam.MEDIA_DURATION.getValue())
	                {
	                    parameter = new RemoteParameter(player.getDuration());
	                }
	                else if(key == HAGetParam.MEDIA_WIDTH.getValue())
	                {
	                    parameter = new RemoteParameter(player.getVideoWidth());
	                }
	                else if(key == HAGetParam.MEDIA_HEIGHT.getValue())
	                {
	                    parameter = new RemoteParameter(player.getVideoHeight());
	                }
	                else
	                {
	                	HAGetParam[] items = HAGetParam.values();

		                for(HAGetParam item : items)
		                {
		                	if(item.getValue() == key)
		                    {
		                        parameter = new RemoteParameter(player.getProperties(item));
		                        break;
		                    }
		                }	                	
	                }


	            }
        	}
        	catch(Exception e)
        	{
        		PlayerLog.e(TAG, "getParameter: " + e.getMessage());
        	}
        	
        	// Logged after the try, so failed lookups and unknown keys also appear, with ret:null.
        	PlayerLog.d(TAG, "getParameter id:" + handler + " key:" + key + " ret:" + parameter);
            
            return parameter;
        }

        @Override
        public void start(int handler) throws RemoteException
        {
        	PlayerLog.d(TAG, "start id:" + handler);
        	try
        	{
                DmpPlayer player = findPlayer(handler);
                if (null != player)
                {
                    player.start();
                }
        	}
        	catch(Exception e)
        	{
        		PlayerLog.e(TAG, "start: " + e.getMessage());
        	}
           

        }

        @Override
        public void seek(int handler, int seekPosition, int seekMode)
                throws RemoteException
        {
        	PlayerLog.d(TAG, "seek id:" + handler + " time:" + seekPosition + " play:" + seekMode);
        	try
        	{
	            DmpPlayer player = findPlayer(handler);
	            if (null != player)
	            {
	            	PlayerLog.d(TAG, "seek---------:" + handler);
	                player.seekTo(seekPosition, seekMode);
	            }
        	}
        	catch(Exception e)
        	{
        		PlayerLog.e(TAG, "seek: " + e.getMessage());
        	}
        }

        @Override
        public void pause(int handler)
        {
        	PlayerLog.d(TAG, "pause id:" + handler);
        	try
        	{
	            DmpPlayer player = findPlayer(handler);
	            if (null != player)
	            {
	                player.pause();
	                
	                PlayerLog.d(TAG, "pause end:" + handler);
	            }
        	}
        	catch(Exception e)
        	{
        		PlayerLog.e(TAG, "pause: " + e.getMessage());
        	}
        }

        @Override
        public void stop(int handler)
        {
        	PlayerLog.d(TAG, "stop id:" + handler);
        	try
        	{
	            DmpPlayer player = findPlayer(handler);
	            if (null != player)
	            {
	                player.stop();
	                PlayerLog.d(TAG, "stop---------:" + handler);
	            }
        	}
        	catch(Exception e)
        	{
        		PlayerLog.e(TAG,  e.getMessage());
        	}
           
        }

        @Override
        public void release(int handler) throws RemoteException
        {
        	PlayerLog.d(TAG, "release id:" + handler);
        	try
        	{
	            // Removed from the map before release, so calls made with this handle during or
	            // after the release find no player.
	            BinderHandler binderHandler = handlerMap.remove(handler);
	            if (null != binderHandler)
	            {
	            	binderHandler.releasePlayer();
	            }
        	}
        	catch(Exception e)
        	{
        		PlayerLog.e(TAG, "release: " + e.getMessage());
        	}
            
        }
        

        @Override
        public void prepare(int handler) throws RemoteException
        {
        	PlayerLog.d(TAG, "prepare id:" + handler);
        	try
        	{
	            DmpPlayer player = findPlayer(handler);
	            if (null != player)
	            {
	                player.prepare();
	            }
        	}
        	catch(Exception e)
        	{
        		PlayerLog.e(TAG, "prepare: " + e.getMessage());
        	}

        }

        @Override
        public void suspend(int handler) throws RemoteException
        {
        	PlayerLog.d(TAG, "suspend id:" + handler);
        	try
        	{
	            DmpPlayer player = findPlayer(handler);
	            if (null != player)
	            {
	                player.suspend();
	            }
        	}
        	catch(Exception e)
        	{
        		PlayerLog.e(TAG, "suspend:" + e.getMessage());
        	}

        }

        @Override
        public void resume(int handler, int endCondition) throws RemoteException
        {
        	PlayerLog.d(TAG, "resume id:" + handler + " play:" + endCondition);
        	try
        	{
	            DmpPlayer player = findPlayer(handler);
	            if (null != player)
	            {
	                player.resume(endCondition);
	            }
        	}
        	catch(Exception e)
        	{
        		PlayerLog.e(TAG, "resume:" + e.getMessage());
        	}

        }
        

		@Override
		public int getVideoHeightByBitrate(int handler, int bitRate)
				throws RemoteException
		{
			PlayerLog.d(TAG, "getVideoHeightByBitrate id:" + handler + " bitrate:" + bitRate);
			// Stays 0 when the handle is unknown or the player throws.
			int height = 0;
			try
			{
				DmpPlayer player = findPlayer(handler);
	            if (null != player)
	            {
	            	height = player.getVideoHeightByBitrate(bitRate);
	            }
			}
			catch(Exception e)
			{
				PlayerLog.e(TAG, "getVideoHeightByBitrate: " + e.getMessage());
			}
			return height;
		}


		@Override
		public int getVideoWidthByBitrate(int handler, int bitRate)
				throws RemoteException
		{
			
			PlayerLog.d(TAG, "getVideoWidthByBitrate id:" + handler + " bitrate:" + bitRate);
			int width = 0;
			try
			{
				DmpPlayer player = findPlayer(handler);
	            if (null != player)
	            {
	            	width = player.getVideoWidthByBitrate(bitRate);
	            }
			}
			catch(Exception e)
			{
				PlayerLog.e(TAG, "getVideoWidthByBitrate: " + e.getMessage());
			}

			return width;
		}
		
		@Override
		public void redrawSurface(int handler, Rect rect) throws RemoteException {
			
			PlayerLog.d(TAG, "redrawSurface id:" + handler + " rect:" + rect);
			try
			{
				// The player is cast to PowerPlayer; any other DmpPlayer type throws
				// ClassCastException, which the catch logs.
				DmpPlayer player = findPlayer(handler);
	            if (null != player)
	            {
	            	((PowerPlayer)player).redrawSurface(rect);
	            }
			}
			catch(Exception e)
			{
				PlayerLog.e(TAG, "redrawSurface: " + e.getMessage());
			}
			
		}
	    @Override
		public void setSurfaceSize(int handler, Surface surfaceFlinger, Rect rect)
				throws RemoteException {

			PlayerLog.d(TAG, "setSurfaceSize id:" + handler + " surface is :" + surfaceFlinger + " rect:" + rect);
	        try
	        {
	            DmpPlayer player = findPlayer(handler);
	            if (null != player)
	            {
	            	player.setSurfaceSize(surfaceFlinger, rect);
	            }
	        }
	        catch(Exception e)
	        {
	        	PlayerLog.e(TAG, "setSurfaceSize: " + e.getMessage());
	        }

		}

		@Override
		public String downloadInit(IDownloadCallback callback)
		{
			PlayerLog.d(TAG, "downloadInit begin.");
			// An empty string means success, including when the library was already initialized;
			// only a failed eopInit produces the message.
			String ret = "";			
        	if(initDownloadLibrary(callback) < 0)
        	{
        		PlayerLog.e(TAG, "downloadInit fail.");
        		ret = "Library is not initialed";
        	}
        	else
        	{
        		PlayerLog.d(TAG, "downloadInit end.");
        	}
        	return ret;
		}
		
		@Override
		public String downloadExecute(int int1, int int2, String str1, String str2,
				IDownloadCallback callback) throws RemoteException
		{
			    PlayerLog.d(TAG, "downloadExecute begin int1:" + int1 + " int2:"+ int2 + " str1:" + str1 + " str2:" + str2);
	        	String ret = "";
            	// Every command first makes sure the library is up, so a command arriving before
            	// downloadInit still initializes it, and this call's callback is kept only when
            	// this call does the init.
            	if(initDownloadLibrary(callback) < 0)
            	{
            		ret = "Library is not initialed";
            	}
            	else
            	{
                	switch(int1)
                	{
                		case 110:
                		{
                			// Release command: tear down the download library
                			synchronized(syncniseEOPObject)  
                			{
                				OTTEop.eopRelease();
                				// Clearing the flag makes the next command run initDownloadLibrary
                				// again and register its callback afresh. If the library was not
                				// up, this command first initializes it and then releases it.
                				isDownloadLibraryInited = false;
                			}

                			break;
                		}
                		default:
                		{
            				// Any other command is passed through unchanged, and its string result
            				// goes back to the caller.
            				ret = OTTEop.downloadExecute(int1, int2, str1, str2);
                			break;
                		}
                	}
                	
                    PlayerLog.d(TAG, "downloadExecute end int1:" + int1 + " int2:"+ int2 + " str1:" + str1 + " str2:" + str2);
        		}
            	
               return ret;
		}		
		
		
		@Override
		public String sqmExecuteNew(SQMExecuteParameter sqmData)
				throws RemoteException 
		{
			return null;
		}

		@Override
		public String sqmExecute(int int1, int key, String str1, String str2)
				throws RemoteException
		{
			// Calls that carry identifiers are logged without their parameters
			boolean logFlag = true;
			if (int1 == 205)
			{
				logFlag = false;
			}
			else if (int1 == 233)
			{
				logFlag = false;
			}
			else if (int1 == 211)
			{
				// For command 211 only keys 0, 1 and 5 to 9 hide their parameters; other keys log
				// them in full.
				switch (key)
				{
				case 0:
				case 1:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
					logFlag = false;
					break;
				default:
					break;
				}
			}
			
			if(logFlag)
			{
				PlayerLog.d(TAG, "sqmExecute: int1 :" + int1 + " key is :" + key + " param1:" + str1 + " param2:" + str2);
			}
			else
			{
				PlayerLog.d(TAG, "sqmExecute: int1 :" + int1);
			}
			
			String ret = "";
			boolean saveFlag = false;
			switch (int1)
			{
				// Command 235 reads a string from native code instead of calling sqmExecute. str1
				// and str2 must be decimal numbers, because a NumberFormatException here is not
				// caught in this method.
				case 235:
				{
					// Key 47 is the only case whose result is not logged at the end.
					if (key != 47)
					{
						saveFlag = true;
					}
					
					ret = OTTProxy.getDataStringNative(Long.parseLong(str1), Integer.parseInt(str2), key);
					// A null native result becomes empty, so the key 49 rewrite and the caller
					// never receive null.
					if (ret == null)
					{
						ret = "";
					}
					if (key == 49)
					{
						ret = processStartEvent(ret);
					}
					break;
				}
				default:
				{
					saveFlag = true;
					ret = OTTProxy.sqmExecute(int1, key, str1, str2);
					break;
				}
			}
			
			// Commands 201 and 203 have already been sent to OTTProxy above; this only tracks the
			// returned handle so releaseSQM can close a session still held at teardown.
			if (int1 == 201)
			{
				sqm_handle = ret;
			}
			else if (int1 == 203)
			{
				sqm_handle = null;
			}
			
			if(saveFlag)
			{
				PlayerLog.i(TAG, "sqmExecute key:" + int1 + " ret :" + ret);
			}
			return ret;
		}

		@Override
		public void log(int priority, String tag, String msg, int level,
				String logPath) throws RemoteException
		{
			DmpBase.writeRawLog(priority, tag, msg, level, logPath);
		}

	    @Override
	    public String dmpExecute(int action, RemoteParameter data) throws RemoteException
	    {
	    	String ret = "";
	    	// Unknown actions return an empty string. Each branch casts data.getInnerData() to its
	    	// own payload type, so a payload of the wrong type throws ClassCastException out of
	    	// this method.
	    	switch(action)
	    	{
		    	case 1101:
		    	{		    		
		    		// Expects a string array: the log path first, then the level as a decimal
		    		// string. Level 10 only closes both logs; any other level closes both and
		    		// reopens them at that level, so {path, "3"} reopens file and logcat logging
		    		// at level 3.
		    		String[] params =((String[])data.getInnerData());
		    		int level =Integer.parseInt((String)params[1]);
		    		if(level==10){
		    			DmpBase.closeLocalFileLog();
		    			DmpBase.closeLogCatLog();
		    		}else{
		    			DmpBase.closeLocalFileLog();
		    			DmpBase.closeLogCatLog();
		    			DmpBase.openLocalFileLog(params[0], level);
		    			DmpBase.openLogCatLog(level);
		    			PlayerLog.i(TAG, "dmpExecute logON:" + level + "  path:" + params[0]);
		    		}
		    		break;
		    	}
		    	case 1103:
		    	{
		    		// The native return code is returned as text.
		    		int startRet =DmpBase.startDebugAgent((String)data.getInnerData());
		    		ret = String.valueOf(startRet);
		    		PlayerLog.i(TAG, "dmpExecute ACTION_START_DEBUG_AGENT:" + data.getInnerData()  + ret);
		    		break;
		    	}
		    	case 1104:
		    	{
		    		PlayerLog.i(TAG, "dmpExecute ACTION_STOP_DEBUG_AGENT:");
		    		DmpBase.stopDebugAgent();
		    		break;
		    	}
		    	case 1105:
		    	{
		    		int usage =DmpBase.getCpuUsage();
		    		ret = String.valueOf(usage);
		    		PlayerLog.i(TAG, "dmpExecute ACTION_GET_CPU_USAGE:" + ret);
		    		break;
		    	}
		    	case 1106:
		    	{
		    		PlayerLog.i(TAG, "dmpExecute ACTION_LOAD_DMP_LIBRARY:");
		    		// The returned version is discarded; only the call itself matters here.
		    		DmpFactory.getDmpVersion();
		    		break;
		    	}
		    	case 1107:
		    	{
		    		String path = (String)data.getInnerData();
		    		PlayerLog.i(TAG, "dmpExecute ACTION_SET_CERT_PATH:" + path);
		    		DmpBase.setCaCertPath(path);
		    		break;
		    	}
		    	case 1108:
		    	{
		    		CloudLienseInitParam cloudParam = (CloudLienseInitParam)data.getInnerData();
		    		DmpBase.cloudLicenseInit(cloudParam.getLicenseUrl(), cloudParam.getHttpHeader());
		    		break;
		    	}
		    	case 1109:
		    	{		    		
		    		// A null request is skipped; otherwise a new DrmCertReq is built from the
		    		// received object's fields and passed to OTTCA.
		    		DrmCertReq drm = (DrmCertReq)data.getInnerData();
		    		if(drm != null)
		    		{
		    			PlayerLog.d(TAG, "dmpExecute DrmCertReq:" + drm);
		    			OTTCA.setPrDevCertReqParam(new DrmCertReq(drm.getDrmType(),drm.getDeviceType(),
		    					drm.getServerUrl(),drm.getAdditionalHeader(),drm.getNetworkDeviceId(),drm.getjSessionId()));
		    		}


		    	    break;
		    	}
		    	case 1110:
		    	{	
		    		String jsonConfig = (String)data.getInnerData();
		    		PlayerLog.i(TAG, "dmpExecute ACTION_SET_ALG_PARA:" + jsonConfig);
		    		DmpBase.setJsonConfig(jsonConfig);
		    		break;
		    	}
		    	case 1111:
		    	{
		    		int res = DmpBase.setAppPackageName((String)data.getInnerData());
		    		ret = String.valueOf(res);
		    		break;
		    	}
		    	case 1112:
		    	{	
		    		int result = 0;
		    		// Library mp is loaded at most once, with success recorded in DmpBase; if
		    		// loading fails the action returns "0" without querying the MPTCP support
		    		// state.
		    		if (!DmpBase.isLibMPLoaded()){
		    			if (!DmpLibLoader.load(LIBMP)) {
		    				PlayerLog.e(TAG, "Failed to load library mp, can't get MPTCP Support state.");
		    				return String.valueOf(result);
		    			}else {
		    				DmpBase.setLibMPLoaded(true);
		    			}
		    		}
		    		result = DmpBase.getMPTCPSupport();
		    		ret = String.valueOf(result);
		    		break;
		    	}
		    	case 1113:
		    	{	
		    		int result = 0;
		    		// Uses the same load-once guard as action 1112, then reads the switch state.
		    		if (!DmpBase.isLibMPLoaded()){
		    			if (!DmpLibLoader.load(LIBMP)) {
		    				PlayerLog.e(TAG, "Failed to load library mp, can't get MPTCP Switch state.");
		    				return String.valueOf(result);
		    			}else {
		    				DmpBase.setLibMPLoaded(true);
		    			}
		    		}
		    		result = DmpBase.getMPTCPSwitch();
		    		ret = String.valueOf(result);
		    		break;
		    	}
	    	}
			return ret;
		}

    };
    
    /**
     * The same stub instance is returned on every call, so all clients share one handle map and
     * one download and monitoring state.
     */
    public IRegistMediaPlay.Stub getBinder()
    {
        return mediaBinder;
    }
    
    /** Replaces host fields that are not IPv4 addresses with the Wi-Fi DNS server address. */
    private String processStartEvent(String event)
    {
    	// Looked up before the empty check, so the Wi-Fi query runs on every call.
    	String wifiDNS = getWIFIDNS();
    	
    	if(TextUtils.isEmpty(event))
    	{
    		return event;
    	}
    	
    	StringBuilder strBuilder = new StringBuilder();
    	
    	String[] events = event.split("\\),");
    	String patternIP = "((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)";
    	
    	for(String ev : events)
    	{
    		int start = ev.indexOf(',') + 1;
    		int end = ev.lastIndexOf(',');
    		
    		// Pieces with fewer than two commas are appended unchanged.
    		if((start > 0) && (end > start))
    		{
    			String domain = ev.substring(start, end);
    			if(!domain.matches(patternIP))
    			{
    				ev = ev.replace(domain, wifiDNS);
    			}
    		}
    		
    		strBuilder.append(ev).append("),");
    	}
    	
    	String ret = strBuilder.substring(0, strBuilder.length() - 2);
		return ret;
    }
    
	/**
	 * Returns the primary DHCP DNS server as dotted text, falls back to the secondary when the
	 * primary is 0, and returns an empty string when there is no context or no DHCP info.
	 */
	private String getWIFIDNS()
	{
		String ret = "";
		
		if(context != null)
		{
			WifiManager mWifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			DhcpInfo di = mWifiManager.getDhcpInfo();
			if(di != null)
			{
				if(di.dns1 != 0)
				{
					// Formatter.formatIpAddress reads the int lowest byte first, which is the
					// order DhcpInfo stores addresses in.
					ret = Formatter.formatIpAddress(di.dns1);
				}
				else
				{
					ret = Formatter.formatIpAddress(di.dns2);
				}
			}
		}
		return ret;
	}
}
