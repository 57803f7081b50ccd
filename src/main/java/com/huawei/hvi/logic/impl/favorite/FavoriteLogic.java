/*
 * Carries out the favorites API. Nearly every call is handed to the FavoriteTaskManager singleton,
 * and membership checks go to the in-memory FavoriteCacheManager. During initialisation it
 * subscribes a listener to the login-finish event. After a successful login with CBG status, the
 * listener refreshes the favorites cache unless config forbids it. Any other successful status
 * clears the cache, and a failed login changes nothing. It also names the favorites database and
 * resets stored detail columns when that database is upgraded from an older version.
 */
package com.huawei.hvi.logic.impl.favorite;

import com.huawei.hvi.ability.component.db.manager.upgrade.UpgradeUtil;
import com.huawei.hvi.ability.component.event.EventBusManager;
import com.huawei.hvi.ability.component.event.EventListener;
import com.huawei.hvi.ability.component.event.EventMessage;
import com.huawei.hvi.ability.component.event.EventSubscriber;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.favorite.FavoriteListCallback;
import com.huawei.hvi.logic.api.favorite.FavoriteQueryParams;
import com.huawei.hvi.logic.api.favorite.FavoriteResultCallback;
import com.huawei.hvi.logic.api.favorite.IFavoriteConfig;
import com.huawei.hvi.logic.api.favorite.IFavoriteLogic;
import com.huawei.hvi.logic.api.login.ILoginLogic;
import com.huawei.hvi.logic.api.login.result.LoginResult;
import com.huawei.hvi.logic.framework.base.BaseLogic;
import com.huawei.hvi.logic.impl.favorite.manager.FavoriteCacheManager;
import com.huawei.hvi.logic.impl.favorite.sync.FavoriteTaskManager;
import com.huawei.hvi.logic.impl.favorite.util.FavoriteConfig;
import com.huawei.hvi.request.api.cloudservice.bean.Favorite;

import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * 收藏的具体实现
 *
 */
public class FavoriteLogic extends BaseLogic implements IFavoriteLogic {
    // 升级时需要重置的数据库列
    private static final String IS_DETAIL_AVAILABLE = "IS_DETAIL_AVAILABLE";
    private static final String CONTENT_DETAIL = "CONTENT_DETAIL";
    private static final String[] DB_COLUMN_NAME = {CONTENT_DETAIL, IS_DETAIL_AVAILABLE};
    /**
     * Values are paired with DB_COLUMN_NAME by position: CONTENT_DETAIL gets "null" and
     * IS_DETAIL_AVAILABLE gets "0".
     */
    private static final String[] DB_COLUMN_VALUE = {"null", "0"};
    // 低于此版本的数据库升级时需要重置详情字段
    private static final int NEED_CLEAR_DETAIL_VERSION = 10008301;
    private static final String TAG = "FAVORITE_TAG_FavoriteLogic";

    @Override
    public IFavoriteConfig getConfig() {
        return FavoriteConfig.getInstance();
    }

    @Override
    public void onInit() {
        // The base initialisation runs before the subscription is registered.
        super.onInit();
        HviLogger.info(TAG, "Init and register login event");
        LoginEventListener eventListener = new LoginEventListener();
        // Only the login-finish action is added to the subscriber. The listener still checks the
        // action itself before acting.
        EventSubscriber subscriber = EventBusManager.getEventBus().createSubscriber(eventListener);
        subscriber.addAction("com.huawei.hvi.login.LOGIN__FINISH_ACTION");
        subscriber.register();
    }

    @Override
    protected String getDbName() {
        // Database file name that the base class uses for the favorites tables.
        return "hvi_collection.db";
    }

    @Override
    protected void onDbUpgrade(Database db, int oldVersion, int newVersion) {
        // The base upgrade runs first, and the column reset is applied to the
        // AGGREGATION_COLLECTION table after it.
        super.onDbUpgrade(db, oldVersion, newVersion);
        HviLogger.info(TAG, "Database onUpgrade," + "oldVersion: " + oldVersion + ",newVersion: " + newVersion);
        // oldVersion小于10008301时重置详情字段
        if (oldVersion < NEED_CLEAR_DETAIL_VERSION) {
            UpgradeUtil.updateValues(db, "AGGREGATION_COLLECTION", DB_COLUMN_NAME, DB_COLUMN_VALUE);
        }
    }

    /**
     * The listener is static and keeps no reference to the logic instance. It reaches state only
     * through the FavoriteConfig and FavoriteTaskManager singletons.
     */
    private static class LoginEventListener implements EventListener {

        @Override
        public void onEventMessageReceive(EventMessage message) {
            // A null message or any other action is ignored.
            if (message == null || !message.matchesAction("com.huawei.hvi.login.LOGIN__FINISH_ACTION")) {
                return;
            }
            // 获取登录事件
            LoginResult result = LoginResult.parse(message);
            // An unparseable event is logged and dropped without touching the cache.
            if (result == null) {
                HviLogger.warn(TAG, "LoginResult is null.");
                return;
            }
            // 获取登录事件的状态
            ILoginLogic.LoginStatus loginStatus = result.getLoginStatus();
            // 登录失败不进行主动下载
            if (!result.isSuccess()) {
                HviLogger.info(TAG, "EventMessageReceive login fail event");
            } else {
                // CBG_LOGIN status triggers a refresh unless isForbidSyncAfterLogin() is set. Any
                // other status after a successful login clears the cache.
                if (loginStatus == ILoginLogic.LoginStatus.CBG_LOGIN) {
                    HviLogger.info(TAG, "Receive login success event and has CBG login");
                    if (FavoriteConfig.getInstance().isForbidSyncAfterLogin()) {
                        HviLogger.info(TAG, "Config set forbid sync favorite after login");
                    } else {
                        FavoriteTaskManager.getInstance().refreshCache();
                    }
                } else {
                    HviLogger.info(TAG, "Receive login event and not CBG login");
                    FavoriteTaskManager.getInstance().clearCache();
                }
            }
        }
    }

    @Override
    public void addFavorite(Favorite collect) {
        // Adding, cancelling and batch cancelling all go through the task manager rather than
        // directly to the cache.
        FavoriteTaskManager.getInstance().addFavorite(collect);
    }

    @Override
    public void cancelFavorite(Favorite collect) {
        FavoriteTaskManager.getInstance().cancelFavorite(collect);
    }

    @Override
    public void cancelFavoriteList(List<Favorite> collectList) {
        FavoriteTaskManager.getInstance().batchCancelFavorite(collectList);
    }

    @Override
    public void queryVodFavoriteList(int index, int count, FavoriteResultCallback callback) {
        // 查询全部种类的电影收藏
        FavoriteTaskManager.getInstance().queryFavorites(index, count, callback, true, Favorite.CategoryType.DEFAULT);
    }

    @Override
    public void queryChannelFavoriteList(FavoriteResultCallback callback) {
        // This overload takes no paging arguments and goes to a separate task-manager query named
        // for channels without detail.
        FavoriteTaskManager.getInstance().queryChannelWithoutDetail(callback);
    }

    @Override
    public void queryChannelFavoriteList(int index, int count, FavoriteResultCallback callback) {
        FavoriteTaskManager.getInstance().queryFavorites(index, count, callback, false, Favorite.CategoryType.DEFAULT);
    }

    /**
     * Answered from the in-memory cache only; a null vodId gives false.
     */
    @Override
    public boolean isFavorite(String vodId) {
        return FavoriteCacheManager.getInstance().containsFavorite(vodId);
    }

    @Override
    public void queryVodFavoriteListWithCategory(int index, int count, Favorite.CategoryType category, FavoriteListCallback callback) {
        FavoriteTaskManager.getInstance().queryFavorites(index, count, callback, true, category);
    }

    /**
     * A null or DEFAULT category behaves like isFavorite. Any other category must also match the
     * cached favorite's category.
     */
    @Override
    public boolean isFavoriteWithCategory(String vodId, Favorite.CategoryType category) {
        return FavoriteCacheManager.getInstance().containsFavoriteInCategory(vodId, category);
    }

    @Override
    public void queryChannelFavoriteList(int index, int count, FavoriteListCallback callback) {
        FavoriteTaskManager.getInstance().queryFavorites(index, count, callback, false, Favorite.CategoryType.DEFAULT);
    }

    /**
     * Filtering by content type, spId and category is carried in queryParam. The call passes true,
     * as the other VOD queries do.
     */
    @Override
    public void queryVodFavoriteListWithConditions(FavoriteQueryParams queryParam, FavoriteListCallback callback) {
        FavoriteTaskManager.getInstance().queryFavoritesWithDetail(queryParam, callback, true);
    }

    /**
     * Public entry for the same refresh the login listener triggers.
     */
    @Override
    public void syncFavoriteList() {
        // 提供同步接口
        FavoriteTaskManager.getInstance().refreshCache();
    }

    /**
     * Public entry for the same cache clearing that a non-CBG login triggers.
     */
    @Override
    public void clearFavoriteCache() {
        // 提供清理cache的缓存接口
        FavoriteTaskManager.getInstance().clearCache();
    }

}
