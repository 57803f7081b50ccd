package com.huawei.himovie.vrsdk.hvi.monitor.type.v014;

/**
 * vr片单点击事件
 */
public enum V014Mapping {
    /**
     * 动作类型
     */
    action_type
}
