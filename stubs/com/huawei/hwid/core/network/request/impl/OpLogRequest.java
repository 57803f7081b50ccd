/*
 * Stand-in for the HUAWEI ID account SDK's operation log upload request. The account server is
 * not rebuilt: send only logs what would be sent.
 */
package com.huawei.hwid.core.network.request.impl;

import android.content.Context;

import com.huawei.hwid.core.util.log.HwLog;

public class OpLogRequest {
    private final String body;

    private int logType;

    public OpLogRequest(String body) {
        this.body = body;
    }

    public void setLogType(Context context, int logType) {
        this.logType = logType;
    }

    public void send(Context context, OpLogRequest request, Object handler, Object callback) {
        HwLog.info("OpLogRequest", "oplog type " + request.logType + " not sent, no account server: "
                + request.body.length() + " chars", false);
    }
}
