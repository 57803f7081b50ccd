/*
 * Page lifecycle state attached to a PVBaseEvent: resumed or paused.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type;

/**
 * 页面状态
 *
 */
public enum PageViewStatus {
    ONRESUME,
    ONPAUSE
}
