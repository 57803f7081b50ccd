/*
 * Stand-in for the HUAWEI ID account SDK's operation log record (the SDK is not available here):
 * the bundle's values, with its "type".
 */
package com.huawei.hwid.core.oplog;

import android.content.Context;
import android.os.Bundle;

public class OpLogRecord {
    private final Bundle values;

    public OpLogRecord(Bundle bundle, Context context) {
        this.values = new Bundle(bundle);
    }

    public int getType() {
        return values.getInt("type");
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (String key : values.keySet()) {
            builder.append(builder.length() > 1 ? "," : "").append(key).append('=').append(values.get(key));
        }
        return builder.append('}').toString();
    }
}
