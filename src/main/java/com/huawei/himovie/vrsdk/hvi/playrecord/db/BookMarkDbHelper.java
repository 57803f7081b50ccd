/*
 * Owns the SQLite file that holds one bookmark row per vodId and converts between rows and
 * BookMark objects. readBookMark maps a cursor row to a BookMark and toContentValues maps a
 * BookMark back to column values, so both must use the same seven columns that onCreate declares.
 * Each public operation opens the database, runs one statement or query, and closes it through
 * CloseUtils before returning.
 */
package com.huawei.himovie.vrsdk.hvi.playrecord.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.huawei.himovie.vrsdk.hvi.playrecord.model.BookMark;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CloseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BookMarkDbHelper
 *
 */
public class BookMarkDbHelper extends SQLiteOpenHelper {
    private static final String TAG_BOOK_MARK = "BookMarkDataHelper";

    /**
     * 数据库名称
     */
    private static final String DATABASE_NAME = "BookMarkData.db";

    /**
     * 数据库版本号
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * 表名
     */
    private static final String TABLE_NAME_BOOKMARK = "bookmark";

    /**
     * 构造函数
     *
     * @param context Context
     */
    public BookMarkDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // vodId is the primary key, so a video has at most one row; playTime is declared integer
        // and createTime real.
        sqLiteDatabase.execSQL("create table " + TABLE_NAME_BOOKMARK
            + " (vodId text primary key,"
            + "volumeId text, playTime integer, createTime real,"
            + "spId text, spVodId text, spVolumeId text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        HviLogger.debug(TAG_BOOK_MARK, "onUpgrade history DB");
        // Any version change drops the table and recreates it empty, so stored bookmarks do not
        // survive a DATABASE_VERSION upgrade.
        sqLiteDatabase.execSQL("drop table if exists " + TABLE_NAME_BOOKMARK);
        onCreate(sqLiteDatabase);
    }

    /**
     * 清空当前表信息
     */
    public void clear() {
        HviLogger.debug(TAG_BOOK_MARK, "clear history DB");
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes rows only; the table and its schema stay, so later inserts need no onCreate.
        db.execSQL("delete from " + TABLE_NAME_BOOKMARK);
        CloseUtils.closeDatabase(db);
    }

    /**
     * 解析 Bookmark.
     *
     * @param cursor cursor
     * @return Bookmark
     */
    private BookMark readBookMark(Cursor cursor) {
        // A null cursor gives a BookMark left at its defaults; otherwise each field is read from
        // the current row by column name.
        BookMark bookMark = new BookMark();
        if (cursor != null) {
            bookMark.setVodId(cursor.getString(cursor.getColumnIndex("vodId")));
            bookMark.setVolumeId(cursor.getString(cursor.getColumnIndex("volumeId")));
            bookMark.setPlayTime(cursor.getInt(cursor.getColumnIndex("playTime")));
            bookMark.setCreateTime(cursor.getLong(cursor.getColumnIndex("createTime")));
            bookMark.setSpId(cursor.getString(cursor.getColumnIndex("spId")));
            bookMark.setSpVodId(cursor.getString(cursor.getColumnIndex("spVodId")));
            bookMark.setSpVolumeId(cursor.getString(cursor.getColumnIndex("spVolumeId")));
        }
        return bookMark;
    }

    /**
     * 查询BookMark中所有数据
     *
     * @return Map<String,BookMark>
     */
    public Map<String, BookMark> queryAllMap() {
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        Map<String, BookMark> bookMarkMap = new HashMap<>();
        try {
            sqLiteDatabase = this.getReadableDatabase();
            // All null arguments select every column and every row, with no filter, grouping or
            // ordering.
            cursor = sqLiteDatabase.query(TABLE_NAME_BOOKMARK,
                null, null, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    BookMark bookMark = readBookMark(cursor);
                    // Rows are keyed by vodId, which the primary key keeps unique, so no entry
                    // overwrites another.
                    bookMarkMap.put(bookMark.getVodId(), bookMark);
                }
            }
        } catch (Exception ex) {
            // Any failure is logged and the rows read so far are returned, so callers get a
            // possibly partial or empty map, never null.
            HviLogger.error(TAG_BOOK_MARK, "queryAll get error!");
        } finally {
            CloseUtils.closeDatabase(sqLiteDatabase);
            CloseUtils.closeCursor(cursor);
        }
        return bookMarkMap;
    }


    /**
     * 查询BookMark中所有数据
     *
     * @return List<BookMark>
     */
    public List<BookMark> queryAllList() {
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        // Same query as queryAllMap, but rows are kept in cursor order instead of being keyed by
        // vodId.
        List<BookMark> bookMarkMap = new ArrayList<>();
        try {
            sqLiteDatabase = this.getReadableDatabase();
            cursor = sqLiteDatabase.query(TABLE_NAME_BOOKMARK,
                    null, null, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    BookMark bookMark = readBookMark(cursor);
                    bookMarkMap.add(bookMark);
                }
            }
        } catch (Exception ex) {
            HviLogger.error(TAG_BOOK_MARK, "queryAll get error!");
        } finally {
            CloseUtils.closeCursor(cursor);
            CloseUtils.closeDatabase(sqLiteDatabase);
        }
        return bookMarkMap;
    }

    /**
     * 插入BookMark
     *
     * @param info info
     */
    public void insert(BookMark info) {
        if (info == null) {
            HviLogger.warn(TAG_BOOK_MARK, "add BookMark and input is null!");
            return;
        }
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Because vodId is the primary key, inserting a vodId that is already stored fails;
        // SQLiteDatabase.insert then returns -1 rather than throwing, and the old row stays.
        sqLiteDatabase.insert(TABLE_NAME_BOOKMARK, null, toContentValues(info));
        CloseUtils.closeDatabase(sqLiteDatabase);
    }

    /**
     * update BookMark
     *
     * @param vodId    vodId
     * @param bookMark bookMark
     */
    public void update(String vodId, BookMark bookMark) {
        // Both a bookmark and a non-empty vodId are required; the vodId picks the row to
        // overwrite.
        if (bookMark == null || TextUtils.isEmpty(vodId)) {
            HviLogger.warn(TAG_BOOK_MARK, "update BookMark and input is null!");
            return;
        }
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        // Every column is overwritten, vodId included, so a bookmark with a different vodId moves
        // that row to the new key; if no row has the given vodId, nothing changes.
        sqLiteDatabase.update(TABLE_NAME_BOOKMARK, toContentValues(bookMark), " vodId = ? ",
            new String[] {vodId});
        CloseUtils.closeDatabase(sqLiteDatabase);
    }

    /**
     * 将收藏记录转换为可供SQL直接保存数据格式
     *
     * @param bookMark bookMark
     * @return ContentValues
     */
    ContentValues toContentValues(BookMark bookMark) {
        // Returns null for a null bookmark; insert and update pass only bookmarks already checked
        // for null.
        ContentValues values = null;
        if (bookMark != null) {
            values = new ContentValues();
            values.put("vodId", bookMark.getVodId());
            values.put("volumeId", bookMark.getVolumeId());
            values.put("playTime", bookMark.getPlayTime());
            values.put("createTime", bookMark.getCreateTime());
            values.put("spId", bookMark.getSpId());
            values.put("spVodId", bookMark.getSpVodId());
            values.put("spVolumeId", bookMark.getSpVolumeId());
        }
        return values;
    }
}
