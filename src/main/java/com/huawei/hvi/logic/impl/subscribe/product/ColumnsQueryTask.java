/*
 * Fetches the column tree from the cloud service, filters it, caches it and hands it to a
 * ColumnCallback. doExecute sends a GetColumnsReq with this task as its listener, and the reply
 * arrives in onSuccess or onFailure. The two handlers share the PaymentCache singleton: onSuccess
 * always writes the main column to it, and onFailure reads it back as a fallback. With a cached
 * column, a failed request still looks like a success to the caller.
 */
package com.huawei.hvi.logic.impl.subscribe.product;

import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.api.subscribe.callback.ColumnCallback;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.logic.impl.subscribe.util.PaymentCache;
import com.huawei.hvi.logic.impl.subscribe.util.ProductCompatUtil;
import com.huawei.hvi.request.api.cloudservice.bean.user.Column;
import com.huawei.hvi.request.api.cloudservice.event.GetColumnsEvent;
import com.huawei.hvi.request.api.cloudservice.request.GetColumnsReq;
import com.huawei.hvi.request.api.cloudservice.resp.GetColumnsResp;

import java.util.List;

/**
 * column query task
 *
 */
public class ColumnsQueryTask extends RetryTask implements ResponseListener<GetColumnsEvent, GetColumnsResp> {
    /**
     * GetColumnsReq
     */
    private GetColumnsReq requester;

    /**
     * column callback
     */
    private ColumnCallback callback;

    /**
     * construct
     *
     * @param callback ColumnCallback
     */
    public ColumnsQueryTask(ColumnCallback callback) {
        // The callback may be null; every use of it below is guarded, so with a null callback a
        // successful reply is only written to the cache.
        this.callback = callback;
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_QueryColumnsTask";
    }

    @Override
    protected void doExecute() {
        // Each call to doExecute builds a new request bound to this task, so the reply always
        // returns to this instance's handlers.
        requester = new GetColumnsReq(this);
        GetColumnsEvent event = new GetColumnsEvent();
        requester.execute(event);
    }

    @Override
    public void onFailure(GetColumnsEvent event, int errorCode, String errorMsg) {
        HviLogger.warn(getLogTag(), "getColumns error, errorCode:" + errorCode + ", errMsg:" + errorMsg);
        // A failed request is reported as an error only when the cache is empty. Otherwise the
        // column saved by an earlier onSuccess is delivered through onColumnLoaded.
        if (callback != null) {
            Column column = PaymentCache.getInstance().getColumn();
            if (column != null) {
                HviLogger.info(getLogTag(), "return column in cache.");
                callback.onColumnLoaded(column);
            } else {
                HviLogger.warn(getLogTag(), "column in cache is null.");
                callback.onFailure(errorCode, errorMsg);
            }

        }
    }

    @Override
    public void onSuccess(GetColumnsEvent event, GetColumnsResp resp) {
        HviLogger.info(getLogTag(), "getColumns onComplete.");
        List<Column> originColumnList = resp.getColumns();
        // getColumns may return null; the log then shows size 0.
        HviLogger.info(getLogTag(), "columnList size:" + (originColumnList == null ? 0 : originColumnList.size()));
        List<Column> filteredColumn = ProductCompatUtil.filterColumns(originColumnList);
        // Only the first column left after filtering is used as the main column; a null result
        // means the reply had no usable column.
        Column mainColumn = CollectionUtils.getOrNull(filteredColumn, 0);
        if (mainColumn == null) {
            HviLogger.info(getLogTag(), "resp not have column.");
        } else {
            List<Column> subColumns = mainColumn.getSubColumns();
            // Sub-columns pass through the same filter as the top level. The size() call and the
            // loop below assume filterColumns returns a non-null list.
            subColumns = ProductCompatUtil.filterColumns(subColumns);
            mainColumn.setSubColumns(subColumns);
            HviLogger.info(getLogTag(), "subColumns size after filter:" + subColumns.size());
            for (Column column : subColumns) {
                // The package list of each remaining sub-column is filtered as well, so the cached
                // tree is filtered at all three levels.
                column.setPackages(ProductCompatUtil.filterPackages(column.getPackages()));
            }
        }
        // The cache is written before the callback runs, even when mainColumn is null, and in that
        // case the callback also receives null.
        PaymentCache.getInstance().saveColumn(mainColumn);
        if (callback != null) {
            callback.onColumnLoaded(mainColumn);
        }
    }
}
