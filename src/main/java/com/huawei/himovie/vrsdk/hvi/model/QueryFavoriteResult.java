/*
 * Result of one favourites query: a total count, a return code, a cache flag and the entries.
 * setList takes cloud Favorite beans and keeps Favoriter copies of them. The bean list itself is
 * not kept. totalNum and retCode hold -1 until set.
 */
package com.huawei.himovie.vrsdk.hvi.model;

import android.support.annotation.NonNull;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;
import com.huawei.hvi.request.api.cloudservice.bean.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏查询结果
 */
public class QueryFavoriteResult extends CustomFieldHolder {
    /**
     * -1 until setTotalNum is called, so callers can tell an unset count from a real zero.
     */
    private int totalNum = -1;
    private int retCode = -1;
    private boolean cache = false;
    /**
     * Null until setList runs. After setList it is never null.
     */
    private List<Favoriter> list;

    public List<Favoriter> getList() {
        return list;
    }

    /**
     * The beans are converted at once, so a later change to the passed list does not reach the
     * stored entries. A null list stores an empty list.
     */
    public void setList(List<Favorite> list) {
        this.list = getFavoriters(list);
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    @NonNull
    private List<Favoriter> getFavoriters(List<Favorite> list) {
        // A new list on every call, in the same order as the input.
        List<Favoriter> favoriters = new ArrayList<Favoriter>();
        if (list != null) {
            // Each element must be non-null, because its getters are called directly.
            for (Favorite favorite : list) {
                // Every field is copied with its setter. A field added to Favoriter must also be
                // added here, or it stays at its default.
                Favoriter favoriter = new Favoriter();
                favoriter.setContentName(favorite.getContentName());
                favoriter.setCreateTime(favorite.getCreateTime());
                favoriter.setCreateTimeUTC(favorite.getCreateTimeUTC());
                favoriter.setDetailAvailable(favorite.isDetailAvailable());
                favoriter.setExtra(favorite.getExtra());
                favoriter.setLiveChannel(favorite.getLiveChannel());
                favoriter.setSourceId(favorite.getSourceId());
                favoriter.setSourceType(favorite.getSourceType());
                favoriter.setSpId(favorite.getSpId());
                favoriter.setSpVodId(favorite.getSpVodId());
                favoriter.setSpVolumeId(favorite.getSpVolumeId());
                favoriter.setState(favorite.getState());
                favoriter.setType(favorite.getType());
                // The only place in the shown code where a Favoriter gets its Favorite.Vod.
                favoriter.setVod(favorite.getVod());
                favoriter.setVodBriefInfo(favorite.getVodBriefInfo());
                favoriter.setVodId(favorite.getVodId());
                favoriter.setVolumeId(favorite.getVolumeId());
                favoriters.add(favoriter);
            }
        }
        return favoriters;
    }
}
