/*
 * Forwards deleted play-history entries to a VrSdkCallback. For each event whose action is
 * "delete_history", the extra under "history_list_key" is cast to a list of AggregationPlayHistory
 * and sent as a JSON array string. Events with any other action are ignored.
 */
package com.huawei.himovie.vrsdk.hvi.callback;

import com.alibaba.fastjson.JSONArray;
import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.hvi.ability.component.event.EventListener;
import com.huawei.hvi.ability.component.event.EventMessage;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.api.history.AggregationPlayHistory;

import java.util.List;

public class HistoryDeleteSubscriber implements EventListener {
    private VrSdkCallback callback;

    public HistoryDeleteSubscriber(VrSdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onEventMessageReceive(EventMessage message) {
        // Calling equals on the constant means a message with a null action is simply skipped.
        if ("delete_history".equals(message.getAction())) {
            List<AggregationPlayHistory> historyArrays = CollectionUtils.castList(
                            message.getSerializableExtra("history_list_key"),
                                            AggregationPlayHistory.class);
            HviLogger.info("HistorySubscriber", "ACT_HISTORY_DELETE");
            callback.onResult(JSONArray.toJSONString(historyArrays));
        }
    }

}
