package com.huawei.hvi.logic.api.favorite;

import com.huawei.hvi.logic.framework.base.Configurable;
import com.huawei.hvi.logic.framework.base.Logic;
import com.huawei.hvi.request.api.cloudservice.bean.Favorite;

import java.util.List;

/**
 * 收藏接口：<br>
 * 通过这个接口可以进行收藏相关操作<br>
 * <br>
 *
 */
public interface IFavoriteLogic extends Configurable<FavoriteChangeListener>, Logic {


    /**
     * 判断是否为收藏
     *
     * @param spVodId 第三方影片ID
     * @return 是否为收藏
     */
    boolean isFavorite(String spVodId);

    /**
     * 判断是否收藏在指定的分类下
     *
     * @param spVodId  第三方影片ID
     * @param category 分类
     * @return 是否为收藏
     */
    boolean isFavoriteWithCategory(String spVodId, Favorite.CategoryType category);

    /**
     * 查询收藏
     *
     * @param queryParams 收藏查询参数
     * @param callback    查询回调
     */
    void queryVodFavoriteListWithConditions(FavoriteQueryParams queryParams
            , FavoriteListCallback callback);

    /**
     * 查询收藏
     *
     * @param offPosition 分页偏移量
     * @param pageSize    取多少条
     * @param callback    回调
     */
    void queryVodFavoriteList(int offPosition, int pageSize, FavoriteResultCallback callback);


    /**
     * 查询指定分类下的收藏
     *
     * @param offPosition 分页偏移量
     * @param pageSize    取多少条
     * @param category    收藏项的分类
     * @param callback    回调
     */
    void queryVodFavoriteListWithCategory(int offPosition, int pageSize, Favorite.CategoryType category, FavoriteListCallback callback);

    /**
     * 查询电视台收藏
     *
     * @param offPosition 分页偏移量
     * @param pageSize    取多少条
     * @param callback    回调
     */
    void queryChannelFavoriteList(int offPosition, int pageSize, FavoriteListCallback callback);

    /**
     * 查询所有直播列表
     *
     * @param callback 回调
     */
    void queryChannelFavoriteList(FavoriteResultCallback callback);

    /**
     * 查询电视台收藏
     *
     * @param offPosition 分页偏移量
     * @param pageSize    取多少条
     * @param callback    回调
     */
    void queryChannelFavoriteList(int offPosition, int pageSize, FavoriteResultCallback callback);

    /**
     * 添加收藏
     */
    void addFavorite(Favorite favorite);

    /**
     * 取消收藏
     */
    void cancelFavorite(Favorite favoriteItem);

    /**
     * 批量取消收藏
     */
    void cancelFavoriteList(List<Favorite> favoriteItem);

    /**
     * 同步收藏列表
     */
    void syncFavoriteList();

    /**
     * 清缓存
     */
    void clearFavoriteCache();
}
