package com.huawei.hvi.logic.impl.favorite.listener;

import com.huawei.hvi.request.api.cloudservice.bean.Favorite;

import java.util.List;

/**
 * 收藏详情查询结果监听
 */
public interface FavoriteDetailListener {
    /**
     * 详情查询成功
     *
     * @param favorites 已填入详情的收藏
     */
    void onSuccess(List<Favorite> favorites);

    /**
     * 详情查询失败（包括部分失败）
     *
     * @param errorCode 错误码
     * @param errMsg 错误信息
     * @param favorites 收藏
     */
    void onFailure(int errorCode, String errMsg, List<Favorite> favorites);
}
