package com.huawei.PEPlayerInterface;

/**
 * Data blocks that pePlayer_GetData asks the engine for; the ordinal is the code sent.
 */
public enum PEDataType {
    PE_DATA_TYPE_VIDEO_FRAME
}
