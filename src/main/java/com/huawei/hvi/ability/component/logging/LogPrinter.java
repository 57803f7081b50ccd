/*
 * The level-named log methods that HviLogger calls on each stored logger; BaseLogger implements
 * all of them.
 */
package com.huawei.hvi.ability.component.logging;

/**
 *
 * 输出日志的接口
 *
 */
interface LogPrinter
{
    void debug(String tag, Object msg);

    void info(String tag, Object msg);

    void warn(String tag, Object msg);

    void error(String tag, Object msg);

    void errorException(String tag, Throwable t);

    void errorWithMessage(String tag, Object msg, Throwable t);
}
