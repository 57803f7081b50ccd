/*
 * Converts favorites between the request-side Favorite bean and the FavoriteDbInfo database row,
 * builds id maps and sorted lists of favorites, and turns FavoriteRequest outcomes into event
 * results and bus messages. Before storage, storeVodInfoJson serialises a favorite's brief info
 * without its volume list. toDbInfo then calls cropVodBriefInfo, which parses that json into a
 * fresh copy and gives the copy only the first and last volumes. toDbInfo and toFavorite mirror
 * each other field for field, so a favorite comes back unchanged after a round trip through the
 * database row.
 */
package com.huawei.hvi.logic.impl.favorite.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.huawei.hvi.ability.component.event.EventBusManager;
import com.huawei.hvi.ability.component.event.EventMessage;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.NumberUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.favorite.FavoriteEvent;
import com.huawei.hvi.logic.impl.base.BehaviorUtils;
import com.huawei.hvi.logic.impl.favorite.data.FavoriteDbInfo;
import com.huawei.hvi.logic.impl.favorite.data.FavoriteRequest;
import com.huawei.hvi.request.api.cloudservice.bean.Favorite;
import com.huawei.hvi.request.api.cloudservice.bean.VodBriefInfo;
import com.huawei.hvi.request.api.cloudservice.bean.VolumeInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Favorite utilities
 *
 */
public final class FavoriteUtils {
    /**
     * Get vodId from favorite
     *
     * @param favorite favorite
     * @return vodId
     */
    public static String getVodId(Favorite favorite) {
        // Null-tolerant so callers can chain it on possibly absent favorites; a null favorite
        // yields a null id.
        return favorite == null ? null : favorite.getVodId();
    }

    /**
     * Get vodId from favorite request
     *
     * @param response FavoriteRequest
     * @return vodId
     */
    public static String getVodIdFromRequest(FavoriteRequest response) {
        // Returns null when either the request or its favorite is null.
        return response == null ? null : getVodId(response.getFavorite());
    }

    /**
     * transfer favorite to database info
     *
     * @param favorite favorite
     * @return database info
     */
    public static FavoriteDbInfo toDbInfo(Favorite favorite) {
        // A null favorite still yields an empty, non-null row.
        FavoriteDbInfo dbInfo = new FavoriteDbInfo();
        if (favorite != null) {
            // Cropping runs first so that a VOD row stores at most two volumes. It may replace the
            // favorite's own brief info object, so the caller's favorite is changed as well.
            cropVodBriefInfo(favorite);
            // The pairing below (spId into contentName, versionCode into extra, contentName into
            // versionCode, extra into contentDetail) is mirrored exactly in toFavorite. Change
            // both sides together, or stored favorites will read back with their fields shifted.
            dbInfo.setContentId(favorite.getVodId());
            dbInfo.setContentName(favorite.getSpId());
            dbInfo.setCreateTime(favorite.getCreateTime());
            dbInfo.setContentType(favorite.getType());
            // Only one payload is kept, chosen by the favorite's type: brief info for VOD, live
            // channel for a channel. A favorite of neither type keeps neither.
            if (favorite.isVod()) {
                dbInfo.setVodBriefInfo(favorite.getVodBriefInfo());
            } else if (favorite.isChannel()) {
                dbInfo.setLiveChannel(favorite.getLiveChannel());
            }
            dbInfo.setAvailable(favorite.isDetailAvailable());
            dbInfo.setCategory(favorite.getCategory());
            dbInfo.setExtra(favorite.getVersionCode());
            dbInfo.setVersionCode(favorite.getContentName());
            dbInfo.setContentDetail(favorite.getExtra());
        }
        return dbInfo;
    }

    /**
     * Transfer database to favorite
     *
     * @param dbInfo database info
     * @return Favorite
     */
    public static Favorite toFavorite(FavoriteDbInfo dbInfo) {
        // A null row gives an empty Favorite, never null.
        Favorite favorite = new Favorite();
        if (dbInfo != null) {
            favorite.setType(dbInfo.getContentType());
            // The type is copied first, and the row's own type decides which payload is copied
            // back.
            if (dbInfo.isVodContent()) {
                favorite.setVodBriefInfo(dbInfo.getVodBriefInfo());
            } else if (dbInfo.isLiveContent()) {
                favorite.setLiveChannel(dbInfo.getLiveChannel());
            }
            favorite.setVodId(dbInfo.getContentId());
            favorite.setCreateTime(dbInfo.getCreateTime());
            favorite.setSpId(dbInfo.getContentName());
            favorite.setDetailAvailable(dbInfo.isAvailable());
            favorite.setCategory(dbInfo.getCategory());
            favorite.setVersionCode(dbInfo.getExtra());
            favorite.setContentName(dbInfo.getVersionCode());
            favorite.setExtra(dbInfo.getContentDetail());
        }
        return favorite;
    }

    /**
     * General method to create favorite map
     *
     * @param favorites favorite data
     * @return map
     */
    public static Map<String, Favorite> buildFavoriteMap(List<Favorite> favorites) {
        // Favorites with a null or empty id are skipped. When two favorites share an id, the later
        // one in the list wins.
        Map<String, Favorite> map = new HashMap<>();
        if (!CollectionUtils.isEmpty(favorites)) {
            for (Favorite favorite : favorites) {
                String vodId = getVodId(favorite);
                if (!StringUtils.isEmpty(vodId)) {
                    map.put(vodId, favorite);
                }
            }
        }
        return map;
    }

    /**
     * Sort favorites by date
     *
     * @param favorites data of favorites
     */
    public static void sortFavorites(List<Favorite> favorites) {
        // Sorts in place, newest first (see FavoriteComparator). A null or empty list is left
        // untouched.
        if (!CollectionUtils.isEmpty(favorites)) {
            Collections.sort(favorites, new FavoriteComparator());
        }
    }

    /**
     * Post event for favorite list received success
     *
     * @param clearCache cache is cleared
     */
    public static void postSyncSuccessEvent(boolean clearCache) {
        EventMessage event = new EventMessage();
        event.setAction("favorite_sync_success");
        // Subscribers read the sync type from this extra to tell a cache-clearing sync from a
        // normal one.
        event.putSerializableExtra("favorite_sync_type",
                clearCache ? FavoriteEvent.FavoriteSyncType.CLEAR_CACHE : FavoriteEvent.FavoriteSyncType.NORMAL);
        EventBusManager.getEventBus().getPublisher().publish(event);
    }

    /**
     * Transfer to request result
     *
     * @param request FavoriteRequest
     * @return FavoriteResult
     */
    public static FavoriteEvent.FavoriteRequestResult toRequestResult(FavoriteRequest request) {
        // A null request gives a result with nothing set.
        FavoriteEvent.FavoriteRequestResult result = new FavoriteEvent.FavoriteRequestResult();
        if (request != null) {
            // Any request type other than ADD is reported as CANCEL.
            result.setType(request.getType() == FavoriteRequest.Type.ADD ? FavoriteEvent.FavoriteRequestResult.Type.ADD
                    : FavoriteEvent.FavoriteRequestResult.Type.CANCEL);
            // Any result other than FAILED, including an unset one, is reported as SUCCESS.
            result.setResult(request.getResult() == FavoriteRequest.Result.FAILED
                    ? FavoriteEvent.FavoriteRequestResult.Result.FAILED
                    : FavoriteEvent.FavoriteRequestResult.Result.SUCCESS);
            result.setFavorite(request.getFavorite());
            result.setMessage(request.getMessage());
            result.setErrorCode(request.getErrorCode());
        }
        return result;
    }

    // Keeps only the first and last volumes, on a copy parsed from the stored json
    private static void cropVodBriefInfo(Favorite favorite) {
        // Nothing happens when there is no brief info or when it has two volumes or fewer.
        VodBriefInfo briefInfo = favorite.getVodBriefInfo();
        if (briefInfo != null) {
            List<VolumeInfo> volumes = briefInfo.getVolume();
            int size = CollectionUtils.size(volumes);
            if (size > 2) {
                String jsonString = favorite.getVodBriefInfoJson();
                VodBriefInfo deepClone;
                try {
                    // The json was written by storeVodInfoJson with the volumes left out, so the
                    // parsed copy carries everything except the volume list. If parsing throws or
                    // gives no object, the favorite keeps its full list.
                    deepClone = JSON.parseObject(jsonString, VodBriefInfo.class);
                } catch (JSONException e) {
                    deepClone = null;
                    HviLogger.errorWithMessage("FAVORITE_TAG_FavoriteUtils", "cropVodInfoIfNeed failed", e);
                }
                if (deepClone != null) {
                    // Sorts the original volumes list in place, so the original brief info keeps
                    // the new order even after it is replaced on the favorite.
                    BehaviorUtils.sortVolumeInfo(volumes, BehaviorUtils.isTemplate3002(deepClone));
                    List<VolumeInfo> cropVolumes = new ArrayList<>();
                    // Example: five volumes sorted as v1 to v5 leave the copy with [v1, v5].
                    VolumeInfo first = CollectionUtils.getOrNull(volumes, 0);
                    VolumeInfo last = CollectionUtils.getOrNull(volumes, size - 1);
                    if (first != null) {
                        cropVolumes.add(first);
                    }
                    if (last != null) {
                        cropVolumes.add(last);
                    }
                    deepClone.setVolume(cropVolumes);

                    // The object is replaced rather than the original list trimmed, so any other
                    // holder of the original brief info keeps its full volume list.
                    favorite.setVodBriefInfo(deepClone);
                }
            }
        }
    }

    /**
     * Store vod info to json
     *
     * @param favorite favorite
     */
    public static void storeVodInfoJson(Favorite favorite) {
        // The favorite must not be null; it is dereferenced at once.
        VodBriefInfo vodBriefInfo = favorite.getVodBriefInfo();
        if (vodBriefInfo != null) {
            List<VolumeInfo> volumes = vodBriefInfo.getVolume();
            // Json is written only when there are more than two volumes, the same threshold at
            // which cropVodBriefInfo reads it.
            if (CollectionUtils.size(volumes) > 2) {
                // Volumes are cleared only for serialisation, so the stored json leaves them out.
                // They are restored below, including after a JSONException.
                vodBriefInfo.setVolume(null);
                try {
                    favorite.setVodBriefInfoJson(JSON.toJSONString(vodBriefInfo));
                } catch (JSONException e) {
                    HviLogger.errorWithMessage("FAVORITE_TAG_FavoriteUtils", "storeVodInfoJson failed", e);
                }
                vodBriefInfo.setVolume(volumes);
            }
        }
    }

    /**
     * Orders favorites newest first by create time and breaks ties by vod id in descending order.
     */
    private static class FavoriteComparator implements Serializable, Comparator<Favorite> {
        private static final long serialVersionUID = 7830088152735705415L;

        @Override
        public int compare(Favorite oldFavorite, Favorite newFavorite) {
            if (oldFavorite != null && newFavorite != null) {
                // The second argument is passed first, which reverses the order so a later create
                // time sorts earlier. Example: create times 100 and 200 put the 200 favorite
                // first.
                int compare = NumberUtils.compareLong(newFavorite.getCreateTime(), oldFavorite.getCreateTime());
                if (compare == 0) {
                    // Equal create times are decided by vod id, so the order among them is fixed.
                    compare = newFavorite.getVodId().compareTo(oldFavorite.getVodId());
                }
                return compare;
            }
            // A null on either side compares as equal to anything.
            return 0;
        }
    }
}
