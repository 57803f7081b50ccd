/*
 * Holds the paging values and filters for a favorite query. The only way to set them is the static
 * of factory, and no setters exist afterward. The lists are stored and returned as given, so a
 * null list stays null. Changes the caller later makes to a list it passed in show through the
 * getters.
 */
package com.huawei.hvi.logic.api.favorite;

import com.huawei.hvi.request.api.cloudservice.bean.Favorite;

import java.util.List;

/**
 * 获取收藏参数
 * <br>
 *
 */
public final class FavoriteQueryParams {

    private int offPosition;

    private int pageSize;

    private List<Integer> spIds;

    private List<Favorite.NewContentType> contentTypes;

    private List<Favorite.CategoryType> categoryTypes;

    /**
     * 创建参数实体
     *
     * @param offPosition  分页偏移量
     * @param pageSize     取出记录数
     * @param spIds        第三方id的过滤
     * @param contentTypes 内容类型 {@code Favorite.NewContentType}
     * @param categoryType 分类类型{@code Favorite.CategoryType}
     */
    public static FavoriteQueryParams of(int offPosition, int pageSize, List<Integer> spIds, List<Favorite.NewContentType> contentTypes, List<Favorite.CategoryType> categoryType) {
        // No checks are made: a negative offset, a zero page size or null lists are all stored
        // exactly as passed.
        FavoriteQueryParams params = new FavoriteQueryParams();
        params.offPosition = offPosition;
        params.pageSize = pageSize;
        params.spIds = spIds;
        params.contentTypes = contentTypes;
        params.categoryTypes = categoryType;
        return params;
    }

    /**
     * 分页偏移量
     */
    public int getOffPosition() {
        return offPosition;
    }

    /**
     * 要取出的记录数
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * 分类类型{@code CategoryType}
     */
    public List<Favorite.CategoryType> getCategoryTypes() {
        return categoryTypes;
    }

    /**
     * 第三方ID
     */
    public List<Integer> getSpIds() {
        return spIds;
    }

    /**
     * 内容类型{@code NewContentType}
     */
    public List<Favorite.NewContentType> getContentTypes() {
        return contentTypes;
    }


    @Override
    public String toString() {
        // Used for logging. A null list prints as null, for example [offPosition :0,pageSize
        // :20,spIds :null,contentTypes :null,categoryTypes :null].
        return "[offPosition :" + offPosition + ""
                + ",pageSize :" + pageSize + ""
                + ",spIds :" + spIds + ""
                + ",contentTypes :" + contentTypes + ""
                + ",categoryTypes :" + categoryTypes + "]";
    }
}
