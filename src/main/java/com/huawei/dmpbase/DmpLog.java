/*
 * Two logging paths share one threshold, logLevel, which setLogcatLevelForPlayerClient sets. The
 * methods ending in Logcat write to android.util.Log. d, i, w and e instead forward the level,
 * tag, caller file, caller line and message to the ClientBinder instance, and drop the message
 * when no instance is returned. A message passes when its level is at least the threshold, so
 * LOG_OFF, which is above every message level, silences both paths.
 */
package com.huawei.dmpbase;

import android.util.Log;

import com.huawei.clientplayer.ClientBinder;

/**
 * Other logger API wrapper class
 */
public class DmpLog {

	private static final String TAG = "DmpLog";
	/**
	 * Starts at LOG_DEBUG, so every level passes until it is changed.
	 */
	private static int logLevel = DmpLog.LOG_DEBUG;

	public static final int LOG_DEBUG = 0;
	public static final int LOG_INFO = 1;
	public static final int LOG_WARN = 2;
	public static final int LOG_ERROR = 3;
	public static final int LOG_OFF = 10;

	public static void setLogcatLevelForPlayerClient(int level) {
        Log.i(TAG,"setLogcatLevelForPlayerClient level is " + level);
	    logLevel = level;
	}

	public static void dLogcat(String tag, String message) {
		printLogByLogcat(LOG_DEBUG, tag, message);
	}

	public static void iLogcat(String tag, String message) {
		printLogByLogcat(LOG_INFO, tag, message);
	}

	public static void wLogcat(String tag, String message) {
		printLogByLogcat(LOG_WARN, tag, message);
	}

	public static void eLogcat(String tag, String message) {
		printLogByLogcat(LOG_ERROR, tag, message);
	}

	/**
	 * Unlike the other Logcat methods, this one checks only against LOG_OFF. Errors with an
	 * exception therefore print even when the threshold is set between LOG_ERROR and LOG_OFF.
	 */
	public static void eLogcat(String tag, String message, Exception e) {
		if (logLevel < LOG_OFF) {
			Log.e(tag, message, e);
		}
	}
	
	private static void printLogByLogcat(int level, String tag, String message) {
		if (level >= logLevel) {
			// A level other than the four constants matches no case and prints nothing.
			switch (level) {
			case LOG_DEBUG:
				Log.d(tag, message);
				break;
			case LOG_INFO:
				Log.i(tag, message);
				break;
			case LOG_WARN:
				Log.w(tag, message);
				break;
			case LOG_ERROR:
				Log.e(tag, message);
				break;
			}
		}
	}
	
	public static void d(String tag, String message) {
		printLog(LOG_DEBUG, tag, message);
	}

	public static void i(String tag, String message) {
		printLog(LOG_INFO, tag, message);
	}

	public static void w(String tag, String message) {
		printLog(LOG_WARN, tag, message);
	}

	public static void e(String tag, String message) {
		printLog(LOG_ERROR, tag, message);
	}

	public static void e(String tag, Throwable tr) {
		// Only the message of tr is used. The appended frames come from the current thread's
		// stack, not from tr, and a null message becomes an empty string.
		printLogWithTraces(LOG_ERROR, tag, tr.getMessage());
	}
    
    /**
     * Appends frames from the fourth onward. The loop stops at the first appended frame whose text
     * starts with "java." or "android", and that frame is included.
     */
    private static void printLogWithTraces(int level, String tag, String message) {
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder(message == null ? "" : message);
        int skip = 0;
        for (StackTraceElement trace : traces) {
            String trace_msg = trace.toString();
            if (skip > 2) {
                sb.append("\r\n");
                sb.append(trace_msg);
            }
            skip++ ;
            if (skip > 3 && (trace_msg.startsWith("java.") || trace_msg.startsWith("android"))) {
                break;
            }
        }
        printLog(level, tag, sb.toString());
    }
	
	private static void printLog(int level, String tag, String msg) {
		if (level >= logLevel) {
		    // The binder is looked up with no context. When it comes back null, the message is
		    // dropped even though it passed the level check.
		    ClientBinder binder = ClientBinder.getInstance(null /*context*/);
		    if (binder != null) {
		        // Starting at index 4, frames belonging to DmpLog itself are skipped so the
		        // reported file and line are those of the first caller outside this class.
		        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
		        int index = 4;
		        while (index < traces.length - 1 && DmpLog.class.getName().equals(traces[index].getClassName())) {
		            index++;
		        }
		        StackTraceElement trace = traces[index];
                binder.log(level, tag, trace.getFileName(), trace.getLineNumber(), msg);
            }
		}
	}
}
