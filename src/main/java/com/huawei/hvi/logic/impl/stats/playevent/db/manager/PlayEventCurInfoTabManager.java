/*
 * Manages PlayEventCurInfoTab rows in the database named by the shared DbNameHolder. It adds a
 * delete by UUID to the inherited BaseDbManager operations, and its other overrides pass the
 * caller's tag straight through.
 */
package com.huawei.hvi.logic.impl.stats.playevent.db.manager;

import com.huawei.hvi.ability.component.db.manager.base.BaseDbManager;
import com.huawei.hvi.logic.impl.stats.playevent.config.DbNameHolder;
import com.huawei.hvi.logic.impl.stats.playevent.db.dao.PlayEventCurInfoTabDao;
import com.huawei.hvi.logic.impl.stats.playevent.db.tab.PlayEventCurInfoTab;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 数据库表：上报中的play_event
 *
 */

public class PlayEventCurInfoTabManager extends BaseDbManager<PlayEventCurInfoTab> {
    public PlayEventCurInfoTabManager() {
        super(PlayEventCurInfoTab.class, DbNameHolder.getInstance().getDbName());
    }

    public void deleteByUuid(String uuid, String tag) {
        // A null UUID deletes nothing and raises no error. Otherwise the single equality condition
        // on PLAY_EVENT_UUID removes at most one row, since that column is the primary key.
        if (uuid != null) {
            WhereCondition whereCondition = PlayEventCurInfoTabDao.Properties.uuid.eq(uuid);
            List<WhereCondition> allCondition = new ArrayList<>();
            allCondition.add(whereCondition);
            deleteByCondition(allCondition, tag);
        }
    }

    @Override
    public void queryAll(String tag) {
        super.queryAll(tag);
    }

    @Override
    public void deleteAll(String tag) {
        super.deleteAll(tag);
    }

    /**
     * insertOrUpdate
     *
     * @param data entity
     * @param tag tag
     */
    @Override
    public void insertOrUpdate(PlayEventCurInfoTab data, String tag) {
        super.insertOrUpdate(data, tag);
    }
}
