/*
 * Exercises the FavoriteCacheManager singleton. A server list is synced in first, then local adds
 * and cancels change the visible list at once and queue one request each. Results set on the
 * fetched requests are fed back through syncServerResult, which undoes failed changes and keeps
 * retry requests pending. The second test writes the cache snapshot to the favorites database and
 * reads back each content id with its state.
 */
package com.huawei.hvi.logic.impl.favorite.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.logic.impl.favorite.data.FavoriteDbInfo;
import com.huawei.hvi.logic.impl.favorite.data.FavoriteRequest;
import com.huawei.hvi.request.api.cloudservice.bean.Favorite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FavoriteCacheManagerTest {
    /**
     * The manager is a singleton shared by both tests, so setUp clears its cache first.
     */
    private final FavoriteCacheManager cache = FavoriteCacheManager.getInstance();

    @Before
    public void setUp() {
        AppContext.setAppContext(RuntimeEnvironment.getApplication());
        cache.clearCache();
    }

    /**
     * Builds a favorite with a vod id and a fixed sp id of 2. The vod id is the key used by
     * containsFavorite and the pending map in these checks.
     */
    private static Favorite favorite(String vodId) {
        Favorite favorite = new Favorite();
        favorite.setVodId(vodId);
        favorite.setSpId("2");
        return favorite;
    }

    @Test
    public void localChangesMergeWithServerResults() {
        cache.syncCacheFavorites(Collections.singletonList(favorite("server")), false);
        cache.addFavorite(favorite("failing"));
        cache.addFavorite(favorite("retry"));
        cache.cancelFavorite(favorite("server"));
        // One server favorite plus two adds minus one cancel leaves two visible entries, failing
        // and retry.
        assertEquals(2, cache.getFavoriteList().size());
        assertFalse(cache.containsFavorite("server"));

        // Two adds and one cancel give three running requests, which are handed out here so each
        // can be given a result.
        List<FavoriteRequest> sent = cache.fetchRunningRequests();
        assertEquals(3, sent.size());
        for (FavoriteRequest request : sent) {
            String vodId = request.getFavorite().getVodId();
            request.setResult("failing".equals(vodId) ? FavoriteRequest.Result.FAILED
                    : "retry".equals(vodId) ? FavoriteRequest.Result.FAILED_AND_RETRY : FavoriteRequest.Result.FAILED);
        }
        // Applying the results also empties the running list, so a second fetch returns nothing.
        cache.syncServerResult(sent);

        // a failed add is taken back and a failed cancel restored; a retry waits in the pending list
        assertFalse(cache.containsFavorite("failing"));
        assertTrue(cache.containsFavorite("server"));
        assertTrue(cache.getPendingRequestMap().containsKey("retry"));
        assertTrue(cache.fetchRunningRequests().isEmpty());
    }

    @Test
    public void snapshotIsKeptInTheFavoritesDatabase() {
        // synced arrives from the server and is then cancelled locally, while added exists only
        // locally.
        cache.syncCacheFavorites(Collections.singletonList(favorite("synced")), false);
        cache.addFavorite(favorite("added"));
        cache.cancelFavorite(favorite("synced"));

        // The snapshot records each entry's local state, so the database can tell a pending add
        // from a pending delete.
        FavoriteDbManager.getInstance().updateFavorites(cache.getDbSnapshot());
        Map<String, FavoriteDbInfo.State> stored = new HashMap<>();
        for (FavoriteDbInfo info : FavoriteDbManager.getInstance().queryFavorites()) {
            stored.put(info.getContentId(), info.getState());
        }
        assertEquals(FavoriteDbInfo.State.UPDATE_ADD, stored.get("added"));
        assertEquals(FavoriteDbInfo.State.UPDATE_DELETE, stored.get("synced"));
        // Only the two changed entries are stored, with no row beyond added and synced.
        assertEquals(2, stored.size());
    }
}
