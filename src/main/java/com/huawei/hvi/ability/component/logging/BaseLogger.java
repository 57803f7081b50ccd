/*
 * Implements every LogPrinter level by turning the message into text with String.valueOf and
 * sending it through output. output prints it to the Android log and then passes it to the
 * subclass's writeLog. Throwables become text through Log.getStackTraceString, so subclasses only
 * ever receive strings.
 */
package com.huawei.hvi.ability.component.logging;

import android.util.Log;

/**
 *
 * 日志库输出类，以及提供写日志方法的抽象类
 *
 */
abstract class BaseLogger implements LogPrinter
{

    @Override
    public void debug(String tag, Object msg)
    {
        output(Log.DEBUG, tag, String.valueOf(msg));
    }

    @Override
    public void info(String tag, Object msg)
    {
        output(Log.INFO, tag, String.valueOf(msg));
    }

    @Override
    public void warn(String tag, Object msg)
    {
        output(Log.WARN, tag, String.valueOf(msg));
    }

    @Override
    public void error(String tag, Object msg)
    {
        output(Log.ERROR, tag, String.valueOf(msg));
    }

    @Override
    public void errorException(String tag, Throwable t)
    {
        output(Log.ERROR, tag, Log.getStackTraceString(t));
    }

    @Override
    public void errorWithMessage(String tag, Object msg, Throwable t)
    {
        output(Log.ERROR, tag, msg + "\n" + Log.getStackTraceString(t));
    }

    /**
     * Logcat output happens whether or not writeLog stores anything.
     */
    private void output(int level, String tag, String msg)
    {
        Log.println(level, tag, msg);
        writeLog(level, tag, msg);
    }

    /**
     * 写日志的抽象方法
     */
    protected abstract void writeLog(int level, String tag, String msg);
}
