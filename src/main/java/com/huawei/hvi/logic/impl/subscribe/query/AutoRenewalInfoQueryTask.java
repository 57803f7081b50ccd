/*
 * Fetches the user's contracts, optionally narrowed to one package, and turns the first usable
 * auto-renewal contract into an AutoRenewalInfo. doExecute builds a GetUserContractsEvent and
 * sends it through a UserContractsRequest with this task as listener. onSuccess and onFailure cast
 * the event and response and pass them to handleResponse and handleError. Every response outcome,
 * including no match, ends in deliverResult, which writes the result into PaymentCache under
 * packageId before telling the callback. Errors go straight to the callback, because nothing here
 * calls scheduleRetry.
 */
package com.huawei.hvi.logic.impl.subscribe.query;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.subscribe.bean.AutoRenewalInfo;
import com.huawei.hvi.logic.api.subscribe.callback.AutoRenewalCallback;
import com.huawei.hvi.logic.impl.subscribe.error.ErrorMessages;
import com.huawei.hvi.logic.impl.subscribe.util.AutoRenewalManager;
import com.huawei.hvi.logic.impl.subscribe.util.PaymentCache;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.request.api.cloudservice.bean.Product;
import com.huawei.hvi.request.api.cloudservice.event.GetUserContractsEvent;
import com.huawei.hvi.request.api.cloudservice.request.UserContractsRequest;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserContractsResp;

import java.util.List;

public class AutoRenewalInfoQueryTask extends RetryTask implements ResponseListener {
    /**
     * Used both to filter the request and as the PaymentCache key for results; may be empty, in
     * which case no package filter is sent.
     */
    private String packageId;

    private AutoRenewalCallback callback;

    /**
     * Replaced by a fresh request on every doExecute, so each run has its own request object.
     */
    private UserContractsRequest request;

    @Override
    public void onFailure(HttpEvent event, int errCode, String errorMessage) {
        handleError((GetUserContractsEvent) event, errCode, errorMessage);
    }

    @Override
    public void onSuccess(HttpEvent event, HttpResponse resp) {
        handleResponse((GetUserContractsEvent) event, (GetUserContractsResp) resp);
    }

    public AutoRenewalInfoQueryTask(String packageId, AutoRenewalCallback callback) {
        this.packageId = packageId;
        this.callback = callback;
    }

    @Override
    protected void doExecute() {
        request = new UserContractsRequest(this);
        GetUserContractsEvent event = new GetUserContractsEvent();

        // With a null or empty packageId the event carries neither a package id nor a query mode,
        // so contracts are not narrowed to one package.
        if (StringUtils.isNotEmpty(packageId)) {
            event.setPackageId(packageId);
            event.setQueryMode(2);
        }

        request.requestUserContracts(event);
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_QueryAutoRenewalInfoTask";
    }

    public void handleError(GetUserContractsEvent event, int errCode, String errorMessage) {
        // The server's errorMessage is neither logged nor passed on; the callback gets a message
        // looked up from errCode alone.
        HviLogger.warn(getLogTag(), "onError errCode: " + errCode);
        if (callback != null) {
            callback.onFailure(errCode, ErrorMessages.getErrorMessage(errCode));
        }
    }

    public void handleResponse(GetUserContractsEvent event, GetUserContractsResp resp) {
        HviLogger.info(getLogTag(), "onComplete");
        List<GetUserContractsResp.Contract> contracts = resp.getContracts();
        // An empty or null list still counts as a completed query: null is cached and delivered as
        // "no auto renewal".
        if (CollectionUtils.isEmpty(contracts)) {
            HviLogger.info(getLogTag(), "onComplete, contracts is null");
            deliverResult(null);
            return;
        }

        // Contracts are scanned in server order and the first that passes every check wins; for
        // example, for [unsupported version, enabled but no product, enabled with product] the
        // third builds the info and the loop stops.
        for (GetUserContractsResp.Contract con : contracts) {
            if (!AutoRenewalManager.getInstance().isVersionSupported(con.getVersionCode())
                || !AutoRenewalManager.isAutoRenewEnabled(con.getStatus())) {
                continue;
            }
            Product product = con.getProduct();
            if (product == null) {
                HviLogger.info(getLogTag(), "onComplete, no product in contract.");
                continue;
            }
            AutoRenewalInfo info = new AutoRenewalInfo();
            info.setAutoRenewalPrice(product.getPrice());
            info.setAutoRenewalProductId(product.getContentId());
            info.setCurrencyCode(product.getCurrencyCode());
            info.setPackageId(packageId);
            // The product name is cached under packageId separately from the AutoRenewalInfo,
            // which deliverResult stores next.
            PaymentCache.getInstance().putCacheValue(packageId, product.getName());
            info.setProductName(product.getName());
            deliverResult(info);
            return;
        }
        // Reached when no contract passes the checks; the outcome is reported exactly like an
        // empty list.
        deliverResult(null);
    }

    private void deliverResult(AutoRenewalInfo info) {
        // Because the value is stored before the callback runs, code reached from
        // onAutoRenewalLoaded can already read it from the cache, even when it is null.
        PaymentCache.getInstance().putAutoRenewal(packageId, info);
        if (callback != null) {
            callback.onAutoRenewalLoaded(info);
        }
    }
}
