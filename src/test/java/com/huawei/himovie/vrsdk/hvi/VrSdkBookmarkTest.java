package com.huawei.himovie.vrsdk.hvi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huawei.cloudstub.CloudServiceStub;
import com.huawei.himovie.vrsdk.hvi.playrecord.db.BookMarkDbHelper;
import com.huawei.hvi.ability.util.ThreadPoolUtils;
import com.huawei.hvi.logic.api.history.AggregationPlayHistory;
import com.huawei.hvi.logic.impl.history.cache.AggregationPlayHistoryManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VrSdkBookmarkTest {
    @BeforeClass
    public static void startServer() throws Exception {
        CloudServiceStub.start();
    }

    @AfterClass
    public static void stopServer() {
        CloudServiceStub.stop();
    }

    @Test
    public void bookmarkIsQueriedWithItsVideoMovesToThePlayHistoryAndIsCleared() throws InterruptedException {
        // The app start loads the bookmarks on the pool; the database helpers close the shared
        // database after each use, so let that finish before writing.
        for (int i = 0; i < 500
            && (ThreadPoolUtils.EXECUTOR.getActiveCount() > 0 || !ThreadPoolUtils.EXECUTOR.getQueue().isEmpty()); i++) {
            Thread.sleep(20);
        }
        VrSdk.getInstance().addBookmark("{\"vodId\":\"v-reef\",\"volumeId\":\"e-reef-1\",\"playTime\":120,"
            + "\"createTime\":1500000000000}");

        ResultWaiter query = new ResultWaiter();
        VrSdk.getInstance().queryBookmark("v-reef", query);
        JSONObject video = JSON.parseObject(query.await()).getJSONArray("videoList").getJSONObject(0);
        assertEquals("Coral Reef 360", video.getJSONObject("vodInfo").getString("vodName"));
        assertEquals(120, video.getJSONObject("bookmark").getIntValue("playTime"));

        ResultWaiter notBookmarked = new ResultWaiter();
        VrSdk.getInstance().queryBookmark("v-other", notBookmarked);
        assertTrue(JSON.parseObject(notBookmarked.await()).getJSONArray("videoList").isEmpty());

        // The migration looks for the bookmark database file under this test's application, while
        // the controller singleton may have been made with an earlier test's: open it here, as the
        // app start does in a new process.
        BookMarkDbHelper bookMarkDb = new BookMarkDbHelper(RuntimeEnvironment.getApplication());
        // addBookmark writes the row on a pool thread; the migration reads the database, so wait
        // for the row first.
        for (int i = 0; i < 500 && bookMarkDb.queryAllList().isEmpty(); i++) {
            Thread.sleep(20);
        }
        ResultWaiter transfer = new ResultWaiter();
        VrSdk.getInstance().transferBookmark(transfer);
        assertEquals("true", transfer.await());
        AggregationPlayHistory record = AggregationPlayHistoryManager.getInstance().getHistory("v-reef");
        assertEquals(120, record.getProgressTime());
        assertEquals("1500000000000", record.getWatchDate());

        VrSdk.getInstance().clearPlayHistory();
        ResultWaiter cleared = new ResultWaiter();
        VrSdk.getInstance().queryBookmark("v-reef", cleared);
        assertTrue(JSON.parseObject(cleared.await()).getJSONArray("videoList").isEmpty());
    }
}
