/*
 * Fetches VOD detail for a list of ids and reports the result to a ResponseListener. request first
 * strips blank ids from the event and fails locally with code -101 when none remain. Otherwise it
 * runs a PooledAccessor over an HttpCacheAccessor with GetVodDetailConverter, switching to
 * netThreadPool with a long timeout and high priority when the event asks for it.
 * requestFromSource skips id filtering, chooses the converter by source number and uses
 * netThreadPool whenever it is usable. Both methods share one Callback type, which routes each
 * result through doCompletedWithResponse or doErrWithResponse.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.Converter;
import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.cloudservice.converter.GetVodDetailConverter;
import com.huawei.hvi.request.api.cloudservice.event.GetVodDetailEvent;
import com.huawei.hvi.request.api.cloudservice.resp.VodDetailResp;
import com.huawei.hvi.request.api.sina.convert.SinaVodDetailConverter;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 点播信息
 *
 */
public class GetVodDetailReq {

    /**
     * 逻辑层回调
     */
    private ResponseListener<GetVodDetailEvent, VodDetailResp> listener;

    private String eventId;

    /**
     * False by default, so a response whose isResponseSuccess is false becomes a failure; when
     * true, that response reaches listener.onSuccess unchanged and the listener must check it.
     */
    private boolean passThroughFailures = false;
    private ExecutorService netThreadPool;

    public GetVodDetailReq(ResponseListener listener) {
        this.listener = listener;
    }

    /**
     * 根据ID查询ID详情
     *
     * @param event 查询VOD的请求体
     */
    public void request(final GetVodDetailEvent event) {
        // Filtering runs before the emptiness check, so an event whose ids are all blank is left
        // with an empty list and rejected here instead of being sent. For example, three ids of
        // which two are blank leave one id, which is sent.
        removeInvalidIds(event);

        if (event == null || CollectionUtils.isEmpty(event.getVodIds())) {
            HviLogger.info("GetVodDetailReq", "getVodDetailAsync, event is null, or not valid id");
            // The listener receives failure code -101 with an empty message, and no HTTP request
            // is made.
            reportIdNotValid(event);
            return;
        }

        this.eventId = event.getEventID();

        Callback callBack = new Callback();
        GetVodDetailConverter httpConverter = new GetVodDetailConverter();
        PooledAccessor<GetVodDetailEvent, VodDetailResp> accessor = new PooledAccessor<>(
                event, new HttpCacheAccessor<GetVodDetailEvent, VodDetailResp>(httpConverter), callBack);

        if (event.isFromNewPool() && (null != netThreadPool)) {
            // A shut-down pool ends the call here without executing and without calling the
            // listener, so no result of any kind is delivered.
            if (netThreadPool.isShutdown()) {
                HviLogger.info("GetVodDetailReq",
                        "getVodDetailAsync, fromNewPool is true, and netThreadPool is shutdown");
                return;
            }

            HviLogger.info("GetVodDetailReq",
            "getVodDetailAsync, fromNewPool is true, and netThreadPool is not null");
            // This is set on the same converter instance the accessor was built with, before
            // execute runs.
            httpConverter.setLongTimeout(true);
            accessor.setExecutorService(netThreadPool);
            accessor.setHighPriority(true);
        }
        accessor.execute();
    }

    /**
     * 查询VOD详情，支持指定来源
     *
     * @param event GetVodDetailEvent
     * @param sourceId 来源编号
     */
    public void requestFromSource(final GetVodDetailEvent event, int sourceId) {
        // Unlike request, this path neither null-checks the event nor removes blank ids; a null
        // event throws here.
        this.eventId = event.getEventID();
        Callback callBack = new Callback();
        // The Callback's async mode follows the event's isCallbackRunMainThread flag, while
        // request leaves it at the Callback default.
        callBack.setAsync(event.isCallbackRunMainThread());
        Converter httpConverter;
        // Source 8 selects SinaVodDetailConverter, and every other source number, including 0 or
        // negatives, uses GetVodDetailConverter.
        if (8 == sourceId) {
            httpConverter = new SinaVodDetailConverter();
        } else {
            httpConverter = new GetVodDetailConverter();
        }

        PooledAccessor<GetVodDetailEvent, VodDetailResp> accessor = new PooledAccessor<>(
                event, new HttpCacheAccessor<GetVodDetailEvent, VodDetailResp>(httpConverter), callBack);

        if (event.isFastRequest()) {
            HviLogger.info("GetVodDetailReq", "getVodDetailAsync, fast request");
            // Only GetVodDetailConverter has a long-timeout switch, so for source 8 a fast request
            // gets high priority alone.
            if (httpConverter instanceof GetVodDetailConverter) {
                ((GetVodDetailConverter) httpConverter).setLongTimeout(true);
            }
            accessor.setHighPriority(true);
        }

        // The pool is used here whenever it is set and not shut down, regardless of isFromNewPool;
        // if it is unusable the request still runs on the default, unlike in request.
        if (netThreadPool != null && !netThreadPool.isShutdown()) {
            HviLogger.info("GetVodDetailReq", "getVodDetailAsync, netThreadPool is valid");
            accessor.setExecutorService(netThreadPool);
        }

        accessor.execute();
    }

    /**
     * 剔除请求参数中无效的VodID
     *
     * @param event 查询VOD的请求体
     */
    private void removeInvalidIds(GetVodDetailEvent event) {

        if (event == null) {
            return;
        }

        List<String> vodIdList = event.getVodIds();

        if (CollectionUtils.isEmpty(vodIdList)) {
            return;
        }

        Iterator<String> idIterator = vodIdList.iterator();
        String vodId;
        while (idIterator.hasNext()) {
            vodId = idIterator.next();
            if (!StringUtils.isBlank(vodId)) {
                continue;
            }
            // Blank ids are removed in place through the iterator, so the event's own list
            // changes, and setVodIds stores that same list back.
            idIterator.remove();
        }

        event.setVodIds(vodIdList);
    }

    private void reportIdNotValid(GetVodDetailEvent event) {
        HviLogger.info("GetVodDetailReq", "idNotValidError, id is not valid");
        if (null != listener) {
            if (null == event) {
                // A blank GetVodDetailEvent stands in for a null event so that the listener still
                // receives an event object.
                event = new GetVodDetailEvent();
            }
            listener.onFailure(event, -101, "");
            return;
        }
        HviLogger.info("GetVodDetailReq",
                "idNotValidError, id is not valid and mOuterListener is null");
    }

    public void setPassThroughFailures(boolean value) {
        passThroughFailures = value;
    }
    
    /**
     * 正常返回
     *
     * @param event GetVodDetailEvent
     * @param vodDetailResp VodDetailResp
     */
    private void doCompletedWithResponse(GetVodDetailEvent event, VodDetailResp vodDetailResp) {

        HviLogger.info("GetVodDetailReq", "doCompletedWithResponse");

        if (listener != null) {
            listener.onSuccess(event, vodDetailResp);
        }
    }

    /**
     * 错误返回
     *
     * @param event GetVodDetailEvent
     * @param errorCode int
     */
    private void doErrWithResponse(GetVodDetailEvent event, int errorCode) {
        HviLogger.error("GetVodDetailReq", "doErrWithResponse errorCode: " + errorCode);
        if (listener != null) {
            // The original code is passed through, but the message describes it only when it
            // equals 900000; any other code, for example 500, gets the description of -3.
            listener.onFailure(event, errorCode, StatusText.describeStatus(900000 == errorCode ? errorCode : -3));
        }
    }

    /**
     * http返回后回调
     */
    private class Callback extends ResponseDispatcher<GetVodDetailEvent, VodDetailResp> {

        /**
         * 正常回调
         *
         * @param requestValue GetVodDetailEvent
         * @param response VodDetailResp
         */
        @Override
        public void onSuccess(final GetVodDetailEvent requestValue, VodDetailResp response) {
            HviLogger.info("GetVodDetailReq", "-----doCompleted");
            // passThroughFailures is read when the response arrives, so setting it after request
            // but before the reply still takes effect.
            if (response.isResponseSuccess() || passThroughFailures) {
                doCompletedWithResponse(requestValue, response);
            } else {
                doErrWithResponse(requestValue, response.getResultCode());
            }
        }

        /**
         * 失败则回调处理
         */
        @Override
        protected void onError(GetVodDetailEvent requestValue, int errorCode) {
            HviLogger.info("GetVodDetailReq", "-----doError");
            doErrWithResponse(requestValue, errorCode);
        }
    }

}
