/*
 * Translates a player-engine error code plus its detail code into the numeric code that the HA
 * layer reports. A direct lookup in PEErrorCode comes first. Only when that yields no positive
 * code does a second stage choose a code from the engine-error category and the detail code,
 * falling back to a default for each category. The class holds no state and cannot be
 * instantiated, so callers use the static method alone.
 */
package com.huawei.playerinterface;

import com.huawei.PEPlayerInterface.PEErrorCode;
import com.huawei.dmpbase.PlayerLog;

public class HSSPlayer {

    private static final String TAG = "HAPlayer_HSSPlayer";
    /**
     * Under PE_ERROR_EXTERNAL this detail code maps to 111; it is the only detail code given a
     * name here.
     */
    private static final int ROOT_DECRYPT_ERROR = 33583906;

    /**
     * The private constructor keeps the class static-only.
     */
    private HSSPlayer() {
    }

    /**
     * Returns the mapped code, or a value of zero or below when neither stage finds one; for
     * example, an engine code that is neither in the enum nor in a listed category returns -1.
     */
    public static int switchPEcode2Hacode(int peErrorcode, int detailcode) {
        PlayerLog.d(TAG, "switchPEcode2Hacode:peErrorcode = " + peErrorcode);
        int haErrorCode = -1;
        PEErrorCode[] peErrorCodeArray = PEErrorCode.values();
        // Every enum value is scanned without breaking, so if two values share peErrorcode, the
        // last one in declaration order wins.
        for (PEErrorCode peErrorCode : peErrorCodeArray) {
            if (peErrorCode.getPeErroCode() == peErrorcode) {
                haErrorCode = peErrorCode.getDmpPlayerCode();
            }
        }
        // no direct mapping: derive the code from the detail code
        if (haErrorCode <= 0) {
            // Each branch matches one category's engine code. An engine code outside these
            // categories keeps whatever the lookup produced. For example, PE_ERROR_IO_TIMEOUT with
            // detail 3002 and no positive direct mapping yields 129, and detail 9999 yields that
            // category's default of 104.
            if (peErrorcode == PEErrorCode.PE_ERROR_EXTERNAL.getPeErroCode()) {
                switch (detailcode) {
                    case ROOT_DECRYPT_ERROR:
                        haErrorCode = 111;
                        break;
                    case 374134167:
                        haErrorCode = 200001;
                        break;
                    default:
                        haErrorCode = 109;
                        break;

                }
            } else if (peErrorcode == PEErrorCode.PE_ERROR_SEEK_FAILED.getPeErroCode()) {
                // Unlike the other categories, this switch assigns no default code, so an unlisted
                // detail code leaves the result as the lookup left it, which is zero or below.
                switch (detailcode) {
                    case 490833501:
                        haErrorCode = 113;
                        break;
                    case 490841693:
                        haErrorCode = 114;
                        break;
                    case 490854283:
                        haErrorCode = 115;
                        break;
                    default:
                        break;
                }
            } else if (peErrorcode == PEErrorCode.PE_ERROR_IO_TIMEOUT.getPeErroCode()) {
                switch (detailcode) {
                    case 3000:
                        haErrorCode = 135;
                        break;
                    case 3001:
                        haErrorCode = 126;
                        break;
                    case 3002:
                        haErrorCode = 129;
                        break;
                    case 3003:
                        haErrorCode = 118;
                        break;
                    case 3004:
                        haErrorCode = 119;
                        break;
                    case 3005:
                        haErrorCode = 120;
                        break;
                    default:
                        haErrorCode = 104;
                        break;
                }
            } else if (peErrorcode == PEErrorCode.PE_ERROR_PROTOCOL_SPEC.getPeErroCode()) {
                switch (detailcode) {
                    case 4000:
                        haErrorCode = 134;
                        break;
                    case 4001:
                        haErrorCode = 127;
                        break;
                    case 4002:
                        haErrorCode = 117;
                        break;
                    case 4003:
                        haErrorCode = 121;
                        break;
                    case 4004:
                        haErrorCode = 122;
                        break;
                    default:
                        haErrorCode = 105;
                        break;
                }

            } else if (peErrorcode == PEErrorCode.PE_ERROR_INVALID_STREAM.getPeErroCode()) {
                switch (detailcode) {
                    case 206431262:
                        haErrorCode = 124;
                        break;
                    case 410887070:
                        haErrorCode = 128;
                        break;
                    default:
                        haErrorCode = 132;
                        break;
                }
            } else if (peErrorcode == PEErrorCode.PE_ERROR_IO_FAILED.getPeErroCode()) {
                // Detail codes 327276374 and 409261854 yield 201002 and 201001, the same two codes
                // that the decryptor branch below assigns for details 22 and 21.
                switch (detailcode) {
                    case 327276374:
                        haErrorCode = 201002;
                        break;
                    case 409261854:
                        haErrorCode = 201001;
                        break;
                    default:
                        haErrorCode = 103;
                        break;
                }

            } else if (peErrorcode == PEErrorCode.PE_ERROR_DECRYPTOR_FAILED.getPeErroCode()) {
                switch (detailcode) {
                    case 21:
                        haErrorCode = 201001;
                        break;
                    case 22:
                        haErrorCode = 201002;
                        break;
                    default:
                        haErrorCode = 107;
                        break;
                }
            }
        }
        // Logged once per call with the final value, including results of zero or below.
        PlayerLog.d(TAG, "switchPEcode2Hacode:haErrorCode = " + haErrorCode);
        return haErrorCode;
    }

}
