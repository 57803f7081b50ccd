/*
 * Wraps a set of native libraries behind static methods. A static block loads the libraries in
 * order. open() then sets up crash and hang monitoring, a device MAC string, the license from
 * assets and the native construct step. After that, most methods forward to a native call only
 * while isOpened is true, and otherwise log and return a fixed fallback. The MAC is resolved once
 * and cached in shared preferences; it comes from WifiManager, then network interfaces, then a
 * value derived from ANDROID_ID or build fields. In a process whose name has no colon, open() also
 * gives ClientBinder a handler on a dedicated thread that delivers startup results to a listener,
 * while property and log-switch calls go through ClientBinder with numeric action codes.
 */
package com.huawei.dmpbase;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.loadlibrary.DmpLibLoader;
import com.huawei.remoteplayer.RemoteParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

/**
 * Holds no instance state: every member is static, so one set of flags, one cached MAC and one
 * native context serve the whole process.
 */
public class DmpBase {

    public static final int DMP_OK = 0;
    public static final int DMP_ERR = -1;
    /**
     * 0x1c is API level 28, Android 9; getSDKProperties answers 0 for both MPTCP keys below it.
     */
    public static final int ANDROID_9_0 = 0x1c;
    /**
     * getSDKProperties maps any remote answer other than MPTCP_SUPPORT (1) to MPTCP_UNSUPPORT (0),
     * and any answer other than MPTCP_SWITCH_OPEN (1) to MPTCP_SWITCH_CLOSE (0), so callers only
     * ever see 0 or 1.
     */
    public static final int MPTCP_SUPPORT = 1;
    public static final int MPTCP_UNSUPPORT = 0;
    public static final int MPTCP_SWITCH_OPEN = 1;
    public static final int MPTCP_SWITCH_CLOSE = 0;

    /**
     * Runs the native provisioning request on its own thread, so open() returns without waiting
     * for it; any Exception is caught and logged so it does not reach the default uncaught handler
     * installed by open().
     */
    private static class ChinaDrmPreLoadThread extends Thread {
        public void run() {
            try {
                nativeChinaDRMGetProvisionRequest();
            } catch (Exception e) {
                Log.e(TAG, "nativeChinaDRMGetProvisionRequest failed: " + e.getMessage());
            }
        }
    }

    /**
     * Called on STARTUP_THREAD by StartupHandler, with message.arg1 as status and the message's
     * String obj as error.
     */
    public interface StartupListener {
        void notifyStartupResult(int status, String error);
    }

    /**
     * The only message "what" value StartupHandler acts on; all others are ignored.
     */
    public static final int MSG_STARTUP_STATUS_CHANGE = 101;

    /**
     * MPTCP_SUPPORT and MPTCP_SWITCH are answered by getSDKProperties, and APP_PACKAGENAME is
     * accepted by setSDKProperties; any other pairing logs an error and returns the default.
     */
    public enum SDKPropertiesKey {
        MPTCP_SUPPORT, APP_PACKAGENAME, MPTCP_SWITCH
    }
    /**
     * Created once at class initialization. open() starts it only when a listener is given, and
     * close() quits it; a Java Thread cannot be started a second time, so it has exactly one life
     * per process.
     */
    private static final HandlerThread STARTUP_THREAD = new HandlerThread("Startup_LoopThread :");

    /**
     * Remains null when open() was called without a listener; ClientBinder still receives it in
     * that case.
     */
    private static StartupHandler startupHandler;
    private static StartupListener startupListener;
    public static final int STATUS_STARTUP_FAILED = 1;
    public static final int STATUS_STARTUP_SUCCESS = 0;
    /**
     * Native uptime captured right after a successful construct; getInitialTime() returns 0 until
     * then.
     */
    private static long initial_uptime = 0;
    private static final String LIBCDNSELECTOR = "CDNSelector";
    private static final String LIBSTLBASE = "c++_shared";
    private static final String LIBCURL = "curl";
    private static final String LIBDMPBASE = "dmpbase";

    /**
     * Everything after the first "?" in a URL is masked with REPLACEMENT by DarkenString.
     */
    private static final String URL_MIX_PATTERN_BEGIN = "?";
    private static final String REPLACEMENT = "******";

    /**
     * Set true only after nativeOnConstruct() returns 0 and never reset in this class, not even by
     * close(); nearly every wrapper below checks it before calling native code.
     */
    private static boolean isOpened = false;
    // 其他需要加载的模块需要单独设置加载状态
    private static boolean isMPLoaded = false;
    private static String wifi_mac;
    private static Context context;

    /**
     * Native entry points in the libraries loaded by the static block; calling any of them before
     * that load succeeded throws UnsatisfiedLinkError.
     */
    protected static native void nativeOnDestruct();

    protected static native int nativeOnConstruct();

    protected static native String nativeGetDmpBaseVer();

    protected static native void nativeCloseLocalFileLog();

    protected static native void nativeCloseLogCatLog();

    protected static native void nativeOpenLogCatLog(int log_level);

    protected static native void nativeSetLogCatLogLevel(int log_level);

    protected static native void nativeOpenLocalFileLog(String folder_path, int log_level);

    protected static native void nativeSetLocalFileLogLevel(int log_level);

    protected static native void nativeWriteLog(
            int log_level, String tag, String file, int line, String msg);

    protected static native int nativeStartDebugAgent(String torc_path);

    protected static native void nativeStopDebugAgent();

    protected static native String nativeGetDevUid();

    protected static native boolean nativeIsRooted();

    protected static native boolean nativeIsUnderDebug();

    protected static native int nativeStartEventTrace(String trace_uuid);

    protected static native int nativeWriteEventTrace(String trace_uuid, int level, String msg);

    protected static native int nativeStopEventTrace(String trace_uuid);

    protected static native void nativeBlackBoxSubmit(String[] input_file_list);

    protected static native int nativeCreateTechSupportFile(String file_path);

    protected static native int nativeGetBlackBoxTaskNum();

    protected static native long nativeGetUpTime();

    protected static native int nativeGetTotalMemory();

    protected static native int nativeGetFreeMemory();

    protected static native int nativeGetAppResidentMemory();

    protected static native int nativeGetAppVirtualMemory();

    protected static native int nativeGetCpuUsage();

    protected static native String[] nativeGetCrashList();

    protected static native long nativeGetCrashTime(String crash_file);

    protected static native String nativeGetCrashCause(String crash_file);

    protected static native long nativeGetCrashBootTime(String crash_file);

    protected static native String nativeGetCrashReport(String crash_file);

    protected static native void nativeWriteCrashLog(String crash_file);

    protected static native String nativeGetWifiName();

    protected static native void nativeSetWifiMac(String wifi_mac);

    protected static native int nativeSetLicense(String json);

    protected static native int nativeGetLicenseInt(String key, int defaultValue);

    protected static native String nativeGetLicenseString(String key, String defaultValue);

    protected static native boolean nativeGetLicenseBool(String key, boolean defaultValue);

    protected static native String nativeGetCpuUsageHistory();

    protected static native int nativeOpenNtpClient(String ntp_url);

    protected static native long nativeGetNtpTime();

    protected static native void nativeCloseNtpClient();

    protected static native void nativeSetDomainList(String domain_list);

    protected static native int nativeSetCaCertPath(String ca_cert_path);

    protected static native int nativeCloudLicenseInit(String appId, String appKey);

    protected static native int nativeSetJsonConfig(String value);

    protected static native int nativeSetAppPackageName(String value);

    protected static native int nativeGetMPTCPSupport();

    protected static native int nativeGetMPTCPSwitch();

    protected static native void nativeChinaDRMGetProvisionRequest();

    /**
     * Result of the static block; open() refuses to proceed while it is false.
     */
    private static boolean isLoadSuccess = false;

    static {
        // Loads the libraries in a fixed order; the && chain short-circuits, so after the first
        // failed load none of the later ones is attempted and isLoadSuccess stays false.
        Log.i("DmpBase", "DmpBase begin load static code.");
        isLoadSuccess = DmpLibLoader.load(LIBSTLBASE);
        isLoadSuccess = isLoadSuccess && DmpLibLoader.load(LIBCURL);
        isLoadSuccess = isLoadSuccess && DmpLibLoader.load(LIBDMPBASE);
        isLoadSuccess = isLoadSuccess && DmpLibLoader.load(LIBCDNSELECTOR);
    }


    /**
     * Reports whether open() completed native construction, not merely whether the libraries
     * loaded.
     */
    public static synchronized boolean isLibSuccess() {
        return isOpened;
    }

    /**
     * Not synchronized: this flag is only stored and read here and is set from outside this class.
     */
    public static boolean isLibMPLoaded() {
        return isMPLoaded;
    }
    public static void setLibMPLoaded(boolean loadSuccess) {
        isMPLoaded = loadSuccess;
    }

    /**
     * Without a listener no startup thread is started, and in the main process ClientBinder
     * receives a null handler.
     */
    public static synchronized int open(Context context, int log_level, String log_folder) {
        return open(context, log_level, log_folder, null);
    }

    private static final String DMP_WIFI_MAC = "dmp_wifi_mac";
    private static final String TAG = "DmpBase";

    /**
     * Idempotent after success: a second call returns DMP_OK at once. If native construct fails,
     * isOpened stays false and a later call repeats the whole sequence, including installing a new
     * exception handler.
     */
    public static synchronized int open(Context _context,
                                        int log_level,
                                        String log_folder,
                                        StartupListener startupListener) {
        Log.i(TAG, "DmpBase.Open() begin, logLevel is " + log_level);
        if (!isLoadSuccess) {
            return DMP_ERR;
        }
        if (isOpened) {
            Log.i(TAG, "DmpBase.Open() already called.");
            return DMP_OK;
        }

        // The context is stored before anything else so later steps and DmpLibLoader.init work
        // from the same instance.
        context = _context;
        DmpLibLoader.init(context, "dmpbase");

        // set exception handler for CRASH MONITOR
        DmpExceptionHandler handler = new DmpExceptionHandler(_context);
        // Replaces the process-wide default uncaught exception handler for every thread, then
        // starts the hang monitor from the same handler object.
        Thread.setDefaultUncaughtExceptionHandler(handler);
        handler.startAnrMonitor();

        // get wifi_mac and load into native layer
        wifi_mac = DmpBase.readSystemSettings(_context, DMP_WIFI_MAC);
        if (wifi_mac == null) {
            wifi_mac = DmpBase.loadWifiMacFromManager(_context);
            // 02:00:00:00:00:00 is the fixed value the platform reports when it hides the real
            // address, so it is treated like no answer and the network interfaces are tried next.
            if (wifi_mac == null || wifi_mac.equals("02:00:00:00:00:00")) {
                wifi_mac = DmpBase.loadWifiMacFromNetworkInterface(_context);
            }

            // A null result, or an address beginning with 00:90:4c, falls back to a pseudo MAC
            // built from ANDROID_ID or build fields, so wifi_mac is always non-null from here on.
            if (wifi_mac == null || wifi_mac.startsWith("00:90:4c")) {
                wifi_mac = DmpBase.createPseudoWifiMac(_context);
            }

            // The chosen value is persisted even when it is the pseudo MAC, so that value is the
            // one reused on the next start.
            DmpBase.writeSystemSettings(_context, DMP_WIFI_MAC, wifi_mac);
        }
        nativeSetWifiMac(wifi_mac);

        // set license for libdmpbase
        String lic = null;
        InputStream inStream = null;
        ByteArrayOutputStream outStream = null;

        // Reads the asset dmp_player.lic fully into memory. A missing asset raises IOException,
        // which is logged and leaves lic null.
        try {
            outStream = new ByteArrayOutputStream();
            inStream = _context.getAssets().open("dmp_player.lic");
            byte[] myByte = new byte[1024];
            int len;
            // read() returns -1 at end of stream; the loop stops on any non-positive count, and
            // each chunk of up to 1024 bytes is appended as read.
            while ((len = inStream.read(myByte)) > 0) {
                outStream.write(myByte, 0, len);
            }
            lic = outStream.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "DmpBase.Open: " + e.getMessage());
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "DmpBase.Open: " + e.getMessage());
                }
            }
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "DmpBase.Open: " + e.getMessage());
                }
            }
        }
        // A missing license is only a warning: construction still runs, and the license can be
        // supplied later through setLicense().
        if (null == lic) {
            Log.w(TAG, "The license file for DMP Player (dmp_player.lic) is missing!");
        } else {
            Log.i(TAG, "The license for DMP Player is \r\n" + lic);
            nativeSetLicense(lic);
        }

        // The license and MAC are handed to native code before this call, so they are in place
        // when the native construct step runs.
        int ret = nativeOnConstruct();
        if (ret != 0) {
            Log.e(TAG, "DMP native construct failed!");
        } else {
            // open log
            isOpened = true;
            // isOpened is set before this line, so getUpTime() takes the native path instead of
            // returning 0.
            initial_uptime = DmpBase.getUpTime();
            String processName = DmpBase.getCurProcessName(_context);
            Log.i(TAG, "processName:" + processName);
            // A process name without ":" is treated as the main process. getCurProcessName returns
            // "" when it cannot find the name, and "" also lands here.
            if (!processName.contains(":")) {
                nativeStopDebugAgent();
                DmpLog.setLogcatLevelForPlayerClient(log_level);
                // The startup thread and handler are built only when a listener was given;
                // otherwise ClientBinder below gets whatever startupHandler already holds,
                // normally null.
                if (startupListener != null) {
                    STARTUP_THREAD.start();
                    // getLooper() blocks until the thread has prepared its looper and returns null
                    // if the thread is not alive. In that case open() returns DMP_ERR even though
                    // isOpened is already true.
                    Looper looper = STARTUP_THREAD.getLooper();
                    if (looper == null) {
                        Log.e(TAG, "STARTUP_THREAD  getLooper failed!");
                        return DMP_ERR;
                    }
                    startupHandler = new StartupHandler(looper);
                    DmpBase.startupListener = startupListener;
                }
                ClientBinder.getInstance(_context, startupHandler);
            } else if (processName.contains(":player")) {
                if(log_level == 10){
                    closeLocalFileLog();
                    closeLogCatLog();
                } else {
                    openLocalFileLog(log_folder, log_level);
                    openLogCatLog(log_level);
                }

            }
            // SDK 28 is Android 9; on older versions the provisioning thread is never started.
            if (Build.VERSION.SDK_INT >= 28) {
                new ChinaDrmPreLoadThread().start();
            }
            Log.i(TAG, "DmpBase.Open() end");
            return DMP_OK;
        }
        // Reached only when nativeOnConstruct() returned non-zero.
        return DMP_ERR;
    }

    public static long getInitialTime() {
        return initial_uptime;
    }

    /**
     * Matches this process's pid against ActivityManager's running process list. It returns ""
     * when the service is unavailable, the list is null, or no entry matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityService = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (null != activityService) {
            List<ActivityManager.RunningAppProcessInfo> infoList = activityService.getRunningAppProcesses();
            if (infoList == null) {
                Log.d(TAG, "runningAppProcesses is null");
                return "";
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : infoList) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return "";
    }




    /**
     * Only drops pending startup messages and stops the looper thread. Native state, the exception
     * handler and isOpened are left unchanged, so the other wrappers keep calling native code
     * afterwards.
     */
    public static synchronized void close() {
        Log.i(TAG, "DmpBase.Close()");
        if (null != startupHandler) {
            startupHandler.removeCallbacksAndMessages(null);
        }
        STARTUP_THREAD.quit();

    }

    /**
     * Like the other log wrappers below, acts only after open() succeeded and otherwise logs a
     * reminder; the folder and level go straight to native code.
     */
    public static synchronized void openLocalFileLog(String folder_path, int log_level) {
        if (isOpened) {
            nativeOpenLocalFileLog(folder_path, log_level);
            Log.d(TAG, "DmpBase.openLocalFileLog(" + folder_path + " , " + log_level + ")");
        } else {
            Log.e(TAG, "Call " + TAG + ".Open(this) at Application.onCreate() first!");
        }
    }

    public static synchronized void setLocalFileLogLevel(int log_level) {
        if (isOpened) {
            nativeSetLocalFileLogLevel(log_level);
            Log.d(TAG, "DmpBase.SetLocalFileLogLevel(" + log_level + ")");
        } else {
            Log.e(TAG, "Call " + TAG + ".Open(this) at Application.onCreate() first!");
        }
    }

    /**
     * Goes through ClientBinder with action code 1101 and parameters [folder, level as text], not
     * through the local native logger. It does not check isOpened, and any exception is logged and
     * swallowed.
     */
    public static void switchDmpLog(int logLevel, String logFolder) {
        ClientBinder clientBinder = ClientBinder.getInstance(null);
        String[] paras = new String[2];
        paras[0] = logFolder;
        paras[1] = String.valueOf(logLevel);
        try {
            clientBinder.dmpExecute(1101, new RemoteParameter(paras));
        } catch (Exception e) {
            Log.e(TAG, "ACTION_SWITCH_LOG: " + e.getMessage());
        }
    }

    public static synchronized void closeLocalFileLog() {
        if (isOpened) {
            nativeCloseLocalFileLog();
        } else {
            Log.e(TAG, "Call " + TAG + ".Open(this) at Application.onCreate() first!");
        }
    }

    public static synchronized void openLogCatLog(int log_level) {
        if (isOpened) {
            nativeOpenLogCatLog(log_level);
            Log.d(TAG, "DmpBase.openLogCatLog(" + log_level + ")");
        } else {
            Log.e(TAG, "Call " + TAG + ".Open(this) at Application.onCreate() first!");
        }
    }

    public static synchronized void setLogCatLogLevel(int log_level) {
        if (isOpened) {
            nativeSetLogCatLogLevel(log_level);
            Log.d(TAG, "DmpBase.setLogCatLogLevel(" + log_level + ")");
        } else {
            Log.e(TAG, "Call " + TAG + ".Open(this) at Application.onCreate() first!");
        }
    }

    public static synchronized void closeLogCatLog() {
        if (isOpened) {
            nativeCloseLogCatLog();
            Log.d(TAG, "DmpBase.closeLogCatLog");
        } else {
            Log.e(TAG, "Call " + TAG + ".Open(this) at Application.onCreate() first!");
        }
    }

    /**
     * Before open(), native logging is unavailable, so the level is shifted by Log.DEBUG (3) for
     * logcat; for example level 0 maps to DEBUG(3), 1 to INFO(4), 2 to WARN(5) and 3 to ERROR(6).
     */
    public static synchronized void writeRawLog(
            int log_level, String tag, String file, int line, String msg) {
        if (isOpened) {
            nativeWriteLog(log_level, tag, file, line, msg);
        } else {
            Log.println(log_level + Log.DEBUG, tag, msg);
        }
    }

    public static synchronized void writeLog(int log_level, String tag, String msg) {
        if (isOpened) {
            // Takes the frame at index 4 of the current stack so the file and line belong to a
            // caller a fixed number of frames above this method; adding or removing a wrapper
            // layer between the real caller and here changes which frame is reported.
            StackTraceElement stack = Thread.currentThread().getStackTrace()[4];
            String file = stack.getFileName();
            int line = stack.getLineNumber();
            nativeWriteLog(log_level, tag, file, line, msg);
        } else {
            Log.println(log_level + Log.DEBUG, tag, msg);
        }
    }

    public static synchronized int startDebugAgent(String torc_path) {
        if (isOpened) {
            return nativeStartDebugAgent(torc_path);
        }
        Log.e(TAG, "StartDebugAgent fail. Should Call DmpBase.Open(this) before !");
        return DMP_ERR;
    }

    public static synchronized void stopDebugAgent() {
        if (isOpened) {
            nativeStopDebugAgent();
            return;
        }
        Log.e(TAG, "stopDebugAgent fail.Should Call DmpBase.Open(this) before !");
    }

    /**
     * Needs only the loaded libraries, so it is not gated by isOpened.
     */
    public static synchronized String getDmpBaseVer() {
        return nativeGetDmpBaseVer();
    }

    public static synchronized String getDevUid() {
        if (isOpened) {
            return nativeGetDevUid();
        } else {
            Log.e(TAG, "GetDevUid fail.Should Call DmpBase.Open(this) before !");
            return null;
        }
    }

    /**
     * Returns the value chosen in open(): cached, probed or pseudo. It is null before open()
     * succeeds.
     */
    public static synchronized String getWifiMac() {
        if (isOpened) {
            return wifi_mac;
        } else {
            Log.e(TAG, "getWifiMac fail.Should Call DmpBase.Open(this) before !");
            return null;
        }
    }

    public static synchronized boolean isRooted() {
        if (isOpened) {
            return nativeIsRooted();
        } else {
            Log.e(TAG, "isRooted fail.Should Call DmpBase.Open(this) before !");
            return false;
        }
    }

    /**
     * The Java debugger check runs first and needs no open(); the native check runs only after a
     * successful open().
     */
    public static synchronized boolean isUnderDebug() {

        if (android.os.Debug.isDebuggerConnected()) {
            return true;
        }
        if (isOpened) {
            return nativeIsUnderDebug();
        } else {
            Log.e(TAG, "IsUnderDebug fail.Should Call DmpBase.Open(this) before !");
            return false;
        }
    }

    public static synchronized int startEventTrace(String trace_uuid) {
        if (isOpened) {
            return nativeStartEventTrace(trace_uuid);
        } else {
            Log.e(TAG, "startEventTrace fail.Should Call DmpBase.Open(this) before !");
            return DMP_ERR;
        }
    }

    public static synchronized int writeEventTrace(String trace_uuid, int level, String msg) {
        if (isOpened) {
            return nativeWriteEventTrace(trace_uuid, level, msg);
        } else {
            Log.e(TAG, "writeDiagTrace fail.Should Call DmpBase.Open(this) before !");
            return DMP_ERR;
        }
    }

    public static synchronized int stopEventTrace(String trace_uuid) {
        if (isOpened) {
            return nativeStopEventTrace(trace_uuid);
        } else {
            Log.e(TAG, "StopDiagTrace fail.Should Call DmpBase.Open(this) before ");
            return DMP_ERR;
        }
    }

    public static synchronized void blackBoxSubmit(String[] input_file_list) {
        if (isOpened) {
            if (input_file_list == null) {
                Log.e(TAG, "blackBoxSubmit fail, input_file_list is null !");
            } else {
                nativeBlackBoxSubmit(input_file_list);
            }
        } else {
            Log.e(TAG, "blackBoxSubmit fail.Should Call DmpBase.Open(this) before !");
        }
    }

    /**
     * Both failure paths return DMP_ERR - 1, which is -2, rather than DMP_ERR.
     */
    public static synchronized int createTechSupportFile(String file_path) {
        if (isOpened) {
            if (file_path == null) {
                Log.e(TAG, "createTechSupportFile fail, file_path is null");
                return DMP_ERR - 1;
            }
            return nativeCreateTechSupportFile(file_path);
        } else {
            Log.e(TAG, "createTechSupportFile fail.Should Call DmpBase.Open(this) before ");
            return DMP_ERR - 1;
        }
    }

    /**
     * Returns 0 before open(), which is also the value initial_uptime holds until open() succeeds.
     */
    public static synchronized long getUpTime() {
        if (isOpened) {
            return nativeGetUpTime();
        } else {
            Log.e(TAG, "getUpTime fail.Should Call DmpBase.Open(this) before");
            return 0L;
        }
    }

    /**
     * Returns an empty array rather than null before open(), so callers can iterate without a null
     * check.
     */
    public static synchronized String[] getCrashList() {
        if (isOpened) {
            return nativeGetCrashList();
        } else {
            Log.e(TAG, "getCrashList fail.Should Call DmpBase.Open(this) before");
            return new String[0];
        }
    }

    /**
     * A null file name or an unopened state yields 0 instead of a native call.
     */
    public static synchronized long getCrashTime(String crash_file) {
        if (isOpened) {
            if (crash_file == null) {
                Log.e(TAG, "getCrashTime fail, crash_file is null");
                return 0;
            }
            return nativeGetCrashTime(crash_file);
        } else {
            Log.e(TAG, "getCrashTime fail.Should Call DmpBase.Open(this) before");
            return 0L;
        }
    }

    public static synchronized String getCrashCause(String crash_file) {
        if (isOpened) {
            if (crash_file == null) {
                Log.e(TAG, "getCrashCause fail, crash_file is null");
                return null;
            }
            return nativeGetCrashCause(crash_file);
        } else {
            Log.e(TAG, "getCrashCause fail.Should Call DmpBase.Open(this) before");
            return null;
        }
    }

    public static synchronized long getCrashBootTime(String crash_file) {
        if (isOpened) {
            if (crash_file == null) {
                Log.e(TAG, "getCrashBootTime fail, crash_file is null");
                return 0;
            }
            return nativeGetCrashBootTime(crash_file);
        } else {
            Log.e(TAG, "getCrashBootTime fail.Should Call DmpBase.Open(this) before");
            return 0L;
        }
    }

    public static synchronized String getCrashReport(String crash_file) {
        if (isOpened) {
            return nativeGetCrashReport(crash_file);
        } else {
            Log.e(TAG, "getCrashReport fail.Should Call DmpBase.Open(this) before");
            return null;
        }
    }

    public static synchronized int getBlackBoxTaskNum() {
        if (isOpened) {
            return nativeGetBlackBoxTaskNum();
        } else {
            Log.e(TAG, "getBlackBoxTaskNum fail.Should Call DmpBase.Open(this) before");
            return 0;
        }
    }

    public static synchronized int getTotalMemory() {
        if (isOpened) {
            return nativeGetTotalMemory();
        } else {
            Log.e(TAG, "getTotalMemory fail.Should Call DmpBase.Open(this) before");
            return 0;
        }
    }

    public static synchronized int getFreeMemory() {
        if (isOpened) {
            return nativeGetFreeMemory();
        } else {
            Log.e(TAG, "getFreeMemory fail.Should Call DmpBase.Open(this) before");
            return 0;
        }
    }

    public static synchronized int getAppResidentMemory() {
        if (isOpened) {
            return nativeGetAppResidentMemory();
        } else {
            Log.e(TAG, "getAppResidentMemory fail.Should Call DmpBase.Open(this) before");
            return 0;
        }
    }

    public static synchronized int getAppVirtualMemory() {
        if (isOpened) {
            return nativeGetAppVirtualMemory();
        } else {
            Log.e(TAG, "getAppVirtualMemory fail.Should Call DmpBase.Open(this) before");
            return 0;
        }
    }

    public static synchronized int getCpuUsage() {
        if (isOpened) {
            return nativeGetCpuUsage();
        } else {
            Log.e(TAG, "getCpuUsage fail.Should Call DmpBase.Open(this) before");
            return 0;
        }
    }

    public static synchronized String DarkenString(String origin_url) {
        String darkened_url = "";
        if (null == origin_url) {
            darkened_url = "";
        } else {
            int begin = origin_url.indexOf(URL_MIX_PATTERN_BEGIN);
            if (begin < 0 || (begin + URL_MIX_PATTERN_BEGIN.length() == origin_url.length())) {
                // no pattern matched or pattern matched but no parameter behind it
                darkened_url = origin_url;
            } else {
                // get parameter
                String origin_param_list = origin_url.substring(begin + URL_MIX_PATTERN_BEGIN.length(),
                        origin_url.length());
                darkened_url = origin_url.replace(origin_param_list, REPLACEMENT);
            }
        }
        return darkened_url;
    }

    /**
     * Reads the private "dmpbase" preferences file (mode 0); returns null when the key was never
     * written.
     */
    protected static String readSystemSettings(Context _context, String param) {
        SharedPreferences settings = _context.getSharedPreferences("dmpbase", 0);
        return settings.getString(param, null);
    }

    /**
     * commit() writes synchronously on the calling thread, so the value is on disk before open()
     * continues.
     */
    protected static void writeSystemSettings(Context _context, String param, String value) {
        SharedPreferences settings = _context.getSharedPreferences("dmpbase", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString(param, value);
        edit.commit();
    }

    /**
     * Produces a MAC-shaped string of six two-hex-digit groups.
     */
    protected static String createPseudoWifiMac(Context _context) {
        StringBuilder sb = new StringBuilder();
        String androidId = Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null) {
            // Pairs the first twelve characters of ANDROID_ID with colons; for example
            // "0123456789abcdef" becomes "01:23:45:67:89:ab" once the trailing colon is removed
            // below.
            for (byte i = 0; i < 6; i++) {
                sb.append(androidId.charAt(i * 2)).append(androidId.charAt(i * 2 + 1)).append(":");
            }
            sb.deleteCharAt(sb.length() - 1);
        } else {
            // Without ANDROID_ID, uses all four bytes of the TAGS hash and the top two bytes of
            // the SERIAL hash; for example a tags hash of 0x12345678 starts the result with
            // "12:34:56:78:".
            int tagshash = Build.TAGS.hashCode();
            int seriashash = Build.SERIAL.hashCode();
            sb.append(String.format("%02x:", (tagshash >> 24) & 0xFF))
                    .append(String.format("%02x:", (tagshash >> 16) & 0xFF))
                    .append(String.format("%02x:", (tagshash >> 8) & 0xFF))
                    .append(String.format("%02x:", (tagshash >> 0) & 0xFF))
                    .append(String.format("%02x:", (seriashash >> 24) & 0xFF))
                    .append(String.format("%02x", (seriashash >> 16) & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Returns the hardware address of the interface whose name matches the one native code
     * reports, formatted as colon-separated lowercase hex. It returns null when there are no
     * interfaces, no match, no address, or a SocketException occurs.
     */
    protected static String loadWifiMacFromNetworkInterface(Context _context) {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            if (null == nis) {
                return null;
            }

            // The interface name comes from native code, so it can be asked for only once the
            // libraries are loaded, which open() guarantees by this point.
            String wifiname = nativeGetWifiName();
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                if (ni.getName().equals(wifiname)) {
                    byte[] macs = ni.getHardwareAddress();
                    if (macs != null && macs.length != 0) {
                        StringBuilder res1 = new StringBuilder();
                        byte[] arr = macs;
                        int length = macs.length;

                        for (int i = 0; i < length; ++i) {
                            byte b = arr[i];
                            // %02x applied to a Byte formats negative values as unsigned, so 0xAB
                            // prints as "ab" and not as a sign-extended value.
                            res1.append(String.format("%02x:", new Object[]{Byte.valueOf(b)}));
                        }

                        if (res1.length() > 0) {
                            res1.deleteCharAt(res1.length() - 1);
                        }

                        return res1.toString();
                    }
                }
            }
        } catch (SocketException e) {
            // no hardware address available
        }

        return null;
    }


    /**
     * Asks WifiManager for the current connection's MAC and returns null when reading or changing
     * the wifi state throws.
     */
    protected static String loadWifiMacFromManager(Context _context) {
        String mac;
        WifiManager wifimanager = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
        try {
            if (wifimanager.getConnectionInfo() != null) {
                mac = wifimanager.getConnectionInfo().getMacAddress();
            } else {
                mac = null;
            }
        } catch (Exception e) {
            Log.w(TAG, "Failed to get wifi state, \"android.permission.ACCESS_WIFI_STATE\" maybe missing!");
            return null;
        }

        // Wifi is switched on only when no MAC was read and wifi is off, so an adapter the user
        // already enabled is never turned off afterwards.
        if (TextUtils.isEmpty(mac) && !wifimanager.isWifiEnabled()) {
            try {
                wifimanager.setWifiEnabled(true);
            } catch (Exception e) {
                Log.w(TAG, "Failed to change wifi state, \"android.permission.CHANGE_WIFI_STATE\" maybe missing!");
                return null;
            }

            // Polls up to 1000 times with 10 ms sleeps, about ten seconds at most, and stops at
            // the first non-empty address. An interrupted sleep is logged and the polling
            // continues.
            for (int i = 0; i < 1000; i++) {
                mac = wifimanager.getConnectionInfo().getMacAddress();
                if (!TextUtils.isEmpty(mac)) {
                    break;
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Log.e(TAG, "loadWifiMacFromManager: " + e.getMessage());
                }
            }
            // Restores the disabled state this method found, whether or not an address was
            // obtained.
            wifimanager.setWifiEnabled(false);
        }
        return mac;
    }

    /**
     * Returns -2, not DMP_ERR, when called before open(); after open() it replaces the license
     * loaded from the asset file.
     */
    public static synchronized int setLicense(String json) {
        PlayerLog.d(TAG, "setLicense:" + json);
        if (isOpened) {
            return nativeSetLicense(json);
        } else {
            return -2;
        }
    }

    /**
     * Like the Int and String variants below, returns the caller's default before open() instead
     * of logging an error.
     */
    public static synchronized boolean getLicenseBool(String key, boolean defaultValue) {
        if (isOpened) {
            return nativeGetLicenseBool(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public static synchronized int getLicenseInt(String key, int defaultValue) {
        if (isOpened) {
            return nativeGetLicenseInt(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public static synchronized String getLicenseString(String key, String defaultValue) {
        if (isOpened) {
            return nativeGetLicenseString(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public static synchronized int openNtpClient(String ntp_url) {
        if (isOpened) {
            return nativeOpenNtpClient(ntp_url);
        } else {
            Log.e(TAG, "openNtpClient fail.Should Call DmpBase.Open(this) before");
            return DMP_ERR;
        }
    }

    /**
     * DMP_ERR (-1) is widened to a long and returned as the time value before open().
     */
    public static synchronized long getNtpTime() {
        if (isOpened) {
            return nativeGetNtpTime();
        } else {
            Log.e(TAG, "getNtpTime fail.Should Call DmpBase.Open(this) before");
            return DMP_ERR;
        }
    }

    public static synchronized void closeNtpClient() {
        if (isOpened) {
            nativeCloseNtpClient();
        } else {
            Log.e(TAG, "closeNtpClient fail.Should Call DmpBase.Open(this) before");
        }
    }

    public static synchronized void setDomainList(String domain_list) {
        if (isOpened) {
            nativeSetDomainList(domain_list);
        } else {
            Log.e(TAG, "setDomainList fail.Should Call DmpBase.Open(this) before");
            return;
        }
    }

    public static synchronized int setCaCertPath(String ca_cert_path) {
        if (isOpened) {
            return nativeSetCaCertPath(ca_cert_path);
        } else {
            Log.e(TAG, "setCaCertPath fail.Should Call DmpBase.Open(this) before");
            return DMP_ERR;
        }
    }

    public static synchronized int cloudLicenseInit(String appChannel, String clientId) {
        if (isOpened) {
            return nativeCloudLicenseInit(appChannel, clientId);
        } else {
            Log.e(TAG, "cloudLicenseInit fail.Should Call DmpBase.Open(this) before");
            return DMP_ERR;
        }
    }

    public static synchronized int setJsonConfig(String json) {
        if (isOpened) {
            return nativeSetJsonConfig(json);
        } else {
            Log.e(TAG, "setJsonConfig fail.Should Call DmpBase.Open(this) before");
            return DMP_ERR;
        }
    }

    /**
     * @param packageName Android package name
     */
    public static synchronized int setAppPackageName(String packageName) {
        if (isOpened) {
            return nativeSetAppPackageName(packageName);
        } else {
            Log.e(TAG, "setAppPackageName fail.Should Call DmpBase.Open(this) before");
            return DMP_ERR;
        }
    }

    /**
     * Asks native code directly, whereas getSDKProperties asks through ClientBinder and applies
     * the SDK 28 gate.
     */
    public static synchronized int getMPTCPSupport() {
        if (isOpened) {
            return nativeGetMPTCPSupport();
        } else {
            Log.e(TAG, "getMPTCPSupport fail.Should Call DmpBase.Open(this) before");
            return MPTCP_UNSUPPORT;
        }
    }

    public static synchronized int getMPTCPSwitch() {
        if (isOpened) {
            return nativeGetMPTCPSwitch();
        } else {
            Log.e(TAG, "getMPTCPSwitch fail.Should Call DmpBase.Open(this) before");
            return MPTCP_SWITCH_CLOSE;
        }
    }



    /**
     * Returns null before open() and for APP_PACKAGENAME. For the MPTCP keys it returns an Integer
     * of 0 or 1.
     */
    public static synchronized Object getSDKProperties(SDKPropertiesKey key) {
        Object value = null;
        if (isOpened) {
            switch (key) {
                case MPTCP_SUPPORT:
                {
                    // Below API 28 the answer is 0 without any remote call.
                    if (Build.VERSION.SDK_INT < ANDROID_9_0) {
                        Log.w(TAG, "Android version(SDK_INT:" + Build.VERSION.SDK_INT + ") is lower than ANDROID_9_0, not support MPTCP.");
                        value = Integer.valueOf(0);
                        break;
                    }
                    ClientBinder clientBinder = ClientBinder.getInstance(null);
                    try {
                        // Action 1112 returns text that is parsed as an int. A parse failure or
                        // any other exception gives 0, and any value other than 1 is reported as
                        // 0.
                        int retValue = Integer.parseInt(clientBinder.dmpExecute(1112, null));
                        value = Integer.valueOf(retValue == MPTCP_SUPPORT ? retValue : MPTCP_UNSUPPORT);
                    } catch (Exception e) {
                        Log.e(TAG, "ACTION_GET_MP_SUPPORT: " + e.getMessage());
                        value = Integer.valueOf(0);
                    }
                    break;
                }
                case MPTCP_SWITCH:
                {
                    if (Build.VERSION.SDK_INT < ANDROID_9_0) {
                        Log.w(TAG, "Android version(SDK_INT:" + Build.VERSION.SDK_INT + ") is lower than ANDROID_9_0, not support MPTCP.");
                        value = Integer.valueOf(0);
                        break;
                    }
                    ClientBinder clientBinder = ClientBinder.getInstance(null);
                    try {
                        // Same pattern with action 1113: only 1 counts as switched on, and
                        // everything else, including errors, gives 0.
                        int retValue = Integer.parseInt(clientBinder.dmpExecute(1113, null));
                        value = Integer.valueOf(retValue == MPTCP_SWITCH_OPEN ? retValue : MPTCP_SWITCH_CLOSE);
                    } catch (Exception e) {
                        Log.e(TAG, "ACTION_GET_MP_SWITCH: " + e.getMessage());
                        value = Integer.valueOf(0);
                    }
                    break;
                }
                default:
                    Log.e(TAG, "getSDKProperties fail.Unsupport key: " + key);
                    break;
            }
        } else {
            Log.e(TAG, "getSDKProperties failed, Shoule call DmpBase.Open(this) before");
        }
        return value;
    }

    /**
     * Only APP_PACKAGENAME is handled, and only with a String value, sent through action 1111. A
     * remote answer of 0 returns DMP_OK; any other answer, an exception, a wrong value type or an
     * unopened state returns DMP_ERR.
     */
    public static synchronized int setSDKProperties(SDKPropertiesKey key, Object value) {
        int retValue = DMP_ERR;
        if (isOpened) {
            switch (key) {
                case APP_PACKAGENAME:
                {
                    if (value instanceof String) {
                        ClientBinder clientBinder = ClientBinder.getInstance(null);
                        try {
                            retValue = Integer.parseInt(clientBinder.dmpExecute(1111, new RemoteParameter(value)));
                            retValue = (retValue == DMP_OK) ? retValue : DMP_ERR;
                        } catch (Exception e) {
                            Log.e(TAG, "ACTION_SET_APP_PACKAGE_NAME: " + e.getMessage());
                        }
                    } else  {
                        Log.e(TAG, "setSDKProperties of APP_PACKAGENAME fail. Not String value");
                    }
                    break;
                }
                default:
                    Log.e(TAG, "setSDKProperties fail.Unsupport key: " + key);
                    break;
            }
        } else {
            Log.e(TAG, "setSDKProperties fail.Should Call DmpBase.Open(this) before");
        }
        return retValue;
    }

    /**
     * Runs on STARTUP_THREAD's looper, so the listener is called on that thread and not on the
     * thread that called open().
     */
    private static class StartupHandler extends Handler {

        private StartupHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message message) {
            Log.d(TAG, "StartupHandler handleMessage msg: " + message.what);
            switch (message.what) {
                case MSG_STARTUP_STATUS_CHANGE:
                    // Reads the static listener at delivery time; a message whose obj is not a
                    // String is dropped without a callback.
                    if (null != startupListener && message.obj instanceof String) {
                        startupListener.notifyStartupResult(message.arg1, (String) message.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
