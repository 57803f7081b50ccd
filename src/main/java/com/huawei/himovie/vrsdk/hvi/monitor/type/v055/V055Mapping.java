package com.huawei.himovie.vrsdk.hvi.monitor.type.v055;

/**
 * V055事件的Key值映射
 */
public enum V055Mapping {
    // 弹框动作
    action,
    // 弹出更新窗口的形式
    type,
    // 模式2D  VR
    appMode,
}
