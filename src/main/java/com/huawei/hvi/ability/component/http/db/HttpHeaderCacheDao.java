/*
 * Maps HttpHeaderCache objects to rows of the HTTP_HEADER_CACHE table through greenDAO's
 * AbstractDao, keyed by the text cache key. createTable and dropTable run raw SQL for the three
 * columns. bindValues writes an entity's fields into statement parameters 1 to 3, and readKey and
 * readEntity turn cursor columns back into a key or an entity, starting at a given column offset.
 * The SQL column order, the bind indices and the Properties ordinals all follow the same order
 * (cacheKey, lastModify, expires), so they have to be changed together.
 */
package com.huawei.hvi.ability.component.http.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.huawei.hvi.ability.component.db.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * HttpHeader缓存处理Dao
 */
public class HttpHeaderCacheDao extends AbstractDao<HttpHeaderCache, String> {

    public static final String TABLENAME = "HTTP_HEADER_CACHE";

    public HttpHeaderCacheDao(DaoConfig config) {
        super(config);
    }

    public HttpHeaderCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表
     *
     * @param db 数据库对象
     */
    public static void createTable(Database db) {
        // There is no IF NOT EXISTS clause, so running this against a database that already has
        // the table makes the statement fail.
        StringBuilder createTable = new StringBuilder();
        createTable.append("CREATE TABLE").append("").append("\"HTTP_HEADER_CACHE\" (")
                .append("\"CACHE_KEY\" TEXT PRIMARY KEY NOT NULL ,")
                .append("\"LAST_MODIFY\" TEXT,")
                .append("\"EXPIRES\" TEXT);");
        db.execSQL(createTable.toString());
    }

    /**
     * 删除表
     *
     * @param db 数据库对象
     */
    public static void dropTable(Database db) {
        // IF EXISTS makes the drop a no-op when the table is missing, so createTable can follow it
        // unconditionally.
        db.execSQL("DROP TABLE IF EXISTS \"HTTP_HEADER_CACHE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HttpHeaderCache entity) {
        // A reused statement keeps its earlier bindings, and a null field is skipped below.
        // Without this clear, the previous entity's value would be written in place of NULL.
        stmt.clearBindings();

        String cacheKey = entity.getCacheKey();
        if (cacheKey != null) {
            // Placeholder 1 is CACHE_KEY. A null key leaves it unbound, which means NULL, and the
            // NOT NULL primary key rejects that.
            stmt.bindString(1, cacheKey);
        }

        String lastModify = entity.getLastModify();
        if (lastModify != null) {
            stmt.bindString(2, lastModify);
        }

        String expires = entity.getExpires();
        if (expires != null) {
            stmt.bindString(3, expires);
        }

    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HttpHeaderCache entity) {
        // Does the same binding as the DatabaseStatement overload above, but for the plain Android
        // statement type, so the two overloads must stay in step.
        stmt.clearBindings();

        String cacheKey = entity.getCacheKey();
        if (cacheKey != null) {
            stmt.bindString(1, cacheKey);
        }

        String lastModify = entity.getLastModify();
        if (lastModify != null) {
            stmt.bindString(2, lastModify);
        }

        String expires = entity.getExpires();
        if (expires != null) {
            stmt.bindString(3, expires);
        }

    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key column sits at offset + 0. Unlike readEntity, this keeps a NULL key as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public HttpHeaderCache readEntity(Cursor cursor, int offset) {
        // Every NULL column becomes an empty string, so an entity read back never holds null
        // fields. For example, a row whose EXPIRES is NULL yields getExpires() equal to "".
        HttpHeaderCache entity = new HttpHeaderCache(
                cursor.isNull(offset + 0) ? "" : cursor.getString(offset + 0), // cacheKey
                cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1), // lastModify
                cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2) // expires
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HttpHeaderCache entity, int offset) {
        // Refills an existing instance using the same NULL-to-empty mapping as the
        // constructor-based readEntity.
        entity.setCacheKey(cursor.isNull(offset + 0) ? "" : cursor.getString(offset + 0));
        entity.setLastModify(cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1));
        entity.setExpires(cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(HttpHeaderCache entity, long rowId) {
        // The row id is ignored because the table is keyed by the text cache key rather than a
        // rowid, so the entity's own key is returned.
        return entity.getCacheKey();
    }

    @Override
    public String getKey(HttpHeaderCache entity) {
        // Null-safe: a null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getCacheKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HttpHeaderCache entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument.
        return entity.getCacheKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO run update operations on this entity type, matching rows by CACHE_KEY.
        return true;
    }

    /**
     * HttpHeaderCache表的字段属性
     */
    public static class Properties {

        /**
         * 缓存键
         */
        public static final Property cacheKey = new Property(0, String.class, "cacheKey", true, "CACHE_KEY");

        /**
         * 最后修改时间
         */
        public static final Property lastModify = new Property(1, String.class, "lastModify", false, "LAST_MODIFY");

        /**
         * 过期时间
         */
        public static final Property expires = new Property(2, String.class, "expires", false, "EXPIRES");
    }
}
