/*
 * Static front end that routes log calls to three rotating file loggers, for run, crash and
 * stalling output, each also echoed to logcat by BaseLogger. init sets the tag prefix and minimum
 * level, builds the three file patterns under logDir, creates a JdkLogger per pattern and enables
 * them with the given index. Level checks and tag prefixing happen here. Errors of four known
 * exception types are written as fixed text, while other errors also go to the reporter when one
 * is set. Before init the level is 4 and runLogPath is null, so every call is dropped.
 */
package com.huawei.hvi.ability.component.logging;

import android.database.SQLException;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.StringUtils;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 *
 * 用于记录日志的工具类
 *
 */
public final class HviLogger
{
    private static LogReporter reporter;

    private static final String baseDir = AppContext.getFilesDirPath();

    /**
     * Replaced by init's directory argument unless that argument is blank; the three log paths are
     * built from it.
     */
    private static String logDir = baseDir + "/log";

    private static String tag;

    private static String stallingLogPath;

    private static String runLogPath;

    private static String crashLogPath;

    private static Map<String, LogPrinter> loggers = new HashMap<String, LogPrinter>();

    // 最小记录等级：0 debug，1 info，2 warn，3 error
    private static int level = 4;

    private static void setTag(String tag2)
    {
        // A null or empty tag falls back to HVI, so every line still gets a prefix.
        if (StringUtils.isEmpty(tag2))
        {
            tag = "HVI";
        }
        else
        {
            tag = tag2;
        }
    }

    /**
     * 初始化日志类
     *
     * @param idx 日志索引
     * @param enable 日志开关
     * @param logLevel 日志等级
     * @param logDir2 日志的路径
     * @param tag2 设置tag名
     */
    public static synchronized void init(int idx, boolean enable, int logLevel, String logDir2, String tag2)
    {
        setTag(tag2);
        configure(idx, enable, logLevel, logDir2);
    }

    private static synchronized void configure(int idx, boolean enable, int logLevel, String newLogDir)
    {
        // 设置最小记录等级
        level = logLevel;

        if (StringUtils.isNotBlank(newLogDir))
        {
            logDir = newLogDir;
        }

        // With logDir /x/log this yields /x/log/stalling_log/stalling_{0}.%g.log; {0} is later
        // replaced by the index and %g by FileHandler's rotation number.
        stallingLogPath = joinPath(new String[] { "stalling_log", "stalling_{0}.%g.log" });

        runLogPath = joinPath(new String[] { "run_log", "runtime_{0}.%g.log" });

        crashLogPath = joinPath(new String[] { "crash_log", "crash_{0}.%g.log" });

        // Loggers are rebuilt on every call and replace the previous entries for the same
        // patterns. New ones start disabled with no index, so the updateLogger calls below are
        // what open their files.
        createLoggers();

        if (enable)
        {
            // 全局捕获未处理的异常
            new CrashHandler().install();
        }

        // 初始化日志记录目录和开关
        updateLogger(idx, crashLogPath, enable);
        updateLogger(idx, runLogPath, enable);
        updateLogger(idx, stallingLogPath, enable);
    }

    private static void createLoggers()
    {

        JdkLogger.LogConfig crashConfig = new JdkLogger.LogConfig();
        crashConfig.setPattern(crashLogPath);
        crashConfig.setLevel(Level.ALL);
        // Each file is capped at 2 MB (2 * 1024 * 1024 bytes); crash output rotates across two
        // files, run and stalling output across four.
        crashConfig.setLimit(2 * 1024 * 1024);
        crashConfig.setCount(2);
        loggers.put(crashConfig.getPattern(), new JdkLogger(crashConfig));

        JdkLogger.LogConfig runConfig = new JdkLogger.LogConfig();
        runConfig.setPattern(runLogPath);
        runConfig.setLevel(Level.ALL);
        runConfig.setLimit(2 * 1024 * 1024);
        runConfig.setCount(4);
        loggers.put(runConfig.getPattern(), new JdkLogger(runConfig));

        JdkLogger.LogConfig stallingConfig = new JdkLogger.LogConfig();
        stallingConfig.setPattern(stallingLogPath);
        stallingConfig.setLevel(Level.ALL);
        stallingConfig.setLimit(2 * 1024 * 1024);
        stallingConfig.setCount(4);
        loggers.put(stallingConfig.getPattern(), new JdkLogger(stallingConfig));
    }

    private static synchronized void updateLogger(int idx, String loggerName, boolean logEnabled)
    {
        LogPrinter loger = loggers.get(loggerName);
        if (loger instanceof JdkLogger)
        {
            JdkLogger jdkLogger = (JdkLogger)loger;
            // Only a change of the enabled flag reconfigures the logger; a call with an unchanged
            // flag leaves index, size limits and open files as they were.
            if (jdkLogger.getConfig().isEnabled() != logEnabled)
            {
                jdkLogger.getConfig().setIndex(idx);
                jdkLogger.getConfig().setEnabled(logEnabled);
                // At debug level 0 the run log alone gets ten rotating files, each with a larger
                // limit than the 2 MB set in createLoggers.
                if (level == 0 && runLogPath.equals(loggerName))
                {
                    jdkLogger.getConfig().setCount(10);
                    jdkLogger.getConfig().setLimit(4931584);
                }
                jdkLogger.setupHandler();
            }
        }
    }

    public static boolean isVerboseEnabled()
    {
        return level <= 0;
    }

    public static void debug(String tag2, Object obj)
    {
        // Each level method checks the minimum level first: with level 1, info, warn and error are
        // written and debug is dropped.
        if (level <= 0 && loggers.get(runLogPath) != null)
        {
            // The line tag is the global tag, a colon and the caller's tag, for example HVI:Db.
            loggers.get(runLogPath).debug(tag + ":" + tag2, obj);
        }
    }

    public static void info(String tag, Object msg)
    {
        if (level <= 1 && loggers.get(runLogPath) != null)
        {
            // The parameter hides the static field, so the prefix needs the explicit
            // HviLogger.tag.
            loggers.get(runLogPath).info(HviLogger.tag + ":" + tag, msg);
        }
    }

    public static void info(String tag, String msg, Throwable t)
    {
        info(tag, msg + ": " + t);
    }

    public static void warn(String msg, Object obj)
    {
        if (level <= 2 && loggers.get(runLogPath) != null)
        {
            loggers.get(runLogPath).warn(tag + ":" + msg, obj);
        }
    }

    public static void error(String tag, Object msg)
    {
        if (level <= 3 && loggers.get(runLogPath) != null)
        {
            // describeException only matches when msg itself is one of the four exception types; a
            // String message always takes the else branch.
            String errMsg = describeException(msg);
            if (errMsg != null)
            {
                // 指定的异常只向文件写log
                loggers.get(runLogPath).error(HviLogger.tag + ":" + tag, errMsg);
            }
            else
            {
                // 其它异常需要上报给log
                loggers.get(runLogPath).error(HviLogger.tag + ":" + tag, msg);

                if (reporter != null)
                {
                    reporter.report(tag, String.valueOf(msg));
                }
            }
        }
    }

    public static void errorWithMessage(String tag, String msg, Throwable t)
    {
        if (level <= 3 && loggers.get(runLogPath) != null)
        {
            // 判断是否为指定类型
            String exceptionMessage = describeException(t);

            if (exceptionMessage != null)
            {
                // 指定的异常只向文件写log
                loggers.get(runLogPath).error(HviLogger.tag + ":" + tag, exceptionMessage);
            }
            else
            {
                // 其它异常需要上报给log
                loggers.get(runLogPath).errorWithMessage(HviLogger.tag + ":" + tag, msg, t);

                if (reporter != null)
                {
                    reporter.report(tag, msg);
                }
            }
        }
    }

    public static void errorException(String msg, Throwable t)
    {
        // Unlike the other methods this writes to the crash logger, which is also where
        // CrashHandler's uncaught exceptions end up.
        if (level <= 3 && loggers.get(crashLogPath) != null)
        {
            String descriptorMsg = describeException(t);
            if (descriptorMsg != null)
            {
                loggers.get(crashLogPath).error(tag + ":" + msg, descriptorMsg);
            }
            else
            {
                loggers.get(crashLogPath).errorException(tag + ":" + msg, t);

                if (reporter != null)
                {
                    // The reporter receives the full stack trace text, with msg used as the report
                    // tag.
                    reporter.report(msg, Log.getStackTraceString(t));
                }
            }
        }
    }

    /**
     * Joins segments onto logDir, adding a slash before any segment that lacks one and skipping
     * null or empty segments; a null array gives logDir alone.
     */
    private static String joinPath(String... paths)
    {
        StringBuilder stringBuilder = new StringBuilder(logDir);
        int length = paths == null ? 0 : paths.length;
        for (int i = 0; i < length; i++)
        {
            if (!TextUtils.isEmpty(paths[i]))
            {
                if (!paths[i].startsWith("/"))
                {
                    stringBuilder.append("/");
                }
                stringBuilder.append(paths[i]);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Maps four exception types to fixed short texts, so those errors are logged without message
     * or stack trace; any other object, including null, yields null.
     */
    private static String describeException(Object msg)
    {
        String errMsg;
        if (msg instanceof FileNotFoundException)
        {
            errMsg = "File is not legal ";
        }
        else if (msg instanceof ConcurrentModificationException)
        {
            errMsg = "Illegal operation";
        }
        else if (msg instanceof SQLException)
        {
            errMsg = "Sql exception";
        }
        else if (msg instanceof SocketTimeoutException)
        {
            errMsg = "Socket timeout exception";
        }
        else
        {
            errMsg = null;
        }

        return errMsg;
    }
}
