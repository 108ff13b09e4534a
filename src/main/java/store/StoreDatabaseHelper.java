/*
 * The file name store.db and version 1 are fixed. The static context is read once, when a helper
 * is built, so changing it afterwards does not affect a helper that already exists. HelperHolder
 * builds the shared instance.
 */
package store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the one shared store database under the context that ServiceBridge.initialize sets.
 * No caller reads a table, so it creates none.
 */
public class StoreDatabaseHelper extends SQLiteOpenHelper {
    public static Context context;

    public StoreDatabaseHelper() {
        super(context, "store.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
