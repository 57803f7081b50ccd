/*
 * Listens on the event bus for favorite request results and relays them to a VrSdkCallback as a
 * JSON array. onEventMessageReceive filters by action. parseRequestResults copies each logic-layer
 * FavoriteRequestResult into an SDK-side FavoriterRequestResult, turning its enum fields into
 * their names. The list is then serialized with fastjson.
 */
package com.huawei.himovie.vrsdk.hvi.callback;

import com.alibaba.fastjson.JSONArray;
import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.model.FavoriterRequestResult;
import com.huawei.hvi.ability.component.event.EventListener;
import com.huawei.hvi.ability.component.event.EventMessage;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.api.favorite.FavoriteEvent;

import java.util.ArrayList;
import java.util.List;

public class FavoriteSubscriber implements EventListener {
    private VrSdkCallback callback;

    public FavoriteSubscriber(VrSdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onEventMessageReceive(EventMessage message) {
        String str = message.getAction();
        // Any other action is ignored and the callback is not called.
        if ("favorite_request_result".equals(str)) {
            List<FavoriterRequestResult> results = parseRequestResults(message);
            HviLogger.info("FavoriteSubscriber", "ACTION_FAVORITE_REQUEST_RESULT");
            // When parsing yields null, fastjson serializes it as the JSON text null, which is
            // what the caller then receives.
            callback.onResult(JSONArray.toJSONString(results));
        }
    }

    private List<FavoriterRequestResult> parseRequestResults(EventMessage message) {
        List<FavoriteEvent.FavoriteRequestResult> requestResultList
                = CollectionUtils.castList(message.getSerializableExtra("request_result_list"),
                FavoriteEvent.FavoriteRequestResult.class);
        // A null from castList is handed back as null rather than as an empty list.
        if (requestResultList == null) {
            HviLogger.info("FavoriteSubscriber", "buildResults FavoriteRequestResult is null");
            return null;
        } else {
            List<FavoriterRequestResult> results = new ArrayList<>();
            for (int i = 0; i < requestResultList.size(); i++) {
                FavoriteEvent.FavoriteRequestResult requestResult = requestResultList.get(i);
                FavoriterRequestResult result = new FavoriterRequestResult();
                result.setErrorCode(requestResult.getErrorCode());
                result.setErrorMsg(requestResult.getMessage());
                result.setFavorite(requestResult.getFavorite());
                // getResult() and getType() are dereferenced without checks, so each record must
                // carry both values for the loop to finish.
                result.setResult(requestResult.getResult().name());
                result.setType(requestResult.getType().name());
                results.add(result);
            }
            return results;
        }
    }
}
