package com.huawei.phoneserviceuni.common;

/**
 * Key/value callbacks, registered through LogSinkRegistry.init.
 */
public interface LogSink {
    public boolean isEnabled();
    
    public void onReport(String key, String value);
    
    public void onSave(String key, String value);

    public void onRemove(String key, String value);

    public void onUpdate(String key, String value);

    public void onClear(String key, String value);
}
