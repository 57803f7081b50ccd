/*
 * Specializes OrderStatusQueryTask for TVOD orders. createCloudTask builds a TvodRightTask from
 * the order info, and this task also acts as the TvodRightCallback that relays the outcome to the
 * listener. A TvodProductInfo order gets a task wired through the TvodRightCallback constructor, a
 * SeriesProductInfo order gets one wired through the RetryStringCallback constructor, and any
 * other type yields null. onSuccess and onFailure3 forward the right or the error to listener when
 * it is set.
 */
package com.huawei.hvi.logic.impl.subscribe.query;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.subscribe.bean.OrderRequest;
import com.huawei.hvi.logic.api.subscribe.bean.SeriesProductInfo;
import com.huawei.hvi.logic.api.subscribe.bean.TvodProductInfo;
import com.huawei.hvi.logic.api.subscribe.callback.RetryStringCallback;
import com.huawei.hvi.logic.api.subscribe.listener.RefreshListener;
import com.huawei.hvi.logic.impl.subscribe.callback.TvodRightCallback;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserTvodRightResp.UserTvodRight;

/**
 * tvod 订单状态查询
 */
public class TvodOrderStatusTask extends OrderStatusQueryTask implements TvodRightCallback {
    /**
     * 构造函数
     *
     * @param orderId   orderId
     * @param params    orderInfo
     * @param listeners listener
     */
    public TvodOrderStatusTask(String orderId, OrderRequest params, RetryStringCallback listeners) {
        super(orderId, params, listeners);
    }

    /**
     * 构造函数
     *
     * @param orderId   orderId
     * @param params    orderInfo
     * @param listeners listener
     */
    public TvodOrderStatusTask(String orderId, OrderRequest params, TvodRightCallback listeners) {
        super(orderId, params, listeners);
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_QueryTvodOrderStatusTask";
    }

    @Override
    protected RefreshListener createCloudTask() {
        // Stays null when orderInfo is neither of the two product types, and that null is what the
        // caller receives.
        TvodRightTask queryTask = null;
        if (orderInfo instanceof TvodProductInfo) {
            HviLogger.debug(getLogTag(), "TVodProductOrderParam");
            TvodProductInfo tvodOrderParam = (TvodProductInfo) orderInfo;
            // description, subtitle and tvodTitle fill TvodRightTask's spId, spVodId and
            // resourceCode in that order; swapping them changes the query sent.
            queryTask = new TvodRightTask(tvodOrderParam.getDescription(), tvodOrderParam.getSubtitle(),
                    tvodOrderParam.getTvodTitle(), (TvodRightCallback) this);
        } else if (orderInfo instanceof SeriesProductInfo) {
            HviLogger.debug(getLogTag(), "seriesProductOrderParam");
            SeriesProductInfo seriesProductOrderParam = (SeriesProductInfo) orderInfo;
            // Series orders fill spId, spVodId and resourceCode with episodeId, coverUrl and
            // seriesId. They get the end-time string through the RetryStringCallback methods
            // instead of the UserTvodRight object passed to onSuccess below.
            queryTask = new TvodRightTask(seriesProductOrderParam.getEpisodeId(), seriesProductOrderParam.getCoverUrl(),
                    seriesProductOrderParam.getSeriesId(), (RetryStringCallback) this);
        }
        return queryTask;
    }

    @Override
    public void onFailure3(int errorCode, String errMesage) {
        HviLogger.info(getLogTag(), "onQueryTvodRightFailed, errorCode: " + errorCode + ", errorMsg: " + errMesage);
        // listener is inherited; when it is null, the failure is only logged.
        if (listener != null) {
            listener.onFailure3(errorCode, errMesage);
        }
    }

    @Override
    public void onSuccess(UserTvodRight usRights) {
        HviLogger.info(getLogTag(), "onQueryTvodRightSuccess");
        if (listener != null) {
            listener.onSuccess(usRights);
        }
    }
}
