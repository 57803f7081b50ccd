/*
 * Calls HistorySyncTask.onSuccess directly with a play record list event and response, then checks
 * how cloud records merge into the HistoryCacheManager singleton. The event carries the version
 * that was sent, and the response carries the cloud's version. Local entries are kept or dropped
 * according to their state, and records found only in the cloud are added. Each onSuccess call
 * reports one result to the callback.
 */
package com.huawei.hvi.logic.impl.history.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.logic.api.history.AggregationPlayHistory;
import com.huawei.hvi.logic.impl.base.BehaviorCallback;
import com.huawei.hvi.logic.impl.base.BehaviorInfo;
import com.huawei.hvi.logic.impl.history.cache.HistoryCacheManager;
import com.huawei.hvi.request.api.cloudservice.bean.PlayRecord;
import com.huawei.hvi.request.api.cloudservice.event.PlayRecordListEvent;
import com.huawei.hvi.request.api.cloudservice.resp.PlayRecordListResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistorySyncTaskTest {
    /**
     * A singleton shared across tests, so it is cleared in setUp.
     */
    private final HistoryCacheManager cache = HistoryCacheManager.getInstance();

    /**
     * Collects each BehaviorInfo passed to the callback; in these cases one arrives per onSuccess
     * call.
     */
    private final List<BehaviorInfo> finished = new ArrayList<>();

    private final HistorySyncTask task = new HistorySyncTask(new BehaviorCallback() {
        @Override
        public void onResult(BehaviorInfo info) {
            finished.add(info);
        }
    });

    @Before
    public void setUp() {
        AppContext.setAppContext(RuntimeEnvironment.getApplication());
        cache.clear();
    }

    /**
     * Builds a local history entry. Its watch date is a string, which the merge compares with the
     * cloud createTime.
     */
    private static AggregationPlayHistory local(String vodId, int state, String watchDate) {
        AggregationPlayHistory history = new AggregationPlayHistory();
        history.setVodId(vodId);
        history.setState(state);
        history.setWatchDate(watchDate);
        return history;
    }

    /**
     * Builds a cloud record. Its numeric createTime is expected to become the watch date string,
     * so 300 gives "300".
     */
    private static PlayRecord cloud(String vodId, long createTime, String category) {
        PlayRecord record = new PlayRecord();
        record.setVodId(vodId);
        record.setCreateTime(createTime);
        record.setCategory(category);
        return record;
    }

    /**
     * Calls onSuccess as if the list request had returned, with the sent version in the event and
     * the cloud version in the response. The records go in as a fixed-size list.
     */
    private void sync(String sentVersion, String cloudVersion, PlayRecord... records) {
        PlayRecordListEvent event = new PlayRecordListEvent();
        event.setLastVersion(sentVersion);
        PlayRecordListResp resp = new PlayRecordListResp();
        resp.setLastVersion(cloudVersion);
        resp.setRecords(Arrays.asList(records));
        task.onSuccess(event, resp);
    }

    @Test
    public void cloudRecordsMergeWithLocalHistory() {
        AggregationPlayHistory watchedHere = local("a", 0, "100");
        watchedHere.setVodInfo("{\"vodId\":\"a\"}");
        // b has state 1, c state 0 and d state 2, and none of them appears in the cloud list
        // below.
        cache.saveDataList(Arrays.asList(watchedHere, local("b", 1, "50"), local("c", 0, "60"),
                local("d", 2, "70")));

        // The sent version v1 differs from the returned v2, so the cloud list is merged.
        sync("v1", "v2", cloud("a", 100, "8"), cloud("e", 300, null));

        // same watch date and a detail: the local copy stays, with the cloud category
        assertSame(watchedHere, cache.getCacheData("a"));
        // The local watch date "100" equals the cloud createTime 100, and vodInfo was set above as
        // the detail.
        assertEquals("8", watchedHere.getCategory());
        // not yet uploaded local history stays, synced or deleted history missing in the cloud goes
        assertNotNull(cache.getCacheData("b"));
        assertNull(cache.getCacheData("c"));
        assertEquals(0, cache.getDeletedList().size());
        // e exists only in the cloud, so it is added with its createTime as the watch date.
        assertEquals("300", cache.getCacheData("e").getWatchDate());
        assertEquals(1, finished.size());

        // an unchanged cloud version leaves the local history alone
        sync("v2", "v2");
        // The callback count still rises to 2 when both versions are v2.
        assertNotNull(cache.getCacheData("e"));
        assertEquals(2, finished.size());
    }
}
