/*
 * Fetches the user's SVOD rights from the cloud service and reports them to a listener.
 * requestUserSvodRights ignores a null event. Otherwise it pairs the event with an
 * HttpCacheAccessor over GetUserSvodRightsConverter and a new Callback in a PooledAccessor and
 * executes it. Callback routes accessor errors, described with StatusText, and unsuccessful
 * replies, carrying the server's code and message, to onError. Successful replies go to
 * onResponse. When no listener is set, the outer handlers log instead of delivering.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.GetUserSvodRightsConverter;
import com.huawei.hvi.request.api.cloudservice.event.GetUserSvodRightsEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserSvodRightsResp;

/**
 * 获取用户SVOD权益
 */
public class UserSvodRightsRequest {

    private ResponseListener<GetUserSvodRightsEvent, GetUserSvodRightsResp> listener;

    private String eventId;

    /**
     * 构造函数
     *
     * @param listener 结果回调
     */
    public UserSvodRightsRequest(ResponseListener listener) {
        // The raw parameter type lets any ResponseListener in; it is kept in the typed field
        // through an unchecked conversion.
        this.listener = listener;
    }

    /**
     * 获取用户SVOD权益
     *
     * @param event GetUserSvodRightsEvent
     */
    public void requestUserSvodRights(GetUserSvodRightsEvent event) {
        // A null event is only logged; neither listener method is called.
        if (event == null) {
            HviLogger.warn("GetUserSvodRightsReq", "GetUserSvodRightsEvent is null.");
            return;
        }
        // Recorded per request, replacing any earlier value.
        this.eventId = event.getEventID();
        Callback callback = new Callback();
        GetUserSvodRightsConverter converter = new GetUserSvodRightsConverter();
        PooledAccessor accessor = new PooledAccessor<>(event, new HttpCacheAccessor(converter), callback);
        accessor.execute();
    }

    private void onResponse(GetUserSvodRightsEvent event, GetUserSvodRightsResp resp) {
        // No listener means the response is logged as an error and dropped.
        if (listener == null) {
            HviLogger.error("GetUserSvodRightsReq", "doCompletedWithResponse ");
            return;
        }
        listener.onSuccess(event, resp);
    }

    private void onError(GetUserSvodRightsEvent event, int errcode, String errMsg) {
        // Logs the failure code when no listener is present.
        if (listener == null) {
            HviLogger.error("GetUserSvodRightsReq", "doErrWithResponse:errorCode " + errcode);
            return;
        }
        listener.onFailure(event, errcode, errMsg);
    }

    private class Callback extends ResponseDispatcher<GetUserSvodRightsEvent, GetUserSvodRightsResp> {

        @Override
        protected void onError(GetUserSvodRightsEvent getUserSvodRightsEvent, int reason) {
            // The accessor's numeric reason is kept as the code and also turned into text for the
            // listener.
            String errMsg = StatusText.describeStatus(reason);
            UserSvodRightsRequest.this.onError(getUserSvodRightsEvent, reason, errMsg);
        }

        @Override
        public void onSuccess(GetUserSvodRightsEvent getUserSvodRightsEvent, GetUserSvodRightsResp getUserSvodRightsResp) {
            // Business failures are reported with the server's own result code and message.
            if (getUserSvodRightsResp.isResponseSuccess()) {
                onResponse(getUserSvodRightsEvent, getUserSvodRightsResp);
            } else {
                UserSvodRightsRequest.this.onError(getUserSvodRightsEvent, getUserSvodRightsResp.getResultCode(), getUserSvodRightsResp.getResultMessage());
            }
        }
    }
}
