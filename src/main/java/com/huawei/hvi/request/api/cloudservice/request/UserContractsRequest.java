/*
 * Fetches the user's contract information from the cloud service and reports it to a listener.
 * requestUserContracts combines the event, an HttpCacheAccessor over GetUserContractsConverter and
 * a new Callback into a PooledAccessor and executes it. Callback routes accessor errors, described
 * via StatusText, and replies whose isResponseSuccess is false, with the server's code and
 * message, to onError. Successful replies go to onResponse. Each outer handler logs and returns if
 * the listener is null.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.GetUserContractsConverter;
import com.huawei.hvi.request.api.cloudservice.event.GetUserContractsEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserContractsResp;

/**
 * 获取用户的合同信息
 */
public class UserContractsRequest {

    private ResponseListener<GetUserContractsEvent, GetUserContractsResp> listener;

    private String eventId;

    /**
     * 构造函数
     *
     * @param listener 结果回调
     */
    public UserContractsRequest(ResponseListener listener) {
        // The raw listener type is stored in the typed field through an unchecked conversion.
        this.listener = listener;
    }

    /**
     * 获取用户的合同信息
     *
     * @param event GetUserContractsEvent
     */
    public void requestUserContracts(GetUserContractsEvent event) {
        // event must be non-null; getEventID is called on it without a guard, before the accessor
        // is created.
        this.eventId = event.getEventID();
        // Made anew on every call, so concurrent requests each get their own dispatcher.
        Callback callback = new Callback();
        GetUserContractsConverter converter = new GetUserContractsConverter();
        PooledAccessor accessor = new PooledAccessor<>(event, new HttpCacheAccessor(converter), callback);
        accessor.execute();
    }

    private void onResponse(GetUserContractsEvent event, GetUserContractsResp resp) {
        // A null listener leads to an error log and the response is dropped.
        if (listener == null) {
            HviLogger.error("GetUserContractsReq", "doCompletedWithResponse ");
            return;
        }
        listener.onSuccess(event, resp);
    }

    private void onError(GetUserContractsEvent event, int errcode, String errMsg) {
        // Failure codes are logged when no listener can receive them.
        if (listener == null) {
            HviLogger.error("GetUserContractsReq", "doErrWithResponse:errorCode " + errcode);
            return;
        }
        listener.onFailure(event, errcode, errMsg);
    }

    private class Callback extends ResponseDispatcher<GetUserContractsEvent, GetUserContractsResp> {

        @Override
        protected void onError(GetUserContractsEvent getUserContractsEvent, int reason) {
            String errMsg = StatusText.describeStatus(reason);
            UserContractsRequest.this.onError(getUserContractsEvent, reason, errMsg);
        }

        @Override
        public void onSuccess(GetUserContractsEvent getUserContractsEvent, GetUserContractsResp getUserContractsResp) {
            // Server-side failure results keep their own code and message when forwarded to
            // onError.
            if (getUserContractsResp.isResponseSuccess()) {
                onResponse(getUserContractsEvent, getUserContractsResp);
            } else {
                UserContractsRequest.this.onError(getUserContractsEvent, getUserContractsResp.getResultCode(), getUserContractsResp.getResultMessage());
            }
        }
    }
}
