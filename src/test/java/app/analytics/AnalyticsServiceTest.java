/*
 * Robolectric tests of the analytics service and the config bridge. They drive AnalyticsService
 * through start commands, then wait for the dispatch executor and the main looper to drain. After
 * that they check the lines recorded by ShadowLog and whether the service stopped itself. Because
 * ReceiverLock.wakeLock is static, the wake-lock test puts null back in finally.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.analytics.AnalyticsService;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import tracker.AnalyticsContext;
import tracker.ReceiverLock;
import tracker.XmlConfig;
import wakelock.WakeLockHolder;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsServiceTest {
    static final String DISPATCH = "com.google.android.gms.analytics.ANALYTICS_DISPATCH";

    /**
     * True when any line logged under the tag has exactly this priority and an equal message, so
     * the expected text must match character for character.
     */
    static boolean logged(String tag, int level, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.type == level && item.msg.equals(message));
    }

    /**
     * Waiting on an empty task works because the executor has one thread: the wait ends only after
     * all earlier dispatch work. Idling the main looper then runs whatever that work posted there.
     */
    private static void runDispatches(Context context) throws Exception {
        AnalyticsContext.getInstance(context).dispatcher.getExecutors().executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dispatchFromServiceStartStopsTheService() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CountDownLatch hold = new CountDownLatch(1);
        // This task blocks the only dispatch thread until hold is released, so the dispatch queued
        // by the start command cannot run and the service is still running at the first checks.
        AnalyticsContext.getInstance(context).dispatcher.getExecutors().executor.submit(() -> { hold.await(); return null; });
        ServiceController<AnalyticsService> controller =
                Robolectric.buildService(AnalyticsService.class, new Intent(DISPATCH)).create().startCommand(0, 7);
        assertTrue(logged("Analytics", Log.INFO, "Local AnalyticsService is starting up"));
        // Logger.log with the values 7 and the action gives "...action: 7, <action>"; level 2, as
        // used in BridgeTask's call, is Log.VERBOSE.
        assertTrue(logged("Analytics", Log.VERBOSE, "Local AnalyticsService called. startId, action: 7, " + DISPATCH));
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());

        hold.countDown();
        runDispatches(context);
        assertTrue(logged("Analytics", Log.VERBOSE, "Dispatch request processed, stopping service. startId: 7"));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertEquals(7, shadowOf(controller.get()).getStopSelfResultId());
    }

    @Test
    public void otherActionsAndNullIntentsOnlyLogAndReleaseTheWakeLock() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AnalyticsService service = Robolectric.buildService(AnalyticsService.class).create().get();
        WakeLockHolder holder = new WakeLockHolder(context, "test");
        ReceiverLock.wakeLock = holder;
        try {
            // The lock is acquired before each start so that isHeld shows whether that start
            // released it; with reference counting, one acquire needs one release.
            holder.wakeLock.acquire();
            service.onStartCommand(new Intent("other"), 0, 3);
            assertFalse(holder.wakeLock.isHeld());

            holder.wakeLock.acquire();
            service.onStartCommand(null, 0, 4);
            assertFalse(holder.wakeLock.isHeld());
        } finally {
            ReceiverLock.wakeLock = null;
        }
        runDispatches(context);
        assertTrue(logged("Analytics", Log.VERBOSE, "Local AnalyticsService called. startId, action: 3, other"));
        assertTrue(logged("Analytics", Log.WARN, "AnalyticsService started with null intent"));
        assertFalse(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void serviceLookupIsCachedAndNeedsAContext() {
        Context context = RuntimeEnvironment.getApplication();
        // The first call computes and caches the answer; after the component is disabled the same
        // true comes back, which shows the cached value is reused.
        assertTrue(ServiceBridge.isAnalyticsServiceEnabled(context));
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, AnalyticsService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        assertTrue(ServiceBridge.isAnalyticsServiceEnabled(context));
        assertThrows(NullPointerException.class, () -> ServiceBridge.isAnalyticsServiceEnabled(null));
    }

    @Test
    public void xmlConfigStoresKnownNamesAndWarnsOfOthers() {
        ServiceBridge config = new ServiceBridge(AnalyticsContext.getInstance(RuntimeEnvironment.getApplication()));
        config.setBooleanConfig("ga_dryRun", true);
        // setIntConfig takes the value first and the name second, the reverse of the other two
        // setters.
        config.setIntConfig(30, "ga_dispatchPeriod");
        config.setStringConfig("ga_appName", "Demo");
        config.setStringConfig("ga_appVersion", "1.2");
        config.setStringConfig("ga_logLevel", "verbose");
        config.setBooleanConfig("ga_unknown", false);
        config.setIntConfig(1, "ga_unknown");
        config.setStringConfig("ga_unknown", "x");

        XmlConfig values = (XmlConfig) config.secondary;
        // Booleans are stored as ints: true gives 1, and the later false replaces it with 0.
        assertEquals(1, values.dryRun);
        assertEquals(30, values.dispatchPeriod);
        assertEquals("Demo", values.appName);
        assertEquals("1.2", values.appVersion);
        assertEquals("verbose", values.logLevel);
        assertTrue(logged("Analytics", Log.WARN, "Bool xml configuration name not recognized: ga_unknown"));
        assertTrue(logged("Analytics", Log.WARN, "Int xml configuration name not recognized: ga_unknown"));
        assertTrue(logged("Analytics", Log.WARN, "String xml configuration name not recognized: ga_unknown"));
        config.setBooleanConfig("ga_dryRun", false);
        assertEquals(0, values.dryRun);
    }
}
