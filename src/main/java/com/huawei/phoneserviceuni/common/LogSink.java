/*
 * Receives key/value events (report, save, remove, update, clear) and log lines at five levels
 * from one implementation; isEnabled reports whether the sink is active.
 */
package com.huawei.phoneserviceuni.common;

public interface LogSink {
    public boolean isEnabled();
    
    public void onReport(String key, String value);
    
    public void onSave(String key, String value);

    public void onRemove(String key, String value);

    public void onUpdate(String key, String value);

    public void onClear(String key, String value);

    // Each line that Logger logs, at its level
    public void verbose(String tag, String msg);

    public void debug(String tag, String msg);

    public void info(String tag, String msg);

    public void warn(String tag, String msg);

    public void error(String tag, String msg);
}
