/*
 * Closes cursors, databases, streams and HTTP connections, logging any exception instead of
 * rethrowing it, so cleanup code in finally blocks does not throw.
 */
package com.huawei.hvi.ability.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.hvi.ability.component.logging.HviLogger;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;

public final class CloseUtils {
    /**
     * Unlike the other helpers here, a null cursor is logged as an error rather than silently
     * ignored.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor == null) {
            HviLogger.error("CloseUtils", "cursor is empty");
            return;
        }
        try {
            cursor.close();
        } catch (Exception e) {
            HviLogger.errorWithMessage("CloseUtils", "close cursor has exception:", e);
        }
    }

    public static void closeDatabase(SQLiteDatabase database) {
        if (database != null) {
            try {
                database.close();
            } catch (Exception e) {
                HviLogger.error("CloseUtils", e);
            }
        }
    }

    /**
     * Accepts any Closeable, which is how FileUtils.readAssetAsString releases its readers; null
     * is ignored without logging.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                HviLogger.error("CloseUtils", e);
            } catch (Exception e2) {
                HviLogger.error("CloseUtils", e2);
            }
        }
    }

    /**
     * Any exception from disconnect is logged, not rethrown.
     */
    public static void disconnect(HttpURLConnection connection) {
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Exception e) {
                HviLogger.error("CloseUtils", e);
            }
        }
    }
}
