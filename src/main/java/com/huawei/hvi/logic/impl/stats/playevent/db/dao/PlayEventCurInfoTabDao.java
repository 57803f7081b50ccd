/*
 * Maps PlayEventCurInfoTab entities onto the PLAY_EVENT_CUR_INFO_TAB table for greenDAO, keyed by
 * a text event UUID. createTable and dropTable manage the three-column schema, the bindValues
 * overloads write an entity into insert statements, and readEntity and readKey rebuild entities
 * from cursor rows. The schema's column order sets the bind indices 1 to 3, the cursor offsets 0
 * to 2 and the Properties ordinals, so all four must change together.
 */
package com.huawei.hvi.logic.impl.stats.playevent.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.huawei.hvi.ability.component.db.dao.DaoSession;
import com.huawei.hvi.logic.impl.stats.playevent.db.tab.PlayEventCurInfoTab;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PlayEventCurInfoTabDao extends AbstractDao<PlayEventCurInfoTab, String> {
    public static final String TABLENAME = "PLAY_EVENT_CUR_INFO_TAB";

    public PlayEventCurInfoTabDao(DaoConfig config) {
        super(config);
    }

    public PlayEventCurInfoTabDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * There is no IF NOT EXISTS clause, so this must only run when the table is absent.
     */
    public static void createTable(Database db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append("");
        builder.append("\"PLAY_EVENT_CUR_INFO_TAB\" (");
        builder.append("\"PLAY_EVENT_UUID\" TEXT PRIMARY KEY NOT NULL ,");
        builder.append("\"INFO\" TEXT,");
        builder.append("\"TIME_STAMP\" INTEGER);");
        db.execSQL(builder.toString());
    }

    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"PLAY_EVENT_CUR_INFO_TAB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayEventCurInfoTab entity) {
        // Clearing first makes a null field leave its slot unbound, so SQLite stores NULL instead
        // of a value left from the previous entity.
        stmt.clearBindings();

        String uuid = entity.getPlayEventUUID();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }

        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(2, info);
        }

        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(3, timeStamp);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Unlike readEntity, a NULL key column yields null here, not an empty string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public PlayEventCurInfoTab readEntity(Cursor cursor, int offset) {
        // NULL columns come back as an empty string or 0, so an entity saved with a null info or
        // time stamp reads back as "" or 0, not null.
        return new PlayEventCurInfoTab((cursor.isNull(offset + 0)
            ? "" : cursor.getString(offset + 0)),
            (cursor.isNull(offset + 1)
                ? "" : cursor.getString(offset + 1)),
            (cursor.isNull(offset + 2)
                ? 0: cursor.getLong(offset + 2)));
    }

    @Override
    public void readEntity(Cursor cursor, PlayEventCurInfoTab entity, int offset) {
        entity.setPlayEventUUID((cursor.isNull(offset + 0)
            ? "" : cursor.getString(offset + 0)));
        entity.setInfo((cursor.isNull(offset + 1)
            ? "" : cursor.getString(offset + 1)));
        entity.setTimeStamp((cursor.isNull(offset + 2)
            ? 0 : cursor.getLong(offset + 2)));
    }

    @Override
    protected final String updateKeyAfterInsert(PlayEventCurInfoTab entity,
        long rowId) {
        // The key is the UUID the entity already carries, so the SQLite rowId from the insert is
        // not used.
        return entity.getPlayEventUUID();
    }

    @Override
    public String getKey(PlayEventCurInfoTab entity) {
        return entity != null ? entity.getPlayEventUUID() : null;
    }

    @Override
    public boolean hasKey(PlayEventCurInfoTab entity) {
        // An entity with a null UUID counts as having no key, and it cannot be inserted because
        // PLAY_EVENT_UUID is NOT NULL.
        return entity.getPlayEventUUID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Binds the same indices as the DatabaseStatement overload, for a plain Android statement; the
     * two must stay in step.
     */
    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, PlayEventCurInfoTab entity) {
        stmt.clearBindings();

        String uuid = entity.getPlayEventUUID();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }

        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(2, info);
        }

        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(3, timeStamp.longValue());
        }
    }

    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark the primary key; PlayEventCurInfoTabManager matches
         * rows for deletion on this property.
         */
        public static final Property uuid = new Property(0, String.class, "playEventUUID", true, "PLAY_EVENT_UUID");
        public static final Property info = new Property(1, String.class, "info", false, "INFO");
        public static final Property timeStamp = new Property(2, Long.class, "timeStamp", false, "TIME_STAMP");
    }
}
