/*
 * Sends the queued add and cancel favorite requests to the server in rounds until a round finds
 * none. Each round takes the running requests from FavoriteCacheManager and splits them by type in
 * FavoriteRequestCallback. It sends at most one add call and one cancel call and waits for both to
 * answer. tryFinish then publishes the results, hands them to the cache and starts the next round.
 * An empty round tells the callback and calls finish.
 */
package com.huawei.hvi.logic.impl.favorite.sync;

import com.huawei.hvi.ability.component.event.EventBusManager;
import com.huawei.hvi.ability.component.event.EventMessage;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.impl.base.BehaviorCallback;
import com.huawei.hvi.logic.impl.favorite.data.FavoriteRequest;
import com.huawei.hvi.logic.impl.favorite.manager.FavoriteCacheManager;
import com.huawei.hvi.logic.impl.favorite.util.FavoriteUtils;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.cloudservice.bean.Favorite;
import com.huawei.hvi.request.api.cloudservice.event.AddCollectionEvent;
import com.huawei.hvi.request.api.cloudservice.event.CancelCollectionEvent;
import com.huawei.hvi.request.api.cloudservice.request.AddCollectionsReq;
import com.huawei.hvi.request.api.cloudservice.request.CancelCollectionReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FavoriteRequestTask extends FavoriteTask {
    private static final String TAG = "FAVORITE_TAG_FavoriteRequestTask";

    private BehaviorCallback baseCallback;

    FavoriteRequestTask(BehaviorCallback baseCallback) {
        this.baseCallback = baseCallback;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public void run() {
        HviLogger.info(getTag(),"favorite task is running.");
        execute();
    }

    @Override
    protected void execute() {
        dispatchRequests();
    }

    private void dispatchRequests() {
        List<FavoriteRequest> requests = fetchPendingRequests();

        // 没有请求队列，清空状态和结束标志
        if (CollectionUtils.isEmpty(requests)) {
            if (null != baseCallback) {
                baseCallback.onResult(null);
            }
            finish();
        } else {
            sendRequests(requests);
        }
    }

    private List<FavoriteRequest> fetchPendingRequests() {
        return FavoriteCacheManager.getInstance().fetchRunningRequests();
    }

    private void sendRequests(List<FavoriteRequest> requests) {
        HviLogger.info(TAG, "send favorite request and request num is:" + requests.size());
        new FavoriteRequestCallback(requests).sendRequests();
    }

    private void onRequestsFinished(List<FavoriteRequest> requests) {
        HviLogger.info(TAG, "favorite request on result and request num is:" + requests.size());

        // Results are published before the cache receives the server result. dispatchRequests then
        // fetches the next batch, so the task loops round by round on whichever thread called
        // tryFinish.
        publishResults(requests);

        FavoriteCacheManager.getInstance().syncServerResult(requests);

        dispatchRequests();
    }

    private void publishResults(List<FavoriteRequest> requests) {
        EventMessage message = new EventMessage();

        ArrayList results = new ArrayList<>();
        Map<String, FavoriteRequest> pendingRequests = FavoriteCacheManager.getInstance()
                .getPendingRequestMap();

        // A request whose vod id is again in the pending map gets no result message, because a
        // newer request for the same item is waiting. If every request is filtered out, nothing is
        // posted.
        for (FavoriteRequest request : requests) {
            // check if there have any same request in pending queue
            if (pendingRequests.containsKey(FavoriteUtils.getVodIdFromRequest(request))) {
                HviLogger.info(TAG, "has same favorite waiting for request,remove result message");
            } else {
                results.add(FavoriteUtils.toRequestResult(request));
            }
        }

        if (CollectionUtils.isEmpty(results)) {
            HviLogger.info(TAG,"favorite request result is empty,no need to send message");
        } else {
            message.setAction("favorite_request_result");
            message.putSerializableExtra("request_result_list", results);
            EventBusManager.getEventBus().getPublisher().post(message);
        }
    }

    /**
     * Tracks one round. The add and cancel favorites are sent as two batched calls, and the
     * request lists keep the FavoriteRequest objects whose result each reply sets. pendingCount
     * counts calls in flight, and lock guards it together with the lists.
     */
    private class FavoriteRequestCallback implements ResponseListener {
        private final Object lock = new Object();

        private List<Favorite> addFavorites = new ArrayList<>();

        private List<Favorite> cancelFavorites = new ArrayList<>();

        private List<FavoriteRequest> addRequests = new ArrayList<>();

        private List<FavoriteRequest> cancelRequests = new ArrayList<>();

        private int pendingCount = 0;

        FavoriteRequestCallback(List<FavoriteRequest> requests) {
            // 将add和cancel的收藏进行分离
            for (FavoriteRequest request : requests) {
                if (request.getType() == FavoriteRequest.Type.ADD) {
                    addFavorites.add(request.getFavorite());
                    addRequests.add(request);
                } else if (request.getType() == FavoriteRequest.Type.CANCEL) {
                    cancelFavorites.add(request.getFavorite());
                    cancelRequests.add(request);
                }
            }
        }

        private void sendRequests() {
            // The lock is held across both sends. A reply arriving on another thread therefore
            // waits, and cannot bring pendingCount to zero and end the round before the second
            // call is counted.
            synchronized (lock) {
                String serviceToken = AppContext.getInstance().getServiceToken();
                // Without a token nothing is sent. tryFinish sees pendingCount 0 and passes the
                // requests on with whatever result they already hold.
                if (serviceToken == null) {
                    HviLogger.info(TAG, "serviceToken is null and abort the add or cancel request");
                    tryFinish();
                    return;
                }

                if (!CollectionUtils.isEmpty(addFavorites)) {
                    AddCollectionsReq request = new AddCollectionsReq(this);
                    AddCollectionEvent event = new AddCollectionEvent();
                    event.setFavorites(addFavorites);
                    event.setServiceToken(serviceToken);
                    request.execute(event);
                    pendingCount++;
                }

                if (!CollectionUtils.isEmpty(cancelFavorites)) {
                    CancelCollectionReq request = new CancelCollectionReq(this);
                    CancelCollectionEvent event = new CancelCollectionEvent();
                    event.setFavorites(cancelFavorites);
                    event.setServiceToken(serviceToken);
                    request.execute(event);
                    pendingCount++;
                }
                // If both lists are empty, pendingCount stays 0 and the round finishes at once.
                // Otherwise this call only logs, and the last reply ends the round.
                tryFinish();
            }
        }


        @Override
        public void onFailure(HttpEvent httpEvent, int errCode, String errMsg) {
            synchronized (lock) {
                pendingCount--;

                // A failed add is marked FAILED, while a failed cancel is marked FAILED_AND_RETRY.
                // Every request of that type gets the same code and message because the whole type
                // went out in one call.
                if (httpEvent instanceof AddCollectionEvent) {
                    for (FavoriteRequest request : addRequests) {
                        request.setResult(FavoriteRequest.Result.FAILED);
                        request.setErrorCode(errCode);
                        request.setMessage(errMsg);
                    }
                    HviLogger.warn(TAG, "Add collection error and errCode: " + errCode
                            + ", errMsg: " + errMsg);
                } else if (httpEvent instanceof CancelCollectionEvent) {
                    for (FavoriteRequest request : cancelRequests) {
                        request.setResult(FavoriteRequest.Result.FAILED_AND_RETRY);
                        request.setErrorCode(errCode);
                        request.setMessage(errMsg);
                    }
                    HviLogger.warn(TAG, "Cancel collection error and errCode: " + errCode
                            + ", errMsg: " + errMsg);
                }

                tryFinish();
            }
        }

        @Override
        public void onSuccess(HttpEvent httpEvent, HttpResponse httpResponse) {
            synchronized (lock) {
                pendingCount--;

                if (httpEvent instanceof AddCollectionEvent) {
                    for (FavoriteRequest request : addRequests) {
                        request.setResult(FavoriteRequest.Result.SUCCESS);
                    }
                    HviLogger.info(TAG, "Add collection success");
                } else if (httpEvent instanceof CancelCollectionEvent) {
                    for (FavoriteRequest request : cancelRequests) {
                        request.setResult(FavoriteRequest.Result.SUCCESS);
                    }
                    HviLogger.info(TAG, "Cancel collection success");
                }

                tryFinish();
            }
        }

        /**
         * 尝试完成最后的逻辑, 保证request count切换到0的时候，只会有一个线程触发本逻辑
         */
        private void tryFinish() {
            // With both calls sent, pendingCount goes 2, 1, 0, so only the second reply reaches
            // the else branch. The cancel requests are appended to addRequests so that
            // onRequestsFinished gets the whole round in one list.
            if (pendingCount > 0) {
                HviLogger.info(TAG, "tryFinishRequest, some request is running, mRequestCount is "
                        + pendingCount);
            } else {
                addRequests.addAll(cancelRequests);
                onRequestsFinished(addRequests);
            }
        }
    }
}
