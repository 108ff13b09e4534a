/*
 * Checks the shared database access that ServiceBridge offers. initialize and getInstance each
 * return one process-wide bridge. A database is opened on its first acquire and closed only once
 * every acquire has been matched by a release, and named databases keep a separate count for each
 * name.
 */
package app.analytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import store.BridgeHolder;
import store.HelperHolder;
import store.StoreDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @Test
    public void initializeSharesOneCountedStoreDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        ServiceBridge bridge = ServiceBridge.initialize(context);
        assertSame(BridgeHolder.bridge, bridge);
        assertSame(context, ServiceBridge.appContext);
        assertSame(context, StoreDatabaseHelper.context);
        assertSame(HelperHolder.helper, ServiceBridge.databaseHelper);
        // A later initialize, even with null, returns the first bridge and keeps the first
        // context.
        assertSame(bridge, ServiceBridge.initialize(null));
        assertSame(context, ServiceBridge.appContext);

        SQLiteDatabase db = bridge.acquireDatabase();
        assertSame(db, bridge.acquireDatabase());
        assertTrue(db.isOpen() && !db.isReadOnly());
        // Two acquires need two releases: after the first release the database stays open, and
        // after the second it is closed.
        bridge.releaseDatabase();
        assertTrue(db.isOpen());
        bridge.releaseDatabase();
        assertFalse(db.isOpen());
    }

    @Test
    public void namedDatabasesAreSharedAndClosedPerName() {
        Context context = RuntimeEnvironment.getApplication();
        ServiceBridge bridge = ServiceBridge.getInstance(context);
        assertSame(bridge, ServiceBridge.getInstance(context));
        assertSame(context, bridge.secondary);

        SQLiteDatabase first = bridge.acquireNamedDatabase("first");
        SQLiteDatabase second = bridge.acquireNamedDatabase("second");
        assertNotEquals(first.getPath(), second.getPath());
        // Acquiring "first" again returns the same open database and raises its count to two.
        assertSame(first, bridge.acquireNamedDatabase("first"));

        // Releasing "second" closes only that database, because each name keeps its own count.
        bridge.releaseNamedDatabase("second");
        assertFalse(second.isOpen());
        bridge.releaseNamedDatabase("first");
        assertTrue(first.isOpen());
        bridge.releaseNamedDatabase("first");
        assertFalse(first.isOpen());
    }
}
