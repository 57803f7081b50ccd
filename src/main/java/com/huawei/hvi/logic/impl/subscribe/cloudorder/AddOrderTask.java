/*
 * Abstract cloud order creation. doExecute turns an OrderRequest into an AddOrderEvent and sends
 * it through AddOrderReq with this task as the listener; handleSuccess and handleFailure then
 * forward the outcome to an OrderCallback. Subclasses supply the pay SDK type sent with the order
 * and a check of whether the response carries pay info. doExecute also records the amount left to
 * pay after any voucher. handleSuccess compares that amount with checkPayInfo and logs a mismatch,
 * but the callback receives the same response either way.
 */
package com.huawei.hvi.logic.impl.subscribe.cloudorder;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.subscribe.bean.OrderRequest;
import com.huawei.hvi.logic.api.subscribe.bean.SeriesProductInfo;
import com.huawei.hvi.logic.api.subscribe.bean.TvodProductInfo;
import com.huawei.hvi.logic.impl.subscribe.callback.OrderCallback;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.logic.impl.subscribe.util.ProductUtil;
import com.huawei.hvi.request.api.cloudservice.bean.Product;
import com.huawei.hvi.request.api.cloudservice.bean.UserVoucher;
import com.huawei.hvi.request.api.cloudservice.bean.VoucherPayInfo;
import com.huawei.hvi.request.api.cloudservice.event.AddOrderEvent;
import com.huawei.hvi.request.api.cloudservice.request.AddOrderReq;
import com.huawei.hvi.request.api.cloudservice.resp.AddOrderResp;

import java.util.ArrayList;
import java.util.List;

public abstract class AddOrderTask extends RetryTask implements ResponseListener {
    private AddOrderReq request;
    private OrderCallback callback;
    private OrderRequest info;
    /**
     * Amount still to pay after the voucher is deducted. doExecute writes it and handleSuccess
     * reads it, so it only has meaning once the order request has been sent.
     */
    private int payAmount;

    @Override
    public void onFailure(HttpEvent event, int errCode, String errMsg) {
        handleFailure((AddOrderEvent) event, errCode, errMsg);
    }

    @Override
    public void onSuccess(HttpEvent event, HttpResponse response) {
        handleSuccess((AddOrderEvent) event, (AddOrderResp)response);
    }
    
    public AddOrderTask(OrderRequest info, OrderCallback callback) {
        this.info = info;
        this.callback = callback;
    }

    /**
     * Only the error code reaches the callback; errMsg is dropped.
     */
    public void handleFailure(AddOrderEvent event, int errCode, String errMsg) {
        if (callback != null) {
            callback.onFailure(errCode);
        }
    }

    public void handleSuccess(AddOrderEvent event, AddOrderResp resp) {
        // A positive amount expects pay info, and zero or less expects none. Example: price 1000
        // with a 300 voucher leaves 700, so a response without pay info logs a warning. The
        // callback still gets the response in every case.
        if (payAmount > 0) {
            if (!checkPayInfo(resp)) {
                HviLogger.warn(getLogTag(), "actualPrice is not 0, but pay info is null.");
            }
        } else {
            if (checkPayInfo(resp)) {
                HviLogger.warn(getLogTag(), "actualPrice is 0, but pay info is not null.");
            }
        }

        if (callback != null) {
            callback.onSuccess(resp);
        }
    }


    @Override
    protected void doExecute() {
        AddOrderEvent event = new AddOrderEvent();

        Product product = info.getProduct();
        UserVoucher userVoucher = info.getUserVoucher();

        event.setClassId(product.getClassId());
        // The price is looked up for the request's chosen pricing option, and payAmount starts at
        // that full price for the case with no voucher.
        int totalAmount = ProductUtil.getPrice(product, info.getPricingOption());
        payAmount = totalAmount;

        // Title-specific fields are copied only for TVOD and series requests; any other
        // OrderRequest leaves the resource fields unset.
        if (info instanceof TvodProductInfo) {
            TvodProductInfo tvodInfo = (TvodProductInfo) info;
            event.setResourceCode(tvodInfo.getTvodTitle());
            event.setResourceName(tvodInfo.getCoverUrl());
            event.setResourceType(tvodInfo.getRentalId());
            event.setSpVodId(tvodInfo.getSubtitle());
            event.setVodId(tvodInfo.getTvodId());
            event.setCustomFields(tvodInfo.getPosterUrl());
        } else if (info instanceof SeriesProductInfo){
            SeriesProductInfo seriesInfo = (SeriesProductInfo) info;
            event.setResourceCode(seriesInfo.getSeriesId());
            event.setResourceName(seriesInfo.getDescription());
            event.setResourceType(seriesInfo.getPosterUrl());
            event.setSpVodId(seriesInfo.getCoverUrl());
            event.setVodId(seriesInfo.getSeriesTitle());
            event.setCustomFields(seriesInfo.getSubtitle());
        }

        // A voucher is sent as a VoucherPayInfo list holding a single entry.
        if (userVoucher != null) {
            List<VoucherPayInfo> voucherPayList = new ArrayList<>();
            VoucherPayInfo voucherPayInfo = new VoucherPayInfo();
            voucherPayInfo.setVoucherId(userVoucher.getVoucherId());
            voucherPayInfo.setVoucherCode(userVoucher.getVoucherCode());
            voucherPayInfo.setVoucherPrice(userVoucher.getAmount());
            voucherPayInfo.setVoucherCatalog(userVoucher.getVoucherCatalog());
            voucherPayInfo.setVoucherType(userVoucher.getVoucherType());
            voucherPayList.add(voucherPayInfo);
            event.setVoucherPayInfos(voucherPayList);
            // A currency mismatch is only logged; the voucher amount is still subtracted as though
            // both used the same currency.
            if (!StringUtils.equals(userVoucher.getCurrencyCode(), product.getCurrencyCode())) {
                HviLogger.warn(getLogTag(), "The currencyCode in UserVoucher is different with that in product.");
            }
            // This can reach zero or go below it when the voucher covers the whole price. For
            // example, price 500 with an 800 voucher gives -300, which handleSuccess treats as
            // nothing to pay.
            payAmount = totalAmount - userVoucher.getAmount();
        }
        event.setContentId(product.getContentId());
        event.setProductType(product.getType());
        // The show price is the full price before the voucher is deducted.
        event.setShowPrice(totalAmount);
        // 支付SDK类型，由子类提供
        event.setPaySDKType(getPaySdkType());
        event.setCurrencyCode(product.getCurrencyCode());
        event.setActivityId(ProductUtil.getActivityId(product, info.getPricingOption()));
        event.setCampId(info.getCampId());
        event.setOrderSourceId(info.getOrderSourceId());
        event.setOrderSourceType(info.getOrderSourceType());

        request = new AddOrderReq(this);
        request.execute(event);
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_BaseCloudAddOrderTask";
    }

    protected abstract String getPaySdkType();

    /**
     * Returns whether the order response carries payment info; it is used only for the mismatch
     * warning in handleSuccess.
     */
    protected abstract boolean checkPayInfo(AddOrderResp resp);
}
