/*
 * acquire and release are both synchronized on the tracker, so count and database always change
 * together. Every acquire after the first gets the same database, opened through helper, so helper
 * must be set before the first acquire.
 */
package app.analytics;

import android.database.sqlite.SQLiteDatabase;

/**
 * Counts the users of one named database: the 0 to 1 step opens it, the 1 to 0 step closes it.
 */
public class DatabaseTracker {
    public NamedDatabaseHelper helper;
    private int count;
    private SQLiteDatabase database;

    public synchronized SQLiteDatabase acquire() {
        if (++count == 1) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void release() {
        try {
            if (--count == 0) {
                database.close();
            }
        } catch (Throwable ignored) {
        }
    }
}
