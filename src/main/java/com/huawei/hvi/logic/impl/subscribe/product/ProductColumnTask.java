/*
 * Loads one product column by columnId through GetVipProductsReq and passes it to a
 * ColumnCallback. doExecute checks its inputs before sending; the reply goes to onSuccess, which
 * keeps the first column, filters its sub-columns and keeps at most two of them. An empty reply
 * and a missing columnId both reach the caller through onFailure, with local codes 3 and 1.
 */
package com.huawei.hvi.logic.impl.subscribe.product;

import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.subscribe.callback.ColumnCallback;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.logic.impl.subscribe.util.ProductCompatUtil;
import com.huawei.hvi.request.api.cloudservice.bean.user.Column;
import com.huawei.hvi.request.api.cloudservice.event.GetVipProductsEvent;
import com.huawei.hvi.request.api.cloudservice.request.GetVipProductsReq;
import com.huawei.hvi.request.api.cloudservice.resp.GetVipProductsResp;

import java.util.List;

/**
 * get productColumn by columnId
 * 
 */
public class ProductColumnTask extends RetryTask implements ResponseListener<GetVipProductsEvent, GetVipProductsResp> {
    
    /**
     * 请求器
     */
    private GetVipProductsReq requester;
    
    /**
     * columnId
     */
    private String columnId;
    
    /**
     * callback
     */
    private ColumnCallback callback;
    
    /**
     * constructor
     *
     * @param columnId
     *            columnId
     * @param callback
     *            ColumnCallback
     */
    public ProductColumnTask(String columnId, ColumnCallback callback) {        
        this.columnId = columnId;
        this.callback = callback;
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_QueryProductColumnTask";
    }

    @Override
    protected void doExecute() {    
        // With no callback no request is sent. This is what lets onFailure and onSuccess below use
        // callback without a null check.
        if (callback == null) {
            HviLogger.warn(getLogTag(), "callback is null, no need to query.");
            return;
        }
        if (StringUtils.isEmpty(columnId)) {
            HviLogger.warn(getLogTag(), "columnId is null");
            // An empty columnId is reported right away through onFailure with code 1, and no
            // request is sent.
            callback.onFailure(1, "columnId is null");
            return;
        }
        requester = new GetVipProductsReq(this);
        GetVipProductsEvent event = new GetVipProductsEvent(columnId);
        requester.request(event);
    }
    
    @Override
    public void onFailure(GetVipProductsEvent event, int errorCode, String errorMsg) {
        HviLogger.warn(getLogTag(), "QueryProductColumnTask error, errorCode:" + errorCode + ", errorMsg:"
                + errorMsg);
        callback.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onSuccess(GetVipProductsEvent event, GetVipProductsResp resp) {
        // Only the first column in the response is used; when there is none, the caller gets code
        // 3.
        Column column = CollectionUtils.getOrNull(resp.getColumns(), 0);
        if (column == null) {
            HviLogger.warn(getLogTag(), "column is null");
            callback.onFailure(3, "resp is empty");
            return;
        }
        List<Column> subColumns = column.getSubColumns();
        // size() below assumes filterColumns returns a non-null list.
        subColumns = ProductCompatUtil.filterColumns(subColumns);
        int maxCount = 2;
        // At most two sub-columns are kept. For example, five remaining sub-columns are cut to the
        // first two, and two or fewer stay unchanged.
        if (subColumns.size() > maxCount) {
            subColumns = CollectionUtils.subList(subColumns, 0, maxCount);
        }
        column.setSubColumns(subColumns);
        callback.onColumnLoaded(column);
    } 
    
}
