package com.huawei.himovie.vrsdk.hvi.monitor.type.v055;

/**
 * V055事件的Action类型，弹出框：1：展示；2：左按钮,去升级；3：右按钮
 */

public interface V055Action {
    /**
     * 弹出框
     */
    String HIAPP_UPDATE_DIALOG_SHOW = "1";

    /**
     * 去更新
     */
    String HIAPP_UPDATE_NOW = "2";

    /**
     * 稍后更新
     */
    String HIAPP_UPDATE_LATER = "3";
}
