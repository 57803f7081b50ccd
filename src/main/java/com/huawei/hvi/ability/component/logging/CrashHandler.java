/*
 * Becomes the default uncaught-exception handler. It writes each uncaught throwable to the crash
 * log through HviLogger.errorException, then hands it on to whichever handler was the default
 * before install.
 */
package com.huawei.hvi.ability.component.logging;

/**
 *
 * 全局异常捕获接口类
 *
 */
final class CrashHandler implements Thread.UncaughtExceptionHandler
{
    private Thread.UncaughtExceptionHandler defaultHandler_;

    public CrashHandler()
    {
    }

    public void install()
    {
        // Locking keeps concurrent installs from both saving the same previous handler.
        synchronized (CrashHandler.class)
        {
            defaultHandler_ = Thread.getDefaultUncaughtExceptionHandler();

            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex)
    {
        if (ex != null)
        {
            HviLogger.errorException("CrashException", ex);

            if (defaultHandler_ != null)
            {
                defaultHandler_.uncaughtException(thread, ex);
            }
        }
    }
}
