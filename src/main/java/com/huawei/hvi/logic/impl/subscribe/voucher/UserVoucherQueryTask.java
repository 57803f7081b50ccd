/*
 * Requests one page of the user's vouchers and passes the list and the total count to a
 * VoucherListCallback. doExecute builds a GetUserVouchersEvent from the page index, page size and
 * query type given to the constructor, and sends it through GetUserVouchersReq with this task as
 * listener. Failures, including a null response, go straight to the callback, because nothing here
 * calls scheduleRetry.
 */
package com.huawei.hvi.logic.impl.subscribe.voucher;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.subscribe.callback.VoucherListCallback;
import com.huawei.hvi.logic.impl.subscribe.error.ErrorMessages;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.request.api.cloudservice.bean.UserVoucher;
import com.huawei.hvi.request.api.cloudservice.event.GetUserVouchersEvent;
import com.huawei.hvi.request.api.cloudservice.request.GetUserVouchersReq;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserVouchersResp;

import java.util.List;

/**
 * Query User Coupon
 */
public class UserVoucherQueryTask extends RetryTask implements ResponseListener {
    /**
     * Stored as given and sent unchanged; no range check is made.
     */
    private int pageIndex;

    private int pageSize;

    private int queryType;

    private VoucherListCallback callback;

    private GetUserVouchersReq request;

    @Override
    public void onFailure(HttpEvent event, int errorCode, String errorMessage) {
        handleError((GetUserVouchersEvent) event, errorCode, errorMessage);
    }

    @Override
    public void onSuccess(HttpEvent event, HttpResponse resp) {
        handleResponse((GetUserVouchersEvent) event, (GetUserVouchersResp) resp);
    }

    public UserVoucherQueryTask(int index, int pageSize, int type, VoucherListCallback callback) {
        this.pageIndex = index;
        this.pageSize = pageSize;
        this.queryType = type;
        this.callback = callback;
    }

    public void handleError(GetUserVouchersEvent event, int errCode, String errorMessage) {
        // The server's errorMessage is dropped; the callback gets a message looked up from
        // errCode.
        HviLogger.warn(getLogTag(), "GetUserVouchersReq onError, errorCode: " + errCode);
        if (callback != null) {
            callback.onFailure(errCode, ErrorMessages.getErrorMessage(errCode));
        }
    }

    public void handleResponse(GetUserVouchersEvent event, GetUserVouchersResp resp) {
        if (resp == null) {
            HviLogger.warn(getLogTag(), "GetUserVouchersReq success, but resp is null");
            if (callback != null) {
                // -2 is the code used for a success with no response body.
                callback.onFailure(-2, ErrorMessages.getErrorMessage(-2));
            }
            return;
        }

        HviLogger.info(getLogTag(), "GetUserVouchersReq success.");

        // totalCount is taken from the response as is, not from the list size.
        int totalCount = resp.getTotalCount();
        // The list is passed on as received; null or empty lists are not filtered out.
        List<UserVoucher> vouchers = resp.getUserVouchers();

        if (callback != null) {
            callback.onVouchersLoaded(vouchers, totalCount);
        }
    }

    @Override
    protected void doExecute() {
        // A new event and request are built on each execution from the fields set in the
        // constructor.
        GetUserVouchersEvent getUserVouchersEvent = new GetUserVouchersEvent(pageIndex, pageSize, queryType);
        request = new GetUserVouchersReq(this);
        request.request(getUserVouchersEvent);
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_QueryCouponTask";
    }
}
