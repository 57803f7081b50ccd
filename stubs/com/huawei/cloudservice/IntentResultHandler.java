/*
 * Stand-in for the HUAWEI ID cloud account service's intent result handler (the service is not
 * available here).
 */
package com.huawei.cloudservice;

import android.content.Intent;

import com.huawei.hwid.core.helper.handler.ErrorStatus;

public interface IntentResultHandler {
    void onFinish(Intent intent);

    void onError(ErrorStatus errorStatus);
}
