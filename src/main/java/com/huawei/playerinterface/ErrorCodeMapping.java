package com.huawei.playerinterface;

/**
 * A mapping table of error code and string
 */
public enum ErrorCodeMapping {
    /**
     * openAgentConfigdDialog
     * this is custom error code for player to open agency dialog
     */
    OPEN_AGENT_CONFIG(0, "openAgentConfigdDialog"),

    /**
     * Device has been rooted
     */
    MEDIA_ERROR_ROOTED(111, "The equipment has been ROOt"),

    /**
     * Video output is limited
     */
    MEDIA_ERROR_OUTPUT_BLOCKING(110, "Limit video output"),

    /**
     * External error from other players
     */
    MEDIA_ERROR_EXTERNAL(109, "The other players external error"),

    /**
     * player internal error
     */
    MEDIA_ERROR_INTERNAL(108, "Player internal error"),

    /**
     * CA failed to play.
     * Possible reasons, CA failed to register, get the key decryption failure failure, etc...
     */
    MEDIA_ERROR_DRM_FAILED(107, "CA failed to play. Possible reasons, CA failed " +
            "to register, get the key decryption failure failure, etc..."),

    /**
     * File parsing failure, such as a HLS player,
     * if the content of the m3u8 file does not meet the standard,
     * it will report this error
     */
    MEDIA_ERROR_PARSE_FAILED(106, "File parsing failure, such as a HLS player, " +
            "m3u8 file content do not meet standards, will report this error"),

    /**
     * Standard protocol error, such as network 404 or 500
     */
    MEDIA_ERROR_PROTOCOL_SPEC(105, "Received standard protocol error, such as network 404,500"),

    /**
     * Media open timeout
     */
    MEDIA_ERROR_IO_TIMEOUT(104, "Open the media timeout"),

    /**
     * Media open failure
     */
    MEDIA_ERROR_IO_FAILED(103, "Open the media failure, is to take the initiative to close the end"),

    /**
     * The package format of the file is not supported
     */
    MEDIA_ERROR_UNSUPPORTED_FORMAT(102, "File package format not supported"),

    /**
     * The coding format is not supported
     */
    MEDIA_ERROR_UNSUPPORTED_CODEC(101, "Do not support coding format"),

    /**
     * Player service terminated, the client must release and re-create the player
     */
    MEDIA_ERROR_SERVER_DIED(100, "Broadcast service is terminated, at this time the client must release "
            + "players and re create the ability to use"),

    /**
     * Unsupported resolution
     */
    MEDIA_ERROR_UNSUPPORTED_RESOLUTION(112, "Dont support bitrate"),

    /**
     * No error
     */
    MEDIA_ERROR_NONOE(0, "Media error none"),

    /**
     * Media url error
     */
    MEDIA_URL_ERROR(2, "Media url error"),

    /**
     * Media url array length error
     */
    MEDIA_URL_ARRAY_LENGTH_ERROR(3, "The number of URLs is overrun"),

    /**
     * no available media segment on seek
     */
    MEDIA_SEEK_NO_AVAILABLE_SEGMENT(113, "Media seek no avaailable segemnt"),

    /**
     * no available media file position on seek
     */
    MEDIA_SEEK_NO_AVAILABLE_FILE_POSITION(114, "Media seek not available file position"),

    /**
     * invalid seek state
     */
    MEDIA_SEEK_INVALID_SEEK_STATE(115, "Media seek invalid seek state"),

    /**
     * load library error
     */
    MEDIA_ERROR_LOAD_LIBRARY_FAILED(116, "Media error load library failed"),

    /**
     * RRS ERROR
     */
    MEDIA_ERROR_RRS_ERROR(117, "Media error rrs error"),

    /**
     * RRS TIMEOUT
     */
    MEDIA_ERROR_RRS_TIMEOUT(118, "Media error rrs timeout"),

    /**
     * RRS couldn't connect
     */
    MEDIA_ERROR_RRS_COULDNT_CONNECT(119, "Media error rrs couldnt connect"),

    /**
     * HMS couldn't connect
     */
    MEDIA_ERROR_HMS_COULDNT_CONNECT(120, "Media error hms couldnt connect"),

    /**
     * TSTV index error
     */
    MEDIA_ERROR_TSTV_INDEX_ERROR(121, "Media error tstv index error"),
    /**
     * TSTV playlist error
     */
    MEDIA_ERROR_TSTV_PLAYLIST_ERROR(122, "Media error tstv playlist error"),

    /**
     * TSTV ts error
     */
    MEDIA_ERROR_TSTV_TS_ERROR(123, "Media error tstv ts error"),

    /**
     * bitrate is filtered
     */
    MEDIA_ERROR_BITRATE_IS_FILTERED(124, "Media error birate is filtered"),

    /**
     * ntp diff error
     */
    MEDIA_ERROR_NTP_DIFF_ERROR(125, "Media error NTP diff error"),


    /**
     * playlist timeout
     */
    MEDIA_ERROR_PLAYLIST_TIMEOUT(126, "Media error playlist timeout"),

    /**
     * playlist hms error
     */
    MEDIA_ERROR_PLAYLIST_HMS_ERROR(127, "Media error playlist hms error"),

    /**
     * playlist not updated
     */
    MEDIA_ERROR_PLAYLIST_NOT_UPDATED(128, "Media error playlist not updated"),

    /**
     * ts timeout
     */
    MEDIA_ERROR_TS_TIMEOUT(129, "Media error ts timeout"),

    /**
     * ts hms error
     */
    MEDIA_ERROR_TS_HMS_ERROR(130, "Media error hms error"),

    /**
     * ts low bandwidth
     */
    MEDIA_ERROR_TS_LOWBANDWIDTH(131, "Media error ts low bandwidth"),

    /**
     * invalid stream error
     */
    MEDIA_ERROR_INVALID_STREAM(132, "Media error invalid stream"),

    /**
     * unsupported bandwidth error
     */
    MEDIA_ERROR_UNSUPPORTED_BANDWIDTH(133, "Media error unsupported bandwidth"),

    /**
     * buffer time out
     */
    MEDIA_ERROR_BUFFER_TIME_OUT(200, "Media error buffer time out"),

    /**
     * https without certificate
     */
    MEDIA_ERROR_NO_SSL_CERTIFICATE(201001, "Media error no https ssl certificate"),

    /**
     * https check error
     */
    MEDIA_ERROR_INVALID_SERVER(201002, "Media error https check error,invalid server");

    /**
     * Error code.
     */
    private int errorCode;

    /**
     * Error string.
     */
    private String errorString;

    /**
     * Get error string.
     *
     * @return error string
     */
    public String getErrorString() {
        // The text is fixed per constant and is not looked up by locale.
        return errorString;
    }

    /**
     * Get error code.
     *
     * @return error code
     */
    public int getErrorCode() {
        // This is the numeric code, not the ordinal. Declaration order does not follow the codes,
        // for example 111 is declared before 100. Codes are not unique, since OPEN_AGENT_CONFIG
        // and MEDIA_ERROR_NONOE both use 0. A lookup from a code back to a constant therefore
        // cannot rely on the code alone. Values run from 0 to 133, then 200, 201001 and 201002, so
        // they cannot index a small array.
        return errorCode;
    }

    /**
     * Constructor.
     *
     * @param errorCode   error code
     * @param errorString error code string
     */
    ErrorCodeMapping(int errorCode, String errorString) {
        // Each constant's code and text are set only here. The enum has no setters, so these
        // values do not change after the constant is created.
        this.errorCode = errorCode;
        this.errorString = errorString;
    }


}
