/*
 * Maps LocalSignRecord entities to the LOCAL_SIGN_RECORD SQLite table for greenDAO. createTable
 * and dropTable manage the schema, and Properties gives each field its column ordinal and name.
 * The readEntity methods turn a cursor row into an entity, and the bindValues methods write an
 * entity into an insert or update statement. Column order in the CREATE statement, the Properties
 * ordinals, the cursor offsets and the bind indexes (ordinal + 1) must all agree. Reads replace
 * null columns with 0, false or EMPTY; writes leave null id, user, agree flag and sign time
 * unbound, but store "0" for a null version, upload status or agreement type.
 */
package com.huawei.hvi.logic.impl.terms.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.huawei.hvi.ability.component.db.dao.DaoSession;
import com.huawei.hvi.logic.impl.terms.bean.LocalSignRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Dao class of table LOCAL_SIGN_RECORD
 *
 */
public class LocalSignRecordDao extends AbstractDao<LocalSignRecord, Long> {
    /**
     * Quoted in both the CREATE and DROP statements, so renaming it changes both together.
     */
    public static final String TABLENAME = "LOCAL_SIGN_RECORD";
    private static final String EMPTY = "";
    /**
     * Bound for a null agreement version and also for a null cloud upload status.
     */
    private static final String DEFAULT_VERSION = "0";
    private static final String DEFAULT_AGR_TYPE = "0";

    /**
     * There is no IF NOT EXISTS, so SQLite rejects this statement when the table already exists.
     * The columns are listed in Properties ordinal order, which the readers and binders rely on.
     */
    public static void createTable(Database db) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append(EMPTY).append("\"").append(TABLENAME).append("\" (")
          .append("\"_id\" INTEGER PRIMARY KEY, ")
          .append("\"USER_ID\" TEXT, ")
          .append("\"AGR_VERSION\" TEXT, ")
          .append("\"IS_AGREE\" INTEGER, ")
          .append("\"SIGN_TIME\" TEXT, ")
          .append("\"CLOUD_UPLOAD_STATUS\" TEXT, ")
          .append("\"AGR_TYPE\" TEXT);");

        db.execSQL(sb.toString());
    }

    /**
     * IF EXISTS lets this run on a database that never had the table.
     */
    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"" + TABLENAME + "\"");
    }

    /**
     * Properties for entity LocalSignRecord
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key, mapped to SQLite's "_id". Each
         * ordinal n is read at cursor offset + n and bound at index n + 1.
         */
        public static final Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public static final Property userIdProperty = new Property(1, String.class, "userId", false, "USER_ID");
        public static final Property agrVersionProperty = new Property(2, String.class, "agrVersion", false, "AGR_VERSION");
        /**
         * Declared Boolean but stored in an INTEGER column as 1 or 0.
         */
        public static final Property isAgreeProperty = new Property(3, Boolean.class, "isAgree", false, "IS_AGREE");
        public static final Property signTimeProperty = new Property(4, String.class, "signTime", false, "SIGN_TIME");
        public static final Property cloudUploadStatusProperty = new Property(5, String.class, "cloudUploadStatus",
                false, "CLOUD_UPLOAD_STATUS");
        public static final Property agrTypeProperty = new Property(6, String.class, "agrType", false, "AGR_TYPE");
    }

    /**
     * Standard constructor.
     *
     * @param config
     */
    public LocalSignRecordDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor when you need custom session.
     *
     * @param config
     * @param daoSession
     */
    public LocalSignRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * read entity from cursor
     *
     * @param cursor
     * @param offset
     * @return
     */
    @Override
    protected LocalSignRecord readEntity(Cursor cursor, int offset) {
        // A null id becomes 0 rather than null, so hasKey is true for any entity read here.
        // IS_AGREE is false when null or 0 and true for any other value, so a stored 2 reads as
        // true. Null text columns come back as EMPTY.
        return new LocalSignRecord(cursor.isNull(offset) ? 0 : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? EMPTY : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? EMPTY : cursor.getString(offset + 2),
                (cursor.isNull(offset + 3) || (0 == cursor.getShort(offset + 3))) ? false : true,
                cursor.isNull(offset + 4) ? EMPTY : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? EMPTY : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? EMPTY : cursor.getString(offset + 6));
    }

    /**
     * read entity from cursor
     *
     *
     * @param cursor
     * @param signRecord
     * @param offset
     */
    @Override
    protected void readEntity(Cursor cursor, LocalSignRecord signRecord, int offset) {
        // Applies the same null and boolean conversions as the reader above, but writes them into
        // an existing entity instead of building a new one.
        signRecord.setId(cursor.isNull(offset) ? 0 : cursor.getLong(offset));
        signRecord.setUserId(cursor.isNull(offset + 1) ? EMPTY : cursor.getString(offset + 1));
        signRecord.setAgrVersion(cursor.isNull(offset + 2) ? EMPTY : cursor.getString(offset + 2));
        signRecord.setIsAgree(cursor.isNull(offset + 3) ? false : 0 == cursor.getShort(offset + 3) ? false : true);
        signRecord.setSignTime(cursor.isNull(offset + 4) ? EMPTY : cursor.getString(offset + 4));
        signRecord.setCloudUploadStatus(cursor.isNull(offset + 5) ? EMPTY : cursor.getString(offset + 5));
        signRecord.setAgrType(cursor.isNull(offset + 6) ? EMPTY : cursor.getString(offset + 6));
    }

    /**
     * UpdateKey
     *
     * @param signRecord
     * @param rowId
     * @return
     */
    @Override
    protected Long updateKeyAfterInsert(LocalSignRecord signRecord, long rowId) {
        // Writes the new rowid back into the entity, so later updates or deletes by key find the
        // inserted row.
        signRecord.setId(rowId);
        return rowId;
    }

    /**
     * Check Key exist
     *
     * @param signRecord
     * @return
     */
    @Override
    protected boolean hasKey(LocalSignRecord signRecord) {
        // Reports no key only when the id is null. After readEntity or an insert, the id is always
        // set.
        return signRecord.getId() != null;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A null key column reads as 0L, the same as in readEntity.
        return cursor.isNull(offset) ? 0 : cursor.getLong(offset);
    }

    @Override
    protected Long getKey(LocalSignRecord signRecord) {
        // A null entity yields a null key instead of throwing.
        return signRecord != null ? signRecord.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, LocalSignRecord logRecord) {
        // The statement may be reused, so this clears the previous entity's values. Every
        // parameter this method skips then stays NULL.
        stmt.clearBindings();
        Long id = logRecord.getId();
        // A null id leaves "_id" NULL, so on insert SQLite assigns the next rowid to this INTEGER
        // PRIMARY KEY column.
        if (null != id) {
            stmt.bindLong(1, id);
        }

        String userId = logRecord.getUserId();
        if (null != userId) {
            stmt.bindString(2, userId);
        }

        String agrVersion = logRecord.getAgrVersion();
        if (null != agrVersion) {
            stmt.bindString(3, agrVersion);
        } else {
            stmt.bindString(3, DEFAULT_VERSION);
        }

        Boolean isAgree = logRecord.getIsAgree();
        if (null != isAgree) {
            // True is bound as 1 and false as 0, which matches readEntity treating any nonzero
            // value as true.
            stmt.bindLong(4, isAgree ? 1L : 0L);
        }

        String signTime = logRecord.getSignTime();
        if (null != signTime) {
            stmt.bindString(5, signTime);
        }

        String cloudUploadStatus = logRecord.getCloudUploadStatus();
        if (null != cloudUploadStatus) {
            stmt.bindString(6, cloudUploadStatus);
        } else {
            // A null upload status is stored as "0" and so reads back as "0", not EMPTY.
            stmt.bindString(6, DEFAULT_VERSION);
        }

        String agrType = logRecord.getAgrType();
        if (null != agrType) {
            stmt.bindString(7, agrType);
        } else {
            stmt.bindString(7, DEFAULT_AGR_TYPE);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement variant, but for a raw Android statement. Both
     * variants must change together or the two write paths will store different values.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, LocalSignRecord logRecord) {
        stmt.clearBindings();
        Long id = logRecord.getId();
        if (null != id) {
            stmt.bindLong(1, id);
        }

        String userId = logRecord.getUserId();
        if (null != userId) {
            stmt.bindString(2, userId);
        }

        String agrVersion = logRecord.getAgrVersion();
        if (null != agrVersion) {
            stmt.bindString(3, agrVersion);
        } else {
            stmt.bindString(3, DEFAULT_VERSION);
        }

        Boolean isAgree = logRecord.getIsAgree();
        if (null != isAgree) {
            stmt.bindLong(4, isAgree ? 1L : 0L);
        }

        String signTime = logRecord.getSignTime();
        if (null != signTime) {
            stmt.bindString(5, signTime);
        }

        String cloudUploadStatus = logRecord.getCloudUploadStatus();
        if (null != cloudUploadStatus) {
            stmt.bindString(6, cloudUploadStatus);
        } else {
            stmt.bindString(6, DEFAULT_VERSION);
        }

        String agrType = logRecord.getAgrType();
        if (null != agrType) {
            stmt.bindString(7, agrType);
        } else {
            stmt.bindString(7, DEFAULT_AGR_TYPE);
        }
    }
}
