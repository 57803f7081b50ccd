/*
 * Callback that delivers a string-to-string map on success, or an error code and message on
 * failure.
 */
package com.huawei.hvi.logic.impl.subscribe.callback;

import java.util.Map;

public interface StringMapCallback {

    void onSuccess(Map<String, String> map);

    void onFailure(int errCode, String errMessage);
}
