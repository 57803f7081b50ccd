package com.huawei.playerinterface.parameter;

/**
 * Properties a player answers in getProperties. The value is the key used across the player
 * service; the PE key is the engine's info spec for the properties read straight from the engine
 * (0 where the player computes the answer itself).
 */
public enum HAGetParam {
    IS_PLAYING(1, 0),
    CURRENT_POSITION(2, 0),
    MEDIA_DURATION(3, 0),
    MEDIA_WIDTH(4, 0),
    MEDIA_HEIGHT(5, 0),
    ONE_KEY_DATA(6, 0),
    REAL_TIME_BITRATE(7, 0),
    MEDIA_CODEC_TYPE(8, 0),
    PLAYER_VERSION(9, 0),
    BUFFER_LENTH(10, 209520535),
    MEDIA_BITRATES(11, 0),
    PLAY_BITRATE(12, 442118945),
    DOWNLOAD_SPEED(13, 0),
    DOWNLOADED_SIZE(14, 0),
    PLAYER_RECEIVED_BYTE_NUMBER(15, 0),
    PRESENT_STATE(16, 0),
    AUDIO_TRACK_INFO(17, 0),
    PRESENT_AUDIO(18, 0),
    SUBTITLES_TRACK_INFO(19, 0),
    PRESENT_SUBTITLE(20, 0),
    PLAY_TYPE(21, 0),
    BITRATE_NUMBER(22, 0),
    BITRATE_IDENTIFIER(23, 0),
    PLAYER_CHUNCK_SOURCE_IP(24, 0),
    PLAYER_CHUNCK_SOURCE_PORT(25, 0),
    PLAYER_CHUNCK_SOURCE_HOST(26, 0),
    ORIGINAL_URL(27, 0),
    FINAL_URL(28, 0),
    PLAYING_ABSOLUTE_TIME(29, 442119822),
    VIDOE_FPS(30, 0),
    I_FRAME_NUM(31, 0),
    VIDEO_INFO_FPS(32, 0),
    VIDEO_DROPPED_FRAMES(33, 0),
    MEDIA_PLAYING_STATUS(34, 0),
    FIRST_PACKAGE_TIME(35, 0),
    SMPTE_SWITCH_STATUS(36, 0),
    SMPTE_PRESENT_ID(37, 0),
    SMPTE_SUBTITLE_DATA(38, 0),
    CC_PRESENT_CCID(39, 0),
    CC_SUBTITLE_DATA(40, 0),
    CC_SWITCH(41, 0),
    DOLBY_DAA_END_POINT(42, 0),
    DOLBY_DAA_DAP_ONOFF(43, 0),
    DOLBY_DAA_DIALOG_ENHANCEMENT(44, 0),
    LAST_ERROR(45, 0),
    GET_VIDEO_FRAM(46, 0),
    GET_QP_FOR_UVMOS(47, 0),
    GET_CURRENT_DECODETYPE(48, 0),
    GET_PLAY_SPEED(49, 0),
    GET_PLAYING_TIME(50, 0),
    GET_PLAY_SESSIONID(51, 0),
    ACTUAL_PLAY_URL(52, 0);

    private final int value;

    private final int peKey;

    HAGetParam(int value, int peKey) {
        this.value = value;
        this.peKey = peKey;
    }

    public int getValue() {
        return value;
    }

    public int getPeKey() {
        return peKey;
    }
}
