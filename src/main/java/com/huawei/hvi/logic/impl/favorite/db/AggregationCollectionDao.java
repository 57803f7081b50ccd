/*
 * Maps AggregationCollection entities to the AGGREGATION_COLLECTION table through greenDAO, keyed
 * by the content ID string. createTable and dropTable manage the schema, both bindValues overloads
 * write a row, and readKey and readEntity read one back. Properties describes the same columns to
 * query builders. The 11 columns must keep the same order in createTable, both bindValues methods,
 * readEntity and the Properties ordinals, since binding and reading go by position rather than by
 * name.
 */
package com.huawei.hvi.logic.impl.favorite.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.huawei.hvi.ability.component.db.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Api for operating AggregationCollectionDao
 */
public class AggregationCollectionDao extends AbstractDao<AggregationCollection, String> {
    public static final String TABLENAME = "AGGREGATION_COLLECTION";

    public AggregationCollectionDao(DaoConfig config) {
        super(config);
    }

    public AggregationCollectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The statement has no IF NOT EXISTS clause, so execSQL throws when the table already exists;
     * call this only when the table is absent, for example after dropTable.
     */
    public static void createTable(Database db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE").append("").append("\"AGGREGATION_COLLECTION\" (")
                .append("\"CONTENT_ID\" TEXT PRIMARY KEY NOT NULL ,")
                .append("\"CONTENT_TYPE\" TEXT,")
                .append("\"CREATE_TIME\" INTEGER,")
                .append("\"SP_ID\" INTEGER,")
                .append("\"STATE\" TEXT,")
                .append("\"CONTENT_DETAIL\" TEXT,")
                .append("\"IS_DETAIL_AVAILABLE\" INTEGER,")
                .append("\"CATEGORY\" TEXT,")
                .append("\"VERSION_CODE\" TEXT,")
                .append("\"CONTENT_NAME\" TEXT,")
                .append("\"EXTRA\" TEXT);");
        // Column order here fixes the positions used by bindValues (1 to 11) and by readEntity
        // (offset plus 0 to 10).
        db.execSQL(builder.toString());
    }

    public static void dropTable(Database db) {
        String sql = "DROP TABLE IF EXISTS \"AGGREGATION_COLLECTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement statement, AggregationCollection entity) {
        statement.clearBindings();

        String contentId = entity.getContentId();
        if (contentId != null) {
            statement.bindString(1, contentId);
        }

        String contentType = entity.getContentType();
        if (contentType != null) {
            statement.bindString(2, contentType);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            statement.bindLong(3, createTime);
        }

        Integer spId = entity.getSpId();
        if (spId != null) {
            statement.bindLong(4, spId);
        }

        String state = entity.getState();
        if (state != null) {
            statement.bindString(5, state);
        }

        String contentDetail = entity.getContentDetail();
        if (contentDetail != null) {
            statement.bindString(6, contentDetail);
        }

        Boolean available = entity.getDetailAvailable();
        if (available != null) {
            statement.bindLong(7, available ? 1L : 0L);
        }

        String category = entity.getCategory();
        if (category != null) {
            statement.bindString(8, category);
        }

        String versionCode = entity.getVersionCode();
        if (versionCode != null) {
            statement.bindString(9, versionCode);
        }

        String contentName = entity.getContentName();
        if (contentName != null) {
            statement.bindString(10, contentName);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            statement.bindString(11, extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, AggregationCollection entity) {
        statement.clearBindings();

        String contentId = entity.getContentId();
        if (contentId != null) {
            statement.bindString(1, contentId);
        }

        String contentType = entity.getContentType();
        if (contentType != null) {
            statement.bindString(2, contentType);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            statement.bindLong(3, createTime);
        }

        Integer spId = entity.getSpId();
        if (spId != null) {
            statement.bindLong(4, spId);
        }

        String state = entity.getState();
        if (state != null) {
            statement.bindString(5, state);
        }

        String contentDetail = entity.getContentDetail();
        if (contentDetail != null) {
            statement.bindString(6, contentDetail);
        }

        Boolean available = entity.getDetailAvailable();
        if (available != null) {
            statement.bindLong(7, available ? 1L : 0L);
        }

        String category = entity.getCategory();
        if (category != null) {
            statement.bindString(8, category);
        }

        String versionCode = entity.getVersionCode();
        if (versionCode != null) {
            statement.bindString(9, versionCode);
        }

        String contentName = entity.getContentName();
        if (contentName != null) {
            statement.bindString(10, contentName);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            statement.bindString(11, extra);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public AggregationCollection readEntity(Cursor cursor, int offset) {
        AggregationCollection collection = new AggregationCollection();
        readEntity(cursor, collection, offset);
        return collection;
    }

    @Override
    public void readEntity(Cursor cursor, AggregationCollection entity, int offset) {
        entity.setContentId(cursor.isNull(offset) ? "" : cursor.getString(offset));
        entity.setContentType(cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? 0L : cursor.getLong(offset + 2));
        entity.setSpId(cursor.isNull(offset + 3) ? 0 : cursor.getInt(offset + 3));
        entity.setState(cursor.isNull(offset + 4) ? "" : cursor.getString(offset + 4));
        entity.setContentDetail(cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5));
        entity.setDetailAvailable(!cursor.isNull(offset + 6) && cursor.getShort(offset + 6) != 0);
        entity.setCategory(cursor.isNull(offset + 7) ? "" : cursor.getString(offset + 7));
        entity.setVersionCode(cursor.isNull(offset + 8) ? "" : cursor.getString(offset + 8));
        entity.setContentName(cursor.isNull(offset + 9) ? "" : cursor.getString(offset + 9));
        entity.setExtra(cursor.isNull(offset + 10) ? "" : cursor.getString(offset + 10));
    }

    @Override
    protected final String updateKeyAfterInsert(AggregationCollection entity, long rowId) {
        return entity.getContentId();
    }

    @Override
    public String getKey(AggregationCollection entity) {
        return entity != null ? entity.getContentId() : null;
    }

    @Override
    public boolean hasKey(AggregationCollection entity) {
        // An entity counts as keyed only when its content ID is non-null.
        return entity.getContentId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows for this entity.
        return true;
    }

    /**
     * Properties of entity AggregationCollection.<br/>
     */
    public static class Properties {
        public final static Property contentId = new Property(0, String.class, "contentId", true,
                "CONTENT_ID");// 内容ID
        public final static Property contentType = new Property(1, String.class, "contentType", false,
                "CONTENT_TYPE"); // 内容类型
        public final static Property createTime = new Property(2, Long.class, "createTime", false, "CREATE_TIME");// 加入收藏的时间
        public final static Property spId = new Property(3, Integer.class, "spId", false, "SP_ID"); // spId
        public final static Property state = new Property(4, String.class, "state", false, "STATE"); // 内容状态
        public final static Property contentDetail = new Property(5, String.class, "contentDetail", false, "CONTENT_DETAIL");
        /**
         * The property name is "isDetailAvailable", while the entity accessors are
         * getDetailAvailable and setDetailAvailable.
         */
        public final static Property detailAvailable = new Property(6, Boolean.class, "isDetailAvailable", false,
                "IS_DETAIL_AVAILABLE");
        public final static Property category = new Property(7, String.class, "category", false, "CATEGORY");
        public final static Property versionCode = new Property(8, String.class, "versionCode", false, "VERSION_CODE");
        public final static Property contentName = new Property(9, String.class, "contentName", false, "CONTENT_NAME");
        public final static Property extra = new Property(10, String.class, "extra", false, "EXTRA");
    }
}
