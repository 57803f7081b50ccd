/*
 * Loads one page of the user's TVOD rights and then enriches them with VOD details. doExecute
 * sends the page request. onSuccess turns each right into a VodBinding carrying its end time,
 * groups the bindings by vodId, and sends one detail request for all the ids. VodDetailCallback
 * attaches each returned VodInfo to the bindings with that id. The fields tvodList, tvodsByVodId
 * and totalCount carry state from onSuccess into VodDetailCallback. The caller always receives
 * tvodList with totalCount, and a failed or empty detail reply leaves the bindings without
 * VodInfo.
 */
package com.huawei.hvi.logic.impl.subscribe.task.purchase;

import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.subscribe.bean.VodBinding;
import com.huawei.hvi.logic.api.subscribe.callback.EntityListCallback;
import com.huawei.hvi.logic.impl.subscribe.error.ErrorMessages;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.request.api.cloudservice.bean.VodInfo;
import com.huawei.hvi.request.api.cloudservice.event.GetUserTvodsEvent;
import com.huawei.hvi.request.api.cloudservice.event.GetVodDetailEvent;
import com.huawei.hvi.request.api.cloudservice.request.GetVodDetailReq;
import com.huawei.hvi.request.api.cloudservice.request.UserTvodsRequest;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserTvodRightResp;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserTvodsResp;
import com.huawei.hvi.request.api.cloudservice.resp.VodDetailResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * get tvod order for user
 *
 */
public class QueryTvodOrderListTask extends RetryTask implements ResponseListener<GetUserTvodsEvent, GetUserTvodsResp> {

    /**
     * Null-checked in onFailure and before the detail request, so VodDetailCallback only runs when
     * a callback exists.
     */
    private EntityListCallback callback;

    /**
     * UserTvodsRequest
     */
    private UserTvodsRequest requester;

    /**
     * pageNo
     */
    private int pageNo;

    /**
     * total
     */
    private int totalCount;

    /**
     * pageSize
     */
    private int pageSize;

    /**
     * rightType
     */
    private int rightType;

    /**
     * vodBinding
     */
    private List<VodBinding> tvodList;

    /**
     * the key is vodId and value is vodBinding
     */
    private Map<String, List<VodBinding>> tvodsByVodId;

    /**
     * Construct
     *
     * @param rightType
     *              queryType
     * @param pageNo
     *              pageNo
     * @param pageSize
     *              pageSize
     * @param callback
     *              callback
     */
    public QueryTvodOrderListTask(int rightType, int pageNo, int pageSize, EntityListCallback callback) {
        // The constructor only stores the paging values and right type, which doExecute copies
        // into the request event.
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.rightType = rightType;
        this.callback = callback;
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_QueryTvodOrderListTask";
    }

    @Override
    public void onFailure(GetUserTvodsEvent event, int errorCode, String errorMsg) {
        HviLogger.warn(getLogTag(), "onError, errorCode: " + errorCode);
        if (callback != null) {
            // The caller receives a local message from ErrorMessages for the code instead of the
            // server's errorMsg.
            callback.onFailure(errorCode, ErrorMessages.getErrorMessage(errorCode));
        }
    }

    @Override
    public void onSuccess(GetUserTvodsEvent event, GetUserTvodsResp resp) {
        // totalCount is the total reported by the server, not the size of this page, and it is
        // sent with every delivery below.
        totalCount = resp.getTotalCount();
        List<GetUserTvodRightResp.UserTvodRight> itemList = resp.getUserTvods();
        HviLogger.info(getLogTag(), "onComplete, totalCount:" + totalCount);

        if (callback == null) {
            HviLogger.warn(getLogTag(), "callback is null.");
            return;
        }

        if (CollectionUtils.isEmpty(itemList)) {
            HviLogger.info(getLogTag(), "query tvodOrderList success, but list is null or empty.");
            // An empty page is delivered as a new empty list together with the server total.
            callback.onEntitiesLoaded(new ArrayList<>(), totalCount);
            return;
        }

        HviLogger.info(getLogTag(), "query tvodOrderList success, list size:" + itemList.size());
        List<String> vodIds = new ArrayList<>();
        tvodsByVodId = new HashMap<>();
        tvodList = new ArrayList<>();
        for (GetUserTvodRightResp.UserTvodRight right : itemList) {
            // Every right yields a binding in response order, even when it has no vodId, so
            // tvodList is as long as the response list.
            VodBinding tvod = new VodBinding();
            tvod.setEndTime(right.getEndTime());
            tvodList.add(tvod);
            String vodId = right.getVodId();
            if (StringUtils.isNotEmpty(vodId)) {
                // Rights that share a vodId share one map entry. For example, two rights with
                // vodId v1 give one entry holding two bindings, and vodIds then lists v1 twice.
                List<VodBinding> list = tvodsByVodId.get(vodId);
                if (list == null) {
                    list = new ArrayList<>();
                    tvodsByVodId.put(vodId, list);
                }
                list.add(tvod);
                vodIds.add(vodId);
            }
        }

        //getVodInfo
        if (CollectionUtils.isNotEmpty(vodIds)) {
            // tvodList, tvodsByVodId and totalCount must be assigned before this request, because
            // the inner callback reads them when the reply arrives.
            GetVodDetailReq request = new GetVodDetailReq(new VodDetailCallback());
            GetVodDetailEvent event2 = new GetVodDetailEvent();
            event2.setVodIds(vodIds);
            request.request(event2);
        } else {
            HviLogger.info(getLogTag(), "vodid is all empty, skip get vod detail.");
            // When no right has a vodId, no detail request is sent and the bindings are delivered
            // as they are.
            callback.onEntitiesLoaded(tvodList, totalCount);
        }
    }

    /**
     * A non-static inner class, so it reads the enclosing task's callback and result fields
     * directly.
     */
    private class VodDetailCallback implements ResponseListener<GetVodDetailEvent, VodDetailResp> {
        @Override
        public void onFailure(GetVodDetailEvent event, int errorCode, String errorMsg) {
            HviLogger.warn(getLogTag(), "get vodInfo error, errorCode:" + errorCode);
            // A failed detail request is not passed on as an error; the bindings are delivered
            // without VodInfo.
            callback.onEntitiesLoaded(tvodList, totalCount);
        }

        @Override
        public void onSuccess(GetVodDetailEvent event, VodDetailResp resp) {
            HviLogger.info(getLogTag(), "GetVodInfoCallback onComplete");
            List<VodInfo> respVodList = resp.getVodInfo();
            if (CollectionUtils.isEmpty(respVodList)) {
                HviLogger.info(getLogTag(), "respVodList is null.");
                callback.onEntitiesLoaded(tvodList, totalCount);
                return;
            }

            for (VodInfo vodInfo : respVodList) {
                // VodInfo entries with an empty id, or with an id missing from the map, are
                // skipped.
                if (StringUtils.isEmpty(vodInfo.getVodId())) {
                    continue;
                }
                List<VodBinding> vodList = tvodsByVodId.get(vodInfo.getVodId());
                if (vodList == null) {
                    continue;
                }
                // The same VodInfo object is attached to every binding that shares its vodId.
                for (VodBinding tvod : vodList) {
                    tvod.setVodInfo(vodInfo);
                }
            }

            callback.onEntitiesLoaded(tvodList, totalCount);
        }
    }

    @Override
    protected void doExecute() {
        requester = new UserTvodsRequest(this);
        GetUserTvodsEvent event = new GetUserTvodsEvent();
        event.setPageNo(pageNo);
        event.setPageSize(pageSize);
        // Query mode is fixed at 2 for every request; only the page, the page size and the right
        // type vary.
        event.setQueryMode(2);
        event.setRightType(rightType);
        requester.requestUserTvods(event);
    }
}
