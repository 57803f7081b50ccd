/*
 * Maps PlayEventFailedTab entities onto the PLAY_EVENT_FAILED_TAB table for greenDAO, with the
 * same layout as the current-info table: a text UUID primary key, a text INFO and an integer
 * TIME_STAMP. createTable and dropTable manage the schema, the bindValues overloads fill insert
 * statements by index and the readEntity methods rebuild entities from cursor rows. Bind indices 1
 * to 3, cursor offsets 0 to 2 and the Properties ordinals all follow the schema's column order.
 */
package com.huawei.hvi.logic.impl.stats.playevent.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.huawei.hvi.ability.component.db.dao.DaoSession;
import com.huawei.hvi.logic.impl.stats.playevent.db.tab.PlayEventFailedTab;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PlayEventFailedTabDao extends AbstractDao<PlayEventFailedTab, String> {
    public static final String TABLENAME = "PLAY_EVENT_FAILED_TAB";

    public PlayEventFailedTabDao(DaoConfig config) {
        super(config);
    }

    public PlayEventFailedTabDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Plain CREATE TABLE fails if the table already exists, so callers must only use it on a
     * database that lacks it.
     */
    public static void createTable(Database db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append("");
        builder.append("\"PLAY_EVENT_FAILED_TAB\" (");
        builder.append("\"PLAY_EVENT_UUID\" TEXT PRIMARY KEY NOT NULL ,");
        builder.append("\"INFO\" TEXT,");
        builder.append("\"TIME_STAMP\" INTEGER);");
        db.execSQL(builder.toString());
    }

    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"PLAY_EVENT_FAILED_TAB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayEventFailedTab entity) {

        // Any null field below is skipped, and after clearBindings its slot binds as NULL instead
        // of keeping an earlier entity's value.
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

    /**
     * Android statement variant. It binds exactly the same indices as the overload above, so a
     * column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayEventFailedTab entity) {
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
        // A NULL key reads as null here, while readEntity turns the same column into "".
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public PlayEventFailedTab readEntity(Cursor cursor, int offset) {
        // NULL INFO or TIME_STAMP become "" or 0, so a stored null never reaches the entity as
        // null.
        return new PlayEventFailedTab((cursor.isNull(offset + 0)
            ? "" : cursor.getString(offset + 0)),
            (cursor.isNull(offset + 1)
                ? "" : cursor.getString(offset + 1)),
            (cursor.isNull(offset + 2)
                ? 0: cursor.getLong(offset + 2)));
    }

    @Override
    public void readEntity(Cursor cursor, PlayEventFailedTab entity, int offset) {
        entity.setPlayEventUUID((cursor.isNull(offset + 0)
            ? "" : cursor.getString(offset + 0)));
        entity.setInfo((cursor.isNull(offset + 1)
            ? "" : cursor.getString(offset + 1)));
        entity.setTimeStamp((cursor.isNull(offset + 2)
            ? 0 : cursor.getLong(offset + 2)));
    }

    @Override
    protected final String updateKeyAfterInsert(PlayEventFailedTab entity, long rowId) {
        // The text UUID is the key, so the rowId SQLite assigns on insert is not used.
        return entity.getPlayEventUUID();
    }

    @Override
    public String getKey(PlayEventFailedTab entity) {
        return entity != null ? entity.getPlayEventUUID() : null;
    }

    @Override
    public boolean hasKey(PlayEventFailedTab entity) {
        // A null UUID means the entity has no key; the NOT NULL primary key column rejects
        // inserting it.
        return entity.getPlayEventUUID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public static final Property uuid = new Property(0, String.class, "playEventUUID", true, "PLAY_EVENT_UUID");
        public static final Property info = new Property(1, String.class, "info", false, "INFO");
        /**
         * PlayEventFailedTabManager.deleteByTimestamp builds its cut-off condition from this
         * property.
         */
        public static final Property timeStamp = new Property(2, Long.class, "timeStamp", false, "TIME_STAMP");
    }
}
