/*
 * Stand-in for the HUAWEI ID cloud account service's request handler (the service is not
 * available here).
 */
package com.huawei.cloudservice;

import android.os.Bundle;

import com.huawei.hwid.core.helper.handler.ErrorStatus;

public interface CloudRequestHandler {
    void onFinish(Bundle bundle);

    void onError(ErrorStatus errorStatus);
}
