package com.huawei.himovie.vrsdk.hvi.monitor.type.v037;

/**
 * stats v037 打开事件
 *
 */
public enum V037Mapping {;
}
