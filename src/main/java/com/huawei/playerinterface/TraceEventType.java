package com.huawei.playerinterface;

/**
 * Event kinds of the play trace, each with the key written to the DmpBase event trace.
 */
public enum TraceEventType {
    TRACE_EVENT_TYPE_BEGIN(1),
    TRACE_EVENT_TYPE_END(2),
    TRACE_EVENT_MEDIA_INFO(3),
    TRACE_EVENT_PLAY(4),
    TRACE_EVENT_PAUSE(5),
    TRACE_EVENT_SEEK(6),
    TRACE_EVENT_SUSPEND(7),
    TRACE_EVENT_RESUME(8),
    TRACE_EVENT_TYPE_BUFFER(9),
    TRACE_EVENT_CPU_MEM(10),
    TRACE_EVENT_BANDWIDTH_CHANGE(11),
    TRACE_EVENT_SWITCH_BANDWIDTH(12),
    TRACE_EVENT_SMOOTH_SWITCH_BANDWIDTH(13),
    TRACE_EVENT_BITRATE_RANGE(14),
    TRACE_EVENT_SWITCH_AUDIO(15),
    TRACE_EVENT_SWITCH_SBUTITLE(16),
    TRACE_EVENT_ON_EERROR(17);

    private final int keyValue;

    TraceEventType(int keyValue) {
        this.keyValue = keyValue;
    }

    public int getKeyValue() {
        return keyValue;
    }
}
