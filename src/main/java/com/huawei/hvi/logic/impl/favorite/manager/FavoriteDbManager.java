/*
 * Converts favorites between FavoriteDbInfo and AggregationCollection rows, with reads and writes
 * done through one AggregationCollectionManager instance held by a singleton. States map in both
 * directions: ADD to "NORMAL", UPDATE_ADD to "ADD" and UPDATE_DELETE to "DELETE". An unknown
 * stored state reads back as ADD. Deleting all favorites also resets the last version stored in
 * FavoriteConfig to "0".
 */
package com.huawei.hvi.logic.impl.favorite.manager;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.NumberUtils;
import com.huawei.hvi.logic.impl.favorite.data.FavoriteDbInfo;
import com.huawei.hvi.logic.impl.favorite.db.AggregationCollection;
import com.huawei.hvi.logic.impl.favorite.db.AggregationCollectionManager;
import com.huawei.hvi.logic.impl.favorite.util.FavoriteConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * handle the DB operations for favorite.
 */
public final class FavoriteDbManager {
    private static final String TAG = "FAVORITE_TAG_FavoriteDBManager";
    private static final FavoriteDbManager instance = new FavoriteDbManager();
    /**
     * Created once in the private constructor and used for every query, insert and clear.
     */
    private AggregationCollectionManager dao;

    private FavoriteDbManager() {
        dao = new AggregationCollectionManager();
    }

    public static FavoriteDbManager getInstance() {
        return instance;
    }

    /**
     * 从数据库查询全部收藏，转换为FavoriteDbInfo列表
     */
    public List<FavoriteDbInfo> queryFavorites() {
        HviLogger.info(TAG, "start query favorites in db...");
        // A null or empty result from the DAO becomes an empty list.
        return toFavoriteDbInfos(dao.queryAllCollectionData());
    }

    public void updateFavorites(List<FavoriteDbInfo> datas) {
        // A null or empty list returns early without calling the DAO.
        if (CollectionUtils.isEmpty((Collection) datas)) {
            return;
        }
        HviLogger.info(TAG, "start update favorites in db...");
        List<AggregationCollection> list = toAggregationCollections(datas);
        dao.insertCollectionData(list);
    }

    public void deleteAllFavorites() {
        HviLogger.info(TAG, "start delete all favorites om db...");
        // reset the last version
        FavoriteConfig.getInstance().setLastVersion("0");
        dao.clearCollectionData();
    }

    /**
     * 将FavoriteDbInfo转为对应的数据库对象*/
    private List<AggregationCollection> toAggregationCollections(List<FavoriteDbInfo> list) {
        // 转换成对应的db对象，保存在db中
        List<AggregationCollection> tempList = new ArrayList<>();
        for (FavoriteDbInfo dbInfo : list) {
            AggregationCollection collect = new AggregationCollection();
            FavoriteDbInfo.State state = dbInfo.getState();
            // Switching on a null enum throws NullPointerException, so every entry must have a
            // state.
            switch (state) {
                case ADD:
                    collect.setState("NORMAL");
                    break;
                case UPDATE_ADD:
                    collect.setState("ADD");
                    break;
                case UPDATE_DELETE:
                    collect.setState("DELETE");
                    break;
                default:
                    collect.setState("NORMAL");
                    break;
            }
            collect.setContentId(dbInfo.getContentId());
            // spId is stored as an int. A value that cannot be parsed falls back to 2.
            collect.setSpId(NumberUtils.parseIntOrDefault(dbInfo.getSpId(), 2));
            collect.setContentType(dbInfo.getContentType());
            collect.setCreateTime(dbInfo.getCreateTime());
            collect.setContentDetail(dbInfo.getContentDetail());
            collect.setDetailAvailable(dbInfo.isAvailable());
            collect.setCategory(dbInfo.getCategory());
            collect.setVersionCode(dbInfo.getVersionCode());
            collect.setContentName(dbInfo.getContentName());
            collect.setExtra(dbInfo.getExtra());
            tempList.add(collect);
        }

        return tempList;
    }

    /**
     * 将数据库对象转为对应的FavoriteDbInfo*/
    private List<FavoriteDbInfo> toFavoriteDbInfos(List<AggregationCollection> collections) {
        List<FavoriteDbInfo> tempInfos = new ArrayList<>();
        if (CollectionUtils.isEmpty((Collection) collections)) {
            return tempInfos;
        }
        for (AggregationCollection collect : collections) {
            FavoriteDbInfo dbInfo = new FavoriteDbInfo();
            // Switching on a null string throws NullPointerException. Any unrecognised state
            // string is read as ADD.
            switch (collect.getState()) {
                case "NORMAL":
                    dbInfo.setState(FavoriteDbInfo.State.ADD);
                    break;
                case "ADD":
                    dbInfo.setState(FavoriteDbInfo.State.UPDATE_ADD);
                    break;
                case "DELETE":
                    dbInfo.setState(FavoriteDbInfo.State.UPDATE_DELETE);
                    break;
                default:
                    dbInfo.setState(FavoriteDbInfo.State.ADD);
                    break;
            }
            // The int spId is turned back into a string, so 2 reads back as "2".
            dbInfo.setSpId(String.valueOf(collect.getSpId()));
            // createTime and detailAvailable are unboxed, so a row with either column null throws
            // NullPointerException here.
            dbInfo.setCreateTime(collect.getCreateTime().longValue());
            dbInfo.setContentType(collect.getContentType());
            dbInfo.setContentId(collect.getContentId());
            dbInfo.setContentDetail(collect.getContentDetail());
            dbInfo.setAvailable(collect.getDetailAvailable().booleanValue());
            dbInfo.setCategory(collect.getCategory());
            dbInfo.setVersionCode(collect.getVersionCode());
            dbInfo.setContentName(collect.getContentName());
            dbInfo.setExtra(collect.getExtra());
            tempInfos.add(dbInfo);
        }
        return tempInfos;
    }
}
