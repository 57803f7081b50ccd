/*
 * Stand-in for the HUAWEI ID account SDK's second name of its log class; the same as HwLog.
 */
package com.huawei.hwid.core.util.log;

public class LogUtil extends HwLog {
}
