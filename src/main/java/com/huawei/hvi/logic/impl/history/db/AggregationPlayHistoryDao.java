/*
 * Maps AggregationPlayHistory entities to rows of the AGGREGATION_PLAY_HISTORY SQLite table
 * through greenDAO. It defines the table's 29 columns, creates and drops the table, and converts
 * in both directions. On write, greenDAO calls one of the two bindValues overloads, and each one
 * clears the statement, then fills parameters 1 to 29 through seven helpers that split the columns
 * into groups. On read, readEntity fills a new or given entity from a cursor through six helpers,
 * turning NULL text into "" and NULL numbers into 0. The column order is a shared contract:
 * Properties ordinals, the CREATE TABLE list, bind positions (ordinal plus one) and cursor indexes
 * (offset plus ordinal) must all agree.
 */
package com.huawei.hvi.logic.impl.history.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.huawei.hvi.ability.component.db.dao.DaoSession;
import com.huawei.hvi.logic.api.history.AggregationPlayHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 聚合播放历史db操作 {@link AggregationPlayHistory AggregationPlayHistory}.
 *
 */
public class AggregationPlayHistoryDao extends AbstractDao<AggregationPlayHistory, Long> {

    /**
     * dropTable builds its SQL from this name, but createTable spells the name out literally, so a
     * rename has to change both.
     */
    public static final String TABLENAME = "AGGREGATION_PLAY_HISTORY";

    /**
     * table param
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name. id is the only key and maps to "_id". The ordinal is the 0-based cursor position
         * used by readEntity and is one less than the bind index, so vodName at ordinal 16 is
         * bound at 17 and read at offset + 16.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");

        public final static Property bookmarkType =
                new Property(1, String.class, "bookmarkType", false, "BOOKMARK_TYPE");

        public final static Property state = new Property(2, Integer.class, "state", false, "STATE");

        public final static Property isDown = new Property(3, Integer.class, "isDown", false, "IS_DOWN");

        public final static Property progressTime =
                new Property(4, Integer.class, "progressTime", false, "PROGRESS_TIME");

        public final static Property duration = new Property(5, Integer.class, "duration", false, "DURATION");

        public final static Property seriesNum = new Property(6, Integer.class, "seriesNum", false, "SERIES_NUM");

        public final static Property watchDate = new Property(7, String.class, "watchDate", false, "WATCH_DATE");

        public final static Property lastContentId =
                new Property(8, String.class, "lastContentId", false, "LAST_CONTENTID");

        public final static Property loginState = new Property(9, Integer.class, "loginState", false, "LOGIN_STATE");

        public final static Property ratingId = new Property(10, String.class, "ratingId", false, "RATING_ID");

        public final static Property vodId = new Property(11, String.class, "vodId", false, "VOD_ID");

        public final static Property volumeId = new Property(12, String.class, "volumeId", false, "VOLUME_ID");

        public final static Property spId = new Property(13, Integer.class, "spId", false, "SP_ID");

        public final static Property spVodId = new Property(14, String.class, "spVodId", false, "SP_VOD_ID");

        public final static Property spVolumeId = new Property(15, String.class, "spVolumeId", false, "SP_VOLUME_ID");

        public final static Property vodName = new Property(16, String.class, "vodName", false, "VOD_NAME");

        public final static Property volumeName = new Property(17, String.class, "volumeName", false, "VOLUME_NAME");

        public final static Property spVod = new Property(18, String.class, "spVod", false, "SP_VOD");

        public final static Property picture = new Property(19, String.class, "picture", false, "PICTURE");

        public final static Property vodType = new Property(20, String.class, "vodType", false, "VOD_TYPE");

        public final static Property url = new Property(21, String.class, "url", false, "URL");

        public final static Property categoryType =
                new Property(22, String.class, "categoryType", false, "CATEGORY_TYPE");

        public final static Property template = new Property(23, String.class, "template", false, "TEMPLATE");

        public final static Property queryDetail =
                new Property(24, String.class, "queryDetail", false, "QUERY_DETAIL");

        public final static Property vodInfo = new Property(25, String.class, "vodInfo", false, "VOD_INFO");

        public final static Property category = new Property(26, String.class, "category", false, "CATEGORY");

        public final static Property versionCode = new Property(27, String.class, "versionCode", false, "VERSION_CODE");

        public final static Property extra = new Property(28, String.class, "extra", false, "EXTRA");
    }


    /**
     * Hands the config to greenDAO without attaching a session.
     */
    public AggregationPlayHistoryDao(DaoConfig config) {
        super(config);
    }

    /**
     * Hands both the config and the session to greenDAO.
     */
    public AggregationPlayHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db) {
        // The column order here must match the Properties ordinals. "_id INTEGER PRIMARY KEY"
        // makes the key an alias of SQLite's rowid, so an insert that leaves it unbound gets a key
        // from SQLite, and updateKeyAfterInsert copies that key back. No other column has a
        // constraint, so each one accepts NULL.
        String tableSql = "\"AGGREGATION_PLAY_HISTORY\" (\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"BOOKMARK_TYPE\" TEXT ," + // 1: bookmarkType
                "\"STATE\" INTEGER ," + // 2: state
                "\"IS_DOWN\" INTEGER ," + // 3: isDown
                "\"PROGRESS_TIME\" INTEGER ," + // 4: progressTime
                "\"DURATION\" INTEGER ," + // 5: duration
                "\"SERIES_NUM\" INTEGER," + // 6: seriesNum
                "\"WATCH_DATE\" TEXT ," + // 7: watchDate
                "\"LAST_CONTENTID\" TEXT ," + // 8: lastContentId
                "\"LOGIN_STATE\" INTEGER ," + // 9: loginState
                "\"RATING_ID\" TEXT," + // 10: ratingId
                "\"VOD_ID\" TEXT," + // 11: vodId
                "\"VOLUME_ID\" TEXT," + // 12: volumeId
                "\"SP_ID\" INTEGER," + // 13: spId
                "\"SP_VOD_ID\" TEXT," + // 14: spVodId
                "\"SP_VOLUME_ID\" TEXT," + // 15: spVolumeId

                "\"VOD_NAME\" TEXT ," + // 16: vodName
                "\"VOLUME_NAME\" TEXT," + // 17: volumeName
                "\"SP_VOD\" TEXT," + // 18: spVod
                "\"PICTURE\" TEXT," + // 19: picture
                "\"VOD_TYPE\" TEXT," + // 20: vodType
                "\"URL\" TEXT," + // 21: url
                "\"CATEGORY_TYPE\" TEXT," + // 22: categoryType
                "\"TEMPLATE\" TEXT," + // 23: template
                "\"QUERY_DETAIL\" TEXT," + // 24: queryDetail
                "\"VOD_INFO\" TEXT," + // 25: vodInfo
                "\"CATEGORY\" TEXT," + // 26: category
                "\"VERSION_CODE\" TEXT," + // 27: versionCode
                "\"EXTRA\" TEXT);"; // 28: extra
        // There is no IF NOT EXISTS, so SQLite raises an error if the table already exists. Call
        // this only on a schema without the table, or after dropTable.
        db.execSQL("CREATE TABLE " + tableSql);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db) {
        // IF EXISTS makes this do nothing when the table is absent.
        db.execSQL("DROP TABLE IF EXISTS \"" + TABLENAME + "\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AggregationPlayHistory entity) {
        // Clearing first resets every parameter to NULL. The helpers skip null fields, so without
        // this step a reused statement would keep the previous entity's values in those positions.
        stmt.clearBindings();

        // The seven helpers write the disjoint ranges 1–5, 6–10, 11–15, 16–18, 19–22, 23–26 and
        // 27–29, which together cover every placeholder once.
        bindEncryptedValues1(stmt, entity);
        bindEncryptedValues2(stmt, entity);
        bindEncryptedValues3(stmt, entity);
        bindEncryptedValues4(stmt, entity);
        bindEncryptedValues5(stmt, entity);
        bindEncryptedValues6(stmt, entity);
        bindEncryptedValues7(stmt, entity);
    }

    /**
     * A null id leaves position 1 NULL, so SQLite assigns the rowid on insert. For example, a new
     * entity with id null might get rowid 7, which then reaches updateKeyAfterInsert.
     */
    private void bindEncryptedValues1(DatabaseStatement stmt, AggregationPlayHistory entity) {
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bookmarkType = entity.getBookmarkType();
        if (bookmarkType != null) {
            stmt.bindString(2, bookmarkType);
        }

        // state, isDown and progressTime are bound with no null check, unlike the nullable fields
        // around them.
        stmt.bindLong(3, entity.getState());
        stmt.bindLong(4, entity.getIsDown());
        stmt.bindLong(5, entity.getProgressTime());
    }

    /**
     * Fills positions 6 to 10, which are ordinals 5 to 9 in Properties.
     */
    private void bindEncryptedValues2(DatabaseStatement stmt, AggregationPlayHistory entity) {
        stmt.bindLong(6, entity.getDuration());
        stmt.bindLong(7, entity.getSeriesNum());

        // watchDate and lastContentId are written only when non-null. Otherwise they stay NULL
        // from clearBindings and read back as "".
        String watchDate = entity.getWatchDate();
        if (watchDate != null) {
            stmt.bindString(8, watchDate);
        }
        String lastContentId = entity.getLastContentId();
        if (lastContentId != null) {
            stmt.bindString(9, lastContentId);
        }
        stmt.bindLong(10, entity.getLoginState());

    }

    /**
     * Fills positions 11 to 15. spId is the only Integer in this group and, like the strings, is
     * bound only when non-null, so an unset spId is stored as NULL.
     */
    private void bindEncryptedValues3(DatabaseStatement stmt, AggregationPlayHistory entity) {
        String ratingId = entity.getRatingId();
        if (ratingId != null) {
            stmt.bindString(11, ratingId);
        }
        String vodId = entity.getVodId();
        if (vodId != null) {
            stmt.bindString(12, vodId);
        }
        String volumeId = entity.getVolumeId();
        if (volumeId != null) {
            stmt.bindString(13, volumeId);
        }
        Integer spId = entity.getSpId();
        if (spId != null) {
            stmt.bindLong(14, spId);
        }
        String spVodId = entity.getSpVodId();
        if (spVodId != null) {
            stmt.bindString(15, spVodId);
        }
    }

    /**
     * Fills positions 16 to 18. This group is shorter than the others.
     */
    private void bindEncryptedValues4(DatabaseStatement stmt, AggregationPlayHistory entity) {
        String spVolumeId = entity.getSpVolumeId();
        if (spVolumeId != null) {
            stmt.bindString(16, spVolumeId);
        }

        String vodName = entity.getVodName();
        if (vodName != null) {
            stmt.bindString(17, vodName);
        }

        String volumeName = entity.getVolumeName();
        if (volumeName != null) {
            stmt.bindString(18, volumeName);
        }

    }

    /**
     * Fills positions 19 to 22, which are spVod, picture, vodType and url.
     */
    private void bindEncryptedValues5(DatabaseStatement stmt, AggregationPlayHistory entity) {
        String spVod = entity.getSpVod();
        if (spVod != null) {
            stmt.bindString(19, spVod);
        }
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(20, picture);
        }
        String vodType = entity.getVodType();
        if (vodType != null) {
            stmt.bindString(21, vodType);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(22, url);
        }

    }

    /**
     * Fills positions 23 to 26. queryDetail is the only column that is always given a non-NULL
     * value.
     */
    private void bindEncryptedValues6(DatabaseStatement stmt, AggregationPlayHistory entity) {
        String categoryType = entity.getCategoryType();
        if (categoryType != null) {
            stmt.bindString(23, categoryType);
        }
        String template = entity.getTemplate();
        if (template != null) {
            stmt.bindString(24, template);
        }
        String queryDetail = entity.getQueryDetail();
        if (queryDetail != null) {
            stmt.bindString(25, queryDetail);
        } else {
            // A null queryDetail is stored as the literal "not_query_detail" rather than NULL. A
            // row written through this DAO therefore never holds NULL here, and after reloading it
            // the entity carries that literal, not "".
            stmt.bindString(25, "not_query_detail");
        }
        String vodInfo = entity.getVodInfo();
        if (vodInfo != null) {
            stmt.bindString(26, vodInfo);
        }

    }

    /**
     * Fills positions 27 to 29, the last three placeholders of the 29-column statement.
     */
    private void bindEncryptedValues7(DatabaseStatement stmt, AggregationPlayHistory entity) {
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(27, category);
        }
        String versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindString(28, versionCode);
        }
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(29, extra);
        }
    }

    /**
     * Does the same work as the DatabaseStatement overload, but for Android's raw SQLiteStatement.
     * The two chains repeat every position and default, so any column change must be made in both,
     * as well as in Properties, createTable and the read helpers.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AggregationPlayHistory entity) {
        stmt.clearBindings();

        bindValuesPart1(stmt, entity);
        bindValuesPart2(stmt, entity);
        bindValuesPart3(stmt, entity);
        bindValuesPart4(stmt, entity);
        bindValuesPart5(stmt, entity);
        bindValuesPart6(stmt, entity);
        bindValuesPart7(stmt, entity);
    }

    /**
     * Writes the same positions 1 to 5 as bindEncryptedValues1, with the same null rules.
     */
    private void bindValuesPart1(SQLiteStatement stmt, AggregationPlayHistory entity) {
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bookmarkType = entity.getBookmarkType();
        if (bookmarkType != null) {
            stmt.bindString(2, bookmarkType);
        }

        stmt.bindLong(3, entity.getState());
        stmt.bindLong(4, entity.getIsDown());
        stmt.bindLong(5, entity.getProgressTime());
    }

    /**
     * Writes the same positions 6 to 10 as bindEncryptedValues2.
     */
    private void bindValuesPart2(SQLiteStatement stmt, AggregationPlayHistory entity) {
        stmt.bindLong(6, entity.getDuration());
        stmt.bindLong(7, entity.getSeriesNum());

        String watchDate = entity.getWatchDate();
        if (watchDate != null) {
            stmt.bindString(8, watchDate);
        }
        String lastContentId = entity.getLastContentId();
        if (lastContentId != null) {
            stmt.bindString(9, lastContentId);
        }
        stmt.bindLong(10, entity.getLoginState());

    }

    /**
     * Writes the same positions 11 to 15 as bindEncryptedValues3.
     */
    private void bindValuesPart3(SQLiteStatement stmt, AggregationPlayHistory entity) {
        String ratingId = entity.getRatingId();
        if (ratingId != null) {
            stmt.bindString(11, ratingId);
        }
        String vodId = entity.getVodId();
        if (vodId != null) {
            stmt.bindString(12, vodId);
        }
        String volumeId = entity.getVolumeId();
        if (volumeId != null) {
            stmt.bindString(13, volumeId);
        }
        Integer spId = entity.getSpId();
        if (spId != null) {
            stmt.bindLong(14, spId);
        }
        String spVodId = entity.getSpVodId();
        if (spVodId != null) {
            stmt.bindString(15, spVodId);
        }
    }

    /**
     * Writes the same positions 16 to 18 as bindEncryptedValues4.
     */
    private void bindValuesPart4(SQLiteStatement stmt, AggregationPlayHistory entity) {
        String spVolumeId = entity.getSpVolumeId();
        if (spVolumeId != null) {
            stmt.bindString(16, spVolumeId);
        }

        String vodName = entity.getVodName();
        if (vodName != null) {
            stmt.bindString(17, vodName);
        }

        String volumeName = entity.getVolumeName();
        if (volumeName != null) {
            stmt.bindString(18, volumeName);
        }

    }

    /**
     * Writes the same positions 19 to 22 as bindEncryptedValues5.
     */
    private void bindValuesPart5(SQLiteStatement stmt, AggregationPlayHistory entity) {
        String spVod = entity.getSpVod();
        if (spVod != null) {
            stmt.bindString(19, spVod);
        }
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(20, picture);
        }
        String vodType = entity.getVodType();
        if (vodType != null) {
            stmt.bindString(21, vodType);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(22, url);
        }

    }

    /**
     * Writes the same positions 23 to 26 as bindEncryptedValues6.
     */
    private void bindValuesPart6(SQLiteStatement stmt, AggregationPlayHistory entity) {
        String categoryType = entity.getCategoryType();
        if (categoryType != null) {
            stmt.bindString(23, categoryType);
        }
        String template = entity.getTemplate();
        if (template != null) {
            stmt.bindString(24, template);
        }
        String queryDetail = entity.getQueryDetail();
        if (queryDetail != null) {
            stmt.bindString(25, queryDetail);
        } else {
            // This must stay the same literal as in bindEncryptedValues6, so that rows look the
            // same whichever statement type greenDAO used.
            stmt.bindString(25, "not_query_detail");
        }
        String vodInfo = entity.getVodInfo();
        if (vodInfo != null) {
            stmt.bindString(26, vodInfo);
        }

    }

    /**
     * Writes the same positions 27 to 29 as bindEncryptedValues7.
     */
    private void bindValuesPart7(SQLiteStatement stmt, AggregationPlayHistory entity) {
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(27, category);
        }
        String versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindString(28, versionCode);
        }
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(29, extra);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at the _id column. A NULL there comes back as 0L rather than null.
        return cursor.isNull(offset) ? 0L : cursor.getLong(offset);
    }

    @Override
    public AggregationPlayHistory readEntity(Cursor cursor, int offset) {
        // Creates an empty entity with the no-argument constructor and fills it through the
        // in-place reader.
        AggregationPlayHistory entity = new AggregationPlayHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AggregationPlayHistory entity, int offset) {
        // Each column is read at offset plus its ordinal. For example, if a query puts this
        // table's columns first at cursor index 5, vodName comes from index 21. The read groups
        // don't line up with the bind groups: duration is read here in part 1 but bound in part 2.
        readEntityPart1(cursor, entity, offset);
        readEntityPart2(cursor, entity, offset);
        readEntityPart3(cursor, entity, offset);
        readEntityPart4(cursor, entity, offset);
        readEntityPart5(cursor, entity, offset);
        readEntityPart6(cursor, entity, offset);
    }

    private void readEntityPart1(Cursor cursor, AggregationPlayHistory entity, int offset) {
        // A NULL id becomes 0L, so every entity loaded here has a non-null key and hasKey returns
        // true for it.
        entity.setId(cursor.isNull(offset) ? 0L : cursor.getLong(offset)); // id

        // Every NULL text column becomes "" and every NULL number becomes 0, so a loaded entity
        // never holds null strings even if it was saved with them.
        entity.setBookmarkType(cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1)); // bookmarkType
        entity.setState(cursor.isNull(offset + 2) ? 0 : cursor.getInt(offset + 2)); // state
        entity.setIsDown(cursor.isNull(offset + 3) ? 0 : cursor.getInt(offset + 3)); // isDown
        entity.setProgressTime(cursor.isNull(offset + 4) ? 0 : cursor.getInt(offset + 4)); // progressTime
        entity.setDuration(cursor.isNull(offset + 5) ? 0 : cursor.getInt(offset + 5)); // duration
    }

    private void readEntityPart2(Cursor cursor, AggregationPlayHistory entity, int offset) {
        entity.setSeriesNum(cursor.isNull(offset + 6) ? 0 : cursor.getInt(offset + 6)); // seriesNum
        entity.setWatchDate(cursor.isNull(offset + 7) ? "" : cursor.getString(offset + 7)); // watchDate
        entity.setLastContentId(cursor.isNull(offset + 8) ? "" : cursor.getString(offset + 8)); // lastContentId
        entity.setLoginState(cursor.isNull(offset + 9) ? 0 : cursor.getInt(offset + 9)); // loginState
        entity.setRatingId(cursor.isNull(offset + 10) ? "" : cursor.getString(offset + 10)); // ratingId
    }

    private void readEntityPart3(Cursor cursor, AggregationPlayHistory entity, int offset) {
        entity.setVodId(cursor.isNull(offset + 11) ? "" : cursor.getString(offset + 11)); // vodId
        entity.setVolumeId(cursor.isNull(offset + 12) ? "" : cursor.getString(offset + 12)); // volumeId
        // spId is bound only when non-null, so an entity saved with spId null comes back with 0
        // after a reload.
        entity.setSpId(cursor.isNull(offset + 13) ? 0 : cursor.getInt(offset + 13)); // spId
        entity.setSpVodId(cursor.isNull(offset + 14) ? "" : cursor.getString(offset + 14)); // spVodId
        entity.setSpVolumeId(cursor.isNull(offset + 15) ? "" : cursor.getString(offset + 15)); // spVolumeId
    }

    private void readEntityPart4(Cursor cursor, AggregationPlayHistory entity, int offset) {
        entity.setVodName(cursor.isNull(offset + 16) ? "" : cursor.getString(offset + 16)); // vodName
        entity.setVolumeName(cursor.isNull(offset + 17) ? "" : cursor.getString(offset + 17)); // volumeName
        entity.setSpVod(cursor.isNull(offset + 18) ? "" : cursor.getString(offset + 18)); // spVod
        entity.setPicture(cursor.isNull(offset + 19) ? "" : cursor.getString(offset + 19)); // picture
        entity.setVodType(cursor.isNull(offset + 20) ? "" : cursor.getString(offset + 20)); // vodType
    }

    private void readEntityPart5(Cursor cursor, AggregationPlayHistory entity, int offset) {
        entity.setUrl(cursor.isNull(offset + 21) ? "" : cursor.getString(offset + 21)); // url
        entity.setCategoryType(cursor.isNull(offset + 22) ? "" : cursor.getString(offset + 22)); // categoryType
        entity.setTemplate(cursor.isNull(offset + 23) ? "" : cursor.getString(offset + 23)); // template
        // NULL becomes "" here. Rows written by this DAO hold "not_query_detail" instead of NULL,
        // so they return that literal.
        entity.setQueryDetail(cursor.isNull(offset + 24) ? "" : cursor.getString(offset + 24)); // queryDetail
        entity.setVodInfo(cursor.isNull(offset + 25) ? "" : cursor.getString(offset + 25)); // vodInfo
    }

    private void readEntityPart6(Cursor cursor, AggregationPlayHistory entity, int offset) {
        // Ends at ordinal 28, the last column. Adding a column means adding a read here at the
        // next offset.
        entity.setCategory(cursor.isNull(offset + 26) ? "" : cursor.getString(offset + 26)); // category
        entity.setVersionCode(cursor.isNull(offset + 27) ? "" : cursor.getString(offset + 27)); // versionCode
        entity.setExtra(cursor.isNull(offset + 28) ? "" : cursor.getString(offset + 28)); // extra
    }

    @Override
    protected final Long updateKeyAfterInsert(AggregationPlayHistory entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so later updates and deletes by key
        // reach the inserted row. For example, an insert that returns 12 leaves getId() at 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AggregationPlayHistory entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        }
        else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AggregationPlayHistory entity) {
        // An entity counts as keyed only when getId() is non-null. New entities with no id fail
        // this check until updateKeyAfterInsert runs.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always returns true, so greenDAO treats entities of this type as updatable in place.
        return true;
    }

}
