/*
 * Holds the cloud favorites list and a version string for that list, both null until set.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.request.api.cloudservice.bean.Favorite;

import java.util.List;

/**
 * 收藏列表响应: the cloud favorites and the version of the list.
 */
public class GetCollectionsResp extends BaseCloudServiceResp {
    /**
     * 收藏列表版本
     */
    private String lastVersion;

    /**
     * 收藏
     */
    private List<Favorite> favorites;

    public String getLastVersion() {
        return lastVersion;
    }

    /**
     * The version is opaque text; nothing here compares or orders versions.
     */
    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public List<Favorite> getFavorites() {
        return favorites;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setFavorites(List<Favorite> favorites) {
        this.favorites = favorites;
    }
}
