package com.huawei.himovie.vrsdk.hvi.monitor.type.v055;

/**
 * V055事件的App模式，1：VR；2：2D
 */

public interface V055AppMode {
    /**
     * VR模式
     */
    String MODE_VR = "1";

    /**
     * 2D
     */
    String MODE_2D = "2";
}
