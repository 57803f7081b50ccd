/*
 * Stand-in for the HUAWEI ID account SDK's stream closing helper (the SDK is not available here).
 */
package com.huawei.hwid.util;

import java.io.Closeable;
import java.io.IOException;

import com.huawei.hwid.core.util.log.HwLog;

public final class StreamCloser {
    private StreamCloser() {
    }

    /**
     * Closes the stream; null is ignored and a failure is only logged.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            HwLog.error("StreamCloser", "close IOException", false);
        }
    }
}
