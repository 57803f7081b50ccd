package com.huawei.himovie.vrsdk.hvi.monitor.type.v055;

/**
 * V055事件的升级类型，强制为1，非强制为0
 */
public interface V055Type {
    /**
     * 非强制升级
     */
    String UNFORCED_UPDATE = "0";

    /**
     * 强制升级
     */
    String FORCE_UPDATE = "1";
}
