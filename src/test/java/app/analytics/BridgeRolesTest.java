/*
 * Robolectric tests of ServiceBridge's other roles, each built through a different constructor.
 * The roles are font result delivery through a Handler, fragment lifecycle forwarding,
 * constructor-free instance creation, pending jobs, comma list splitting, and gradient color and
 * offset lists. Each test reads the bridge's primary or secondary field to check what the
 * constructor stored.
 */
package app.analytics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;

import fonts.FontRequestCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import json.InstanceFactory;
import jobs.PendingJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import store.Entry;
import typeface.FontResult;

@RunWith(RobolectricTestRunner.class)
public class BridgeRolesTest {
    @Test
    public void fontResultsReachTheCallbackOnTheHandler() {
        List<Object> results = new ArrayList<>();
        FontRequestCallback callback = new FontRequestCallback() {
            @Override
            public void onTypefaceRetrieved(Typeface typeface) {
                results.add(typeface);
            }

            @Override
            public void onTypefaceRequestFailed(int reason) {
                results.add(reason);
            }
        };
        // The bridge posts results to this main-looper handler, so nothing reaches the callback
        // until the looper is idled.
        ServiceBridge bridge = new ServiceBridge(callback, 0, new Handler(Looper.getMainLooper()));
        bridge.deliverFontResult(new FontResult(Typeface.MONOSPACE, 0));
        bridge.deliverFontResult(new FontResult(null, 3));
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Order is kept: the status-0 result gives the typeface, then status 3 gives the failure
        // reason 3.
        assertEquals(Arrays.asList(Typeface.MONOSPACE, 3), results);
    }

    @Test
    public void fragmentEventsAreForwardedToTheRootDispatcher() {
        FragmentHostCallback host = new FragmentHostCallback(RuntimeEnvironment.getApplication());
        FragmentManager root = new FragmentManager(host, null);
        FragmentManager child = new FragmentManager(host, new Fragment(root));
        Fragment f = new Fragment(child);
        ServiceBridge n = child.lifecycleDispatcher;
        List<Consumer<Fragment>> events = Arrays.asList(
                x -> n.dispatchOnFragmentAttached(x, false), x -> n.dispatchOnFragmentCreated(x, false),
                x -> n.dispatchOnFragmentPreCreated(x, false), x -> n.dispatchOnFragmentActivityCreated(x, false),
                x -> n.dispatchOnFragmentViewCreated(x, false), x -> n.dispatchOnFragmentStarted(x, false),
                x -> n.dispatchOnFragmentResumed(x, false), x -> n.dispatchOnFragmentPaused(x, false),
                x -> n.dispatchOnFragmentStopped(x, false), x -> n.dispatchOnFragmentSaveInstanceState(x, null, false),
                x -> n.dispatchOnFragmentViewDestroyed(x, false), x -> n.dispatchOnFragmentDestroyed(x, false),
                x -> n.dispatchOnFragmentDetached(x, false));
        for (Consumer<Fragment> event : events) {
            event.accept(f);
            // Every dispatch method checks its fragment argument first and names it, so the
            // message ends with "parameter f".
            NullPointerException missing = assertThrows(NullPointerException.class, () -> event.accept(null));
            assertTrue(missing.getMessage().endsWith("parameter f"));
        }
        // A callback registered at the root makes its dispatch loop run, as written.
        ((CopyOnWriteArrayList<Object>) root.lifecycleDispatcher.secondary).add(new Object());
        for (Consumer<Fragment> event : events) {
            assertThrows(NullPointerException.class, () -> event.accept(f));
        }
    }

    /**
     * This class has no no-argument constructor but has a field initializer, so an allocated
     * instance shows whether any constructor or initializer ran.
     */
    static final class NoDefault {
        int value = 5;
        final String name;

        NoDefault(String name) {
            this.name = name;
        }
    }

    @Test
    public void createAllocatesWithoutConstructorAndPendingJobsComplete() {
        NoDefault made = (NoDefault) ((InstanceFactory) new ServiceBridge(NoDefault.class, 0, null)).create();
        // value is 0 rather than 5 and name is null, so both the initializer and the constructor
        // were skipped.
        assertEquals(0, made.value);
        assertNull(made.name);
        // An interface cannot be allocated; create wraps that failure in a RuntimeException whose
        // cause is the InstantiationException.
        RuntimeException failed = assertThrows(RuntimeException.class,
                () -> new ServiceBridge(Runnable.class, 0, null).create());
        assertTrue(failed.getMessage().startsWith("Unable to create instance of"));
        assertTrue(failed.getCause() instanceof InstantiationException);

        int[] completed = {0};
        // completePending calls the job's complete exactly once here, counted through a
        // one-element array that the lambda can change.
        new ServiceBridge((PendingJob) () -> completed[0]++, 0, null).completePending();
        assertEquals(1, completed[0]);
    }

    private static List<String> entries(String list) {
        List<String> values = new ArrayList<>();
        // The string constructor splits its input on commas into Entry items kept in secondary.
        for (Object entry : (ArrayList<?>) new ServiceBridge(list).secondary) {
            values.add(((Entry) entry).value);
        }
        return values;
    }

    @Test
    public void commaListsBecomeTrimmedEntries() {
        // Expected results: "a, b,,c" gives a, b, c with the empty middle part gone, while "  ,x"
        // gives an empty string and then x. Empty and null input give no entries.
        assertEquals(Arrays.asList("a", "b", "c"), entries("a, b,,c"));
        assertEquals(Arrays.asList("", "x"), entries("  ,x"));
        assertEquals(Arrays.asList("solo"), entries("  solo "));
        assertTrue(entries("").isEmpty());
        assertTrue(entries(null).isEmpty());
        // primary keeps the input exactly as given, untrimmed.
        assertEquals("a, b,,c", new ServiceBridge("a, b,,c").primary);
    }

    @Test
    public void gradientListsGiveColorsAndOffsetsInOrder() {
        // Boxed Integer and Float lists become a primitive int[] in primary and a float[] in
        // secondary, index for index.
        ServiceBridge stops = new ServiceBridge(new ArrayList<>(Arrays.asList(1, 2, 3)),
                new ArrayList<>(Arrays.asList(0f, 0.25f, 1f)));
        assertArrayEquals(new int[]{1, 2, 3}, (int[]) stops.primary);
        assertArrayEquals(new float[]{0f, 0.25f, 1f}, (float[]) stops.secondary, 0f);
        // Fewer offsets than colors makes the offset list run out, which surfaces as
        // IndexOutOfBoundsException.
        assertThrows(IndexOutOfBoundsException.class, () -> new ServiceBridge(
                new ArrayList<>(Arrays.asList(1, 2)), new ArrayList<>(Arrays.asList(0f))));
    }
}
