/*
 * Opens a SQLite file at version 1 with no tables to create or migrate; databaseName turns a
 * logical name into the file name this constructor expects.
 */
package app.analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Opens the database file of one logical name.
 */
public class NamedDatabaseHelper extends SQLiteOpenHelper {
    public NamedDatabaseHelper(Context context, String fileName) {
        super(context, fileName, null, 1);
    }

    /**
     * The file name for a logical name: the same for the same name, different for different names.
     */
    public static String databaseName(Context context, String name) {
        // URL-encoding turns path separators into escapes, so "a b/c" gives named_a+b%2Fc.db, a
        // single file name with no directory part.
        return "named_" + URLEncoder.encode(name, StandardCharsets.UTF_8) + ".db";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
