/*
 * Sends a themed recommendation query and relays the result to a listener. request takes the
 * callback thread choice from the event, then picks one of two converters by the event's data
 * source, wraps it in HttpCacheAccessor and executes it through PooledAccessor. The inner
 * QueryRecmSubjectCallback sends the reply to onSuccess or onError, and both log before calling
 * the listener. Transport errors are described with StatusText; failed replies keep the server's
 * code and message unless ignoreFailure is set.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.QueryRecmSubjectConverter;
import com.huawei.hvi.request.api.cloudservice.event.QueryRecmSubjectEvent;
import com.huawei.hvi.request.api.cloudservice.resp.QueryRecmSubjectResp;
import com.huawei.hvi.request.api.sina.convert.SinaQueryRecmSubjectConverter;

/**
 * 主题推荐信息的EventRecmSubject请求
 *
 */
public class QueryRecmSubjectReq {
    /**
     * When true, replies that report failure are still delivered as successes; it starts false.
     */
    private boolean ignoreFailure = false;
    /**
     * May be null, in which case results are only logged.
     */
    private ResponseListener<QueryRecmSubjectEvent, QueryRecmSubjectResp> listener;
    private String eventId;

    /**
     * 构造方法，内部维护事件监听器
     *
     * @param listener 事件监听器
     */
    public QueryRecmSubjectReq(ResponseListener<QueryRecmSubjectEvent, QueryRecmSubjectResp> listener) {
        this.listener = listener;
    }

    /**
     * 发送请求，事件结果通过监听器返回结果
     *
     * @param recmSubjectAsyncReq 请求包装
     */
    public void request(QueryRecmSubjectEvent recmSubjectAsyncReq) {
        // There is no null check here, so the event must be non-null or this line throws.
        eventId = recmSubjectAsyncReq.getEventID();
        ResponseDispatcher<QueryRecmSubjectEvent, QueryRecmSubjectResp> callback = new QueryRecmSubjectCallback();
        // The callback's thread behavior follows the event's isCallbackRunMainThread flag for both
        // converter paths.
        callback.setAsync(recmSubjectAsyncReq.isCallbackRunMainThread());

        PooledAccessor<QueryRecmSubjectEvent, QueryRecmSubjectResp> accessor;
        // 新浪的发生特殊处理
        if (recmSubjectAsyncReq.getDataSource() == 8) {
            SinaQueryRecmSubjectConverter converter = new SinaQueryRecmSubjectConverter();
            accessor = new PooledAccessor<>(recmSubjectAsyncReq, new HttpCacheAccessor<>(converter), callback);
            accessor.execute();
            return;
        }

        QueryRecmSubjectConverter converter = new QueryRecmSubjectConverter();
        accessor = new PooledAccessor<>(recmSubjectAsyncReq, new HttpCacheAccessor<>(converter), callback);
        accessor.execute();
    }


    /**
     * The error is logged whether or not a listener exists; a null listener means nothing else
     * happens.
     */
    private void onError(QueryRecmSubjectEvent request, int errorCode, String resultDesc) {
        HviLogger.error("QueryRecmSubjectReq", "doErrWithResponse errorCode: " + errorCode);
        if (listener != null) {
            listener.onFailure(request, errorCode, resultDesc);
        }
        return;
    }

    /**
     * Every success is logged at info level before the listener, if any, is called.
     */
    private void onSuccess(QueryRecmSubjectEvent request, QueryRecmSubjectResp result) {
        HviLogger.info("QueryRecmSubjectReq", "doCompletedWithResponse");
        if (listener != null) {
            listener.onSuccess(request, result);
        }
    }

    private class QueryRecmSubjectCallback extends ResponseDispatcher<QueryRecmSubjectEvent, QueryRecmSubjectResp> {
        @Override
        protected void onError(QueryRecmSubjectEvent queryRecmSubjectAsync, int errorCode) {
            QueryRecmSubjectReq.this.onError(queryRecmSubjectAsync, errorCode, StatusText.describeStatus(errorCode));
        }

        @Override
        public void onSuccess(QueryRecmSubjectEvent request, QueryRecmSubjectResp result) {
            // A reply counts as a success when it reports success or when ignoreFailure is set;
            // otherwise it goes to onError with the server's code and message.
            if (result.isResponseSuccess() || ignoreFailure) {
                QueryRecmSubjectReq.this.onSuccess(request, result);
            } else {
                QueryRecmSubjectReq.this.onError(request, result.getResultCode(), result.getResultMessage());
            }
        }
    }
}
