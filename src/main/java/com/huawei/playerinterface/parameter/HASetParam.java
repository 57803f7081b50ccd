/*
 * Ties each setProperties key to its enum constant, its engine config key and the class a value
 * for it must have. A caller holding a raw int key finds the constant with valueOf(int), then can
 * compare the value's class with getValueType before storing or applying it. Every constant
 * declared here has a PE key of 0.
 */
package com.huawei.playerinterface.parameter;

import android.graphics.Rect;

import com.huawei.playerinterface.entity.DRMInfo;
import com.huawei.vr.VRPosition;

/**
 * Properties a player takes in setProperties. The value is the key used across the player
 * service; the value type is the exact class setProperties accepts; the PE key is the engine's
 * config spec for the properties handed straight to the engine (0 where the player applies the
 * property itself).
 */
public enum HASetParam {
    /**
     * Keys run from 1 to 79 without gaps or repeats, so valueOf(int) finds at most one match for
     * any key.
     */
    SET_BUFFER_UPDATE_TYPE(1, 0, Integer.class),
    SET_SURFACE_SIZE(2, 0, Rect.class),
    SET_VIDEO_RENDER_FIRST_FRAME(3, 0, Integer.class),
    SET_COOKIE(4, 0, String.class),
    SET_USER_AGENT(5, 0, String.class),
    SET_CLOSE_IPV6(6, 0, Integer.class),
    SET_CDN_DISASTER_RECOVERY(7, 0, Integer.class),
    STOP_REQUEST_STREAM(8, 0, Integer.class),
    USE_VR_SURFACE(9, 0, Integer.class),
    SET_VR_ROTATE(10, 0, VRPosition.class),
    SET_VR_USE_GYROSCOPE(11, 0, Integer.class),
    SET_HTTP_LONG_CONNECTION(12, 0, Integer.class),
    TSTV_LENGTH(13, 0, Integer.class),
    MAX_BITRATE(14, 0, Integer.class),
    MIN_BITRATE(15, 0, Integer.class),
    /**
     * This takes a Float, so an Integer or Double value does not match its type.
     */
    ASPECT_RATIO_USER(16, 0, Float.class),
    DESIGNATED_BITRATE(17, 0, Integer.class),
    SWITCH_BANDWIDTH_SMOOTH(18, 0, Integer.class),
    SWITCH_BANDWIDTH_MODE(19, 0, Integer.class),
    SWITCH_AUDIO_TRACK(20, 0, String.class),
    SWITCH_SUBTITLES_TRACK(21, 0, String.class),
    /**
     * This takes a Long, so an Integer value such as 3600 boxed from an int does not match it.
     */
    TIME_DIFF_UTC(22, 0, Long.class),
    AUDIO_PREFER_LANG(23, 0, String.class),
    TEXT_PREFER_LANG(24, 0, String.class),
    PROXY_ON(25, 0, Integer.class),
    HISTORY_PLAY_POINT(26, 0, Integer.class),
    DRM(27, 0, DRMInfo.class),
    SCALE_MODE(28, 0, Integer.class),
    PERFORMANCE_ADAPTIVE(29, 0, Integer.class),
    HTTP_MONITOR(30, 0, Integer.class),
    SEGMENT_MONITOR(31, 0, Integer.class),
    BWSWITCH_MONITOR(32, 0, Integer.class),
    NETWORK_SUSPEND(33, 0, Integer.class),
    SET_LOCALCACHE(34, 0, Integer.class),
    SET_LOCALCACHE_PARAM(35, 0, String.class),
    SET_LOCALCACHE_THREAD_NUM(36, 0, Integer.class),
    SET_AUDIO_FADE_OUT(37, 0, Integer.class),
    SET_LOG_OUTPUT_DIR(38, 0, String.class),
    SET_LOG_LEVEL(39, 0, Integer.class),
    SET_VOLUME(40, 0, Integer.class),
    SET_VIDEO_SCALING(41, 0, Integer.class),
    SET_DOLBY_DAA_END_POINT(42, 0, Integer.class),
    SET_DOLBY_DAA_DAP_ONOFF(43, 0, Integer.class),
    SET_DOLBY_DAA_DIALOG_ENHANCEMENT(44, 0, Integer.class),
    SET_BUFFERING_SIZE_LIMIT(45, 0, Integer.class),
    MAX_PLAYER_BITRATE(46, 0, Integer.class),
    MIN_PLAYER_BITRATE(47, 0, Integer.class),
    SET_QP_FOR_UVMOS_ENABLE(48, 0, Integer.class),
    DEFAULT_BITRATE(49, 0, Integer.class),
    DEFAULT_BUFFER_SIZE(50, 0, Integer.class),
    SWITCH_VR_PCM_DELAY(51, 0, Integer.class),
    SET_VR_PCM_DELAY_VALUE(52, 0, Integer.class),
    SET_VR_POSTURE(53, 0, String.class),
    SET_THREE_TCP_THREADS(54, 0, Integer.class),
    SET_THREE_TCP_SLICE_SIZE(55, 0, Integer.class),
    SET_SMPTE_LANGUAGE(56, 0, String.class),
    SWITCH_SMPTE_SUBTITLE(57, 0, Integer.class),
    SET_VR_ASPECT(58, 0, Integer.class),
    SET_SUBSCRIBE_ID(59, 0, String.class),
    SET_CONTENT_CODE(60, 0, String.class),
    SET_PHYSICAL_DEVICE_ID(61, 0, String.class),
    SET_SIDXBOX_INIT_SEGEMENT_MERGE_DOWNLOAD(62, 0, Integer.class),
    /**
     * SET_PLAY_SPEED takes a Double while PLAY_RATE takes a Float: for example 1.5 passed as a
     * double matches here, and 1.5f matches only PLAY_RATE.
     */
    SET_PLAY_SPEED(63, 0, Double.class),
    SET_AAC_MAX_OUT_CHANNEL(64, 0, Integer.class),
    NETWORK_RESUME(65, 0, String.class),
    SET_VISUALIZATION(66, 0, Integer.class),
    HLS_LIVE_PLAYLIST_SIZE_LIMIT(67, 0, Integer.class),
    SET_PE_SELECT(68, 0, String.class),
    SET_BUFFERING_TIME(69, 0, Integer.class),
    SET_CC_ONOFF(70, 0, Integer.class),
    PLAY_RATE(71, 0, Float.class),
    SUBTITLE_FONT_FILE_PATH(72, 0, String.class),
    VIDEO_TYPE(73, 0, Integer.class),
    SET_PLAY_BUFFER_PARA(74, 0, String.class),
    SET_CC_SUBITITLE(75, 0, String.class),
    SET_BLACK_SWITCH(76, 0, Integer.class),
    SET_NO_CACHE(77, 0, Integer.class),
    SET_X_ONLINE(78, 0, String.class),
    ENABLE_MPTCP(79, 0, Integer.class);

    private final int value;

    private final int peKey;

    /**
     * Boxed classes such as Integer.class, not primitive ones like int.class, so an exact class
     * comparison against a boxed value can succeed.
     */
    private final Class<?> valueType;

    HASetParam(int value, int peKey, Class<?> valueType) {
        this.value = value;
        this.peKey = peKey;
        this.valueType = valueType;
    }

    public int getValue() {
        return value;
    }

    public int getPeKey() {
        return peKey;
    }

    public Class<?> getValueType() {
        return valueType;
    }

    /**
     * The property with the given key, or null when there is none.
     */
    public static HASetParam valueOf(int value) {
        // A linear scan over values(), which copies the constant array on each call; this
        // overloads the generated valueOf(String) rather than replacing it. Example: valueOf(27)
        // returns DRM, while valueOf(0) or valueOf(80) returns null, so callers must check for
        // null before calling a getter.
        for (HASetParam item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
