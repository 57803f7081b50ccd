/*
 * Wraps a native download library behind static methods. The static block loads four native
 * libraries in order, and eopInit starts the native side once under a lock. Each download, option,
 * CA and SQM method first checks the shared inited flag; if it is false, the method logs an error
 * and returns an empty string, null or -1 without calling native code. eopRelease clears the flag
 * so eopInit can run the native init again. downloadExecute maps numeric action codes onto the
 * same methods, and setEopListener with eopCallbackFunc passes event messages to one listener.
 */
package com.huawei.ott.eop;

import com.huawei.dmpbase.PlayerLog;
import com.huawei.loadlibrary.DmpLibLoader;

public class OTTEop
{
    private static final String TAG = "Haplayer_eop";
    
    /**
     * eopInit returns EOP_OK on success, and downloadExecute reports a failed set-option as the
     * string form of EOP_ERR.
     */
    public static final int EOP_OK = 0;
    public static final int EOP_ERR = -1;
    
    /**
     * True only if all four native libraries loaded; while it is false, eopInit always returns -1.
     */
    private static boolean loaded = false;
    
    /**
     * Set by a successful eopInit and cleared by eopRelease; every wrapper method except eopInit
     * checks it before calling native code.
     */
    private static boolean inited = false;
    
    /**
     * Lock used only by eopInit, so concurrent first calls run the native init at most once.
     */
    private static Object syncniseObject = new Object();
    
    /**
     * Receives the messages passed to eopCallbackFunc; while it is null those messages are
     * dropped.
     */
    private static EopListener mEopListener = null;
    
    static
    {
        // Each later load runs only if every earlier one succeeded, because && short-circuits; for
        // example, if curl fails, OttCaInterface and eop are never loaded and loaded stays false.
        loaded = DmpLibLoader.load("dmpbase");
        
        loaded = loaded && DmpLibLoader.load("curl");
        
        loaded = loaded && DmpLibLoader.load("OttCaInterface");
        
        loaded = loaded && DmpLibLoader.load("eop");
    }
    
    public static int eopInit()
    {
        // Stays -1, equal to EOP_ERR, when the libraries failed to load.
        int ret = -1;
        
        if (loaded)
        {
            PlayerLog.d(TAG, "loaded eoplib");
            
            synchronized (syncniseObject)
            {
                // Checked inside the lock, so a caller that waited sees the first caller's success
                // and skips the native init.
                if (!inited)
                {
                    PlayerLog.d(TAG, "eopInit before");
                    
                    // A nonzero result is returned unchanged and leaves inited false, so a later
                    // eopInit call tries the native init again.
                    ret = native_eop_init();
                    
                    if (0 == ret)
                    {
                        inited = true;
                        PlayerLog.d(TAG, "eopInit end");
                    }
                    else
                    {
                        PlayerLog.e(TAG, "eopInit err");
                    }
                }
                else
                {
                    // A repeated init after success reports success without calling native code.
                    ret = EOP_OK;
                    PlayerLog.d(TAG, "has eopInit return");
                }
            }
        }
        else
        {
            PlayerLog.e(TAG, "eopInit fail: so loaded fail");
        }
        
        return ret;
    }
    
    public static String eopCreateDownload(String config)
    {
        // The empty string is what callers get when init has not succeeded.
        String jsonStr = "";
        
        if (inited)
        {
            jsonStr = native_eop_create_download(config);
        }
        else
        {
            PlayerLog.e(TAG, "eopCreateDownload fail: so loaded fail or not inited");
        }
        
        return jsonStr;
    }
    
    public static String eopStartDownload(String config)
    {
        String jsonStr = "";
        
        if (inited)
        {
            jsonStr = native_eop_start_download(config);
        }
        else
        {
            PlayerLog.e(TAG, "eopStartDownload fail: so loaded fail or not inited");
        }
        
        return jsonStr;
    }
    
    public static void eopPauseDownload(String config)
    {
        if (inited)
        {
            native_eop_pause_download(config);
        }
        else
        {
            PlayerLog.e(TAG, "eopPauseDownload fail: so loaded fail or not inited");
        }
        
    }
    
    public static void eopResumeDownload(String config)
    {
        if (inited)
        {
            native_eop_resume_download(config);
        }
        else
        {
            PlayerLog.e(TAG, "eopResumeDownload fail: so loaded fail or not inited");
        }
        
    }
    
    public static void eopDeleteContent(String contentId)
    {
        if (inited)
        {
            native_eop_delete_content(contentId);
        }
        else
        {
            PlayerLog.e(TAG, "eopDeleteContent fail: so loaded fail or not inited");
        }
        
    }
    
    public static String eopGetTasklist()
    {
        String jsonStr = "";
        
        if (inited)
        {
            jsonStr = native_eop_get_tasklist();
        }
        else
        {
            PlayerLog.e(TAG, "eopGetTasklist fail: so loaded fail or not inited");
        }
        
        return jsonStr;
    }
    
    public static String eopGetPlayUrl(String contentId)
    {
        String jsonStr = "";
        
        if (inited)
        {
            jsonStr = native_eop_play(contentId);
        }
        else
        {
            PlayerLog.e(TAG, "eopGetPlayUrl fail: so loaded fail or not inited");
        }
        
        return jsonStr;
    }
    
    /**
     * Returns -1 when not initialized, which downloadExecute turns into the EOP_ERR string.
     */
    public static int eopSetOpt(int key, String value)
    {
        int ret = -1;
        
        if (inited)
        {
            PlayerLog.d(TAG, "eopSetOpt():key is :" + key + ";value is:" + value);
            
            ret = native_eop_set_opt(key, value);
            
        }
        else
        {
            PlayerLog.e(TAG, "eopSetOpt fail: so loaded fail or not inited");
        }
        
        return ret;
    }
    
    public static String eopGetOpt(int key, String value)
    {
        String jsonStr = "";
        
        if (inited)
        {
            jsonStr = native_eop_get_opt(key, value);
            
        }
        else
        {
            PlayerLog.e(TAG, "eopGetOpt fail: so loaded fail or not inited");
        }
        
        return jsonStr;
    }
    
    /**
     * Only an initialized state can be released; afterwards every gated method logs and returns
     * its default until eopInit succeeds again.
     */
    public static void eopRelease()
    {
        if (inited)
        {
            native_eop_release();
            // Clearing the flag lets a later eopInit call run the native init again.
            inited = false;
        }
        else
        {
            PlayerLog.e(TAG, "eopRelease fail: so loaded fail or not inited");
        }
        
    }
    
    public static void refreshCa()
    {
        if (inited)
        {
            native_eop_refreshCA();
        }
        else
        {
            PlayerLog.e(TAG, "refresh ca fail: so loaded fail or not inited");
        }
    }
    
    public static void refreshCa(String contentId)
    {
        if (inited)
        {
            // The int returned by the native call is discarded.
            native_eop_refreshContentCA(contentId);
        }
        else
        {
            PlayerLog.e(TAG, "refresh ca fail: so loaded fail or not inited");
        }
    }
    
    public static String eopGetTaskListByFilter(String sql)
    {
        
        // Unlike the earlier string getters, this method and the SQM info and chunk getters below
        // return null, not an empty string, when not initialized.
        String filterList = null;
        if (inited)
        {
            filterList = native_eop_get_filter_taskList(sql);
        }
        else
        {
            PlayerLog.e(TAG, "getTaskListByFilter ca fail: so loaded fail or not inited");
        }
        
        return filterList;
    }
    
    public static int initEopSqm()
    {
        // -1 when not initialized; otherwise the native result is returned unchanged.
        int eopSqm = -1;
        
        if (inited)
        {
            eopSqm = native_eop_sqm_init();
        }
        else
        {
            PlayerLog.e(TAG, "getTaskListByFilter ca fail: so loaded fail or not inited");
        }
        
        return eopSqm;
    }
    
    public static String getEopSqmInfo()
    {
        String eopSqm = null;
        
        if (inited)
        {
            eopSqm = native_eop_sqm_get_download_playinfo();
        }
        else
        {
            PlayerLog.e(TAG, "getTaskListByFilter ca fail: so loaded fail or not inited");
        }
        
        return eopSqm;
    }
    
    public static String getEopMultiPara(String taskid, String value)
    {
        String chunkStatus = null;
        
        if (inited)
        {
            chunkStatus = native_eop_get_chunk_opt(taskid, value);
        }
        else
        {
            PlayerLog.e(TAG, "getEopMultiPara fail: so loaded fail or not inited");
        }
        
        return chunkStatus;
    }
    
    public static void setEopListener(EopListener hwListener)
    {
        // Replaces any earlier listener; passing null stops delivery.
        mEopListener = hwListener;
    }
    
    public static void eopCallbackFunc(String msg)
    {
        // Does not check inited; the message goes unchanged to the current listener or is dropped
        // when none is set.
        if (mEopListener != null)
        {
            mEopListener.onDownloadEvent(msg);
        }
    }
    
    protected static native int native_eop_init();
    
    protected static native String native_eop_create_download(String config);
    
    protected static native String native_eop_start_download(String config);
    
    protected static native String native_eop_get_tasklist();
    
    protected static native void native_eop_release();
    
    protected static native void native_eop_resume_download(String config);
    
    protected static native void native_eop_pause_download(String config);
    
    protected static native String native_eop_get_opt(int key, String value);
    
    protected static native int native_eop_set_opt(int key, String value);
    
    protected static native void native_eop_delete_content(String contentId);
    
    protected static native String native_eop_play(String contentId);
    
    protected static native void native_eop_refreshCA();
    
    protected static native int native_eop_refreshContentCA(String key_json);
    
    protected static native String native_eop_get_filter_taskList(String sql);
    
    public static native int native_eop_sqm_init();
    
    protected static native String native_eop_sqm_get_download_playinfo();
    
    public static native String native_eop_get_chunk_opt(String taskid, String value);
    
    // Dispatches a numeric action code to the matching EOP call
    public static String downloadExecute(int action, int key, String taskId, String data)
    {
        // Unknown codes, including 110, and the actions with no result (101, 103, 104, 105, 111,
        // 112) return the empty string.
        String jsonStr = "";
        
        switch (action)
        {
            case 101:
                // Only logs; it does not call eopInit, so init must have succeeded by another
                // route before the other actions do any work.
                PlayerLog.d(TAG, "ACTION_INIT ");
                break;
            
            case 102:
                jsonStr = eopStartDownload(data);
                break;
            
            case 103:
                // Pause, resume, delete, play URL, content CA refresh and the chunk query use
                // taskId; start, create, set and get option, and filter use data.
                eopPauseDownload(taskId);
                break;
            
            case 104:
                eopResumeDownload(taskId);
                break;
            
            case 105:
                eopDeleteContent(taskId);
                break;
            
            case 106:
                jsonStr = eopGetTasklist();
                break;
            
            case 107:
                jsonStr = eopGetPlayUrl(taskId);
                break;
            
            case 108:
                
                // A negative result, including -1 from the not-initialized case, yields "-1"; zero
                // or any positive result leaves the empty string.
                int ret = eopSetOpt(key, data);
                if (ret < 0)
                {
                    jsonStr = String.valueOf(EOP_ERR);
                }
                
                break;
            
            case 109:
                jsonStr = eopGetOpt(key, data);
                break;
            
            case 111:
                refreshCa();
                break;
            
            case 112:
                refreshCa(taskId);
                break;
            
            case 113:
                jsonStr = eopGetTaskListByFilter(data);
                break;
            
            case 114:
                // The int result becomes its decimal string; for example, -1 when not initialized
                // gives "-1".
                jsonStr = String.valueOf(initEopSqm());
                break;
            
            case 115:
                jsonStr = getEopSqmInfo();
                break;
            
            case 116:
                jsonStr = getEopMultiPara(taskId, data);
                break;
            
            case 117:
                jsonStr = eopCreateDownload(data);
                break;
            default:
                break;
        }
        
        return jsonStr;
    }
}
