/*
 * Non-instantiable holder for the play-history switch keys and their two states, ON and OFF.
 */
package com.huawei.hvi.logic.api.history;

/**
 * 播放历史的开关
 */
public final class ToggleState {
    private ToggleState() {
    }

    /**
     * 开关类型
     */
    public enum ToggleKey {
        /**
         * 登录后是否上传游客期间的播放历史
         */
        UPLOAD_GUEST_DATA
    }

    /**
     * 开关选项
     */
    public enum ToggleValue {
        ON,

        OFF
    }
}
