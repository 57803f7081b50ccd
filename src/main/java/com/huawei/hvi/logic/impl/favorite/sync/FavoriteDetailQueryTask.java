/*
 * Base for tasks that fetch details for a batch of favorites. The constructor copies the list,
 * execute checks its size against the subclass's getMaxSize, and queryDetail sends the request.
 * The subclass callback then calls deliverResult. hasFailed, errorCode and errorMessage are
 * package fields that the callback sets before deliverResult reads them.
 */
package com.huawei.hvi.logic.impl.favorite.sync;

import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.impl.favorite.listener.FavoriteDetailListener;
import com.huawei.hvi.logic.impl.favorite.manager.FavoriteCacheManager;
import com.huawei.hvi.request.api.cloudservice.bean.Favorite;

import java.util.ArrayList;
import java.util.List;

public abstract class FavoriteDetailQueryTask extends FavoriteTask {
    List<Favorite> favorites = new ArrayList<>();

    private FavoriteDetailListener listener;

    /**
     * 是否请求出错
     */
    boolean hasFailed;

    /**
     * 错误码
     */
    int errorCode;

    /**
     * 错误信息
     */
    String errorMessage;

    /**
     * The list is copied, so later changes to the caller's list do not reach this task. A null or
     * empty argument leaves favorites empty, and execute will then reject the batch.
     */
    FavoriteDetailQueryTask(FavoriteDetailListener listener, List<Favorite> favorites) {
        this.listener = listener;
        if (!CollectionUtils.isEmpty(favorites)) {
            this.favorites.clear();
            this.favorites.addAll(favorites);
        }
    }

    /**
     * 启动detail查询，检查参数的合法性，参数合法的情况下再请求detail
     */
    @Override
    public void run() {
        HviLogger.info(getTag(),"favorite task is running.");
        // finish is not called here, unlike FavoriteTask.run, because the request answers
        // asynchronously. Either deliverResult or the rejection branch in execute ends the task.
        execute();
    }

    @Override
    protected void execute() {
        int size = favorites.size();
        HviLogger.info(getTag(), "query favorite detail request,size is " + size);
        if (size <= getMaxSize() && size > 0) {
            queryDetail();
        } else {
            HviLogger.warn(getTag(), "query detail request size is not legal");
            listener.onFailure(1, StatusText.describeStatus(1), favorites);
            finish();
        }
    }

    /**
     * 获取该TAG的最大可支持长度
     *
     * @return 最大可支持长度
     */
    protected abstract int getMaxSize();

    protected abstract void queryDetail();

    void deliverResult() {
        // 1. update favorites to cache manager
        FavoriteCacheManager.getInstance().syncCacheFavorites(favorites, false);

        // 2. call back result to task invoker
        if (listener != null) {
            if (hasFailed) {
                HviLogger.info(getTag(), "some request has failed");
                listener.onFailure(errorCode, errorMessage, favorites);
            } else {
                HviLogger.info(getTag(), "sync server data success");
                listener.onSuccess(favorites);
            }
        }

        // 3. finish task
        finish();
    }

}
