package com.huawei.PEPlayerInterface;

/**
 * PE error codes with the DMP player error code each maps to directly. A DMP code of -1 means
 * there is no direct mapping and the detail code decides (see HSSPlayer.switchPEcode2Hacode).
 */
public enum PEErrorCode {
    PE_ERROR_EXTERNAL(1, -1),
    PE_ERROR_SEEK_FAILED(2, -1),
    PE_ERROR_IO_TIMEOUT(3, -1),
    PE_ERROR_PROTOCOL_SPEC(4, -1),
    PE_ERROR_INVALID_STREAM(5, -1),
    PE_ERROR_IO_FAILED(6, -1),
    PE_ERROR_DECRYPTOR_FAILED(7, -1);

    private final int peErroCode;

    private final int dmpPlayerCode;

    PEErrorCode(int peErroCode, int dmpPlayerCode) {
        this.peErroCode = peErroCode;
        this.dmpPlayerCode = dmpPlayerCode;
    }

    public int getPeErroCode() {
        return peErroCode;
    }

    public int getDmpPlayerCode() {
        return dmpPlayerCode;
    }
}
