/*
 * Callback that delivers a UserTvodRight entry on success, or an error code and message through
 * onFailure3.
 */
package com.huawei.hvi.logic.impl.subscribe.callback;

import com.huawei.hvi.request.api.cloudservice.resp.GetUserTvodRightResp;

public interface TvodRightCallback {
    void onSuccess(GetUserTvodRightResp.UserTvodRight userTvodRight);

    void onFailure3(int errCode, String errMsg);

}
