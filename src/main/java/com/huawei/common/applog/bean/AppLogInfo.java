/*
 * Plain mutable holder for three strings, key, value and extra, filled either through the
 * three-argument constructor or through the setters. The no-argument constructor leaves all three
 * null until they are set, and no field is checked or copied.
 */
package com.huawei.common.applog.bean;

public class AppLogInfo {
    private String key;

    private String value;

    private String extra;

    /** Constructor with key,value,extra param */
    public AppLogInfo(String key, String value,String extra ) {
        super();
        this.key = key;
        this.value = value;
        this.extra = extra;
    }

    /** Constructor without params */
    public AppLogInfo() {
        super();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
