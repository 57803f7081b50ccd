/*
 * Eager singleton that collects the names of the Favorite.CategoryType constants into one shared
 * list. loadCategories fills that list, and getCategories returns the list object itself rather
 * than a copy.
 */
package com.huawei.himovie.vrsdk.hvi.utils;

import com.huawei.hvi.request.api.cloudservice.bean.Favorite;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteCategories {

    private static FavoriteCategories instance = new FavoriteCategories();

    private List<String> categoryNames = new ArrayList<String>();

    private FavoriteCategories() {
    }

    public static FavoriteCategories getInstance() {
        return instance;
    }

    public void loadCategories() {
        loadCategoryNames();
    }

    public List<String> getCategories() {
        return categoryNames;
    }

    /**
     * Appends every constant name in declaration order; the list is never cleared, so each call
     * adds another full set of names.
     */
    private List<String> loadCategoryNames() {
        for (Favorite.CategoryType categoryName : Favorite.CategoryType.values()) {
            categoryNames.add(categoryName.name());
        }
        return categoryNames;
    }

}
